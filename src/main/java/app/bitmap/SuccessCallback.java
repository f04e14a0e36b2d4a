package app.bitmap;

/** Callback invoked on success. */
public interface SuccessCallback {

    void onSuccess();
}
