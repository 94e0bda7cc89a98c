// Play services SafeParcel stand-in (stubs/): the writer. An object and each field start with a header int (the id in its low
// 16 bits, 0xFFFF above) and an int byte count, then the bytes.
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelWriter {
    private static final int LONG_HEADER = 0xFFFF0000;

    /** Begins an object; returns where its contents start, for finishObject. */
    public static int beginObject(Parcel out, int objectId) {
        out.writeInt(LONG_HEADER | objectId);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void writeBoolean(Parcel out, int id, boolean value) {
        out.writeInt(LONG_HEADER | id);
        out.writeInt(4);
        out.writeInt(value ? 1 : 0);
    }

    /** A null binder is written as an empty field. */
    public static void writeBinder(Parcel out, int id, IBinder binder) {
        int start = beginObject(out, id);
        if (binder != null) {
            out.writeStrongBinder(binder);
        }
        finishObject(out, start);
    }

    /** Ends what beginObject began by filling in its byte count. */
    public static void finishObject(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    private ParcelWriter() {
    }
}
