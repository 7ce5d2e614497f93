/*
 * Shows a dynamic link as an action row, like its parent class, but uses the bold row layout.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.views.dynamiclink.DynamicLink;

/**
 * An action row whose label is set in bold.
 */
public class DynamicLinkActionRowBoldComponent extends DynamicLinkActionRowComponent {

    public DynamicLinkActionRowBoldComponent(Context context, DynamicLink link, DynamicLinkListener listener) {
        super(context, link, listener);
    }

    /**
     * The parent's getView inflates whatever this returns and looks up tv_primary_text and
     * tv_secondary_text, so the bold layout must keep both ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_link_action_row_bold_view;
    }
}
