/*
 * Lists dog sounds, each row showing a center-cropped thumbnail loaded by Glide and a name from
 * the sound_list layout. Every bind attaches a new SoundClickListener with this adapter and the
 * row position. That listener reads items and context and updates lastClickTime and variant on
 * this object, so those public fields are shared between the adapter and all its listeners.
 * variant picks interstitialSplashId when AdManager.network equals "g", otherwise
 * applovinInterstitialSplashId.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.AdManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lannenix.prank.dog.call.simulator.ModelClass.SoundList;
import com.lannenix.prank.dog.call.simulator.R;

import java.util.ArrayList;

public final class SoundAdapter extends RecyclerView.Adapter {

    public FragmentActivity context;
    public ArrayList<SoundList> items;
    public String variant = "";
    /**
     * elapsedRealtime in milliseconds of the last click that went through, shared across all rows
     * so two quick taps on different rows still count as a double click.
     */
    public long lastClickTime = 0;


    public SoundAdapter(FragmentActivity context, ArrayList<SoundList> fakecallLists) {
        this.context = context;
        this.items = fakecallLists;

        // Throws if AdManager.network is null; the click listener repeats this choice, so this
        // value only covers the time before the first click.
        if (AdManager.network.equals("g")) {
            variant = AdManager.interstitialSplashId;
        } else {
            variant = AdManager.applovinInterstitialSplashId;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position) {
        ViewHolder holder = (ViewHolder) holder1;

        // load thumbnail
        ((RequestBuilder) Glide
                .with(context)
                .load(items.get(position).thumb)
                .centerCrop())
                .into(holder.thumbView);


        // set dog or making name
        holder.nameView.setText(items.get(position).cat_name);


        // set item click listener
        holder.itemView.setOnClickListener(new SoundClickListener(this, position));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView handles adding the row.
        View listItem = LayoutInflater.from(context).inflate(R.layout.sound_list, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the image_thumb and dog_name views so each bind reuses them instead of searching the
     * layout.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.image_thumb);
            nameView = itemView.findViewById(R.id.dog_name);
        }
    }
}
