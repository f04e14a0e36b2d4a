/*
 * Declares an empty marker interface that has no methods.
 */
package app.bitmap;

public interface PickerAction {
}
