/*
 * Returns one constant URL string, so every call gives the same value and nothing is stored.
 */
package keys;

/**
 * Supplies the ad-config endpoint. Splash_Activity, MainActivity and MyApplication POST their
 * fields to the URL it returns.
 */
public final class KeyProvider {
    public static String getKey() {
        return "https://content-server.example/app_config/config.php";
    }
}
