package app.ads2;

import androidx.annotation.Nullable;

import model.AdErrorWrapper;

/**
 * Callback vòng đời interstitial: loaded · failed · shown · dismissed.
 */
public class AdEventListener {
    /** Sau khi load ready (có thể gọi showInterstitial). */
    public void onLoaded() {
    }

    /**
     * error may be null.
     */
    public void onFailed(@Nullable AdErrorWrapper error) {
    }

    public void onShown() {
    }

    /**
     * Also sent when no ad was shown, so the caller's flow continues here.
     */
    public void onDismissed() {
    }
}
