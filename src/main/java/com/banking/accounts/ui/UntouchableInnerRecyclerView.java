/*
 * A list that takes no touch as its own: it neither intercepts its items' gestures nor handles one
 * itself, so the enclosing view gets them instead.
 */
package com.banking.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A list inside a scrolling page that leaves the touches to the page. */
public class UntouchableInnerRecyclerView extends RecyclerView {

    public UntouchableInnerRecyclerView(Context context) {
        super(context);
    }

    public UntouchableInnerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Returning false hands each touch the list is offered back to its parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
