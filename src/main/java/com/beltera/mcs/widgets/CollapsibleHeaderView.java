package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

public class CollapsibleHeaderView extends RelativeLayout {

    RelativeLayout headerLayout;
    TextView headerText;
    ImageView collapseArrow;
    View collapsibleView;
    public static final String COLLAPSE_STATE = "";
    public static final String EXPAND_STATE = "";

    /**
     * Constructors for the CollapsibleHeaderView class and call the init() method
     */
    public CollapsibleHeaderView(Context context) {
        super(context);
        init(context);
    }

    public CollapsibleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Find bind different views of collapsibleView layout
     */
    private void bindViews(View view) {
        headerLayout = view.findViewById(R.id.header_layout);
        headerText = view.findViewById(R.id.header_text);
        collapseArrow = view.findViewById(R.id.collapse_arrow);
    }

    /**
     * Initialize the CollapsibleHeaderView class variables
     */
    private void init(Context context) {
        try {
            // inflate the layout for the header view
            // add bind views and set header click listener
            View root = View.inflate(context, R.layout.layout_collapsible_header, this);
            bindViews(root);
            setHeaderClickListener();
        } catch (NullPointerException e) {

        }
    }

    /**
     * Pass the header text that will be displayed to the user
     */
    public void setHeaderText(String headerText) {
        try {
            this.headerText.setText(headerText);
            // so when header title is set, set the content description as well
            // This text is read out as a result of talk back
            setHeaderContentDesc(true);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Set header content description, regarding the view state. Collapse or expand
     *
     * @param andExpand true when the content is expanded, so the description announces
     *                  the collapse action; false announces the expand action.
     */
    private void setHeaderContentDesc(boolean andExpand) {
        try {
            if (andExpand)
                headerText.setContentDescription(new StringBuilder()
                        .append(headerText.getText())
                        .append(" ")
                        .append(headerText.getContext().getString(R.string.app_card_details_tap_collapse_description))
                        .toString());
            else
                headerText.setContentDescription(new StringBuilder()
                        .append(headerText.getText())
                        .append(" ")
                        .append(headerText.getContext().getString(R.string.app_card_details_tap_expand_description))
                        .toString());
        } catch (NullPointerException e) {

        }
    }

    /**
     * Set the content view which is going to be displayed
     */
    public void addCollapsibleView(View contentView) {
        try {
            this.collapsibleView = contentView;

            // do the initial expanding
            expandInitially();
        } catch (NullPointerException e) {

        }
    }

    /**
     * Set header click listener to trigger collapse and expand method
     */
    private void setHeaderClickListener() {
        try {
            headerLayout.setOnClickListener(view -> onHeaderClick(view));
        } catch (NullPointerException e) {

        }
    }

    /**
     * Function triggered when header view is clicked
     * You can use this method to adjust collapse and expand state on each click
     *
     * @param headerLayout the clicked view
     */
    private void onHeaderClick(View headerLayout) {
        if (collapsibleView != null) {
            // toggle between the two states, depending on the current tag
            if (this.headerLayout.getTag().toString().equalsIgnoreCase(StringDecoder.substring(68, ""))) {
                collapsibleView.setVisibility(GONE);
                collapseArrow.setImageDrawable(getContext().getDrawable(R.drawable.ic_expand_more));

                this.headerLayout.setTag(StringDecoder.substring(113, ""));
                setHeaderContentDesc(false);
            } else {
                collapsibleView.setVisibility(VISIBLE);
                collapseArrow.setImageDrawable(getContext().getDrawable(R.drawable.ic_expand_less));

                this.headerLayout.setTag(StringDecoder.substring(-10, ""));
                setHeaderContentDesc(true);
            }
        }
    }

    /**
     * Expand the state initially when view is loaded
     */
    private void expandInitially() {
        expand();
    }

    /**
     * Collapse collapsibleView, changing visibility to GONE
     */
    public void collapse() {
        if (collapsibleView != null) {
            collapsibleView.setVisibility(GONE);
        }
        // update the arrow and the state tag
        collapseArrow.setImageDrawable(getContext().getDrawable(R.drawable.ic_expand_more));
        headerLayout.setTag(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 273));
    }

    /**
     * Expand the collapsibleView, changing visibility to VISIBLE
     */
    public void expand() {
        if (collapsibleView != null) {
            collapsibleView.setVisibility(VISIBLE);
        }
        // update the arrow and the state tag
        collapseArrow.setImageDrawable(getContext().getDrawable(R.drawable.ic_expand_less));
        headerLayout.setTag(StringDecoder.substring(3, ""));
    }

    public String getHeaderViewState() {
        try{

            return headerLayout.getTag().toString();
        }catch (NullPointerException e){
            return null;
        }
    }
}
