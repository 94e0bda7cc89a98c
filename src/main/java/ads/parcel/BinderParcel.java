/*
 * Writes an enabled flag and a binder as field ids 1 and 2 of one ParcelWriter object;
 * BinderParcelCreator is its Parcelable.Creator.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class BinderParcel extends ParcelableBase {

    public static final Parcelable.Creator<BinderParcel> CREATOR = new BinderParcelCreator();
    public final boolean enabled;

    public final IBinder binder;

    public BinderParcel(boolean enabled,
                        IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeBoolean(out, 1, this.enabled);
        // The binder may be null and goes to writeBinder unchanged, unlike AppEventParcel's
        // listener, which is converted first.
        ParcelWriter.writeBinder(out, 2, binder);
        ParcelWriter.finishObject(out, start);
    }
}
