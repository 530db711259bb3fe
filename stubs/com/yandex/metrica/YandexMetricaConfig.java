// Stand-in for Yandex AppMetrica (mobmetricalib), written for this project: accepts the calls the app makes and does nothing.
package com.yandex.metrica;

public final class YandexMetricaConfig {
    /**
     * apiKey is dropped; the library's builder keeps it for activation.
     */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static final class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
