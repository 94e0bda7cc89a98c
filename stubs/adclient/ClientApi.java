// Ads SDK stand-in (stubs/): makes ad managers.
package adclient;

import android.content.Context;

import adinternal.AdapterFactory;

public final class ClientApi {
    public static final ClientApi instance = new ClientApi();

    public final ManagerFactory adManagerFactory = (context, size, adUnitId, adapters) -> new RemoteAdManager();

    public interface ManagerFactory {
        RemoteAdManager create(Context context, AdSizeParcel size, String adUnitId, AdapterFactory adapters);
    }
}
