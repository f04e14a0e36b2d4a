package app.recorder;

/** Callback invoked on success. */
public interface SuccessCallback {

    void onSuccess();
}
