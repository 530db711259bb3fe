/*
 * Banner ad listener whose load callback does nothing when an ad finishes loading.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import app.ads2.AdEventListener;

public final class BannerAdListener extends AdEventListener {
    @Override
    public void onLoaded() {
    }
}
