package app.api.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import l3.b_2;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // n is the end position of this object's data, and reading stops there.
        int n = b_2.n(parcel);
        int versionCode = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < n) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            // Field 1 is the version code and field 2 the scope URI; absent fields stay 0 and
            // null.
            if (fieldId == 1) {
                versionCode = b_2.j(parcel, header);
            } else if (fieldId == 2) {
                scopeUri = b_2.d(parcel, header);
            } else {
                // Unknown field ids are skipped, so extra fields do not break reading.
                b_2.m(parcel, header);
            }
        }
        b_2.g(parcel, n);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
