/*
 * Holds one AlertDialog and dismisses it whenever the view this listener is attached to is
 * clicked.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import android.app.AlertDialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public DismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
