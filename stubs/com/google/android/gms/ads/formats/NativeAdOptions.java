// Stand-in for the Google Mobile Ads SDK (AdMob), written for this project: only what the app uses.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Accepted; the stand-in's native ads hold no video. */
public final class NativeAdOptions {
    public static final class Builder {
        /**
         * The argument is dropped; the SDK's builder keeps it in the options it builds.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
