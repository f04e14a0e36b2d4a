/*
 * Mutable holder for a video's path, duration and thumbnail, exposed as public fields and through
 * matching getters and setters.
 */
package app.tordebex.model;

public class VideoItem {
    public String path;
    public long duration;
    public String thumbnail;

    public long getDuration() {
        return duration;
    }

    // 不做任何处理
    public void clearDuration(long duration) {
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Only this setter, or the public field, changes duration; clearDuration leaves it unchanged.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
