package app.api.status;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import l3.b_2;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = b_2.n(parcel);
        String str = null;
        PendingIntent pendingIntent = null;
        h3.b_2 connectionInfo = null;
        // Fields absent from the parcel keep these defaults: 0 for both ints, null for the rest.
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < n) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (header & 65535) {
                case 1:
                    statusCode = b_2.j(parcel, header);
                    break;
                case 2:
                    str = b_2.d(parcel, header);
                    break;
                case 3:
                    pendingIntent = b_2.c(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionInfo = b_2.c(parcel, header, h3.b_2.CREATOR);
                    break;
                // Field 1000 holds the version code, kept apart from the data fields 1 to 4.
                case 1000:
                    versionCode = b_2.j(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields do not break reading.
                    b_2.m(parcel, header);
                    break;
            }
        }
        b_2.g(parcel, n);
        // Constructor order is version, code, message, intent, connection info, which differs from
        // the field id order.
        return new Status(versionCode, statusCode, str, pendingIntent, connectionInfo);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
