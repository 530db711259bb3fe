/*
 * Shared listener passed to MobileAds.initialize. The initialization status it receives is
 * ignored.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompleteListener implements OnInitializationCompleteListener {
    /**
     * One stateless instance serves every initialize call.
     */
    public static final InitCompleteListener INSTANCE = new InitCompleteListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
