/*
 * 替身（stand-in）：刘海屏库（NotchScreenTool）的刘海信息。
 */
package lib.notch.core.model;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class NotchInfo {
    public boolean hasNotch;
    public List<Rect> notchRects = new ArrayList<>();
}
