/*
 * Barking topic screen. It passes its title and tips resources to TrainingTopicActivity, which
 * builds the layout.
 */
package com.lannenix.prank.dog.call.simulator.TrainingActivity;

import com.lannenix.prank.dog.call.simulator.R;

public class Barking_Activity extends TrainingTopicActivity {
    public Barking_Activity() {
        super(R.string.barking_title, R.string.barking_tips);
    }
}
