package listeners;

/** A screen with fields being edited: a search of the device's contacts ends their editing state. */
public interface UiStyle {

    void clearEditState(boolean isLocalSearch);
}
