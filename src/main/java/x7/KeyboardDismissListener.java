package x7;

/** Told when the user closes the soft keyboard (back) while a field has focus. */
public interface KeyboardDismissListener {
    boolean onKeyboardDismiss();
}
