/*
 * Praise topic screen. It passes its title and tips resources to TrainingTopicActivity, which
 * builds the layout.
 */
package com.lannenix.prank.dog.call.simulator.TrainingActivity;

import com.lannenix.prank.dog.call.simulator.R;

public class Praise_Activity extends TrainingTopicActivity {
    public Praise_Activity() {
        super(R.string.praise_title, R.string.praise_tips);
    }
}
