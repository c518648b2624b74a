/*
 * A StatusException subtype that adds nothing beyond its own type.
 */
package app.api.status;

import com.google.android.gms.common.api.Status;

public final class StatusFailure extends StatusException {
    public StatusFailure(Status status) {
        super(status);
    }
}
