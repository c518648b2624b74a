/*
 * Callback that receives a finished result of some Result subtype.
 */
package app.api.status;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
