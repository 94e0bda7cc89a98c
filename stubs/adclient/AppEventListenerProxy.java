// Ads SDK stand-in (stubs/): an app event listener in another process, reached through its binder.
package adclient;

import android.os.IBinder;

public final class AppEventListenerProxy implements IAppEventListener {
    private final IBinder remote;

    public AppEventListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
