/*
 * 替身（stand-in）：CameraX 的 ImageCapture。替身没有传感器，拍照一律回报错误。
 */
package androidx.camera.core;

import android.util.Size;

import java.io.File;
import java.util.concurrent.Executor;

public class ImageCapture {
    public int targetRotation;
    public Size targetResolution;

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        // Every capture fails through the executor in this stub; CameraX writes the image to the
        // file and calls onImageSaved.
        executor.execute(() -> callback.onError(new ImageCaptureException("这台设备的相机没有成像，未写出 " + options.file)));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static class OutputFileResults {
    }

    public static class OutputFileOptions {
        public final File file;

        public OutputFileOptions(File file) {
            this.file = file;
        }

        public static class Builder {
            public final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class Builder {
        public final ImageCapture imageCapture = new ImageCapture();

        public Builder setTargetRotation(int rotation) {
            imageCapture.targetRotation = rotation;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            imageCapture.targetResolution = resolution;
            return this;
        }

        public ImageCapture build() {
            return imageCapture;
        }
    }
}
