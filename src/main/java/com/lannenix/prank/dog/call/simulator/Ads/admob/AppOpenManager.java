/*
 * Keeps one process-wide manager that loads Google app open ads and shows them when the app
 * returns to the foreground. After init, the activity callbacks keep currentActivity up to date
 * and ask for a fresh primary ad on each resume. The process ON_START event goes to onResume,
 * which checks its gates and then calls showAdIfAvailable. A loaded ad counts as usable for four
 * hours from its load time. A loading dialog is shown over the current activity first, and this
 * manager is passed to the ad's full-screen callback.
 */
package com.lannenix.prank.dog.call.simulator.Ads.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;

import ads.AppOpenDialogCallback;
import ads.RevenueListener;

import app.ads3.AdManager;

import dialogs.LoadingAdsDialog;

/** Loads Google app open ads and shows them when the app comes to the foreground. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

	/**
	 * Static and shared by the whole process; showAdIfAvailable will not start a second ad while
	 * it is true.
	 */
	public static boolean isAdShowing = false;
	public AppOpenAd.AppOpenAdLoadCallback loadCallback;
	/**
	 * Each slot is paired with its load time in epoch milliseconds; a time of 0 means nothing has
	 * been loaded, and isAdAvailable is false then because the ad is also null.
	 */
	public AppOpenAd primaryAd = null;
	public AppOpenAd secondaryAd = null;
	public long primaryLoadTime = 0;
	public long secondaryLoadTime = 0;

	/**
	 * onResume checks these in order: appOpenEnabled, then isBlocked, then skipNextResume, which
	 * suppresses exactly one foreground event and is then cleared.
	 */
	public boolean appOpenEnabled = true;
	public boolean isBlocked = false;
	public boolean isDelayed = false;
	public boolean skipNextResume = false;

	public boolean isReady = false;
	public Activity currentActivity;
	public static volatile AppOpenManager instance;
	public Application application;
	/**
	 * When run, marks the manager ready and clears isDelayed; this class only defines it and never
	 * posts it.
	 */
	public DelayRunnable delayRunnable = new DelayRunnable() {
		@Override
		public void run() {
			isReady = true;
			isDelayed = false;
		}
	};

	public LoadingAdsDialog loadingDialog = null;
	/**
	 * Matched by class name against currentActivity in onResume; a match skips the ad for that
	 * foreground event.
	 */
	public final ArrayList<Class> excludedActivities = new ArrayList<>();

	private AppOpenManager() {
	}

	/**
	 * Synchronized lazy creation, so concurrent first callers share one instance.
	 */
	public synchronized static AppOpenManager getInstance() {
		if (instance == null) {
			instance = new AppOpenManager();
		}
		return instance;
	}

	/**
	 * Dismisses only a dialog that is still showing; an exception from dismiss is printed and
	 * otherwise ignored.
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing while the requested slot holds an ad under four hours old. Otherwise it starts
	 * a portrait load whose callback fills that slot, attaches a RevenueListener and stamps the
	 * load time.
	 */
	public void loadAd(boolean secondary) {
		if (isAdAvailable(secondary)) {
			return;
		}

		loadCallback =
				new AppOpenAd.AppOpenAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull AppOpenAd ad) {
						if (!secondary) {
							primaryAd = ad;
							primaryAd.setOnPaidEventListener(new RevenueListener(application));
							primaryLoadTime = (new Date()).getTime();
						} else {
							secondaryAd = ad;
							secondaryAd.setOnPaidEventListener(new RevenueListener(application));
							secondaryLoadTime = (new Date()).getTime();
						}
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						// Loading is tried again on the next activity resume.
					}
				};

		AdRequest request = new AdRequest.Builder().build();
		AppOpenAd.load(
				application, secondary ? null : AdManager.appOpenId, request,
				AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
	}


	/**
	 * application must be set before any loadAd, because the load call and the RevenueListener
	 * both use it.
	 */
	public void init(Application application) {
		skipNextResume = false;
		this.application = application;
		application.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	public boolean isAdAvailable(boolean secondary) {
		long lastLoad;
		if (secondary) lastLoad = secondaryLoadTime;
		else lastLoad = primaryLoadTime;

		// For example, an ad loaded 5 hours ago gives dif = 18,000,000 ms, which is not below
		// 14,400,000 ms, so it counts as unavailable even though it is not null.
		long dif = new Date().getTime() - lastLoad;
		boolean wasLoadTimeLessThanNHoursAgo =
				dif < (3600000L * 4);

		return (secondary ? secondaryAd != null : primaryAd != null) && wasLoadTimeLessThanNHoursAgo;
	}

	public void showAdIfAvailable() {
		// Acts only while the process lifecycle is at least STARTED, so nothing is shown from the
		// background.
		if ((ProcessLifecycleOwner.get().getLifecycle().getCurrentState()).isAtLeast(Lifecycle.State.STARTED)) {
			if (!AppOpenManager.isAdShowing && isAdAvailable(false)) {
				if ((ProcessLifecycleOwner.get().getLifecycle().getCurrentState()).isAtLeast(Lifecycle.State.STARTED)) {
					try {
						dismissLoadingDialog();
						loadingDialog = new LoadingAdsDialog(currentActivity);
						try {
							loadingDialog.show();
						} catch (Exception e) {
							// If the dialog cannot be shown, the ad is not shown either.
							return;
						}
					} catch (Exception e) {
						// The ad is still shown when the loading dialog can't be created.
						e.printStackTrace();
					}
					if (primaryAd != null) {
						// The callback is set before show, so the ad's full-screen events reach
						// this manager.
						primaryAd.setFullScreenContentCallback(new AppOpenDialogCallback(this));
						primaryAd.show(currentActivity);
					}
				}
			} else {
				// Reached when an ad is already showing or no fresh primary ad exists; a load is
				// started so a later foreground event can show one.
				loadAd(false);
			}
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		currentActivity = activity;
	}


	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Clears the reference whichever activity is destroyed.
		currentActivity = null;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
		// Skips loading while the ad's own AdActivity resumes, so showing an ad does not trigger
		// another load.
		if (!activity.getClass().getName().equals(AdActivity.class.getName())) {
			loadAd(false);
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {

	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onStop() {
	}

	/**
	 * Bound to ON_START, not ON_RESUME, through the lifecycle adapter, so it runs once each time
	 * the whole app comes to the foreground.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onResume() {

		if (!appOpenEnabled) return;
		if (isBlocked) {
			return;
		}
		if (skipNextResume) {
			skipNextResume = false;
			return;
		}
		for (Class clazz : excludedActivities) {
			if (clazz.getName().equals(currentActivity.getClass().getName())) {
				return;
			}
		}
		showAdIfAvailable();
	}

	abstract static class DelayRunnable implements Runnable {
	}

}
