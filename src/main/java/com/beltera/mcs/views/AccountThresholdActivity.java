/*
 * Shows whether an account's threshold alert is on and what its amount is, and sends the user's
 * changes to the server. Loader 0 queries one account row by reference id and fills the header
 * labels. For each row it also queries that account's attribute rows, and getAccountAttributes
 * joins them with asset metadata into attributesById, keyed by detail display order. updateUI then
 * draws the toggle from order 1 and the amount from order 2. Saving goes through
 * setAccountThresholdPolicy to the controller; onData routes the reply to handleResponse, which on
 * success asks for fresh account data and closes the screen. userTouched, set by touching the
 * toggle, lets onToggleChanged tell user changes apart from setChecked calls made by updateUI.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.AccountThresholdViewController;
import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.spendinsights.utils.HashMapComparator;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for switching an account's threshold alert on or off and editing its amount.
 */
public class AccountThresholdActivity extends BaseActivity implements
        View.OnClickListener{
    /**
     * Holds nine column names, filled once in the static block and passed to the loader;
     * onLoadFinished reads columns by name, and getColumnIndex gives -1 for any name absent from
     * the cursor, so every column read there must be in this array.
     */
    static final String[] ACCOUNT_PROJECTION;
    public static final String INTENT_EXTRA_ACCOUNT_REF_ID = "";
    public static final String INTENT_EXTRA_ACCOUNT_GROUP_ID = "";
    private CustomEditText amountEditText;
    private ImageButton clearButton;
    /**
     * Keyed by each attribute's detail display order (an Integer), not by its attribute id;
     * getAccountAttributes keeps the first entry per order, and updateUI and
     * setAccountThresholdPolicy look up only orders 1 (the on/off value) and 2 (the amount).
     */
    private HashMap attributesById = new HashMap<>();
    /**
     * Limits used by filterAmount; the 7 and 2 here hold only until buildUserInterface overwrites
     * them from integer resources.
     */
    private int maxAmountDigits = 7;
    private int maxAmountDecimals = 2;
    private ToggleButton thresholdToggle;
    private TextView statusText;
    private TextView descriptionText;
    private RelativeLayout alertAmountLayout;
    private LinearLayout settingsLayout;
    private String accountType;
    private String accountRefId;
    /**
     * Set when the toggle is touched and cleared once onToggleChanged or onClick has handled the
     * change, so setChecked calls from updateUI, which arrive while it is false, leave the layout
     * untouched.
     */
    private boolean userTouched;

    View.OnKeyListener keyListener = (view, keyCode, event) -> {
        return onAmountKey(view, keyCode, event);
    };

    /**
     * Consumes only the ACTION_DOWN of the Enter key, hiding the keyboard through
     * hideOrShowKeyBoard; the matching ACTION_UP and every other key return false and go on to the
     * field's normal handling.
     */
    private boolean onEnterKey(View view, int keyCode, KeyEvent event) {
        try {
            boolean ret = (event.getAction() == KeyEvent
                    .ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER);
            if(ret){
                hideOrShowKeyBoard(amountEditText,false);
                return true;
            }
        } catch (ArrayIndexOutOfBoundsException ignored){
        }

        return false;
    }

    /**
     * Sends each edit of the amount field to filterAmount, which reads maxAmountDigits and
     * maxAmountDecimals at call time, so values loaded after the filter is installed still apply.
     */
    InputFilter amountFilter = (source, start, end, dest, dstart, dend) -> {
        return filterAmount(source, start, end, dest, dstart, dend);
    };

    /**
     * Fires for every checked change, whether the user or updateUI made it; onToggleChanged
     * decides which by looking at userTouched.
     */
    CompoundButton.OnCheckedChangeListener toggleListener = (buttonView, isChecked) -> onToggleChanged(buttonView, isChecked);

    /**
     * Returns false so the touch is not consumed and the toggle still flips and clicks as usual;
     * the flag only marks the coming checked change as the user's.
     */
    private boolean handleAmountTouch(View view, MotionEvent motionEvent) {
        try {
            userTouched = true;
        } catch(ArrayIndexOutOfBoundsException ignored){
        }
        return false;
    }

    /**
     * Unlike onEnterKey, this consumes Enter on both down and up, and hideKeyboard acts only while
     * the field has focus.
     */
    private boolean onAmountKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        if(keyCode == KeyEvent.KEYCODE_ENTER ){
            try {
                EditText amountTextbox = (EditText) view;
                hideKeyboard(amountTextbox);
                handled = true;
            } catch(ArrayIndexOutOfBoundsException ignored){}
        }
        return handled;
    }

    /**
     * For loader 0, walks the account cursor; each row sets accountType and fills the currency
     * symbol, account label and balance views, then queries that account's attribute rows and
     * merges them into attributesById. A null cursor or any other loader id changes nothing. With
     * several rows, the views end up showing the last row while attributesById keeps entries from
     * all of them.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);

        if(data != null){
            int loaderId = loader.getId();
            switch (loaderId)
            {
                case 0: {
                    int check;
                    while(data.moveToNext()){
                        String accountId = data.getString(data.getColumnIndex(StringDecoder.replace((check = StringDecoder.replace()) * 5 % check != 0
                                ? StringDecoder.replace("", 14) : "", -7)));
                        String label = data.getString(data.getColumnIndex(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check != 0
                                ? StringDecoder.replace("", 80) : "", 42)));
                        String balance = data.getString(data.getColumnIndex(StringDecoder.replace((check = StringDecoder.replace()) * 5 % check == 0
                                ? "" : StringDecoder.replace("", 112), 160)));
                        String accountNameMasked = data.getString(data.getColumnIndex(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check == 0
                                ? "" : StringDecoder.substring(109, ""), 6)));
                        // Kept in a field because getMessageFromMap needs it later, when a server
                        // reply arrives.
                        accountType = data.getString(data.getColumnIndex(StringDecoder.replace((check = StringDecoder.replace()) * 4 % check != 0
                                ? StringDecoder.replace("", 14) : "", 18)));

                        // The masked name and the balance value are each turned into display text
                        // from assets, chosen according to accountType.
                        String accountLabel = OnDotAppUtils.getDisplayLabelFromAsset( getApplicationContext()
                                , accountNameMasked
                                , StringDecoder.replace((check = StringDecoder.replace()) * 5 % check == 0
                                        ? "" : StringDecoder.substring(5, ""), 841)
                                , StringDecoder.replace((check = StringDecoder.replace()) * 4 % check == 0
                                        ? "" : StringDecoder.substring(112, ""), 819)
                                , accountType);

                        String balanceLabel = OnDotAppUtils.getDisplayLabelFromAsset( getApplicationContext()
                                , balance
                                , StringDecoder.replace((check = StringDecoder.replace()) * 2 % check == 0
                                        ? "" : StringDecoder.substring(112, ""), 101)
                                , StringDecoder.replace((check = StringDecoder.replace()) * 4 % check == 0
                                        ? "" : StringDecoder.replace("", 75), 5)
                                , accountType);

                        String earnsCurrencyCode = data.getString(data.getColumnIndex(StringDecoder.replace((check = StringDecoder.replace()) * 4 % check == 0
                                ? "" : StringDecoder.replace("", 113), 13)));

                        // The symbol shown next to the amount field comes from the row's currency
                        // code, resolved for this account type.
                        String currencySymbol =  OnDotAppUtils.getDisplayCurrencyFromAsset(getApplicationContext()
                                , earnsCurrencyCode
                                , accountType);

                        ((TextView) findViewById(R.id.txtCurrencySymbol)).setText(currencySymbol);


                        TextView txtAccountType = (TextView) findViewById(R.id.txtAccountState);


                        StringBuilder typeAndLabel = new StringBuilder();
                        typeAndLabel.append(accountLabel);
                        typeAndLabel.append(" ");
                        typeAndLabel.append(label);

                        // The header reads as the account display label, a space, then the label
                        // column value.
                        txtAccountType.setText(typeAndLabel.toString());

                        StringBuilder typeAndNumberDescription = new StringBuilder();
                        typeAndNumberDescription.append(accountLabel);
                        typeAndNumberDescription.append(" ");
                        typeAndNumberDescription.append(getString(R.string.account_number_masked_accessibility));
                        typeAndNumberDescription.append(" ");
                        // label needs at least four characters: its last four go to
                        // getCommaSeparatedString for the spoken description, and a shorter label
                        // makes substring throw StringIndexOutOfBoundsException.
                        txtAccountType.setContentDescription(typeAndNumberDescription.append(
                                AtmCardEndingNumber.getCommaSeparatedString(label.substring(label.length() - 4))));

                        TextView txtAccountTypeAccountNumber = (TextView) findViewById(R.id.txtAccountTypeNumber);
                        txtAccountTypeAccountNumber.setText(balanceLabel);

                        String[] account_attribute_projection = {
                                StringDecoder.replace((check = StringDecoder.replace()) * 2 % check != 0
                                        ? StringDecoder.replace("", 2) : "", 106)
                                , StringDecoder.replace((check = StringDecoder.replace()) * 5 % check != 0
                                        ? StringDecoder.substring(102, "") : "", 2257)};

                        // The attribute URI is the provider's content URI with the account id
                        // appended; the query runs synchronously on this callback's thread, once
                        // per account row.
                        Uri acctAttrUri = Uri.parse(AccountAttributeProvider.CONTENT_URI
                                + "" + accountId);

                        Cursor c = this.getContentResolver().query(acctAttrUri, account_attribute_projection, null, null, null);

                        // Merges this account's stored attribute values into attributesById
                        // through the asset metadata for accountType.
                        getAccountAttributes(c, accountType);

                    }

                    // Runs once after the loop, so the screen is drawn from all merged attributes
                    // rather than once per row.
                    updateUI();

                    break;
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Joins the account's stored attribute values with asset metadata for accountType. Each cursor
     * row records id to value, with a later duplicate id overwriting the earlier value, and
     * collects the metadata map for that id when one exists. The collected maps are sorted with
     * HashMapComparator. Only entries in a fixed category, with a detail display order of 0 or
     * more and with a stored value become DynamicAttribute objects. When no metadata exists for
     * the type, it returns at once and attributesById stays as it was.
     */
    public void getAccountAttributes(Cursor accountAttrCursor, String accountType){

        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        int check;
        Map accountAttrMap = assetsSingleton.getAssetsForCategoryWithGroupId(getApplicationContext()
                , StringDecoder.substring(6, (check = StringDecoder.substring()) * 4 % check != 0
                        ? StringDecoder.substring(13, "") : ""), accountType);

        if(accountAttrMap == null || accountAttrMap.size() == 0){
            return;
        }

        List listOfAttributes = new ArrayList<>();

        Map<String, String> accountAttributes = new HashMap<String, String>();

        while(accountAttrCursor.moveToNext()){

            String attributeId = accountAttrCursor.getString(accountAttrCursor.getColumnIndex(
                    StringDecoder.substring(33, (check = StringDecoder.substring()) * 4 % check != 0
                            ? StringDecoder.replace("", 3) : "")));

            String value = accountAttrCursor.getString(accountAttrCursor.getColumnIndex(
                    StringDecoder.substring(399, (check = StringDecoder.substring()) * 4 % check == 0
                            ? "" : StringDecoder.replace("", 25))));

            accountAttributes.put(attributeId, value);


            // A repeated id adds the same metadata map twice; the containsKey check before storing
            // keeps only one result per display order.
            if(accountAttrMap.containsKey(attributeId)){
                listOfAttributes.add((HashMap) accountAttrMap.get(attributeId));
            }
        }

        if(!accountAttrCursor.isClosed()){
            accountAttrCursor.close();
        }

        // Sorting before the loop decides which entry wins when two share a detail display order,
        // since only the first one stored is kept.
        Collections.sort(listOfAttributes,new HashMapComparator(
                StringDecoder.substring(5, (check = StringDecoder.substring()) * 5 % check == 0
                        ? "" : StringDecoder.substring(41, ""))
            ,true));

        for(HashMap dynamicAttributeDetailMap : (List<HashMap>) listOfAttributes){

            if(dynamicAttributeDetailMap != null) {

                // Metadata values are cast straight to Integer, String and Boolean; if this
                // Integer key is missing, unboxing null throws NullPointerException.
                int dynamicAttrId = (Integer) dynamicAttributeDetailMap.get(
                        StringDecoder.substring(795, (check = StringDecoder.substring()) * 5 % check != 0
                                ? StringDecoder.replace("", 75) : ""));

                // Stays empty when the metadata has no group entry.
                String groupId = "";
                if(dynamicAttributeDetailMap.containsKey(
                        StringDecoder.substring(3, (check = StringDecoder.substring()) * 5 % check != 0
                                ? StringDecoder.substring(126, "") : ""))){
                    groupId = (String) dynamicAttributeDetailMap.get(
                            StringDecoder.substring(83, (check = StringDecoder.substring()) * 5 % check != 0
                                    ? StringDecoder.substring(23, "") : ""));
                }

                String categoryCode = (String) dynamicAttributeDetailMap.get(
                        StringDecoder.substring(4, (check = StringDecoder.substring()) * 2 % check != 0
                                ? StringDecoder.substring(16, "") : ""));
                int detailDisplayOrder = (Integer) dynamicAttributeDetailMap.get(
                        StringDecoder.substring(44, (check = StringDecoder.substring()) * 4 % check != 0
                                ? StringDecoder.replace("", 113) : ""));


                // accountAttributes is keyed by strings, so the numeric id goes through
                // String.valueOf. For example, id 12 with detail order 2, in the matching
                // category, with a stored value "150" passes; order -1, or no stored value under
                // "12", skips it.
                if(StringDecoder.substring(29, (check = StringDecoder.substring()) * 5 % check != 0
                        ? StringDecoder.substring(83, "") : "").equalsIgnoreCase(categoryCode)
                        && detailDisplayOrder >= 0 && accountAttributes.containsKey(String.valueOf(dynamicAttrId))){
                    DynamicAttribute attribute =  new DynamicAttribute().withDynamicAttrId(dynamicAttrId)
                            .withDescription((String)dynamicAttributeDetailMap.get(
                                    StringDecoder.substring(-5, (check = StringDecoder.substring()) * 3 % check == 0
                                            ? "" : StringDecoder.substring(95, ""))))
                            .withGroupId(groupId)
                            .withListDisplayOrder((Integer)dynamicAttributeDetailMap.get(
                                    StringDecoder.substring(67, (check = StringDecoder.substring()) * 4 % check == 0
                                            ? "" : StringDecoder.replace("", 55))))
                            .withNullable((Boolean)dynamicAttributeDetailMap.get(
                                    StringDecoder.substring(1395, (check = StringDecoder.substring()) * 5 % check == 0
                                            ? "" : StringDecoder.substring(95, ""))))
                            .withCategoryCode(categoryCode)
                            .withType((String)dynamicAttributeDetailMap.get(
                                    StringDecoder.substring(49, (check = StringDecoder.substring()) * 2 % check == 0
                                            ? "" : StringDecoder.substring(35, ""))))
                            .withDetailDisplayOrder(detailDisplayOrder)
                            .withEditable((Boolean)dynamicAttributeDetailMap.get(
                                    StringDecoder.substring(4, (check = StringDecoder.substring()) * 2 % check == 0
                                            ? "" : StringDecoder.replace("", 10))))
                            .withDisplayLabel((String)dynamicAttributeDetailMap.get(
                                    StringDecoder.substring(861, (check = StringDecoder.substring()) * 2 % check != 0
                                            ? StringDecoder.replace("", 24) : "")));

                    // First one stored per display order wins; later attributes with the same
                    // order are dropped, including those from later account rows.
                    if(!attributesById.containsKey(detailDisplayOrder)) {

                        // The value stays the raw cursor string; updateUI parses it later as a
                        // double or a boolean.
                        Object vObj =  accountAttributes.get(String.valueOf(dynamicAttrId));
                        attribute.setValue(vObj);
                        attributesById.put(detailDisplayOrder, attribute);
                    }
                }
            }

        }

    }

    /**
     * These static accessors give outside code the amount field and clear button of a given
     * instance.
     */
    public static CustomEditText getAmountEditText(AccountThresholdActivity activity){
        return activity.amountEditText;
    }

    public static ImageButton getClearButton(AccountThresholdActivity activity){
        return activity.clearButton;
    }

    /**
     * Empties the field and hides the clear button, then gives the field focus back and sends an
     * accessibility-focus event so a screen reader moves onto it.
     */
    private void onClearClick(View view) {

        amountEditText.setText("");
        clearButton.setVisibility(View.GONE);
        amountEditText.requestFocus();

        amountEditText.setFocusable(true);
        amountEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        OnDotAppUtils.sendAccessibilityEvent(amountEditText, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);


    }

    /**
     * Does nothing unless the field has focus; the system service named through StringDecoder is
     * cast to InputMethodManager.
     */
    private void hideKeyboard(EditText input){
        if(input.isFocused()) {
            int check;
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    StringDecoder.substring(22, (check = StringDecoder.substring()) * 5 % check == 0
                            ? "" : StringDecoder.substring(52, "")));
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /**
     * Under the InputFilter contract, returning null accepts the edit and any other CharSequence
     * replaces the incoming text. newVal is what the field would hold after the edit: with dest
     * "12.5", typing "7" at dstart=dend=4 gives "12.57", which is then matched against a pattern
     * built from the configured limits. A rejected insertion returns "", so the typed characters
     * are dropped. A rejected deletion, where source is empty, returns the removed span
     * dest[dstart, dend), putting it back so the text is unchanged.
     */
    private CharSequence filterAmount(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
        StringBuilder sb = new StringBuilder(dest);
        String newVal = sb.replace(dstart, dend, source.subSequence(start,end).toString()).toString();

        // Pattern limited by the configured digit and decimal counts
        int check;
        sb = new StringBuilder();
        sb.append(StringDecoder.replace((check = StringDecoder.replace()) * 4 % check != 0
                ? StringDecoder.replace("", 96) : "", 70));
        // The digit limit goes into the pattern minus one; with maxAmountDigits 7, the number 6 is
        // appended.
        sb.append(this.maxAmountDigits-1);
        sb.append(StringDecoder.replace((check = StringDecoder.replace()) * 4 % check == 0
                ? "" : StringDecoder.replace("", 51), 549));
        sb.append(this.maxAmountDecimals);
        sb.append(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check != 0
                ? StringDecoder.replace("", 1) : "", 70));

        String regx = sb.toString();

        if(!newVal.matches(regx)){

            if(source.length() == 0){ // deleting
                return dest.subSequence(dstart,dend);
            } else {
                return "";
            }
        }

        return null;
    }

    /**
     * Acts only when userTouched is set, so programmatic setChecked calls are ignored. Checking
     * shows the amount area at full opacity and enables the field. Unchecking hides the keyboard,
     * clears any error, disables the field and hides the area at 0.6 alpha. Clearing the flag
     * afterwards keeps the next programmatic change from being treated as the user's.
     */
    private void onToggleChanged(CompoundButton buttonView, boolean isChecked){

        if(userTouched){

            if (isChecked){

                settingsLayout.setContentDescription(statusText.getText().toString() + " " + descriptionText.getText().toString() + " " + getResources().getString(R.string.toggle_checked));
                alertAmountLayout.setVisibility(View.VISIBLE);
                amountEditText.setEnabled(true);
                alertAmountLayout.setAlpha(1.0f);
            } else{

                BaseActivity.hideOrShowKeyBoard(amountEditText, true);

                settingsLayout.setContentDescription(statusText.getText().toString() + " " + descriptionText.getText().toString() + " " + getResources().getString(R.string.toggle_unchecked));

                alertAmountLayout.setVisibility(View.GONE);
                amountEditText.setError(null);
                amountEditText.setEnabled(false);

                alertAmountLayout.setAlpha(0.6f);

            }

            userTouched = false;

        }


    }

    /**
     * Returns null when getMessageContent throws ArrayIndexOutOfBoundsException, and
     * handleResponse receives that null.
     */
    private String getMessageFromMap(Map responseData){
        String message = null;
        try {
            message = getMessageContent(responseData, accountType);
        }catch(ArrayIndexOutOfBoundsException exception){

        }

        return message;
    }


    /**
     * Status 0 counts as success only when the map holds a particular key whose value equals a
     * fixed string, ignoring case; then fresh account data is requested and the activity finishes.
     * Statuses -1 and 2 show a non-empty message as a toast. Other codes do nothing.
     */
    private void handleResponse(int statusCode, String message, Map map){
        int check;
        switch(statusCode){
            case 0:

                if(map.containsKey(StringDecoder.replace((check = StringDecoder.replace()) * 5 % check == 0
                        ? "" : StringDecoder.replace("", 100), 549))){
                    String expected = StringDecoder.replace((check = StringDecoder.replace()) * 4 % check != 0
                            ? StringDecoder.substring(116, "") : "", 2091);
                    String actual = (String)map.get(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check != 0
                            ? StringDecoder.substring(53, "") : "", 152));

                    if(expected.equalsIgnoreCase(actual)){
                        sendAccountListRequest();
                        // Runs after the account-list request has been handed to the controller,
                        // so the request is issued before the screen closes.
                        finish();
                    }
                }

                break;
            case -1:
            case 2:
                if(message.length() >0) {
                    showToast(message, false);
                }
                break;

        }
    }



    /**
     * Asks the base class to move focus to the title bar, passing 500; an
     * ArrayIndexOutOfBoundsException from either call is ignored.
     */
    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            super.requestTitleBarFocus(500);

        }catch(ArrayIndexOutOfBoundsException aie){

        }

    }

    /**
     * Loader id 0 is the only id that onCreateLoader and onLoadFinished handle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoader(new int[]{0});
        mTitlebarText.requestFocus();
    }

    /**
     * The action button saves the policy, and cancel clears the amount only while the toggle is
     * on. A toggle click repeats onToggleChanged's layout change without checking userTouched, so
     * clicks that bypass the touch listener, such as accessibility clicks, still update the
     * layout; it then clears userTouched.
     */
    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.action_button){

            setAccountThresholdPolicy();

        } else if(view.getId() == R.id.button_cancel){

            if(thresholdToggle.isChecked())
                amountEditText.setText("");

        } else if (view.getId() == R.id.toggleThresholdStatus){

            if(thresholdToggle.isChecked()){
                settingsLayout.setContentDescription(statusText.getText().toString()+" "+descriptionText.getText().toString() + " " + getResources().getString(R.string.toggle_checked));
                alertAmountLayout.setVisibility(View.VISIBLE);
                amountEditText.setEnabled(true);
                alertAmountLayout.setAlpha(1.0f);
            } else {
                settingsLayout.setContentDescription(statusText.getText().toString()+" "+descriptionText.getText().toString() + " " + getResources().getString(R.string.toggle_unchecked));
                alertAmountLayout.setVisibility(View.GONE);
                amountEditText.setError(null);
                amountEditText.setEnabled(false);
                alertAmountLayout.setAlpha(0.6f);
            }

            userTouched = false;

        }

    }

    /**
     * Builds the spoken description as status text, description text and the checked or unchecked
     * word, joined by spaces, matching what the toggle handlers write.
     */
    private void setContentDesc(){

        if(thresholdToggle.isChecked()){
            settingsLayout.setContentDescription(statusText.getText().toString()+" "+descriptionText.getText().toString() + " " + getResources().getString(R.string.toggle_checked));
        } else {
            settingsLayout.setContentDescription(statusText.getText().toString()+" "+descriptionText.getText().toString() + " " + getResources().getString(R.string.toggle_unchecked));
        }
    }

    /**
     * Inflates the layout, reads accountRefId from the intent, wires the listeners and loads the
     * amount limits. onCreateLoader builds its URI from accountRefId, so this must run before
     * loader 0 is created.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface() {
        int check;
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                StringDecoder.substring(-3, (check = StringDecoder.substring()) * 3 % check == 0
                        ? "" : StringDecoder.replace("", 26)));

        View mainContent = inflater.inflate(R.layout.layout_account_threshold, null);

        settingsLayout = (LinearLayout) mainContent.findViewById(R.id.layout_device_setting);

        setMainContent(mainContent);

        Intent intent = getIntent();

        accountRefId = intent.getStringExtra(
                StringDecoder.substring(123, (check = StringDecoder.substring()) * 3 % check == 0
                        ? "" : StringDecoder.substring(87, "")));

        TextInputLayout txtInputLayout = (TextInputLayout) findViewById(R.id.text_input1);

        String dollar = getResources().getString(R.string.amount_in_dollars);

        txtInputLayout.setContentDescription(dollar);


        amountEditText = (CustomEditText) findViewById(R.id.thresholdAmount);
        clearButton = (ImageButton) findViewById(R.id.clear_text);
        amountEditText.setOnKeyListener(keyListener);
        amountEditText.setOnKeyListener(
                (v, keyCode, event) ->{
                    return onEnterKey(v,keyCode, event);
                }
        );



        statusText = findViewById(R.id.status_text);
        descriptionText = findViewById(R.id.text_description);

        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = amountFilter;
        // setFilters replaces any filters set earlier, such as ones from the layout, so
        // amountFilter is the field's only filter.
        amountEditText.setFilters(filterArray);


        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps the clear button visible only while the field holds text.
                setVisibility(!(amountEditText).getText().toString().isEmpty(), clearButton);

            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Reformatting happens when focus leaves the field, not on each keystroke.
        amountEditText.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChanged(v,hasFocus));

        clearButton.setOnClickListener(clearView -> {
            onClearClick(clearView);
        });

        thresholdToggle = (ToggleButton)
                findViewById(R.id.toggleThresholdStatus);

        setContentDesc();


        alertAmountLayout = (RelativeLayout) findViewById(R.id.alert_amount_layout);



        // Together with the checked-change listener, this lets a touch mark the coming change as
        // made by the user.
        thresholdToggle.setOnTouchListener( (view, motionEvent) -> {
            return handleAmountTouch(view, motionEvent);
        });

        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);
        thresholdToggle.setOnCheckedChangeListener(toggleListener);

        // On a user click, CompoundButton toggles first, which fires the checked-change listener,
        // and then calls this click listener.
        thresholdToggle.setOnClickListener(this);

        // Loaded after the filter is installed; filterAmount reads the fields on each call, so
        // these values are the ones it uses.
        maxAmountDigits = getApplicationContext().getResources()
                .getInteger(R.integer.app_accounts_maxAllowedThresholdAmountDigits_value);

        maxAmountDecimals = getApplicationContext().getResources()
                .getInteger(R.integer.app_global_maxAllowedAmountDecimals_value);



        setTitleBar(true, true, false, getString(R.string.account_threshold_title));
        mTitlebarText.requestFocus();

        // Sets accessibility traversal order: the action button, then the title, then the left
        // icon.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        ((TextView) (this.findViewById(R.id.titlebar_text))).setAccessibilityTraversalAfter(R.id.action_button);




    }

    /**
     * When the field loses focus while holding text, rewrites the amount through a DecimalFormat
     * pattern and moves the cursor to the end; if parsing or formatting throws anything, the text
     * stays as typed.
     */
    private void onAmountFocusChanged(View view, boolean isFocused){
        if(!isFocused && !TextUtils.isEmpty(amountEditText.getText())) {
            try {
                double updatedAmount = Double.parseDouble(amountEditText.getText().toString());
                int check;
                DecimalFormat df = new DecimalFormat(
                        StringDecoder.substring(-75, (check = StringDecoder.substring()) * 5 % check == 0
                                ? "" : StringDecoder.substring(108, "")));
                amountEditText.setText(df.format(updatedAmount));
                amountEditText.setSelection(amountEditText.getText().length());
            }catch(Exception exception){

            }
        }
    }

    /**
     * Loader 0 reads the account provider URI followed by accountRefId with ACCOUNT_PROJECTION;
     * any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        switch (id) {
            case 0:
                StringBuilder accountProviderUri = new StringBuilder();
                accountProviderUri.append(AccountProvider.CONTENT_URI);
                accountProviderUri.append("");
                accountProviderUri.append(accountRefId);
                return new CursorLoader(this,
                        Uri.parse(accountProviderUri.toString()),
                        ACCOUNT_PROJECTION, null, null,
                        null);
        }
        return null;

    }

    /**
     * Creates the controller only once. setAccountThresholdPolicy also creates it if missing,
     * while sendAccountListRequest needs it to exist already.
     */
    @Override
    public void requestData() {

        if(controller == null){
            controller = new AccountThresholdViewController(this, this);
        }

    }

    /**
     * Asks for fresh data on this one account: attribute indices 0 to 4 are combined by
     * getBitmapValue, and accountRefId is sent as a one-element list.
     */
    public void sendAccountListRequest(){

        Map<String,Object> requestDataMap = new HashMap<>();

        int[] attrs = new int[5];

        attrs[0] = 0;
        attrs[1] = 1;
        attrs[2] = 2;
        attrs[3] = 3;
        attrs[4] = 4;

        int check;
        int bitMapAttrValue = OnDotApiUtils.getBitmapValue(attrs);
        requestDataMap.put(StringDecoder.substring(72, (check = StringDecoder.substring()) * 4 % check == 0
                ? "" : StringDecoder.substring(26, "")), bitMapAttrValue);

        List<String> accountRefIdList = new ArrayList<>();
        accountRefIdList.add(accountRefId);


        requestDataMap.put(StringDecoder.substring(899, (check = StringDecoder.substring()) * 3 % check == 0
                ? "" : StringDecoder.substring(47, "")), accountRefIdList);

        controller.requestData(StringDecoder.substring(6, (check = StringDecoder.substring()) * 3 % check == 0
                ? "" : StringDecoder.replace("", 48)), requestDataMap);
    }

    /**
     * With the toggle on, an empty field sets a required-field error and stops, and an amount that
     * parseDoubleUsingLocale rejects sets an invalid-amount error and stops. With the toggle off,
     * the amount stays 0.0 and is never sent. It then hides the keyboard, makes sure a controller
     * exists, and sends accountRefId, getBitmapValue(1) and the attribute list.
     */
    public void setAccountThresholdPolicy(){

        String amountText = amountEditText.getEditableText().toString().trim().replace("", "");
        Double amount = 0.0;

        if(thresholdToggle.isChecked()){

            if(amountText == null || amountText.trim().equalsIgnoreCase("")){
                thresholdToggle.requestFocus();
                OnDotAppUtils.setErrorStyleForInput(this, amountEditText,
                        getString(R.string.required_fields) + getString(R.string.validation_account_low_balance), true);
                return;
            }

            if(!amountText.equalsIgnoreCase("")){
                try {
                    amount = OnDotAppUtils.parseDoubleUsingLocale(amountText);
                } catch (Exception e) {
                    OnDotAppUtils.setErrorStyleForInput(this, amountEditText,
                            getString(R.string.message_enter_valid_amount), true);
                    return;
                }
            }
        }

        int check;
        InputMethodManager imm = (InputMethodManager) getSystemService(
                StringDecoder.replace((check = StringDecoder.replace()) * 5 % check != 0
                        ? StringDecoder.replace("", 50) : "", 25));
        imm.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);

        if(controller == null){
            controller = new AccountThresholdViewController(this, this);
        }

        Map<String,Object> requestDataMap = new HashMap<>();
        requestDataMap.put(StringDecoder.replace((check = StringDecoder.replace()) * 5 % check == 0
                ? "" : StringDecoder.substring(61, ""), 147), accountRefId);
        requestDataMap.put(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check != 0
                ? StringDecoder.replace("", 88) : "", 4), OnDotApiUtils.getBitmapValue(1));

        List<Map<String, Object>> attributeList = new ArrayList<>();

        if(attributesById != null && attributesById.size() > 0){
            if(attributesById.containsKey(1)){
                Map<String, Object> toggleAttribute = new HashMap<>();
                // The toggle state is sent as the string "true" or "false" under the attribute id
                // stored at display order 1.
                toggleAttribute.put(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check == 0
                        ? "" : StringDecoder.substring(7, ""), 94),
                        ((DynamicAttribute) attributesById.get(1)).getDynamicAttrId());
                toggleAttribute.put(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check != 0
                        ? StringDecoder.replace("", 49) : "", 429), "" + thresholdToggle.isChecked());
                attributeList.add(toggleAttribute);
            }
            // The amount is sent only while the toggle is on; "" + amount uses Double.toString, so
            // 25.5 becomes "25.5" and 100 becomes "100.0".
            if(attributesById.containsKey(2) && thresholdToggle.isChecked()){
                Map<String, Object> amountAttribute = new HashMap<>();
                amountAttribute.put(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check != 0
                        ? StringDecoder.substring(24, "") : "", 333),
                        ((DynamicAttribute) attributesById.get(2)).getDynamicAttrId());
                amountAttribute.put(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check == 0
                        ? "" : StringDecoder.substring(66, ""), 116), "" + amount);
                attributeList.add(amountAttribute);
            }
        }

        // The list goes out even when empty, which happens when neither display order 1 nor 2 was
        // loaded.
        requestDataMap.put(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check == 0
                ? "" : StringDecoder.replace("", 116), -5), attributeList);

        controller.requestData(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check != 0
                ? StringDecoder.replace("", 110) : "", 799), requestDataMap);
    }

    /**
     * Order 2 supplies the title and description text, its editable flag enables or disables the
     * field, action button and toggle (dimmed to 0.6 when not editable), and its stored value is
     * formatted into the field. Order 1 is applied afterwards, so its display label replaces the
     * title; it also sets the status text, toggle state and amount area. Its setChecked call
     * arrives with userTouched false, so visibility is set here directly. With no attributes, the
     * field is disabled and the amount area and action button are hidden.
     */
    @SuppressLint("RestrictedApi")
    public void updateUI(){

        if(attributesById != null && !attributesById.isEmpty()){

            if(attributesById.containsKey(2)){

                if(((DynamicAttribute) attributesById.get(2)).getDescription() != null){
                    setTitleBar(true, true, false, ((DynamicAttribute) attributesById.get(2)).getDescription());
                    if(((DynamicAttribute) attributesById.get(2)).getDescription() != null){
                        descriptionText.setText(((DynamicAttribute) attributesById.get(2)).getDescription());
                    }
                }

                amountEditText.setEnabled(((DynamicAttribute) attributesById.get(2)).getEditable());
                mActionButton.setEnabled(((DynamicAttribute) attributesById.get(2)).getEditable());
                thresholdToggle.setEnabled(((DynamicAttribute) attributesById.get(2)).getEditable());

                if(!((DynamicAttribute) attributesById.get(2)).getEditable()){
                    amountEditText.setAlpha(0.6f);
                    mActionButton.setAlpha(0.6f);
                    thresholdToggle.setAlpha(0.6f);
                }

                if(((DynamicAttribute) attributesById.get(2)).getValue() != null){
                    // Double.parseDouble accepts only a dot decimal such as "150.5"; any other
                    // value throws out of updateUI.
                    double thresholdAmount = Double.parseDouble(((DynamicAttribute) attributesById.get(2)).getValue().toString());
                    int check;
                    DecimalFormat df = new DecimalFormat(
                            StringDecoder.substring(65, (check = StringDecoder.substring()) * 4 % check != 0
                                    ? StringDecoder.substring(68, "") : ""));
                    amountEditText.setText(df.format(thresholdAmount));
                    amountEditText.setSelection(amountEditText.getText().length());
                }
            }

            if(attributesById.containsKey(1)){

                if(((DynamicAttribute) attributesById.get(1)).getDisplayLabel() != null){
                    // When both orders are present, this label replaces the title set from order
                    // 2.
                    setTitleBar(true, true, false, ((DynamicAttribute) attributesById.get(1)).getDisplayLabel());
                    if(((DynamicAttribute) attributesById.get(1)).getDisplayLabel() != null){
                        statusText.setText(((DynamicAttribute) attributesById.get(1)).getDisplayLabel());
                    }
                }

                if(((DynamicAttribute) attributesById.get(1)).getValue() != null){
                    // parseBoolean returns true only for "true", ignoring case; any other value
                    // leaves the toggle off and the amount area hidden.
                    thresholdToggle.setChecked(Boolean.parseBoolean(((DynamicAttribute) attributesById.get(1)).getValue().toString()));

                    if(!Boolean.parseBoolean(((DynamicAttribute) attributesById.get(1)).getValue().toString())){
                        alertAmountLayout.setAlpha(0.6f);
                        amountEditText.setEnabled(false);
                        alertAmountLayout.setVisibility(View.GONE);
                    } else {
                        alertAmountLayout.setAlpha(1.0f);
                        amountEditText.setEnabled(true);
                        alertAmountLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    thresholdToggle.setChecked(false);
                    alertAmountLayout.setVisibility(View.GONE);
                    amountEditText.setEnabled(false);
                }
            }
        } else {
            thresholdToggle.setSelected(false);
            amountEditText.setEnabled(false);
            alertAmountLayout.setVisibility(View.GONE);
            mActionButton.setVisibility(View.GONE);
        }

        // Runs last so the description matches the toggle state set above.
        setContentDesc();
    }



    /**
     * Drops null data, a missing response body, and replies where isValidSession returns true for
     * the op id. handleResponse gets the full data map rather than responseData, so its success
     * key is looked up at the top level. Any exception it throws is logged with its message.
     */
    @Override
    public void onData(Map<String, Object> data) {
        if(data == null)
            return;

        Map<String, Object> responseData = getResponseData(data);
        if(responseData == null) {
            return;
        }

        String sessionIdError = getOpId(data);
        if(isValidSession(sessionIdError)) {
            return;
        }

        int statusCode = getStatusCode(responseData);
        String message = getMessageFromMap(responseData);

        try {
            handleResponse(statusCode, message, data);
        } catch (Exception e) {
            int check;
            logger.error(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check != 0
                    ? StringDecoder.substring(67, "") : "", 189), e.getMessage());
        }
    }

    // Columns read from the account provider
    static {
        int check;
        ACCOUNT_PROJECTION = new String[]{
                StringDecoder.replace((check = StringDecoder.replace()) * 5 % check == 0
                        ? "" : StringDecoder.substring(55, ""), 21),
                StringDecoder.replace((check = StringDecoder.replace()) * 2 % check == 0
                        ? "" : StringDecoder.replace("", 111), 4),
                StringDecoder.replace((check = StringDecoder.replace()) * 3 % check != 0
                        ? StringDecoder.replace("", 68) : "", 301),
                StringDecoder.replace((check = StringDecoder.replace()) * 2 % check == 0
                        ? "" : StringDecoder.replace("", 63), 127),
                StringDecoder.replace((check = StringDecoder.replace()) * 5 % check != 0
                        ? StringDecoder.replace("", 52) : "", 23),
                StringDecoder.replace((check = StringDecoder.replace()) * 4 % check == 0
                        ? "" : StringDecoder.replace("", 33), -63),
                StringDecoder.replace((check = StringDecoder.replace()) * 5 % check != 0
                        ? StringDecoder.replace("", 7) : "", 112),
                StringDecoder.replace((check = StringDecoder.replace()) * 4 % check == 0
                        ? "" : StringDecoder.substring(41, ""), 115),
                StringDecoder.replace((check = StringDecoder.replace()) * 4 % check == 0
                        ? "" : StringDecoder.substring(94, ""), 1665)};
    }
}
