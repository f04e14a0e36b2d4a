/*
 * Single-method callback, so it can be supplied as a lambda.
 */
package app.recorder;

public interface ConfirmListener {
    void onConfirm();
}
