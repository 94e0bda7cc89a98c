/*
 * Rebuilds a BinderParcel by walking the object's fields up to its end offset, keeping field 1 as
 * the flag and field 2 as the binder.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Reads what BinderParcel writes: field 1 the flag, field 2 the binder.
 */
public final class BinderParcelCreator implements Parcelable.Creator<BinderParcel> {

    @Override
    public final BinderParcel createFromParcel(Parcel in) {
        boolean enabled = false;
        IBinder binder = null;
        int position = ParcelReader.readObjectEnd(in);
        while (in.dataPosition() < position) {
            int header = in.readInt();
            // The low 16 bits of each header select the field id.
            switch (header & 65535) {
                case 1:
                    enabled = ParcelReader.readBoolean(in, header);
                    break;
                case 2:
                    binder = ParcelReader.readBinder(in, header);
                    break;
                // Unknown ids are skipped, so a missing field keeps its default of false or null.
                default:
                    ParcelReader.skipField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, position);
        return new BinderParcel(enabled, binder);
    }

    @Override
    public final BinderParcel[] newArray(int size) {
        return new BinderParcel[size];
    }
}
