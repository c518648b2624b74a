/*
 * Abstract result holder typed by Result that declares only a nested completion callback.
 */
package app.api.status;

public abstract class PendingResult<R extends Result> {
    public interface Callback {
        void onFinished();
    }
}
