/*
 * Each constructor fills only one of nativeAd and view and leaves the other null. A reader tells
 * the two kinds apart by which field is set: it binds the AdMob ad into layoutId, or it adds the
 * MAX view as it is.
 */
package model;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad: an AdMob ad to inflate into layoutId, or a ready MAX view.
 */
public class NativeAdHolder {
    public final int layoutId;
    public NativeAd nativeAd;
    public View view;

    public NativeAdHolder(int layoutId, NativeAd nativeAd) {
        this.layoutId = layoutId;
        this.nativeAd = nativeAd;
    }

    public NativeAdHolder(int layoutId, View view) {
        this.layoutId = layoutId;
        this.view = view;
    }
}
