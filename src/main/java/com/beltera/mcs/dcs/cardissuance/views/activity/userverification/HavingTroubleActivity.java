/*
 * Builds a "having trouble" screen from a list of maps passed in the launching intent, each giving
 * a title, a description and an action type. buildUserInterface loads the list before adding the
 * rows, because addTroubleItems reads the troubleItems field. Rows are inflated into one vertical
 * LinearLayout inside a ScrollView. Rows whose action is CONTACT or RESENT_OTP get a coloured span
 * and a click listener. Clicking either one finishes the activity with result 1011 or 1010 for the
 * caller to handle.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.utils.HavingTroublePageBuilder;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class HavingTroubleActivity extends DcsBaseActivity {

    /**
     * Raw list of maps taken from the intent; it stays null when the extra is absent, and then no
     * rows are added.
     */
    private List troubleItems;
    /**
     * Gives each actionable description TextView a sequential id starting at 0.
     */
    int nextViewId =0;
    View.OnClickListener contactClickListener = view -> onContactClicked(view);

    View.OnClickListener resendOtpClickListener = view -> onResendOtpClicked(view);

    private void addTroubleItems(View rootView, LayoutInflater layoutInflater) {
        ScrollView addItemContainer = rootView.findViewById(R.id.having_trouble_container);
        LinearLayout addItemsView = new LinearLayout(this);
        addItemsView.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels: 50 left and right, 10 top and bottom.
        addItemsView.setPadding(50, 10, 50, 10);
        if(troubleItems !=null) {
            Iterator<Map> peopleHavingTroubleIterator = troubleItems.iterator();
            while(peopleHavingTroubleIterator.hasNext()) {
                Map havingTroubleMap = peopleHavingTroubleIterator.next();
                // Each map is read under three decoded keys, and any missing value comes back as
                // null and is tolerated by addTroubleItem.
                String title = (String) havingTroubleMap.get(StringDecoder.replace("", 1581));
                String desc = (String) havingTroubleMap.get(StringDecoder.replace("", 80));
                String actionType = (String) havingTroubleMap.get(StringDecoder.replace("", 16));
                addTroubleItem(layoutInflater, addItemsView, title, desc, actionType);
            }
        }

        addItemContainer.addView(addItemsView);
    }

    private void addTroubleItem(LayoutInflater layoutInflater, LinearLayout addItemsView,String title, String desc, String actionType) {
        View item = layoutInflater.inflate(R.layout.dcs_having_trouble_item_layout, null);
        TextView troubleTitle = item.findViewById(R.id.title);
        TextView troubleDesc = item.findViewById(R.id.desc);
        // Stays null when the description is null, which leaves the row without an action.
        String actionString = null;
        if(title != null) {
            troubleTitle.setText(title);
        }
        if(desc != null) {
            // The first token of the description is the text that gets the action link
            StringTokenizer st = new StringTokenizer(desc, "");
            actionString = st.nextToken();
            String descText = desc.replace("", "");
            troubleDesc.setText(descText);
            // A row gets an action only when it has an action type other than NOTHING.
            if(actionType != null && actionString != null && !actionType.equals(String.valueOf(HavingTroublePageBuilder.ACTION_TYPE.NOTHING)))  {
                configureItemAction(actionString, troubleDesc, actionType);
            }
        }
        addItemsView.addView(item);
    }

    private void configureItemAction(String actionStr, TextView link, String actionType) {
        link.setTag(actionType);
        // Ids follow the order in which actionable rows are built: 0, 1, 2 and so on.
        link.setId(nextViewId);
        nextViewId++;
        if(actionType.equals(String.valueOf(HavingTroublePageBuilder.ACTION_TYPE.CONTACT)) || actionType.equals(String.valueOf(HavingTroublePageBuilder.ACTION_TYPE.RESENT_OTP))){
            CharSequence linkText = link.getText();
            SpannableString spannableLinkText = new SpannableString(linkText.toString());
            int color = loadColorFromAttribRes(R.attr.color_attr_app_hyperlink);
            // The span covers the first occurrence of actionStr. For the text "Call us now" and
            // actionStr "Call", it spans indexes 0 to 4. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            // so text typed at either edge stays uncoloured.
            spannableLinkText.setSpan(new ForegroundColorSpan(color), linkText.toString().indexOf(actionStr), linkText.toString().indexOf(actionStr) + actionStr.length(), 33);
            link.setText(spannableLinkText);
            // Screen readers hear the row text, a decoded separator and the localized word for
            // link.
            link.setContentDescription(spannableLinkText+com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, "") + getResources().getString(R.string.link));
            setClickAction(actionType, link);
        }
    }

    /**
     * Only CONTACT and RESENT_OTP get a listener; any other action type leaves the row
     * unclickable.
     */
    private void setClickAction(String actionType, TextView link) {

        if(actionType.equals(String.valueOf(HavingTroublePageBuilder.ACTION_TYPE.CONTACT))) {
            link.setOnClickListener(contactClickListener);
        } else if(actionType.equals(String.valueOf(HavingTroublePageBuilder.ACTION_TYPE.RESENT_OTP))) {
            link.setOnClickListener(resendOtpClickListener);
        }
    }

    private void loadTroubleItems() {
        try { Intent intent = getIntent();
            // The list arrives as a Serializable extra under a decoded key and is cast unchecked
            // to List.
            troubleItems = (List)intent.getSerializableExtra(StringDecoder.replace("", 195)); } catch (ArrayIndexOutOfBoundsException e) {
    } }

    private void onContactClicked(View view) {
        // Result 1011 tells the calling screen the user chose to contact support.
        try { setResult(1011);
            finish(); } catch (ArrayIndexOutOfBoundsException e) {
    } }

    private void onResendOtpClicked(View view) {
        // Result 1010 tells the calling screen to resend the OTP.
        try { setResult(1010);
            finish(); } catch (ArrayIndexOutOfBoundsException e) {
    } }

    @Override
    public void buildUserInterface() {
        String serviceName = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1403, "");
        LayoutInflater li = (LayoutInflater) getSystemService(serviceName);
        View view = li.inflate(R.layout.dcs_activity_having_trouble, null);
        setMainContent(view);
        setTitleBar(true, false, getString(R.string.dcs_having_trouble_text), null, null);
        loadTroubleItems();
        addTroubleItems(view, li);
    }

    /**
     * All content comes from the intent, so there is nothing to request.
     */
    @Override
    public void requestData() {
    }


}
