/*
 * Shared static slots; each write replaces the earlier bytes for whichever screen reads next.
 */
package lib.frame.core.support;

/** 页面之间交接的图片字节：resultPhotoBytes 是存好的相框图，sourcePhotoBytes 由别的功能交来 */
public class PhotoDataHolder {
    public static byte[] sourcePhotoBytes;
    public static byte[] resultPhotoBytes;
}
