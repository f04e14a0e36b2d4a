/*
 * Holds the file path of one photo shown by PhotoAdapter.
 */
package photo.picker;

public class PhotoItem {
    public String path;

    public void setSelected(int selected) {
    }
}
