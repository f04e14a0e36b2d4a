/*
 * One display-list entry; HeaderSpanSizeLookup gives isHeader entries four spans.
 */
package app.photo.select;

public class PhotoItem {

    public boolean isHeader;

    public String path;

    public int type;
}
