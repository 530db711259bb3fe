/*
 * Forwards onAdAvailable to the listener's onLoaded. onAdStarted and onAdLoadFailed only check
 * that the listener is not null, throwing NullPointerException if it is, so a load failure sends
 * no event.
 */
package app.ads2;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

import callback.AdCallback;

public final class InterstitialAdCallback extends AdCallback {
    public final AdEventListener callback;

    public InterstitialAdCallback(AdEventListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdStarted() {
        Objects.requireNonNull(this.callback);
    }

    @Override
    public final void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
        Objects.requireNonNull(this.callback);
    }

    @Override
    public final void onAdAvailable() {
        this.callback.onLoaded();
    }
}
