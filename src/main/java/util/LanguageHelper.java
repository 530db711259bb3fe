/*
 * Holds the language screen's mode flag and a helper that switches both the JVM default locale and
 * one context's resource configuration to a stored language code.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language code stored under "check_language" to a context's resources. Screens call
 * it before super.onCreate so their layouts inflate in that language.
 */
public final class LanguageHelper {

    /**
     * How the language screen was opened: 10 from the splash (back arrow hidden, back leaves the
     * app), 0 from the drawer.
     */
    public static int mode = 0;

    /**
     * An empty code keeps the device's language.
     */
    public static void applyLanguage(String code, Context context) {
        // A null code is treated like an empty one, so the locale and resources stay untouched.
        if (code == null || code.equals("")) {
            return;
        }
        Locale locale = new Locale(code);
        // Setting the JVM default as well makes Locale-dependent formatting follow the chosen
        // language, not only resource lookup.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only this context's Resources are updated, so each screen has to make the call itself.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
