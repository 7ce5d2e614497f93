/*
 * Shows a titled list of tips inside the BaseActivity frame: buildUserInterface inflates the tips
 * layout, reads a title and a serialized list from the launching intent, and binds the list to a
 * RecyclerView through TipsAdapter. The intent extra keys and the system service name are produced
 * by StringDecoder.
 */
package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.adapters.TipsAdapter;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.util.ArrayList;

public class TellMeMore extends BaseActivity {

    RecyclerView recyclerView;
    TipsAdapter tipsAdapter;

    @Override
    public void buildUserInterface() {

        // The inflated view is set as the main content before findViewById runs, so the
        // RecyclerView lookup depends on this order.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(StringDecoder.substring(6, ""));
        View view = layoutInflater.inflate(R.layout.layout_addional_tips, null);
        setMainContent(view);

        recyclerView = findViewById(R.id.recycle_view_tips);
        String title = getResources().getString(R.string.menu_tell_me_more);
        // The resource title stays unless the intent holds a non-null string under the checked
        // key, in which case the title is read from the intent.
        if (getIntent().getStringExtra(StringDecoder.substring(-42, "")) != null) {
            title = getIntent().getStringExtra(StringDecoder.substring(191, ""));
        }
        setTitleBar(true, true, false, title);
        // The raw ArrayList is handed straight to TipsAdapter; if the extra is absent this value
        // is null.
        ArrayList arr = (ArrayList) getIntent().getSerializableExtra(StringDecoder.substring(12, ""));

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        tipsAdapter = new TipsAdapter(arr);
        recyclerView.setAdapter(tipsAdapter);

        // Accessibility traversal reaches the left icon after the title bar text.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
    }

    @Override
    public void onPostResume() {
        // Title bar focus is requested with the argument 1000L after resuming; any
        // RuntimeException from the super call or the request is discarded.
        try {
            super.onPostResume();
            requestTitleBarFocus(1000L);
        } catch (RuntimeException ignore) {
        }
    }

    /**
     * This screen fetches nothing here.
     */
    @Override
    public void requestData() {

    }
}
