/*
 * Shows the language list, one row each with flag, name, tick icon and background. A row is
 * highlighted when its code matches selectedCode, ignoring case. A click goes through
 * LanguageClickListener, which sets selectedCode, tells the listener the row's position and
 * rebinds every row. The adapter reads the list passed in directly, so later changes to that list
 * need a notify call.
 */
package com.lannenix.prank.dog.call.simulator.Langyage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannenix.prank.dog.call.simulator.R;

import model.LanguageItem;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter {

    public ArrayList<LanguageItem> languages;
    /**
     * Compared against each item's code with equalsIgnoreCase, so it must not be null.
     */
    public String selectedCode;
    /**
     * Called with the clicked row's position before the rows are redrawn.
     */
    public OnLanguageSelectedListener listener;

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int position);
    }

    public LanguageAdapter(ArrayList<LanguageItem> languages, String defaultSelected, Context context, OnLanguageSelectedListener listener) {
        this.languages = languages;
        this.selectedCode = defaultSelected;
        this.listener = listener;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        // The position stored in the click listener is the one at bind time, and it stays current
        // because every selection rebinds all rows.
        LanguageItem item = this.languages.get(position);


        languageViewHolder.flagImage.setImageResource(item.flagRes);
        languageViewHolder.nameText.setText(item.name);

        // Highlight the selected language
        if (this.selectedCode.equalsIgnoreCase( item.code)) {
            // Both branches set text color, tick icon and background, so a recycled row never
            // keeps the previous row's highlight.
            languageViewHolder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            languageViewHolder.selectImage.setImageResource(R.drawable.ic_selecttttttt);
            languageViewHolder.backgroundImage.setImageResource(R.drawable.baground_langage_selected);
        } else {
            languageViewHolder.nameText.setTextColor(Color.parseColor("#000000"));
            languageViewHolder.selectImage.setImageResource(R.drawable.ic_select_tttt);
            languageViewHolder.backgroundImage.setImageResource(R.drawable.baground_language);
        }

        // Handle item click
        languageViewHolder.itemView.setOnClickListener(new LanguageClickListener(this, item, position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    /**
     * Looks up the four child views once per row view so binding does not search the layout again.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;
        public ImageView selectImage;
        public TextView nameText;

        public ImageView backgroundImage;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.img_flag);
            selectImage = itemView.findViewById(R.id.img_select);
            nameText = itemView.findViewById(R.id.txt_language);
            backgroundImage = itemView.findViewById(R.id.bg_lang);

        }
    }
}
