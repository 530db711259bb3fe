// Stand-in for the Google Mobile Ads SDK (AdMob), written for this project: only what the app uses.
package com.google.android.gms.ads;

import android.app.Activity;

/** The SDK's full-screen activity; the app only compares activity class names with it. */
public class AdActivity extends Activity {
}
