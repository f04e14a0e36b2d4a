/*
 * Offers a static showToast whose body is empty, so the context and message go unused.
 */
package g.s.a.a.toast;

import android.content.Context;

public class ToastUtil {
    public static void showToast(Context context, String message) {
        // intentionally does nothing
    }
}
