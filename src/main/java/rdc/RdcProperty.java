package rdc;

import android.graphics.Rect;

/**
 * The check deposit's shared property: the check's rectangle, taken from the front image
 * (0, 0, its width, its height), which the back's capture is given.
 */
public class RdcProperty {

    private Rect rect = new Rect();

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
