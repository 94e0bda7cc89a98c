/*
 * Carries an enabled flag, an app-event listener and a second binder across a Parcel as one
 * field-tagged ParcelWriter object. The constructor turns the raw listener binder into an
 * IAppEventListener, and writeToParcel turns it back into a binder. AppEventParcelCreator reads
 * fields 1 to 3 and calls this constructor.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.AppEventListenerProxy;
import adclient.AppEventListenerStub;
import adclient.IAppEventListener;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

@Deprecated
public final class AppEventParcel extends ParcelableBase {

    public final boolean enabled;

    public final IAppEventListener listener;

    public final IBinder binder;

    public AppEventParcel(boolean enabled,
                          IBinder listenerBinder,
                          IBinder binder) {
        this.enabled = enabled;
        IAppEventListener resolved;
        if (listenerBinder != null) {
            // Reading the stub's static field loads the stub class before the lookup.
            int initMarker = AppEventListenerStub.initMarker;
            IInterface local = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // A local object that is an IAppEventListener is used directly; anything else,
            // including null, gets an AppEventListenerProxy around the binder.
            resolved = local instanceof IAppEventListener ? (IAppEventListener) local : new AppEventListenerProxy(listenerBinder);
        } else {
            resolved = null;
        }
        this.listener = resolved;
        this.binder = binder;
    }

    public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field ids 1, 2 and 3 written here must match the cases in AppEventParcelCreator.
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeBoolean(out, 1, this.enabled);
        IAppEventListener listener = this.listener;
        // A null listener is written as a null binder, which the creator reads back into a null
        // listener.
        ParcelWriter.writeBinder(out, 2, listener == null ? null : listener.asBinder());
        ParcelWriter.writeBinder(out, 3, this.binder);
        ParcelWriter.finishObject(out, start);

    }
}
