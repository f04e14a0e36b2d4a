/*
 * Launches the system camera with a FileProvider URI pointing at a new timestamped JPEG in
 * external storage; photoFile keeps that path for when the result arrives.
 */
package lib.picker.media.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 用系统相机拍照：照片写进 photoFile，结果回到请求码 1111
 */
public class CameraHelper {
    public final Activity activity;
    public File photoFile;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void takePhoto() {
        File dir = new File(Environment.getExternalStorageDirectory(), "滤镜/滤镜-Camera");
        dir.mkdirs();
        // Overwritten on every call, so only the latest shot's path is kept.
        photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1111);
    }
}
