// Ads SDK stand-in (stubs/): listener for an ad's app events, across processes.
package adclient;

import android.os.IInterface;

public interface IAppEventListener extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAppEventListener";
}
