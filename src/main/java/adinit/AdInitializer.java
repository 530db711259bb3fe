/*
 * Plain mutable holder of ad settings for one Application. The app reference is fixed at
 * construction. network and environment come from the three-argument constructor or stay empty,
 * and the other fields start empty, false or as an empty list for callers to fill.
 */
package adinit;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad setup MyApplication.initSdks reads: its network, environment, app-open settings and the
 * AdMob test device ids (base_network).
 */
public class AdInitializer {
    public final Application app;
    public String network = "";
    public String environment = "";
    public String appOpenId = "";
    public boolean isAppOpen = false;
    public List<String> base_network = new ArrayList<>();

    public AdInitializer(Application app) {
        this.app = app;
    }

    public AdInitializer(Application app, String network, String environment) {
        this.app = app;
        this.network = network;
        this.environment = environment;
    }
}
