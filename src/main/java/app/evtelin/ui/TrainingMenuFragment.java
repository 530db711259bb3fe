/*
 * Shows five training tiles, and a tap on any of them shows an interstitial ad and then opens that
 * tile's activity. Each listener drops taps that come within 500 ms of the last accepted one, sets
 * MainActivity.navigationRequested, and picks the ad unit id through resolveAdUnit. It then passes
 * that id to AdManager.showInterstitial, whose onProceed callback starts the activity. The loading
 * overlay held by MainActivity is hidden once the views are bound.
 */
package app.evtelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.ads3.AdManager;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.R;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Barking_Activity;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Food_Activity;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Obedience_Activity;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Praise_Activity;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Training_Activity;

public class TrainingMenuFragment extends Fragment  {
    public RelativeLayout foodLayout;
    public RelativeLayout praiseLayout;
    public RelativeLayout obedienceLayout;
    public RelativeLayout barkingLayout;
    public RelativeLayout trainingLayout;
    /**
     * Filled by resolveAdUnit just before each ad request; empty until the first accepted tap.
     */
    public String adUnitId = "";
    /**
     * elapsedRealtime of the last accepted tap, shared by all five tiles, so a quick tap on a
     * different tile is dropped too.
     */
    public long lastClickTime = 0;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
       return inflater.inflate(R.layout.fragment_training, container, false);
    }
// Picks the interstitial id that matches the configured ad network
public static void resolveAdUnit(TrainingMenuFragment fragment) {
    // Any network value other than "g" selects the other id, so an unexpected value still yields
    // an id.
    if (AdManager.network.equals("g")) {
        fragment.adUnitId = AdManager.interstitialSplashId;
    } else {
        fragment.adUnitId = AdManager.applovinInterstitialSplashId;
    }
}
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        foodLayout=view.findViewById(R.id.food_rel);
        praiseLayout=view.findViewById(R.id.praise_rel);
        obedienceLayout=view.findViewById(R.id.obedience_rel);
        barkingLayout=view.findViewById(R.id.barking_rel);
        trainingLayout=view.findViewById(R.id.training_rel);

        // loadingLayout is a static view held by MainActivity; it is hidden once this fragment's
        // views are bound.
        MainActivity.loadingLayout.setVisibility(View.GONE);
        foodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ignore taps that come within 500 ms of the previous one
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                // Example: with taps at 1000 ms and 1300 ms, the second is dropped (300 < 500); a
                // tap at 1600 ms passes and becomes the new reference.
                lastClickTime = SystemClock.elapsedRealtime();
                // Static flag in MainActivity, set before the ad request; this fragment never
                // clears it.
                MainActivity.navigationRequested = true;
                // Resolved on every tap, so a change to AdManager.network between taps is picked
                // up.
                resolveAdUnit(TrainingMenuFragment.this);
                AdManager.showInterstitial(getActivity(), adUnitId, new AdManager.AdCallback() {
                    @Override public void onProceed() {
                        // Started only from onProceed, so the activity opens when AdManager calls
                        // back, not at the tap; the intent is built on the application context.
                        Intent intent = new Intent(getActivity().getApplication(), Food_Activity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        // Same debounce, ad and navigation flow as the food tile, opening Praise_Activity.
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                MainActivity.navigationRequested = true;
                resolveAdUnit(TrainingMenuFragment.this);
                AdManager.showInterstitial(getActivity(), adUnitId, new AdManager.AdCallback() {
                    @Override public void onProceed() {
                        Intent intent = new Intent(getActivity().getApplication(), Praise_Activity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        // Same debounce, ad and navigation flow as the food tile, opening Obedience_Activity.
        obedienceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                MainActivity.navigationRequested = true;
                resolveAdUnit(TrainingMenuFragment.this);
                AdManager.showInterstitial(getActivity(), adUnitId, new AdManager.AdCallback() {
                    @Override public void onProceed() {
                        Intent intent = new Intent(getActivity().getApplication(), Obedience_Activity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        // Same debounce, ad and navigation flow as the food tile, opening Barking_Activity.
        barkingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                MainActivity.navigationRequested = true;
                resolveAdUnit(TrainingMenuFragment.this);
                AdManager.showInterstitial(getActivity(), adUnitId, new AdManager.AdCallback() {
                    @Override public void onProceed() {
                        Intent intent = new Intent(getActivity().getApplication(), Barking_Activity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        // Same debounce, ad and navigation flow as the food tile, opening Training_Activity.
        trainingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                MainActivity.navigationRequested = true;
                resolveAdUnit(TrainingMenuFragment.this);
                AdManager.showInterstitial(getActivity(), adUnitId, new AdManager.AdCallback() {
                    @Override public void onProceed() {
                        Intent intent = new Intent(getActivity().getApplication(), Training_Activity.class);
                        startActivity(intent);
                    }
                });
            }
        });

    }
}
