package app.bitmap;

public interface Marker {
}
