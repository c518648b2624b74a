// Stand-in for Play services' safe-parcel reader. A header's low 16 bits are the field id and its
// high 16 bits the size of the data after it; 0xFFFF there means the size follows as an int.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelReader {
    // Where the data of the field or object whose header was just read ends.
    private static int end(Parcel parcel, int header) {
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            // Here and in ensureAtEnd this throws IllegalStateException, where Play services'
            // reader throws SafeParcelReader.ParseException.
            throw new IllegalStateException("Size read is invalid end=" + end);
        }
        return end;
    }

    public static int validateObjectHeader(Parcel parcel) {
        // The id is not checked; Play services' reader throws unless it is 20293.
        return end(parcel, parcel.readInt());
    }

    public static int readInt(Parcel parcel, int header) {
        int end = end(parcel, header);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static String createString(Parcel parcel, int header) {
        int end = end(parcel, header);
        String value = parcel.dataPosition() == end ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = end(parcel, header);
        T value = parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(end(parcel, header));
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}
