/*
 * Builds and manages the Android views for dynamic links. Each link becomes a banner-panel or
 * action-row view, chosen by its link type. A dynamic page group becomes a vertical LinearLayout
 * of those views, with an optional header and separator, and is inserted into a caller's
 * container. Inserted views are tagged with a group key or a link display key, and
 * removeAllDynamicViewFromContainerLayout later strips every tagged child, so untagged children of
 * the container survive as static content. Lookup helpers report whether a key exists in a page's
 * groups and which link it maps to, and a missing or empty group list allows every key.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.views.primespot.PrimeSpotManager;
import com.beltera.mcs.widgets.CollapsibleHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicLinkUiHandler {

    public static DynamicLinkUiHandler instance;

    private String tag;

    DynamicLinkManager linkManager;

    public DynamicLinkUiHandler() {
        int key = StringDecoder.substring();
        tag = StringDecoder.substring(3, key * 4 % key == 0 ? "" : StringDecoder.substring(119, ""));
        linkManager = DynamicLinkManager.getInstance();
    }

    /**
     * Returns true when the map is null or empty, so a page with no restriction list shows every
     * link. Otherwise only the presence of the key counts and its Boolean value is ignored, so a
     * key mapped to false still counts as available.
     */
    public static boolean isLinkAvailableInDynamicPage(String linkDisplayKey, Map<String, Boolean> links) {
        return null == links || links.isEmpty() || links.containsKey(linkDisplayKey);
    }

    /**
     * Checks group keys and link display keys in one pass. For example, with one group "A" holding
     * links "x" and "y", the key "A" or "y" gives true and "z" gives false. A null or empty list
     * gives true, matching the map overload.
     */
    public boolean isLinkAvailableInDynamicPage(String linkDisplayKey, List<DynamicLinkPageGroup> groupList) {
        if (null == groupList || groupList.isEmpty()) {
            return true;
        }
        boolean isFound = false;
        List<DynamicLink> linkList;
        for (DynamicLinkPageGroup linkPageGroup : groupList) {
            if (linkPageGroup.getGroupKey().equals(linkDisplayKey)) {
                isFound = true;
                break;
            }
            // Groups without links can still match by their own group key, which is checked above,
            // but there is nothing else to scan in them.
            if (null == linkPageGroup.getDynamicLinks() || linkPageGroup.getDynamicLinks().isEmpty()) {
                continue;
            }
            linkList = linkPageGroup.getDynamicLinks();
            for (DynamicLink link : linkList) {
                if (link.getLinkDisplayKey().equals(linkDisplayKey)) {
                    isFound = true;
                    // This break leaves only the inner loop, so the outer loop keeps scanning the
                    // remaining groups. The result is unaffected because isFound is never reset to
                    // false.
                    break;
                }
            }
        }
        return isFound;
    }

    /**
     * Creates the shared instance on the first call and reuses it afterwards. Methods of this
     * class also go through getInstance() rather than this, so all of them act on that same
     * object.
     */
    public static DynamicLinkUiHandler getInstance() {
        if (null == instance) {
            instance = new DynamicLinkUiHandler();
        }
        return instance;
    }

    /**
     * Temporarily hides a static child by detaching it and later reattaching it at its old index,
     * using the view's own tag as the only storage for that index.
     */
    public void addRemoveStaticElement(boolean isAdd, ViewGroup parentView, View childViewToAddOrRemove) {
        try {
            if (!isAdd) {
                if (parentView.indexOfChild(childViewToAddOrRemove) >= 0) {
                    // The index is saved before removal because indexOfChild returns a negative
                    // value once the view is detached.
                    childViewToAddOrRemove.setTag(parentView.indexOfChild(childViewToAddOrRemove));
                    removeViewSafely(parentView, childViewToAddOrRemove);
                }
            } else {
                // The tag check ensures that only a view previously removed by this method is
                // re-added. A view that is already attached is left untouched, so repeated add
                // calls do nothing.
                if (parentView.indexOfChild(childViewToAddOrRemove) < 0 && null != childViewToAddOrRemove.getTag()) {
                    // the tag holds the position the view had before it was removed
                    int position = (Integer) childViewToAddOrRemove.getTag();
                    // The tag is cleared before addView. If the saved index is now past the end,
                    // for example 5 in a parent left with 3 children, addView throws
                    // IndexOutOfBoundsException, which is caught, and the view stays detached with
                    // no saved position.
                    childViewToAddOrRemove.setTag(null);
                    if (position >= 0) {
                        parentView.addView(childViewToAddOrRemove, position);
                    }
                }
            }
        } catch (NullPointerException | IndexOutOfBoundsException | ClassCastException e) {
        }
    }

    /**
     * Builds one dynamic group and adds it to containerLayout, either at parentPosition when isAdd
     * is true or at the end otherwise. Non-dynamic groups, null groups, and groups whose links all
     * fail to build leave the container unchanged.
     */
    public void addDynamicGroupViewToViewPosition(Context context, int parentPosition, boolean isAdd, boolean isAddSeparator, LinearLayout containerLayout,
                                                  DynamicLinkPageGroup linkPageGroup, DynamicLinkListener listener) {
        try {
            if (null != linkPageGroup && linkPageGroup.isDynamic()) {
                View headerView = null;
                String groupTypeName = null == linkPageGroup.getGroupType() ? null : linkPageGroup.getGroupType();

                // A header is requested only when the group type is non-null and does not equal,
                // ignoring case, the string produced by StringDecoder. The collapsible form is
                // chosen only when the context is a CardDetailFragmentActivity.
                if (null != groupTypeName) {
                    int groupTypeKey = StringDecoder.substring();
                    if (!groupTypeName.equalsIgnoreCase(StringDecoder.substring(17,
                            groupTypeKey * 5 % groupTypeKey != 0 ? StringDecoder.replace("", 80) : ""))) {
                        headerView = DynamicLinkUiHandler.getInstance()
                                .getDynamicLinkGroupComponent(context, context instanceof CardDetailFragmentActivity, linkPageGroup);
                    }
                }

                if (null != linkPageGroup.getDynamicLinks() && linkPageGroup.getDynamicLinks().size() > 0) {
                    List<View> viewList = new ArrayList<>();
                    // misc is never reset inside the loop, so a single matching link is enough to
                    // give the whole group a top margin in the no-header branch.
                    boolean misc = false;
                    View uiComponent = null;

                    for (DynamicLink link : linkPageGroup.getDynamicLinks()) {
                        int linkTypeKey = StringDecoder.substring();
                        if (link.getLinkType().contains(StringDecoder.substring(-66,
                                linkTypeKey * 4 % linkTypeKey != 0 ? StringDecoder.replace("", 100) : ""))) {
                            misc = true;
                        } else {
                            int otherTypeKey = StringDecoder.substring();
                            if (link.getLinkType().contains(StringDecoder.substring(105,
                                    otherTypeKey * 2 % otherTypeKey == 0 ? "" : StringDecoder.substring(43, "")))) {
                                misc = true;
                            }
                        }
                        uiComponent = DynamicLinkUiHandler.getInstance().getDynamicUiComponent(context, link, listener);
                        // Links whose component could not be built are skipped, so viewList may
                        // hold fewer views than the group has links.
                        if (null != uiComponent) {
                            int separatorKey = StringDecoder.substring();
                            // The content description is the link's first label, a separator
                            // string from StringDecoder, and the localized link word, so
                            // accessibility services announce each row as a link.
                            uiComponent.setContentDescription(link.getLinkLabel1()
                                    + StringDecoder.substring(-79, separatorKey * 4 % separatorKey != 0 ? StringDecoder.substring(119, "") : "")
                                    + context.getString(R.string.link));
                            viewList.add(uiComponent);
                        }
                    }

                    // No-header case: the links get a padded inner layout, which is then wrapped
                    // together with an optional separator in an outer layout.
                    if (viewList.size() > 0 && headerView == null) {

                        int leftMargin = (int) context.getResources().getDimension(R.dimen.section_margin_left);
                        int rightMargin = (int) context.getResources().getDimension(R.dimen.section_margin_right);
                        int topMargin = misc ? (int) context.getResources().getDimension(R.dimen.section_margin_top) : 0;
                        List<View> newViewList = new ArrayList<>();
                        newViewList.add(DynamicLinkUiHandler.getInstance()
                                .getDynamicLinksLayout(context, viewList, leftMargin,
                                        topMargin, rightMargin, 0));
                        if (isAddSeparator) {
                            newViewList.add(getSeparatorView(context));
                        }

                        // The outer wrapper gets all-zero margins, so getDynamicLinksLayout sets
                        // no layout params on it and the container's defaults apply.
                        uiComponent = DynamicLinkUiHandler.getInstance()
                                .getDynamicLinksLayout(context, newViewList, 0, 0, 0, 0);

                        // Tagging with the group key lets removeAllDynamicViewFromContainerLayout
                        // find and remove this block later.
                        uiComponent.setTag(linkPageGroup.getGroupKey());

                        int groupKeyKey = StringDecoder.substring();
                        if (linkPageGroup.getGroupKey().equalsIgnoreCase(StringDecoder.substring(3363,
                                groupKeyKey * 3 % groupKeyKey != 0 ? StringDecoder.replace("", 28) : ""))) {
                            // The group stays in the layout but is hidden (GONE) when its key
                            // matches the StringDecoder string and its reference id appears in
                            // PrimeSpotManager's map of cards not added to the wallet.
                            if (PrimeSpotManager.getInstance().getCardsNotAddedToWalletList().containsKey(linkPageGroup.getReferenceId())) {
                                uiComponent.setVisibility(View.GONE);
                            }
                        }

                        if (isAdd) {
                            containerLayout.addView(uiComponent, parentPosition);
                        } else {
                            containerLayout.addView(uiComponent);
                        }

                    } else if (viewList.size() > 0) {
                        // Header case: the block is the header, then the link layout with full
                        // section margins, then the optional separator.
                        if (null != headerView) {
                            List<View> newViewList = new ArrayList<>();
                            newViewList.add(headerView);
                            int leftMargin = (int) context.getResources().getDimension(R.dimen.section_margin_left);
                            int rightMargin = (int) context.getResources().getDimension(R.dimen.section_margin_right);
                            int topMargin = (int) context.getResources().getDimension(R.dimen.section_margin_top);
                            uiComponent = DynamicLinkUiHandler.getInstance()
                                    .getDynamicLinksLayout(context, viewList, leftMargin, topMargin, rightMargin, (int) context.getResources().getDimension(R.dimen.dim_12dp));
                            // A collapsible header is handed the link layout so it can show and
                            // hide that layout. A plain header is only stacked above it.
                            if (headerView instanceof CollapsibleHeaderView) {
                                CollapsibleHeaderView collapsibleHeaderView = (CollapsibleHeaderView) headerView;
                                collapsibleHeaderView.addCollapsibleView(uiComponent);
                            }
                            newViewList.add(uiComponent);
                            if (isAddSeparator) {
                                newViewList.add(getSeparatorView(context));
                            }
                            uiComponent = DynamicLinkUiHandler.getInstance()
                                    .getDynamicLinksLayout(context, newViewList, 0, 0, 0, 0);
                            uiComponent.setTag(linkPageGroup.getGroupKey());
                        }

                        // Explicit MATCH_PARENT and WRAP_CONTENT params are passed here, unlike
                        // the no-header branch, so the block spans the container's width.
                        if (isAdd) {
                            containerLayout.addView(uiComponent, parentPosition, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            containerLayout.addView(uiComponent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        int groupKeyKey = StringDecoder.substring();
                        // Same hiding rule as the no-header branch, applied after insertion. It
                        // uses its own StringDecoder call for the compared key.
                        if (linkPageGroup.getGroupKey().equalsIgnoreCase(StringDecoder.substring(6,
                                groupKeyKey * 2 % groupKeyKey != 0 ? StringDecoder.replace("", 53) : ""))) {
                            if (PrimeSpotManager.getInstance().getCardsNotAddedToWalletList().containsKey(linkPageGroup.getReferenceId())) {
                                uiComponent.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns the view it built, even when inserting it failed. If no component could be built,
     * setTag throws on null, the exception is caught, and null is returned without touching the
     * container.
     */
    public View addDynamicLinkViewToViewPosition(Context context, int parentPosition, LinearLayout containerLayout,
                                                 DynamicLink link, DynamicLinkListener listener) {
        View uiComponent = null;
        try {
            if (null != link) {
                uiComponent = DynamicLinkUiHandler.getInstance().getDynamicUiComponent(context, link, listener);
                // Tagged with the display key so that removeAllDynamicViewFromContainerLayout
                // treats it as dynamic.
                uiComponent.setTag(link.getLinkDisplayKey());
                containerLayout.addView(uiComponent, parentPosition, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return uiComponent;
    }


    /**
     * Returns null for a null or empty list, a null group key, or no match. The loop does not stop
     * at the first matching group, so if two groups share the key and both contain the display
     * key, the later group's link is the one returned.
     */
    public DynamicLink getDynamicLink(String linkGroupKey, String linkDisplayKey, List<DynamicLinkPageGroup> groupList) {
        List<DynamicLink> linkList;
        DynamicLink findDynamicLink = null;

        if (null != groupList && !groupList.isEmpty()) {
            for (DynamicLinkPageGroup linkPageGroup : groupList) {
                if (linkPageGroup.getGroupKey().equals(linkGroupKey)) {
                    if (null != linkPageGroup.getDynamicLinks() && !linkPageGroup.getDynamicLinks().isEmpty()) {
                        if (!TextUtils.isEmpty(linkGroupKey)) {
                            int key = StringDecoder.replace();
                            // For a group key equal, ignoring case, to this StringDecoder string,
                            // the group's first link is returned whatever linkDisplayKey is.
                            if (linkGroupKey.equalsIgnoreCase(StringDecoder.replace(
                                    key * 4 % key != 0 ? StringDecoder.substring(50, "") : "", 58))) {
                                return linkPageGroup.getDynamicLinks().get(0);
                            }
                        }
                        linkList = linkPageGroup.getDynamicLinks();
                        for (DynamicLink link : linkList) {
                            if (link.getLinkDisplayKey().equals(linkDisplayKey)) {
                                findDynamicLink = link;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return findDynamicLink;
    }

    /**
     * Removes every child with a non-null tag, which covers groups and links added by the methods
     * above, and keeps untagged static children.
     */
    public void removeAllDynamicViewFromContainerLayout(LinearLayout containerLayout) {
        try {
            if (null != containerLayout && containerLayout.getChildCount() > 0) {
                for (int i = 0; i < containerLayout.getChildCount(); i++) {
                    View view = containerLayout.getChildAt(i);
                    if (view.getTag() != null) {
                        containerLayout.removeView(view);
                        // Stepping back one keeps i on the child that shifted into the freed slot.
                        // For example, with children [A tagged, B untagged, C tagged], A is
                        // removed, then B is checked at index 0 and kept, then C is removed,
                        // leaving [B].
                        i--;
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        }
    }

    /**
     * Picks the component by link type. Three case-insensitive matches against StringDecoder
     * strings give a banner panel, and every other type gives an action row. A null link gives
     * null, as does a component whose construction throws the caught exception.
     */
    public View getDynamicUiComponent(Context context, DynamicLink link, DynamicLinkListener listener) {
        View dynamicUiComponent = null;

        if (null != link) {
            int firstKey = StringDecoder.replace();
            if (link.getLinkType().equalsIgnoreCase(StringDecoder.replace(
                    firstKey * 2 % firstKey != 0 ? StringDecoder.replace("", 113) : "", 495))) {
                dynamicUiComponent = getBannerPanelView(context, listener, link);
            } else {
                int secondKey = StringDecoder.replace();
                if (link.getLinkType().equalsIgnoreCase(StringDecoder.replace(
                        secondKey * 3 % secondKey == 0 ? "" : StringDecoder.replace("", 69), 104))) {
                    dynamicUiComponent = getBannerPanelView(context, listener, link);
                } else {
                    int thirdKey = StringDecoder.replace();
                    if (link.getLinkType().equalsIgnoreCase(StringDecoder.replace(
                            thirdKey * 4 % thirdKey != 0 ? StringDecoder.replace("", 97) : "", 121))) {
                        dynamicUiComponent = getBannerPanelView(context, listener, link);
                    } else {
                        dynamicUiComponent = getActionRowView(context, listener, link);
                    }
                }
            }

        }
        return dynamicUiComponent;
    }

    /**
     * Returns a collapsible header when the group type is non-empty and isAdd is true. Otherwise
     * it returns a plain text header when the label is non-empty, and null when neither applies.
     * isAdd here is the caller's CardDetailFragmentActivity check, not an insert flag.
     */
    public View getDynamicLinkGroupComponent(Context context, boolean isAdd, DynamicLinkPageGroup linkPageGroup) {
        View headerView = null;
        String groupTypeName = null == linkPageGroup.getGroupType() ? null : linkPageGroup.getGroupType();
        String groupLabel = linkPageGroup.getGroupLabel();

        if (!TextUtils.isEmpty(groupTypeName) && isAdd) {
            headerView = createCollapsibleGroupHeader(context, linkPageGroup, groupLabel);
        } else if (null != groupLabel && !groupLabel.isEmpty()) {
            headerView = createHeaderView(context, groupLabel);
        }
        return headerView;
    }

    private View createHeaderView(Context context, String text) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(Integer.parseInt("") != 0 ? 1 :
                R.layout.dynamic_link_layout_header, null, false);
        view.setText(text);
        return view;
    }

    /**
     * Returns null for a null or empty label, so a group without a label gets no header at all.
     */
    private View createCollapsibleGroupHeader(Context context, DynamicLinkPageGroup linkPageGroup, String text) {
        if (null != text && !text.isEmpty()) {
            CollapsibleHeaderView collapsibleHeaderView = new CollapsibleHeaderView(context);
            if (Integer.parseInt("") == 0) {
                collapsibleHeaderView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            // Carries the group key as its tag, like the other dynamic views, so it counts as
            // dynamic when a container is cleared.
            collapsibleHeaderView.setTag(linkPageGroup.getGroupKey());
            if (Integer.parseInt("") == 0) {
                collapsibleHeaderView.setHeaderText(text);
            }
            collapsibleHeaderView.setContentDescription(text);
            int margin = (int) context.getResources().getDimension(Integer.parseInt("") != 0 ? 1 :
                    R.dimen.section_margin_top);
            LinearLayout.LayoutParams layoutParams = Integer.parseInt("") != 0 ? null :
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, margin, 0, 0);
            collapsibleHeaderView.setLayoutParams(layoutParams);
            return collapsibleHeaderView;
        }
        return null;

    }

    /**
     * A type equal, ignoring case, to the StringDecoder string selects the bold action-row
     * variant, and every other type gets the regular row.
     */
    private View getActionRowView(Context context, DynamicLinkListener listener, DynamicLink link) {
        try {
            String linkType = link.getLinkType();
            int index = Integer.parseInt("") != 0 ? 1 : 6;
            int key = StringDecoder.substring();
            if (linkType.equalsIgnoreCase(StringDecoder.substring(index,
                    key * 5 % key != 0 ? StringDecoder.substring(73, "") : ""))) {
                return new DynamicLinkActionRowBoldComponent(context, link, listener).getView();
            } else {
                return new DynamicLinkActionRowComponent(context, link, listener).getView();
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        }
        return null;
    }

    /**
     * An ArrayIndexOutOfBoundsException while the panel is built gives null. Callers treat null as
     * a link with no view.
     */
    private View getBannerPanelView(Context context, DynamicLinkListener listener, DynamicLink link) {
        try {
            return new DynamicLinkBannerPanelComponent(context, link, listener).getView();
        } catch (ArrayIndexOutOfBoundsException e) {

        }
        return null;
    }

    public void insertOverlayDynamicLinkView(Context context, int parentPosition, RelativeLayout containerLayout, DynamicLink link, DynamicLinkListener listener) {
        try {
            if (null != link) {
                View uiComponent = DynamicLinkUiHandler.getInstance().getOverlayView(context, listener, link);
                RelativeLayout.LayoutParams layoutParams = null;
                if (Integer.parseInt("") == 0) {
                    layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                if (Integer.parseInt("") == 0) {
                    int margin = (int) context.getResources().getDimension(R.dimen.dim_4dp);
                    layoutParams.setMargins(margin, 0, margin, 0);

                }
                if (Integer.parseInt("") == 0) {
                    uiComponent.setTag(link.getLinkDisplayKey());
                    containerLayout.addView(uiComponent, parentPosition, layoutParams);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Mirrors getBannerPanelView: an ArrayIndexOutOfBoundsException during construction gives
     * null.
     */
    private View getOverlayView(Context context, DynamicLinkListener listener, DynamicLink link) {
        try {
            return new DynamicLinkOverlayComponent(context, link, listener).getView();
        } catch (ArrayIndexOutOfBoundsException e) {

        }
        return null;
    }

    /**
     * Always returns the new vertical layout, even if a step inside fails. Each view in linksList
     * must not already have a parent, otherwise addView throws and the remaining views are not
     * added.
     */
    public View getDynamicLinksLayout(Context context, List<View> linksList, int leftmargin, int topmargin, int rightmargin, int bottommargin) {
        LinearLayout linkContainerLayout = new LinearLayout(context);
        try {
            linkContainerLayout.setOrientation(LinearLayout.VERTICAL);

            for (View view : linksList) {
                linkContainerLayout.addView(view);
            }

            // Margins are applied only when both side margins are positive, so the top and bottom
            // values are ignored whenever either side margin is 0.
            if (leftmargin > 0 && rightmargin > 0) {
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (Integer.parseInt("") != 0) {
                    layoutParams = null;
                } else {
                    layoutParams.setMargins(leftmargin, topmargin, rightmargin, bottommargin);
                }
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                linkContainerLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return linkContainerLayout;
    }

    public View getSeparatorView(Context context) {
        View parent = LayoutInflater.from(context).inflate(Integer.parseInt("") != 0 ? 1 :
                R.layout.dynamic_link_list_separator_view, null, false);
        View view = parent.findViewById(R.id.dynamic_list_separator);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_separator_line_background));
        return parent;
    }

    /**
     * Used after an indexOfChild check. It still swallows null and index errors, so a remove
     * request never propagates an exception.
     */
    private void removeViewSafely(ViewGroup parent, View child) {
        try {
            parent.removeView(child);
        } catch (NullPointerException | IndexOutOfBoundsException e) {

        }
    }

}
