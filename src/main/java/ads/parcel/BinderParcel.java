package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.savedstate.d_2;

import safeparcel.ParcelableBase;

/**
 * Field ids 1 and 2 form the wire layout. Any creator reading this parcel must use the same ids.
 */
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
        int start = d_2.v(out, 20293);
        d_2.f(out, 1, this.enabled);
        d_2.k(out, 2, binder);
        d_2.w(out, start);
    }
}
