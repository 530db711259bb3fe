/*
 * Static mutable fields shared by the whole process. They start off, empty and zero until code
 * assigns them.
 */
package adstats;

/**
 * Process-wide ad statistics and debug switches.
 */
public final class DebugFlags {
    /**
     * Turns on the native media size check.
     */
    public static boolean enabled = false;
    public static String environment = "";
    /**
     * Paid-event revenue so far, kept in My_ad_pref by AdUtils.logAdRevenue.
     */
    public static float totalRevenue = 0f;
}
