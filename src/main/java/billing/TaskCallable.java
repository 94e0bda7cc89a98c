/*
 * Runs one of two jobs chosen by taskType. For a SignalSource it collects app and device traits
 * into a SignalInfo. For a ConnectionSetup it probes the bound billing service, first for
 * subscriptions and then for in-app products, each from version 17 down to 3. It writes the found
 * version, feature flags, connection state and service back onto the shared BillingClientImpl.
 * That path then reports OK or BILLING_UNAVAILABLE through deliverResult and always returns null.
 */
package billing;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import adinternal.DeviceChecks;
import adinternal.PackageChecks;
import adinternal.SignalInfo;
import adinternal.SignalSource;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Objects;
import java.util.concurrent.Callable;

import playbilling.BillingLogger;

public final class TaskCallable implements Callable {
    public final int taskType;
    public final Object target;

    public TaskCallable(Object receiver, int taskType) {
        this.taskType = taskType;
        this.target = receiver;
    }

    @Override
    public final Object call() {
        int type = this.taskType;
        // Type 0 means the target is a ConnectionSetup; any other value casts it to SignalSource.
        if (type != 0) {
            // Only reads the source's context and request; no billing state is touched on this
            // path.
            SignalSource source = (SignalSource) this.target;
            boolean instantApp = PackageChecks.of(source.context).isInstantApp();
            boolean debuggable = DeviceChecks.isDebuggable(source.context);
            String adUnitId = source.request.adUnitId;
            boolean emulator = DeviceChecks.isEmulator();
            ApplicationInfo applicationInfo = source.context.getApplicationInfo();
            // Defaults to 0 when the context has no ApplicationInfo.
            int targetSdkVersion = 0;
            if (applicationInfo != null) {
                targetSdkVersion = applicationInfo.targetSdkVersion;
            }
            // Remote and local versions are both read for the same ads dynamite module.
            return new SignalInfo(instantApp, debuggable, adUnitId, emulator, targetSdkVersion, DynamiteModule.getRemoteVersion(source.context, "com.google.android.gms.ads.dynamite", false), DynamiteModule.getLocalVersion(source.context, "com.google.android.gms.ads.dynamite"));
        }
        ConnectionSetup connectionSetup = (ConnectionSetup) this.target;
        // Checked under the setup's lock: a setup already marked finished returns at once, without
        // probing or delivering a result.
        synchronized (connectionSetup.lock) {
            if (connectionSetup.finished) {
                return null;
            }
        }
        // No account name is set, so the extra-params variant is never used.
        Bundle bundle;
        if (!TextUtils.isEmpty(null)) {
            bundle = new Bundle();
            bundle.putString("accountName", null);
        } else {
            bundle = null;
        }
        // Starts nonzero, so an exception before any probe answers ends in BILLING_UNAVAILABLE.
        int response = 3;
        try {
            String packageName = connectionSetup.client.context.getPackageName();
            // Probe the highest API version that supports subscriptions.
            int subsVersion = 17;
            // Tries versions downward until the service answers 0; with subscriptions supported up
            // to 12 it calls 17, 16, 15, 14, 13, 12 and stops. Falling below 3 records 0.
            while (true) {
                if (subsVersion < 3) {
                    subsVersion = 0;
                    break;
                }
                if (bundle == null) {
                    response = connectionSetup.client.service.isBillingSupported(subsVersion, packageName, "subs");
                } else {
                    response = connectionSetup.client.service.isBillingSupportedExtraParams(subsVersion, packageName, "subs", bundle);
                }
                if (response == 0) {
                    break;
                }
                subsVersion--;
            }
            Objects.requireNonNull(connectionSetup.client);
            connectionSetup.client.subscriptionsSupported = subsVersion >= 3;
            if (subsVersion < 3) {
                BillingLogger.info("BillingClient", "In-app billing API does not support subscription on this device.");
            }
            // Probe the highest API version that supports in-app products.
            int inAppVersion = 17;
            // Same countdown for in-app; if no version answers 0, billingApiVersion keeps its
            // earlier value and response holds the version 3 answer.
            while (true) {
                if (inAppVersion < 3) {
                    break;
                }
                if (bundle == null) {
                    response = connectionSetup.client.service.isBillingSupported(inAppVersion, packageName, "inapp");
                } else {
                    response = connectionSetup.client.service.isBillingSupportedExtraParams(inAppVersion, packageName, "inapp", bundle);
                }
                if (response == 0) {
                    connectionSetup.client.billingApiVersion = inAppVersion;
                    break;
                }
                inAppVersion--;
            }
            BillingClientImpl billingClientImpl = connectionSetup.client;
            int apiVersion = billingClientImpl.billingApiVersion;
            // Flags are thresholds on the version: for 15, supportsApi15, 14, 10, 9 and 6 become
            // true, 16 and 17 false.
            billingClientImpl.supportsApi17 = apiVersion >= 17;
            billingClientImpl.supportsApi16 = apiVersion >= 16;
            billingClientImpl.supportsApi15 = apiVersion >= 15;
            billingClientImpl.supportsApi14 = apiVersion >= 14;
            billingClientImpl.supportsApi10 = apiVersion >= 10;
            billingClientImpl.supportsApi9 = apiVersion >= 9;
            billingClientImpl.supportsApi6 = apiVersion >= 6;
            if (apiVersion < 3) {
                BillingLogger.warn("BillingClient", "In-app billing API version 3 is not supported on this device.");
            }
            // response now holds the in-app probe's last answer, so readiness (state 2) depends on
            // in-app support alone, not on subscriptions.
            if (response == 0) {
                connectionSetup.client.connectionState = 2;
            } else {
                connectionSetup.client.connectionState = 0;
                connectionSetup.client.service = null;
            }
        } catch (Exception e) {
            BillingLogger.error("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
            connectionSetup.client.connectionState = 0;
            connectionSetup.client.service = null;
        }
        if (response == 0) {
            connectionSetup.deliverResult(BillingResponses.OK);
            return null;
        }
        connectionSetup.deliverResult(BillingResponses.BILLING_UNAVAILABLE);
        return null;
    }
}
