/*
 * Lists the user's registered MFA phone numbers, each with an edit button, and adds an add button
 * when exactly one number exists; both buttons lead to MFAAddChannelActivity. Data comes from the
 * MFADataContainer held in AppSession. getDisplayNumberList fixes the order of the rows, and the
 * merged call and SMS maps supply each number's ContactInfo. Each edit button carries its
 * ContactInfo as its tag, and onClick uses the button id and that tag to build the intent, with
 * activityType 2 for edit and 1 for add.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.MFAAddChannelActivity;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;

import java.util.HashMap;
import java.util.List;

public class MFAUpdateChannelFragment extends BaseMfaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.mfa_text_me_call_me_layout, null);
        return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupChannelList();
    }

    private void setupChannelList() {

        // Rows are built before the toolbar is configured; configureToolbar receives true here,
        // whereas the verify screen passes false.
        populateNumbers();
        configureToolbar(true);
    }


    private void populateNumbers() {

        // The shared layout contains a can't-access button that this screen does not offer, so it
        // is hidden before anything else is set up.
        hideCantAccessButton();
        setupCommonViews();
        MFADataContainer totpReponse = (MFADataContainer) AppSession.getInstance().getDataContainer(MFADataContainer.class.getName());

        TextView headerInfo = (TextView) findViewById(R.id.txt_header_info);
        headerInfo.setText(R.string.mfa_update_number);

        ViewGroup rl_numbers = (LinearLayout) findViewById(R.id.number_row_layout);

        List<String> numList = totpReponse.getDisplayNumberList();
        HashMap<String, ContactInfo> contactMap = new HashMap<String, ContactInfo>();
        // SMS entries are put after call entries, so when both maps hold the same display number,
        // the SMS ContactInfo is the one used for the row.
        contactMap.putAll(totpReponse.getCallMap());
        contactMap.putAll(totpReponse.getSmsMap());

        if (numList != null && numList.size() > 0) {
            ContactInfo contactInfo;

            // The header switches to its plural string only when there are two or more numbers;
            // with exactly one, the singular text set above stays.
            if (numList.size() > 1) {
                headerInfo.setText(R.string.mfa_update_numbers);
            }

            for (String localDisplayNumber : numList) {
                // The lookup uses the display string as the key, so a row only finds its
                // ContactInfo when that string matches a map key exactly.
                contactInfo = contactMap.get(localDisplayNumber);

                View numberRowLayout = createEditNumberRow();
                TextView phoneNumText = (TextView) numberRowLayout.findViewById(R.id.txt_phone_num);
                phoneNumText.setText(Utils.formatPhoneNumber(contactInfo.getContactInfo()));

                Button editButton = (Button) numberRowLayout.findViewById(R.id.btn_edit);
                // The fragment itself is the listener, and the tag is how onClick later recovers
                // which number's details to send to the edit flow.
                editButton.setOnClickListener(this);
                editButton.setTag(contactInfo);

                rl_numbers.addView(numberRowLayout);
            }
        }

        // The add row appears only when exactly one number is listed; with none, a null list, or
        // two or more, no add row is shown, and with none the container stays empty.
        if (numList != null && numList.size() == 1) {
            /* Add the add number row in the list  */
            View addRow = createAddNumberRow();
            Button addButton = (Button) addRow.findViewById(R.id.btn_add);
            addButton.setOnClickListener(this);
            rl_numbers.addView(addRow);
        }

    }

    public void hideCantAccessButton() {

        View cantAccessButton = (Button) findViewById(R.id.btn_cant_access);
        cantAccessButton.setVisibility(View.GONE);
    }

    public View createAddNumberRow() {
        int layoutId = R.layout.mfa_row_add_num;

        // Inflated without a parent; the row only gets layout params when populateNumbers adds it
        // to the number container.
        View numRow = getLayoutInflater().inflate(layoutId, null);


        return numRow;
    }

    public View createEditNumberRow() {
        int layoutId = R.layout.mfa_edit_num_row;

        View editNumRow;

        editNumRow = getLayoutInflater().inflate(layoutId, null);

        return editNumRow;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The edit branch copies country code, number, default flag and ID type from the tagged
        // ContactInfo into extras, so the add-channel screen opens in edit mode (activityType 2)
        // for that one number.
        if (id == R.id.btn_edit) {
            Intent goToEdit = new Intent(hostContext, MFAAddChannelActivity.class);
            ContactInfo contactInfo = (ContactInfo) view.getTag();

            goToEdit.putExtra("activityType", 2);
            goToEdit.putExtra("countryCode", contactInfo.getCountryCode());
            goToEdit.putExtra("phoneNumber", contactInfo.getContactInfo());
            goToEdit.putExtra("isDefault", contactInfo.getDefault());
            goToEdit.putExtra("keyIdType", contactInfo.getIDType());

            launchIntent(goToEdit);
        } else if (id == R.id.btn_add) {
            Intent goToAddNumberFlow = new Intent(hostContext, MFAAddChannelActivity.class);
            // The add branch sends an empty "addNumbers" extra along with activityType 1 and no
            // contact details.
            goToAddNumberFlow.putExtra("addNumbers", "");
            goToAddNumberFlow.putExtra("activityType", 1);
            launchIntent(goToAddNumberFlow);
        } else {
            // Clicks from any other view go to the base fragment's handler.
            super.onClick(view);
        }
    }
}
