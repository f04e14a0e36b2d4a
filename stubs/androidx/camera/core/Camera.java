/*
 * 替身（stand-in）：CameraX 的 Camera（CameraX 不在 Maven Central 上）。相机是设备：
 * 这一组替身只转到 Android 的 CameraManager，没有取景和成像。
 */
package androidx.camera.core;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class Camera {
    public final CameraManager manager;
    public final String cameraId;

    public Camera(CameraManager manager, String cameraId) {
        this.manager = manager;
        this.cameraId = cameraId;
    }

    public CameraControl getCameraControl() {
        // Torch errors are only printed in this stub; CameraX's enableTorch returns a future that
        // reports them.
        return torch -> {
            try {
                manager.setTorchMode(cameraId, torch);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        };
    }

    public interface CameraControl {
        void enableTorch(boolean torch);
    }
}
