/*
 * Callback with no arguments, for reporting that an operation succeeded.
 */
package photo.picker;

public interface SuccessCallback {
    void onSuccess();
}
