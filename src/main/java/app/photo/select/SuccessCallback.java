/*
 * Single-method callback that signals an operation succeeded.
 */
package app.photo.select;

public interface SuccessCallback {

    void onSuccess();
}
