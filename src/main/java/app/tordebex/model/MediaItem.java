/*
 * Mutable holder for a media entry's path, type and selection flag; type has no setter and is set
 * through its public field.
 */
package app.tordebex.model;

public class MediaItem {
    public String path;
    public String type;
    public boolean selected;

    public String getPath() {
        return path;
    }


    public boolean isSelected() {
        return selected;
    }


    public String getType() {
        return type;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPath(String path) {
        this.path = path;
    }


}
