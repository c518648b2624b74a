package app.api.status;

import h3.d_2;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final d_2 feature;

    public MissingFeatureException(d_2 feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // String.valueOf gives "null" for a null feature; capacity 8 is the length of "Missing ".
        String valueOf = String.valueOf(this.feature);
        return new StringBuilder(valueOf.length() + 8).append("Missing ").append(valueOf).toString();
    }
}
