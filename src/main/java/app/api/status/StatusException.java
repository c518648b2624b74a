package app.api.status;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
  @Deprecated
  public final Status status;

  public StatusException(Status status) {
    super(messageOf(status));
    this.status = status;
  }

  // Builds "<status code>: <message>", with an empty message when none is set.
  private static String messageOf(Status status) {
    // Capacity 13 fits the longest int, "-2147483648" (11 chars), plus ": " (2); the builder grows
    // for longer messages.
    int statusCodeValue = status.statusCode;
    String valueOf = String.valueOf(status.statusMessage == null ? "" : status.statusMessage);
    return new StringBuilder(valueOf.length() + 13).append(statusCodeValue).append(": ").append(valueOf).toString();
  }
}
