/*
 * Rebuilds a Status from a SafeParcel-encoded Parcel. It reads field headers up to the end offset
 * given by the object header and dispatches on each id: 1 is the status code, 2 the message
 * string, 3 a PendingIntent, 4 a ConnectionResult and 1000 the version code.
 */
package app.api.status;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel stays null or 0 in the built Status.
        String str = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionInfo = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < n) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (header & 65535) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionInfo = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by the size in their header, so a parcel with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading ended exactly at the end offset from the object header.
        SafeParcelReader.ensureAtEnd(parcel, n);
        // The constructor order differs from the wire ids: the version code, read from id 1000,
        // goes first.
        return new Status(versionCode, statusCode, str, pendingIntent, connectionInfo);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
