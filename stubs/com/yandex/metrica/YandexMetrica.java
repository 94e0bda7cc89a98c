// Analytics SDK stand-in (stubs/): activation only; nothing is sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    /** The configuration it was activated with, or null. */
    public static volatile YandexMetricaConfig activeConfig;

    public static void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    private YandexMetrica() {
    }
}
