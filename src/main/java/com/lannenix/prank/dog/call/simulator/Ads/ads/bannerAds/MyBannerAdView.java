/*
 * Loads a banner into the hosting activity's banner_container, picking the SDK from
 * AdManager.network: "g" uses a Google AdView with an anchored adaptive size, and "a" uses an
 * AppLovin MaxAdView with a fixed dimension height. Both paths start the shimmer placeholder and
 * hand the containers to a listener that handles the outcome. Any other network value loads
 * nothing. The views are looked up on the activity, not on this layout, so the activity must
 * contain those ids.
 */
package com.lannenix.prank.dog.call.simulator.Ads.ads.bannerAds;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.ads.MaxAdView;
import com.lannenix.prank.dog.call.simulator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads2.AdEventListener;
import app.ads2.InterstitialAdCallback;
import app.ads2.RetryAdCallback;

import ads.BannerAdListener;
import app.ads.MaxRevenueListener;

import app.ads3.AdManager;


public class MyBannerAdView extends RelativeLayout {

	public MyBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Inflates layout_banner_control as this view's children.
		inflate(getContext(), R.layout.layout_banner_control, this);


	}

	public void loadBanner(Activity activity, String id, AdEventListener listener) {

		// Called only so that the instance exists; the returned manager is not used.
		app.ads2.AdManager.getInstance();
		String network = AdManager.network;

		switch (network) {
			case "g": {
				ads.AdManager admobManager = ads.AdManager.getInstance();
				InterstitialAdCallback callback = new InterstitialAdCallback(listener);
				FrameLayout bannerContainer = activity.findViewById(R.id.banner_container);
				ShimmerFrameLayout shimmerContainer = activity.findViewById(R.id.shimmer_container_banner);
				shimmerContainer.setVisibility(View.VISIBLE);
				shimmerContainer.startShimmer();
				try {
					AdView adView = new AdView(activity);
					adView.setAdUnitId(id);
					bannerContainer.addView(adView);
					Display display = activity.getWindowManager().getDefaultDisplay();
					DisplayMetrics outMetrics = new DisplayMetrics();
					display.getMetrics(outMetrics);
					// The width is passed in dp: 1080 px at density 2.75 gives 392 dp.
					AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
							(int) (outMetrics.widthPixels / outMetrics.density));
					int adHeight = adSize.getHeight();
					// Reserve the banner height (dp to px) on the placeholder while the ad loads.
					shimmerContainer.getLayoutParams().height = (int) (adHeight * Resources.getSystem().getDisplayMetrics().density
							+ 0.5F);
					adView.setAdSize(adSize);
					adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					adView.setAdListener(new BannerAdListener(admobManager, shimmerContainer, bannerContainer, adView, callback, id));
					adView.loadAd(admobManager.buildAdRequest());
				} catch (Exception e) {
					// Any failure while building the Google banner is only printed; the shimmer
					// started above keeps running.
					e.printStackTrace();
				}
				break;
			}
			case "a": {
				app.ads.AdManager maxAdsManager = app.ads.AdManager.getInstance();
				RetryAdCallback callback = new RetryAdCallback(listener);
				FrameLayout bannerContainer = activity.findViewById(R.id.banner_container);
				ShimmerFrameLayout shimmerContainer = activity.findViewById(R.id.shimmer_container_banner);
				shimmerContainer.setVisibility(View.VISIBLE);
				shimmerContainer.startShimmer();
				MaxAdView maxAdView = new MaxAdView(id, activity);
				maxAdView.setRevenueListener(new MaxRevenueListener(activity));
				// The MAX banner height comes from the banner_height dimension, in pixels, rather
				// than from an adaptive size.
				int bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
				maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));
				bannerContainer.addView(maxAdView);
				maxAdView.setListener(new app.ads.BannerAdListener(maxAdsManager, shimmerContainer, bannerContainer, callback));
				maxAdView.loadAd();
				break;
			}

		}
	}

}
