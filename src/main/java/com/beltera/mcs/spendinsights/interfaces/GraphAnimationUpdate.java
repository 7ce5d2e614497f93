package com.beltera.mcs.spendinsights.interfaces;

/** Told whether the graph should animate as it is shown. */
public interface GraphAnimationUpdate {
    void animateGraph(boolean shouldAnimate);
}
