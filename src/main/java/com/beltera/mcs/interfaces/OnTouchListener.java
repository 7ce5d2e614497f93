package com.beltera.mcs.interfaces;

/**
 * Told when the user starts (true) or stops (false) touching a map.
 */
public interface OnTouchListener {
    void onTouch(boolean touched);
}
