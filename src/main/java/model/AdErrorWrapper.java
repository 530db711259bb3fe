/*
 * Wraps an AdMob AdError so a listener can read its message, getting null back instead of an
 * exception when no error was given.
 */
package model;

import com.google.android.gms.ads.AdError;

/**
 * An ad error handed to AdEventListener.onFailed; the error may be null.
 */
public class AdErrorWrapper {
    public final AdError error;

    public AdErrorWrapper(AdError error) {
        this.error = error;
    }

    public String getMessage() {
        return error != null ? error.getMessage() : null;
    }
}
