/*
 * Activates AppMetrica analytics, then, only in the main process, sets up the ad SDKs, the
 * app-open ad manager and a Volley request for the mod list. Secondary processes of the app skip
 * the ad and network setup because their names differ from the package name.
 */
package com.tornevo.sten

import android.app.ActivityManager
import android.app.Application
import android.os.Process
import android.util.Base64
import com.android.volley.toolbox.Volley
import com.tornevo.sten.advert.AppOpenManager
import com.tornevo.sten.mods.data.ModList
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import app.modlist.ModListRequest
import ru.febroapps.jailbreak.R

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        val config = YandexMetricaConfig.newConfigBuilder(getString(R.string.app_metrica)).build()

        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)

        val pid = Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var processName = ""

        // The last entry with a matching pid sets the name. If none matches, the name stays empty
        // and the main-process block is skipped.
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName
            }
        }

        if (packageName == processName) {
            StartAppAd.disableSplash()
            StartAppSDK.setTestAdsEnabled(false)

            MobileAds.initialize(this) {}

            AppOpenManager(this)

            val url = String(
                Base64.decode(getString(R.string.content_link), Base64.URL_SAFE)
            ).run {
                // Four leading and six trailing characters are stripped from the decoded text
                // before it serves as the URL base.
                drop(4).dropLast(6)
            }

            val request = ModListRequest(
                url + getString(R.string.content_data) + getString(R.string.content_ending),
                ModList::class.java
            )

            Volley.newRequestQueue(this).add(request)
        }
    }
}
