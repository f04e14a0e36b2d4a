/*
 * 替身（stand-in）：CameraX 的 CameraInfoUnavailableException。
 */
package androidx.camera.core;

public class CameraInfoUnavailableException extends Exception {
    public CameraInfoUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
