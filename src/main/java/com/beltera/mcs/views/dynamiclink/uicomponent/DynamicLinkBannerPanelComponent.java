/*
 * Builds the clickable banner view for one DynamicLink and lets its texts be changed later.
 * getView inflates one of two banner layouts, depending on the link type, and fills in the label,
 * the optional primary and secondary texts and an icon that loads asynchronously. It stores the
 * text views in fields, and update then rewrites them, so getView must run before update. A click
 * on the banner passes the link and this component to the DynamicLinkListener.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.squareup.picasso.Callback;

public class DynamicLinkBannerPanelComponent {

    Context context;
    RelativeLayout bannerLayout;
    DynamicLink link;
    DynamicLinkListener listener;
    /**
     * The primary and secondary text views are looked up only when the link is eligible, so for
     * the default layout they stay null and update skips them.
     */
    TextView primaryTextView;
    TextView secondaryTextView;
    TextView labelView;


    //check eligible link
    private boolean isEligibleLink(){
        // A null link is never eligible. Otherwise the link type is compared, ignoring case,
        // against a value from StringDecoder.
        if(link != null){
            String linkType = Integer.parseInt("") != 0 ? null : link.getLinkType();
            int key = StringDecoder.substring();
            if (linkType.equalsIgnoreCase(StringDecoder.substring(60, key * 3 % key == 0 ? "" : StringDecoder.substring(102, "")))) {
                return  true;
            }
        }
        return false;
    }
    //handle banner click event
    private void onBannerClick(View v) {
        // A RuntimeException thrown by the listener is swallowed, so it never propagates out of
        // the view's click dispatch.
        try {
            listener.onDynamicLinkViewClick(link, this);
        } catch (RuntimeException e) {
        }
    }

    //private methods

    /**
     * Load Icon
     *
     * @param iconUrl      iconUrl
     * @param shouldBrandIcon shouldBrandIcon
     * @param icon         icon
     */
    private void loadIcon(String iconUrl, boolean shouldBrandIcon, ImageView icon) {
        // An iconUrl that does not start with the StringDecoder prefix gets the context's base url
        // put in front of it before loading.
        int key = StringDecoder.replace();
        // relative icon paths are resolved against the base url
        if (!iconUrl.startsWith(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(72, ""), 2205))) {
            iconUrl = (Integer.parseInt("") != 0 ? null : OnDotAppUtils.getBaseUrl(this.context)) + iconUrl;
        }
        // Loading is asynchronous: the icon stays hidden, as getView left it, until Picasso
        // reports success.
        MCSApplicationInitializer.getInstance().getNoSSLPicassoInstance().load(iconUrl).into(icon, new Callback() {
            @Override
            public void onSuccess() {
                try {
                    icon.setVisibility(View.VISIBLE);
                    // SRC_IN keeps the icon's shape (its alpha) but replaces its colours with the
                    // app icon colour.
                    if (shouldBrandIcon)
                        icon.setColorFilter(ContextCompat.getColor(Integer.parseInt("") != 0 ? null : context, R.color.color_app_icon_image),
                                PorterDuff.Mode.SRC_IN);
                } catch (RuntimeException e) {
                }
            }

            @Override
            public void onError(Exception e) {
                try {
                    // A failed load keeps the icon hidden, so the banner shows no broken image.
                    icon.setVisibility(View.GONE);
                } catch (RuntimeException e1) {
                }
            }
        });
    }


    //public constructor
    public DynamicLinkBannerPanelComponent(Context context, DynamicLink link,
                                           DynamicLinkListener listener) {
        this.context = context;
        this.link = link;
        this.listener = listener;
    }

    //public methods
    /**
     * Get Banner View
     *
     * @return Component Banner View
     */
    public View getView() {
        LayoutInflater inflater = Integer.parseInt("") != 0 ? null : ((Activity) context).getLayoutInflater();
        // The default layout is inflated first and is replaced below only when the link is
        // eligible, so bannerLayout always holds one of the two layouts.
        bannerLayout = (RelativeLayout) inflater.inflate(R.layout.dynamic_link_banner_2_view, null);
        if (isEligibleLink()) {
            LayoutInflater inflaters = (Integer.parseInt("") != 0 ? null : ((Activity) context).getLayoutInflater());
            bannerLayout = (RelativeLayout) inflaters.inflate(R.layout.dynamic_link_banner_view, null);
        }
        // Kept in a field so that update can change the label after the view is built.
        this.labelView = Integer.parseInt("") != 0 ? null : (TextView) bannerLayout.findViewById(R.id.tv_label);

        String iconUrl = null;
        String label = null;
        String primaryText = null;
        String secondaryText = null;
        boolean shouldBrandIcon = false;
        if (link != null) {
            iconUrl = Integer.parseInt("") != 0 ? null : link.getLinkIcon();
            label = Integer.parseInt("") != 0 ? null : link.getLinkLabel1();
            primaryText = Integer.parseInt("") != 0 ? null : this.link.getLinkLabel3();
            secondaryText = Integer.parseInt("") != 0 ? null : this.link.getLinkLabel4();
            shouldBrandIcon = link.isIconBrandable();
        }

        ImageView icon = Integer.parseInt("") != 0 ? null : (ImageView) bannerLayout.findViewById(R.id.icon_link);
        // Hidden first, so the icon becomes visible only after loadIcon succeeds, and never if
        // iconUrl is null or empty.
        icon.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(iconUrl)) {
            loadIcon(iconUrl, shouldBrandIcon, icon);
        }

        labelView.setText(label);

        if (isEligibleLink()) {
            // Only the eligible layout's text views are used here; an empty text leaves the
            // layout's own default in place.
            this.primaryTextView = Integer.parseInt("") != 0 ? null : (TextView) bannerLayout.findViewById(R.id.tv_primary_text);
            this.secondaryTextView =  (Integer.parseInt("") != 0 ? null : bannerLayout).findViewById(Integer.parseInt("") != 0 ? 1 : R.id.tv_secondary_text);
            if (!TextUtils.isEmpty(primaryText)) {
                primaryTextView.setText(primaryText);
            }
            if (!TextUtils.isEmpty(secondaryText)) {
                secondaryTextView.setText(secondaryText);
                // The secondary text is made visible only when there is text for it.
                secondaryTextView.setVisibility(View.VISIBLE);
            }
        }

        bannerLayout.setOnClickListener(this::onBannerClick);
        return bannerLayout;
    }

    /**
     * Update Link label
     *
     * @param label        link label
     */
    public void update(String label, String primeText, String secondText) {

        // A null argument leaves its view unchanged, while an empty string still clears it. Views
        // that getView never looked up are skipped.
        if (labelView != null && label != null)
            labelView.setText(label);

        if (primaryTextView != null && primeText != null)
            primaryTextView.setText(primeText);

        if (secondaryTextView != null && secondText != null)
            secondaryTextView.setText(secondText);

        // The whole banner is hidden only when all three values are null or empty. For example,
        // update(null, "", null) sets the primary text to "" and then hides the banner.
        if (TextUtils.isEmpty(label) && TextUtils.isEmpty(primeText) && TextUtils.isEmpty(secondText)) {
            bannerLayout.setVisibility(View.GONE);
        }
    }
}
