/*
 * Static fields kept until they are reassigned; a listener stored here stays strongly referenced
 * until then.
 */
package lib.picker.media.ui;

import java.util.ArrayList;

/**
 * 选图页的调用方设置：按钮文字的类型，选好后的回调
 */
public class PickerConfig {
    /** 1、3：去制作；4：头像；其他：去拼图 */
    public static int pickType;
    public static OnPickedListener pickedListener;

    public interface OnPickedListener {
        void onPicked(ArrayList<String> paths);
    }
}
