/*
 * 替身（stand-in）：CameraX 的 ImageCaptureException。
 */
package androidx.camera.core;

/**
 * Message only; CameraX's version also carries an error code.
 */
public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message) {
        super(message);
    }
}
