/*
 * Delayed task, posted by AdManager.populateNativeAdView, that inspects a native ad's media view
 * after layout. It does anything only when a context is present and DebugFlags.enabled is set. It
 * then reads the view's width and height and compares the width with 120 dp converted to pixels.
 */
package ads;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.gms.ads.nativead.NativeAdView;

import adstats.DebugFlags;

public final class MediaSizeCheck implements Runnable {
    public final Context context;
    public final NativeAdView view;

    public MediaSizeCheck(Context context, NativeAdView nativeAdView) {
        this.context = context;
        this.view = nativeAdView;
    }

    public final void run() {
        Context context = this.context;
        if (context != null && DebugFlags.enabled) {
            // The 120 dp threshold becomes pixels: 240 px at density 2.0.
            float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0f, context.getResources().getDisplayMetrics());
            this.view.getMediaView().getWidth();
            this.view.getMediaView().getHeight();
            if (!(this.view.getMediaView().getWidth() < applyDimension)) {
                this.view.getMediaView().getHeight();
            }
        }
    }
}
