/*
 * 替身（stand-in）：CameraX 的 Preview 用例与取景面。替身没有取景画面。
 */
package androidx.camera.core;

public class Preview {
    public SurfaceProvider surfaceProvider;

    /**
     * Only stored; CameraX would send this provider surface requests.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public interface SurfaceProvider {
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
