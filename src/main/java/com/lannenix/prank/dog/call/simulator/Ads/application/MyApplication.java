/*
 * Sets up the app at startup: starts AppMetrica analytics, keeps app open ads off Splash_Activity,
 * creates the ad manager singletons, normalizes the network choice and initializes the SDKs for
 * that network. If there is no connection at startup, it registers a receiver that sends the
 * remote config request through Volley once connectivity appears, until AdManager.configLoaded is
 * set.
 */
package com.lannenix.prank.dog.call.simulator.Ads.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lannenix.prank.dog.call.simulator.Activity.Splash_Activity;
import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import app.ads2.EmptyAdCallback;


import app.ads3.AdApplication;
import app.ads3.AdManager;
import app.ads3.ConfigErrorListener;
import app.ads3.ConfigListener;
import app.ads3.ConfigRequest;

import adstats.DebugFlags;

import keys.KeyProvider;


import adinit.AdInitializer;

public class MyApplication extends AdApplication {
	public static MyApplication instance;
	public NetworkReceiver networkReceiver;
	public String configKey = "";

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext so the extra dex files are available before onCreate
		// runs.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before initSdks and the network check, both of which use instance.
		instance = this;
		YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
		YandexMetrica.activate(getApplicationContext(), config);
		YandexMetrica.enableActivityAutoTracking(this);

		AppOpenManager.getInstance().excludedActivities.add(Splash_Activity.class);
		// Create the ad manager singletons up front.
		ads.AdManager.getInstance();
		app.ads2.AdManager.getInstance();
		ads.AdManager.getInstance();
		app.ads.AdManager.getInstance();


		// Runs before initSdks, which switches on AdManager.network.
		AdManager.normalizeNetwork();

		initSdks();
		if (!AdManager.isNetworkAvailable(instance)) {
			registerNetworkListener(instance);
		}
	}


	public void initSdks() {
		// The initializer is stored in the inherited adManager field and read back below; its
		// environment value is copied into DebugFlags.environment.
		AdInitializer initializer = new AdInitializer(this, AdManager.network, "develop");
		adManager = initializer;
		initializer.appOpenId = AdManager.appOpenId;
		initializer.isAppOpen = true;

		app.ads2.AdManager.getInstance();
		AdInitializer config = adManager;
		if (config == null) {
			throw new RuntimeException("cant not set myAdConfig null");
		}
		DebugFlags.environment = config.environment;
		// Both known networks initialize ads.AdManager with base_network; "a" first initializes
		// the MAX manager. Any other value skips SDK setup.
		switch (AdManager.network) {
			case "g":

				ads.AdManager.getInstance().initialize(this, config.base_network);
				if (config.isAppOpen)
					AppOpenManager.getInstance().init(config.app);

				break;
			case "a":

				app.ads.AdManager.getInstance().init(this, new EmptyAdCallback());

				ads.AdManager.getInstance().initialize(this, config.base_network);
				if (config.isAppOpen)
					AppOpenManager.getInstance().init(config.app);

				break;

		}

		// Runs whatever the network value is, so app open handling is registered with this
		// application in every case.
		AppOpenManager.getInstance().init(this);

		ads.AdManager.getInstance().appOpenClick = true;
		ads.AdManager.getInstance().shown = true;
	}


	/**
	 * Listens for both Wi-Fi state and connectivity broadcasts; a registration failure leaves
	 * networkReceiver created but unregistered.
	 */
	private void registerNetworkListener(Context context) {
		try {
			networkReceiver = new NetworkReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
			intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			context.registerReceiver(networkReceiver, intentFilter);
		} catch (Exception e) {
			// The network listener is optional; failures are ignored.
		}
	}

	/**
	 * Set to true by NetworkReceiver when the active network is Wi-Fi or mobile; nothing here sets
	 * them back to false.
	 */
	public boolean isWifiConnected = false;
	public boolean isMobileConnected = false;

	public final class NetworkReceiver extends BroadcastReceiver {
		public boolean isFirstReceive = true;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (isFirstReceive) {
				isFirstReceive = false;
			}
			boolean isNetworkAvailable;
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					isWifiConnected = true;
				} else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					isMobileConnected = true;
				}
			}
			isNetworkAvailable = isWifiConnected || isMobileConnected;
			// The request is sent only until AdManager.configLoaded is set, so later broadcasts
			// send nothing.
			if (isNetworkAvailable && AdManager.isNetworkAvailable(context) && !AdManager.configLoaded) {
				// Each qualifying broadcast gets its own queue, which stops itself once its
				// request finishes.
				RequestQueue queue = Volley.newRequestQueue(instance);
				queue.addRequestFinishedListener(finished -> queue.stop());
				String key;
				try {
					// If the key lookup throws, the request is still sent with the fallback key.
					key = KeyProvider.getKey();
				} catch (Exception e) {
					e.printStackTrace();
					key = "YOUR_CONFIG_KEY";
				}
				queue.add(new ConfigRequest(MyApplication.this, key, new ConfigListener(MyApplication.this), new ConfigErrorListener()));
				queue.getCache().clear();
			}
		}
	}
}
