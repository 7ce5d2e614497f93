/*
 * Shows the instant-issuance step where the user checks the name and address on file before the
 * plastic card is issued. buildUserInterface inflates the layout, sets the title from an intent
 * extra, wires both clickable views to this activity, and fills the address labels from
 * DcsManager's issued-card info. The contact line gets a hyperlink colour when a contact number is
 * found, and tapping it opens ContactUs. Continue shows a loading view and asks
 * DcsJourneyFlowManager for the next step; the loading view is dismissed in the success callback.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserDetails;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.ContactUs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetPlasticCardActivity extends DcsBaseActivity implements View.OnClickListener, NextJourneyCallBack {

    /**
     * Returns the contact number, starting from the R.string.contact_no resource. That default is
     * replaced only when the asset lookup returns a map holding a non-null list under the checked
     * key, and the list's first entry is a map with a non-null value under its key. That value is
     * converted with toString(). An empty list makes get(0) throw rather than fall back to the
     * default.
     */
    private String getContactNumber() {
		String b = "";
		int c = Integer.parseInt(b);
        String currentIssuerId = (c != 0) ? null : getString(R.string.app_default_group_id);
        AssetsSingleton assetsSingleton = (c != 0) ? null : AssetsSingleton.getSharedInstance();
        int p = Integer.parseInt(b);
        int categoryKey = (p != 0) ? 1 : StringDecoder.substring();
        String assetCategoryName = StringDecoder.substring((p != 0) ? 1 : -80, categoryKey * 2 % categoryKey == 0 ? "" : StringDecoder.substring(17, ""));
        int o = Integer.parseInt(b);
        int groupKey = StringDecoder.substring();
        String assetGroupName = StringDecoder.substring((o != 0) ? 1 : -10, groupKey * 4 % groupKey != 0 ? StringDecoder.substring(73, "") : "");
        Map<String, Object> groupAssetObject = null;
        int a = Integer.parseInt(b);
        groupAssetObject = (a != 0) ? groupAssetObject : assetsSingleton.getAssetsForCategory(this, assetCategoryName, assetGroupName, currentIssuerId);
        // This is the default, returned unchanged when any check below fails.
        String hyperlink = getString(R.string.contact_no);
        if (groupAssetObject != null) {
            int c39 = StringDecoder.substring();
            if (groupAssetObject.containsKey(StringDecoder.substring(627, c39 * 4 % c39 != 0 ? StringDecoder.substring(40, "") : ""))) {
                int c40 = StringDecoder.substring();
                if (groupAssetObject.get(StringDecoder.substring(6, c40 * 5 % c40 != 0 ? StringDecoder.replace("", 106) : "")) != null) {
                    int ia28 = StringDecoder.substring();
                    HashMap assetEntry = (HashMap) ((ArrayList) groupAssetObject.get(StringDecoder.substring(1395, ia28 * 3 % ia28 != 0 ? StringDecoder.substring(93, "") : ""))).get(0);

                    if (assetEntry != null) {
                        int ia40 = StringDecoder.substring();
                        if (assetEntry.containsKey(StringDecoder.substring(-38, ia40 * 5 % ia40 != 0 ? StringDecoder.replace("", 77) : ""))) {
                            int ia41 = StringDecoder.substring();
                            if (assetEntry.get(StringDecoder.substring(-32, ia41 * 3 % ia41 != 0 ? StringDecoder.replace("", 56) : "")) != null) {
                                int ia42 = StringDecoder.substring();
                                hyperlink = assetEntry.get(StringDecoder.substring(3, ia42 * 5 % ia42 == 0 ? "" : StringDecoder.substring(56, ""))).toString();
                            }
                        }
                    }
                }
            }
        }

        return hyperlink;
    }

	/**
	 * Copies the user's name and address into the layout labels and sets up the accessible contact
	 * link. It must run after setMainContent, because every findViewById here looks in the
	 * inflated plastic_card layout.
	 */
	private void bindUserDetails() {

        int d21 = Integer.parseInt("");
        TextView fnLbl = (d21 != 0) ? null : (TextView) findViewById(R.id.first_name);

        int b15 = Integer.parseInt("");
        TextView lnLbl = (b15 != 0) ? null : (TextView) findViewById(R.id.last_name);

        int b16 = Integer.parseInt("");
        TextView addrLbl = (b16 != 0) ? null : (TextView) findViewById(R.id.add_line_1);

        int b17 = Integer.parseInt("");
        TextView cityLbl = (b17 != 0) ? null : (TextView) findViewById(R.id.city);

        int b18 = Integer.parseInt("");
        TextView stateLbl = (b18 != 0) ? null : (TextView) findViewById(R.id.state);

        int b19 = Integer.parseInt("");
        TextView zipCodeLbl = (b19 != 0) ? null : (TextView) findViewById(R.id.zip_code);

        int b20 = Integer.parseInt("");
        TextView textView = (b20 != 0) ? null : (TextView) findViewById(R.id.contact_us_link);

        InstantCardInfoResponse.ResponseDataList responseData = DcsManager.getInstance().getIssuedCardInfo();

        // Each label is set only when its value is non-empty, so blank fields keep whatever text
        // the layout defines.
        if(responseData != null) {
            UserDetails userDetails = responseData.getUserDetails();
            if (!TextUtils.isEmpty(userDetails.getFirstName())) {
                fnLbl.setText(userDetails.getFirstName());
            }

            if (!TextUtils.isEmpty(userDetails.getLastName())) {
                lnLbl.setText(userDetails.getLastName());
            }

            if (!TextUtils.isEmpty(userDetails.getAddress())) {
                addrLbl.setText(userDetails.getAddress());
            }

            if (!TextUtils.isEmpty(userDetails.getCity())) {
                cityLbl.setText(userDetails.getCity() + "");
            }

            if (!TextUtils.isEmpty(userDetails.getState())) {
                stateLbl.setText(userDetails.getState());
            }

            if (!TextUtils.isEmpty(userDetails.getZip())) {
				zipCodeLbl.setText(userDetails.getZip());
            }
        }

        textView.setOnClickListener(this);
        // The content description is the visible text, then a separator string, then the
        // R.string.link text. A screen reader therefore announces the line as a link.
        int descKey = StringDecoder.substring();
		textView.setContentDescription(new StringBuilder().append((Object) textView.getText()).append(StringDecoder.substring(945, descKey * 3 % descKey == 0 ? "" : StringDecoder.substring(24, ""))).append(getString(R.string.link)).toString());

		// The returned number only decides whether highlighting happens. The substring that gets
		// coloured is a separate string built below.
		String contactNumber = getContactNumber();

        if (contactNumber != null && !TextUtils.isEmpty(contactNumber)) {
			int o54 = Integer.parseInt("");
            int linkKey = (o54 != 0) ? 1 : StringDecoder.substring();
            String hLink = StringDecoder.substring((o54 != 0) ? 1 : 6, linkKey * 2 % linkKey == 0 ? "" : StringDecoder.substring(114, ""));
            this.highlightText(hLink, textView);
        }
	}

	/**
	 * Colours the first occurrence of hText inside the label's current text with the app's
	 * hyperlink colour attribute. hText must occur in that text: indexOf returns -1 otherwise, and
	 * setSpan rejects a negative start. For example, with label "Call us or visit" and hText "Call
	 * us", the span covers 0 to 7.
	 */
	private void highlightText(String hText, TextView textView) {

        CharSequence tView = textView.getText();

        int b9 = Integer.parseInt("");

        String sText = (b9 != 0) ? null : tView.toString();

        SpannableString ss = (b9 != 0) ? null : new SpannableString(sText);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range uncoloured.
        ss.setSpan(new ForegroundColorSpan(loadColorFromAttribRes(R.attr.color_attr_app_hyperlink)), sText.indexOf(hText), sText.indexOf(hText) + hText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The label gets a new SpannableString copy, so the span applies only to the text set
        // here.
        textView.setText(ss);
    }

	/**
	 * Builds the screen in a fixed order. The view is inflated, the title is read from the intent,
	 * and the content is attached before any findViewById call. Then the close menu and exit popup
	 * are set, the continue button is wired, and the labels are bound.
	 */
	@Override
	public void buildUserInterface() {

        String a = "";
        int a1 = Integer.parseInt(a);
        int serviceKey = (a1 != 0) ? 1 : StringDecoder.substring();
        String activityName = StringDecoder.substring((a1 != 0) ? 1 : 1849, serviceKey * 5 % serviceKey == 0 ? "" : StringDecoder.substring(3, ""));

        int a2 = Integer.parseInt(a);
        LayoutInflater inflater = (a2 != 0) ? null : (LayoutInflater) getSystemService(activityName);

		View view = inflater.inflate(R.layout.plastic_card, null);

        int a3 = Integer.parseInt(a);
        view = (a3 != 0) ? null : view;
        Intent intent = (a3 != 0) ? null : getIntent();

        int a4 = Integer.parseInt(a);
        int titleKey = (a4 != 0) ? 1 : StringDecoder.substring();
        String activityTitle = StringDecoder.substring(4, titleKey * ((a4 != 0) ? 1 : 4) % titleKey != 0 ? StringDecoder.substring(19, "") : "");
        int a5 = Integer.parseInt(a);
		// getStringExtra returns null when the intent lacks this extra, and that null is passed on
		// as the title.
		activityTitle = (a5 != 0) ? null : intent.getStringExtra(activityTitle);

        setMainContent(view);

        if (Integer.parseInt(a) == 0) {
            // The close menu uses the EXIT_WITH_SAVE_LATER_OPTION discard popup, and
            // setEnableDcsScreenExitPopup(true) turns that popup on.
            setTitleBarWithCloseMenu(activityTitle, DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        }

        setEnableDcsScreenExitPopup(true);
		int g = Integer.parseInt(a);
        Button continueButton = (Button) ((g != 0) ? null : findViewById(R.id.continue_button));

        continueButton.setOnClickListener(this);

        bindUserDetails();

	}

	/**
	 * Nothing is fetched here; the screen's data comes from DcsManager.getIssuedCardInfo() inside
	 * bindUserDetails.
	 */
	@Override
	public void requestData() {
    }

	/**
	 * Both registered views route here by id. Any other view id is ignored.
	 */
	@Override
	public void onClick(View v) {

        if (v.getId() == R.id.continue_button) {
            // The loading view goes up before the journey request and stays until
            // onNextJourneySuccess. This activity is passed as both the context and the
            // NextJourneyCallBack.
            showDcsLoadingView(this);
            DcsJourneyFlowManager.get().moveToNextJourney(this, this);
        } else if (v.getId() == R.id.contact_us_link) {
            Intent contactUsIntent = new Intent(GetPlasticCardActivity.this, ContactUs.class);
            startActivity(contactUsIntent);
        }
    }

	/**
	 * Only hides the loading view shown by the continue click. Moving to the next screen is left
	 * to DcsJourneyFlowManager.
	 */
	@Override
	public void onNextJourneySuccess() {
        dismissLoadingView();
    }
}
