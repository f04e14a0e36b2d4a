/*
 * Declares a callback pair with one method for confirming and one for cancelling.
 */
package g.s.a.a.main;

public interface ClickCallback {
    void onConfirm();

    void onCancel();
}
