/*
 * Obedience topic screen. It passes its title and tips resources to TrainingTopicActivity, which
 * builds the layout.
 */
package com.lannenix.prank.dog.call.simulator.TrainingActivity;

import com.lannenix.prank.dog.call.simulator.R;

public class Obedience_Activity extends TrainingTopicActivity {
    public Obedience_Activity() {
        super(R.string.obedience_title, R.string.obedience_tips);
    }
}
