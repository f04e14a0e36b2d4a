/*
 * Plain mutable holder for one marker's text, min and max flags, and valueToPx.
 */
package app.photopicker;

public class RangeIndicator {
    public boolean isMin;
    public boolean isMax;
    public String indicatorText;
    public float valueToPx;

    @Override
    public String toString() {
        return "indicatorText: " + indicatorText + " ,isMin: " + isMin + " ,isMax: " + isMax;
    }
}
