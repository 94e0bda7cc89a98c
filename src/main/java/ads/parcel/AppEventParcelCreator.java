/*
 * Rebuilds an AppEventParcel from a Parcel by walking field headers up to the object end, then
 * handing the collected values to its constructor.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator<AppEventParcel> {

    @Override
    public final AppEventParcel createFromParcel(Parcel in) {
        IBinder binder = null;
        boolean enabled = false;
        IBinder listenerBinder = null;
        // position is the end offset of the object; the loop reads one header per field until the
        // data position reaches it.
        int position = ParcelReader.readObjectEnd(in);
        while (in.dataPosition() < position) {
            int i = in.readInt();
            // The low 16 bits of the header hold the field id.
            switch (i & 65535) {
                case 1:
                    enabled = ParcelReader.readBoolean(in, i);
                    break;
                case 2:
                    listenerBinder = ParcelReader.readBinder(in, i);
                    break;
                case 3:
                    binder = ParcelReader.readBinder(in, i);
                    break;
                default:
                    // Unknown ids are skipped, and fields absent from the parcel keep their
                    // defaults of false, null and null.
                    ParcelReader.skipField(in, i);
            }
        }

        ParcelReader.ensureAtEnd(in, position);
        return new AppEventParcel(enabled, listenerBinder, binder);
    }

    @Override
    public final AppEventParcel[] newArray(int i) {
        return new AppEventParcel[i];
    }
}
