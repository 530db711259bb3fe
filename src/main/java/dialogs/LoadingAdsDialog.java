/*
 * A Dialog whose content view is set from dialog_loading_ads in the constructor, so it is ready to
 * show once created.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

import com.lannenix.prank.dog.call.simulator.R;

/**
 * The "loading ads" dialog shown just before an interstitial or app-open ad.
 */
public class LoadingAdsDialog extends Dialog {

    public LoadingAdsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading_ads);
    }
}
