package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.views.BaseActivity;

/**
 * Images of the card issuance screens.
 */
public class DcsImageUtils {

    /**
     * Shows the bank's logo (from the branding assets of the default group) on a card image.
     */
    public static void setCardIssuerLogo(Activity activity, ImageView logoView) {
        if (activity == null || logoView == null) {
            return;
        }
        String logoUrl = AssetsSingleton.getSharedInstance().getBrandingUrl(activity,
                activity.getString(R.string.app_login_bankLogoImage_value),
                activity.getString(R.string.app_default_group_id));
        if (logoUrl != null && !logoUrl.isEmpty()) {
            Bitmap image = BaseActivity.getBrandingImages(logoUrl, activity);
            if (image != null) {
                logoView.setImageBitmap(image);
            }
        }
    }
}
