/*
 * Builds the summary from the list size alone; for example, three paths give a count of 3.
 */
package lib.picker.media.ui;

import android.content.Context;

import java.util.ArrayList;

public class PickerUtils {
    /** 已选照片的摘要文字 */
    public static String buildSelectionText(Context context, ArrayList<String> selected) {
        return "已选 " + selected.size() + " 张";
    }
}
