/*
 * Keeps private-album photos in a "secret" folder under the app's internal files directory.
 * moveToSecret copies a photo's file there under a timestamp-prefixed name and points the record's
 * filePath at the copy. The media-store row is removed by path only when deleteOrigin is set and
 * deleting the original file succeeds.
 */
package app.melvebex;

import android.content.Context;
import android.provider.MediaStore;

import com.raldator.private_album.bean.PrPhotoInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** 私密相册的文件：放在应用自己的存储里 */
public class SecretUtils {

    public static File secretDir(Context context) {
        File dir = new File(context.getFilesDir(), "secret");
        dir.mkdirs();
        return dir;
    }

    /**
     * 把照片复制进私密存储，filePath 改成那份；deleteOrigin 时删掉原图和它在媒体库的记录（originalPath 留着，恢复时用）。
     * 复制不成时返回 false，照片原样不动
     */
    public static boolean moveToSecret(Context context, PrPhotoInfo photo, boolean deleteOrigin) {
        File origin = new File(photo.realmGet$filePath());
        // The millisecond prefix keeps photos with the same name apart, so a.jpg becomes
        // <millis>_a.jpg instead of overwriting an earlier copy.
        File secret = new File(secretDir(context), System.currentTimeMillis() + "_" + origin.getName());
        try {
            Files.copy(origin.toPath(), secret.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        photo.realmSet$filePath(secret.getAbsolutePath());
        if (deleteOrigin && origin.delete()) {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.Files.FileColumns.DATA + "=?", new String[]{origin.getAbsolutePath()});
        }
        return true;
    }
}
