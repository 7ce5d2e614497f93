package com.beltera.mcs.dynamicworkflow.views.widgets.listener;

import android.os.Bundle;
import android.view.View;

import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;

/**
 * Hears a tap on a link inside a workflow view, with the link's type and data.
 */
public interface OnLinkViewClickListener {

    void onLinkClick(View view, LinkType linkType, Bundle data);
}
