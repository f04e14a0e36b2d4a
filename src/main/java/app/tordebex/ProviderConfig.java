/*
 * Static holders for the provider's content uri, as a string and as a Uri.
 */
package app.tordebex;

import android.net.Uri;

/** 交出来电秀视频的 ContentProvider 的地址：content://包名.provider */
public class ProviderConfig {
    public static String contentUriString;
    public static Uri contentUri;
}
