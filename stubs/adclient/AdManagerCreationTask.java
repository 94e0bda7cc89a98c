// Ads SDK stand-in (stubs/): creates an ad manager through a factory.
package adclient;

import android.content.Context;

import adinternal.AdapterFactory;

public final class AdManagerCreationTask {
    private final ClientApi.ManagerFactory factory;
    private final AdSizeParcel size;
    private final String adUnitId;
    private final AdapterFactory adapters;

    public AdManagerCreationTask(ClientApi.ManagerFactory factory, Context context, AdSizeParcel size, String adUnitId,
                                 AdapterFactory adapters) {
        this.factory = factory;
        this.size = size;
        this.adUnitId = adUnitId;
        this.adapters = adapters;
    }

    public Object run(Context context, boolean remoteOnly) {
        return factory.create(context, size, adUnitId, adapters);
    }
}
