/*
 * Food topic screen. It passes its title and tips resources to TrainingTopicActivity, which builds
 * the layout.
 */
package com.lannenix.prank.dog.call.simulator.TrainingActivity;

import com.lannenix.prank.dog.call.simulator.R;

public class Food_Activity extends TrainingTopicActivity {
    public Food_Activity() {
        super(R.string.food_title, R.string.food_tips);
    }
}
