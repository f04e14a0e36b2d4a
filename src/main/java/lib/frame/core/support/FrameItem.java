/*
 * Public fields with no logic; FrameLayoutListener scales the content fractions by the root size,
 * so 0.1 to 0.9 spans 80% of the width.
 */
package lib.frame.core.support;

/** 一种相框：图标、相框图、名字、相框图的像素尺寸，以及放照片的窗口（占宽高的比例） */
public class FrameItem {
    public int iconRes;
    public int backgroundRes;
    public String name;
    public int width;
    public int height;
    public double contentLeft;
    public double contentTop;
    public double contentRight;
    public double contentBottom;
}
