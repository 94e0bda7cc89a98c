// Ads SDK stand-in (stubs/): the local side of an app event listener.
package adclient;

import android.os.Binder;
import android.os.IBinder;

public abstract class AppEventListenerStub extends Binder implements IAppEventListener {
    public static int initMarker = 0;

    public AppEventListenerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
