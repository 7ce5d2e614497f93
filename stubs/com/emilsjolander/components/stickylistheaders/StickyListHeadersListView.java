/*
 * Stand-in for a bundled copy of the StickyListHeaders list (this package is not served): a
 * frame holding a plain ListView, without the sticky headers.
 */
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class StickyListHeadersListView extends FrameLayout {

    private final ListView list;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getWrappedList() {
        return list;
    }
}
