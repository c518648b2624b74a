/*
 * Rebuilds a Scope from a SafeParcel-encoded Parcel. It reads the object header to find the end
 * offset, then walks field headers up to that offset, keeping field 1 as the version code and
 * field 2 as the scope string and skipping every other field.
 */
package app.api.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: version 0 and a null scope string.
        int versionCode = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < n) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                scopeUri = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere but the end offset, so a malformed parcel fails here
        // and no Scope is built.
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
