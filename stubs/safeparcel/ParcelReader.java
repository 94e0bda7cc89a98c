// Play services SafeParcel stand-in (stubs/): the reader of what ParcelWriter writes.
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Malformed input throws IllegalArgumentException here, whereas the Play services SafeParcel
 * reader throws its own SafeParcelReader.ParseException, a RuntimeException subclass.
 */
public final class ParcelReader {
    private static final int OBJECT_ID = 20293;

    /** Reads an object's header; returns the position where the object ends. */
    public static int readObjectEnd(Parcel in) {
        int header = in.readInt();
        if ((header & 0xFFFF) != OBJECT_ID) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int size = readSize(in, header);
        int end = in.dataPosition() + size;
        if (size < 0 || end > in.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + in.dataPosition() + " end=" + end);
        }
        return end;
    }

    public static boolean readBoolean(Parcel in, int header) {
        int size = readSize(in, header);
        if (size != 4) {
            throw new IllegalArgumentException("Expected size 4 got " + size);
        }
        return in.readInt() != 0;
    }

    public static IBinder readBinder(Parcel in, int header) {
        int size = readSize(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        IBinder binder = in.readStrongBinder();
        in.setDataPosition(start + size);
        return binder;
    }

    public static void skipField(Parcel in, int header) {
        int size = readSize(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    private static int readSize(Parcel in, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : (header >> 16) & 0xFFFF;
    }

    private ParcelReader() {
    }
}
