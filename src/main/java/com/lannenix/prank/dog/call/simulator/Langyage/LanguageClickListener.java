/*
 * Handles a tap on one language row: stores that row's code as the adapter's selection, reports
 * the row's position to the adapter's listener, then redraws all rows so the highlight moves.
 */
package com.lannenix.prank.dog.call.simulator.Langyage;

import android.view.View;

import model.LanguageItem;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageItem language;
    public final int position;

    public LanguageClickListener(LanguageAdapter languageAdapter, LanguageItem languageItem, int position) {
        this.adapter = languageAdapter;
        this.language = languageItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.selectedCode = this.language.code;
        this.adapter.listener.onLanguageSelected(this.position);
        // A full refresh is used because the previously highlighted row's position is not tracked.
        this.adapter.notifyDataSetChanged();
    }
}
