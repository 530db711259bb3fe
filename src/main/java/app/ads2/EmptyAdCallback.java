/*
 * An AdUtils subclass whose onCleared override does nothing.
 */
package app.ads2;

import utils.AdUtils;

public final class EmptyAdCallback extends AdUtils {
    public EmptyAdCallback() {
    }

    @Override
    public final void onCleared() {
    }
}
