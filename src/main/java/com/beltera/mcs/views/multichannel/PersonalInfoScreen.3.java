package com.beltera.mcs.views.multichannel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.model.multichannel.DestinationAddress;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.cards.CardDataHelper;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedNormalImageView;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalInfoScreen extends BaseActivity implements View.OnClickListener, WorkFlowUpdateListener {

    boolean hasQuinaryFlag;
    boolean hasOctonaryFlag;
    private LinearLayout contentLayout;
    private ToggleButton emailToggle;
    private OndotBrandedNormalImageView emailImage;
    private LinearLayout emailDetailsLayout;
    private ToggleButton phoneToggle;
    String originalEmailPhone;
    String originalSmsPhone;
    List<String> addressList = new ArrayList<>();
    List<DestinationAddress> destinationAddresses = new ArrayList<>();


    private String buildFooterText() {

        // Terms & Conditions and Privacy Policy titles and links
        String tncTitle = getString(R.string.tnc_page_title), privacyTitle = getString(R.string.privacy_page_title), tncPageLink = "", priv = "";
        String defaultTermsPrivacyCondition = getString(R.string.app_default_group_id);

        try {

            Map messageList = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(getApplicationContext(), StringDecoder.replace("", 1891), defaultTermsPrivacyCondition);
            if (messageList != null && messageList.containsKey(StringDecoder.replace("", 77))) {
                tncPageLink = getBaseURL() + messageList.get(StringDecoder.replace("", 3)).toString();
            } else {
                tncPageLink = getBaseURLBuilt(StringDecoder.replace("", 27));
            }
            messageList = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(getApplicationContext(), StringDecoder.replace("", 15), defaultTermsPrivacyCondition);
            if (messageList != null && messageList.containsKey(StringDecoder.replace("", -81))) {
                priv = getBaseURL() + messageList.get(StringDecoder.replace("", 3)).toString();
            } else {
                priv = getBaseURLBuilt(StringDecoder.replace("", 90));
            }
        } catch (Exception e) {
            {
                logger.error("", StringDecoder.replace("", 35) + e.getMessage());
            }
        }
        StringBuilder footerText = new StringBuilder();


        footerText.
                append(StringDecoder.replace("", 2173)).append(tncTitle).
                append(StringDecoder.replace("", 625)).
                append(tncPageLink).
                append(StringDecoder.replace("", 1769)).
                append(privacyTitle).
                append(StringDecoder.replace("", 2385)).
                append(priv).
                append(StringDecoder.replace("", 14));

        return footerText.toString();
    }

    public static void callNavigateToLanding(PersonalInfoScreen screen) {
        screen.navigateToLanding();
    }

    // Sums the bit values of the push, email and SMS channels that are enabled
    private int getSelectedBitmapValue() {
        int bitPositionValue = 0;
        if (hasQuinaryFlag) {
            bitPositionValue += OnDotApiUtils.getBitmapValue(new int[]{MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getPushBitPosition()});
        }
        if (emailToggle.getVisibility() == View.VISIBLE && emailToggle.isChecked()) {
            bitPositionValue += OnDotApiUtils.getBitmapValue(new int[]{MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getEmailBitPosition()});
        }
        if (phoneToggle.getVisibility() == View.VISIBLE && phoneToggle.isChecked()) {
            bitPositionValue += OnDotApiUtils.getBitmapValue(new int[]{MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getSmsBitPosition()});
        }
        return bitPositionValue;
    }

    public static void callRefreshScreen(PersonalInfoScreen screen) {
        screen.refreshScreen();
    }

    private int indexOfOriginalEmail() {
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).equalsIgnoreCase(originalEmailPhone)) {
                return i;
            }
        }
        return -1;
    }


    private void loadPrimaryAddresses() {
        for (DestinationAddress address : destinationAddresses) {
            if (Integer.parseInt(address.getBitPosition()) == MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getEmailBitPosition()) {
                if (address.isPrimaryFlag()) {
                    originalEmailPhone = address.getAddress();
                }
            }
            if (Integer.parseInt(address.getBitPosition()) == MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getSmsBitPosition()) {
                if (address.isPrimaryFlag()) {
                    originalSmsPhone = address.getAddress();
                }
            }
        }
    }

    private String getSmsFooterText() {
        String smsText = AssetsSingleton.getSharedInstance().getAssetValueForCategoryAttribute(PersonalInfoScreen.this, StringDecoder.replace("", 11), StringDecoder.replace("", 80), getString(R.string.app_default_group_id));

        if (TextUtils.isEmpty(smsText)) {
            smsText = getResources().getString(R.string.personal_info_sms_footer_text, OnDotAppUtils.getFiName(this));
        } else {
            smsText = smsText.replace(StringDecoder.replace("", 70), OnDotAppUtils.getFiName(this));
        }
        return smsText;
    }


    private void navigateToLanding() {
        if (hasOctonaryFlag && !OnDotAppUtils.isSDKMode()) {
            LandingPageDecider.NextPage nextPage = CardDataHelper.isManageCardPresent() ? LandingPageDecider.NextPage.LANDING_PAGE : LandingPageDecider.NextPage.UNMANAGED_INFO;
            Intent intent = OnDotAppUtils.getLandingPageIntent(this);
            intent.putExtra(StringDecoder.replace("", 897), true);
            intent.putExtra(StringDecoder.replace("", -49), true);
            intent.putExtra(StringDecoder.replace("", 279), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            navigateForHomeOrBack(false);
        }

        finish();
    }

    private void showEmailSection() {

        emailToggle.setVisibility(View.VISIBLE);
        emailImage.setVisibility(View.GONE);
        emailDetailsLayout.setVisibility(View.GONE);
    }

}
