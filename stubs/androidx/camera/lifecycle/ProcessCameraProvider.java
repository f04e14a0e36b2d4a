/*
 * 替身（stand-in）：CameraX 的 ProcessCameraProvider。相机从 Android 的 CameraManager 读出：
 * 设备上没有相机时（Robolectric 默认如此）初始化失败，和 CameraX 在没有相机的设备上一样。
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ProcessCameraProvider {
    public final CameraManager manager;
    public Camera camera;

    public ProcessCameraProvider(CameraManager manager) {
        this.manager = manager;
    }

    /**
     * Gives back a future that is already complete, unlike CameraX, whose future completes
     * asynchronously once initialization finishes.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            if (manager.getCameraIdList().length == 0) {
                return new Done<>(null, new IllegalStateException("这台设备没有相机"));
            }
            return new Done<>(new ProcessCameraProvider(manager), null);
        } catch (CameraAccessException e) {
            return new Done<>(null, e);
        }
    }

    public String findCamera(int lensFacing) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == lensFacing) return id;
        }
        return null;
    }

    public boolean hasCamera(CameraSelector selector) throws CameraInfoUnavailableException {
        try {
            return findCamera(selector.lensFacing) != null;
        } catch (CameraAccessException e) {
            throw new CameraInfoUnavailableException("读不到相机信息", e);
        }
    }

    public void unbindAll() {
        camera = null;
    }

    /**
     * The owner and use cases are ignored and no lifecycle is observed here, unlike CameraX, which
     * attaches the use cases to the camera and opens or closes it with the owner's lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Object... useCases) {
        try {
            String id = findCamera(selector.lensFacing);
            if (id == null) throw new IllegalArgumentException("没有符合要求的相机");
            camera = new Camera(manager, id);
            return camera;
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 已有结果的 ListenableFuture */
    public static class Done<V> implements ListenableFuture<V> {
        public final V value;
        public final Throwable error;

        public Done(V value, Throwable error) {
            this.value = value;
            this.error = error;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() throws ExecutionException {
            if (error != null) throw new ExecutionException(error);
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) throws ExecutionException {
            return get();
        }
    }
}
