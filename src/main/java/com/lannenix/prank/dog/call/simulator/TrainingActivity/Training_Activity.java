/*
 * General training topic screen. It passes its title and tips resources to TrainingTopicActivity,
 * which builds the layout.
 */
package com.lannenix.prank.dog.call.simulator.TrainingActivity;

import com.lannenix.prank.dog.call.simulator.R;

public class Training_Activity extends TrainingTopicActivity {
    public Training_Activity() {
        super(R.string.training_title, R.string.training_tips);
    }
}
