/*
 * Callback with one no-argument method, called to report a successful outcome.
 */
package app.tordebex;

public interface SuccessCallback {
    void onSuccess();
}
