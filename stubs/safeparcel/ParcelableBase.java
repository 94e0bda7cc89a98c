// Play services SafeParcel stand-in (stubs/): base of parcelables written field by field.
package safeparcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
