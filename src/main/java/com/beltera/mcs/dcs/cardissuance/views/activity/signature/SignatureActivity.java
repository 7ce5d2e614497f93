/*
 * Runs a screen where the user reviews a list of terms items, accepts them through a checkbox and
 * submits a captured signature image. buildUserInterface inflates the layout, binds views, reads a
 * list of ids from the launching intent and asks SignatureViewController to fetch data for the
 * first id. The controller answers through updateSignatureUi, which stores the items and renders
 * them as one text with a clickable span per item. Signature bytes, method and name are read from
 * the shared SignatureData singleton in onReceiveActivityResult. Both that result and the next
 * button go through updateCanSubmit before submitSignature sends the item ids with the signature,
 * and sendSignatureSuccess hands control to the journey manager.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.signature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.dcs.cardissuance.controller.SignatureViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureData;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.SignatureViewListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;

import java.util.ArrayList;

public class SignatureActivity extends DcsBaseActivity implements SignatureViewListener, View.OnClickListener, NextJourneyCallBack {

    private View termsSeparator;
    private TextView descriptionView;
    private LinearLayout termsCheckboxLayout;
    private OndotBrandedCheckBox termsCheckbox;
    private TextView termsLinksView;
    private TextView agreementTextView;
    private Button nextButton;
    private Button declineButton;

    private SignatureViewController signatureController;
    /**
     * Raw list read from the launching intent; only its first element is used, and it is cast to
     * Integer.
     */
    private ArrayList signatureIds;
    /**
     * Holds SignatureItem objects and stays null until updateSignatureUi runs; submitSignature,
     * renderTermsText and linkifyTerms all iterate it.
     */
    private ArrayList signatureItems;

    private byte[] signatureBytes;
    /**
     * Written only by updateCanSubmit while the box is checked, so unchecking the box later does
     * not reset it to false.
     */
    private boolean canSubmit = false;
    private boolean signatureCaptured = false;
    private String signatureMethod = null;
    private String signedName = null;

    public interface ItemSelectedListener {
        void onSelected(int id,boolean isChecked);
    }

    /**
     * Resolves a theme attribute to a colour through loadColorFromAttribRes; any exception yields
     * 0, which as an ARGB value is fully transparent.
     */
    public static int getActivityColor(SignatureActivity context, int colorId) {
        try {
            return context.loadColorFromAttribRes(colorId);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void buildUserInterface() {
        signatureController = new SignatureViewController(this, this);

        View view;
        // The system service name comes from StringDecoder, and the result is cast to
        // LayoutInflater.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(StringDecoder.substring(377, ""));
        view = layoutInflater.inflate(com.beltera.mcs.R.layout.activity_signature, null);
        setMainContent(view);

        boolean isBackButtonDisplayed = false;
        String screenTitle = "";

        setTitleBar(true, isBackButtonDisplayed, screenTitle, null, null);
        setEnableDcsScreenExitPopup(true);

        // The order matters: views must be bound before the fetch because the controller's
        // callbacks write into them, and ids must be loaded before fetchOrShowEmpty reads them.
        bindViews();
        loadSignatureIds();
        fetchOrShowEmpty();
    }

    private void loadSignatureIds(){
        if (getIntent()!=null) {

            // If the extra is absent, signatureIds stays null and fetchOrShowEmpty shows the
            // empty-content dialog instead of fetching.
            signatureIds = (ArrayList) getIntent().getSerializableExtra(StringDecoder.replace("", 193));
        }
    }

    private void bindViews(){
        descriptionView = (TextView)findViewById(com.beltera.mcs.R.id.text_signature_sign_description);
        termsSeparator = findViewById(com.beltera.mcs.R.id.terms_separator);
        nextButton = (Button)findViewById(com.beltera.mcs.R.id.button_signature_next);
        declineButton = (Button) findViewById(com.beltera.mcs.R.id.button_terms_conditions_decline);
        termsLinksView = (TextView) findViewById(com.beltera.mcs.R.id.terms_links);
        termsCheckboxLayout = (LinearLayout) findViewById(com.beltera.mcs.R.id.terms_checkbox_layout);
        termsCheckbox = (OndotBrandedCheckBox) findViewById(com.beltera.mcs.R.id.terms_checkbox);
        agreementTextView = (TextView) findViewById(com.beltera.mcs.R.id.checkbox_agreement_text);

        nextButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);
        // Tapping the agreement text toggles the checkbox; see the matching branch in onClick.
        agreementTextView.setOnClickListener(this);
    }

    /**
     * Any exception, such as an unbound checkbox, counts as not accepted.
     */
    private boolean isTermsChecked(){
        try{
            return  termsCheckbox.isChecked();
        }catch (Exception e){
            return false;
        }
    }

    private void fetchOrShowEmpty(){
        // Only the first id is fetched; for ids [12, 15] the controller is asked for 12.
        if (signatureIds != null && !signatureIds.isEmpty()) {
            signatureController.fetchSignatureData((Integer) signatureIds.get(0));
        }else{
            OnDotDialogUtils.showMessageDialog(this,
                    getString(com.beltera.mcs.R.string.dcs_error_dialog_title),
                    getString(com.beltera.mcs.R.string.dcs_content_list_is_empty));
        }
    }

    private void submitSignature(){
        // A zero-length array is treated the same as no signature and shows the image-not-found
        // dialog.
        if (signatureBytes!=null && signatureBytes.length>0) {
            ArrayList<Integer> termsIds = new ArrayList<>();
            // Collects each item's id in list order; this needs signatureItems to have been set by
            // updateSignatureUi first.
            for (SignatureItem item : (ArrayList<SignatureItem>) signatureItems) {
                termsIds.add(item.getId());
            }
            signatureController.sendSignature(termsIds, signatureMethod, signedName, signatureBytes);
        }else{
            OnDotDialogUtils.showMessageDialog(this,
                    getString(com.beltera.mcs.R.string.dcs_error_dialog_title),
                    getString(com.beltera.mcs.R.string.dcs_signature_image_not_found));
        }
    }

    private void updateCheckboxDescription() {
        // One of two suffixes is chosen by the checked state, then joined to a fixed prefix and
        // separator as the layout's accessibility description.
        String checkboxDescription = StringDecoder.replace("", 423);
        if (!termsCheckbox.isChecked()) {
            checkboxDescription = StringDecoder.replace("", 37);
        }
        termsCheckboxLayout.setContentDescription(new StringBuilder()
                .append(getString(com.beltera.mcs.R.string.dcs_accept_terms_esignature))
                .append(StringDecoder.replace("", 51) )
                .append(checkboxDescription)
                .toString());
    }

    private void linkifyTerms(){
        // Works on the text renderTermsText has just set, locating each item's content with
        // indexOf. With the text prefix + "Privacy" + separator + "Fees", the "Fees" span runs
        // from indexOf("Fees") to that index plus 4.
        String terms = termsLinksView.getText().toString();
        SpannableString spannableString;
        spannableString = new SpannableString(terms);

        for (SignatureItem item : (ArrayList<SignatureItem>) signatureItems) {

            if (item!=null && !TextUtils.isEmpty(item.getContent())) {
                ClickableSpan spanLink = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(),
                                SignatureAgreementDetailsActivity.class);
                        // Passes the item's terms id and content to the details screen under keys
                        // produced by StringDecoder.
                        intent.putExtra(StringDecoder.substring(60,""), item.getTermsId());
                        intent.putExtra(StringDecoder.substring(231,""), item.getContent());
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links are drawn without an underline, in the theme's hyperlink colour.
                        ds.setUnderlineText(false);
                        ds.setColor(getActivityColor(
                                SignatureActivity.this, com.beltera.mcs.R.attr.color_attr_app_hyperlink));
                    }
                };
                // Only the first occurrence of the content gets the span, and EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge outside it.
                spannableString.setSpan(spanLink, terms.indexOf(item.getContent()), terms.indexOf(item.getContent()) + item.getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The spannable is set again for every linked item. LinkMovementMethod routes taps
                // to the spans, and the transparent highlight hides the press highlight.
                termsLinksView.setText(spannableString);
                termsLinksView.setMovementMethod(LinkMovementMethod.getInstance());
                termsLinksView.setHighlightColor(Color.TRANSPARENT);
                termsLinksView.setOnClickListener(
                        v -> onTermsLinkClick(v)
                );
            }
        }
    }

    private void renderTermsText(){

        StringBuilder termsLinks = new StringBuilder();

        // Items that are null or have empty content are skipped, but appendItemText still picks
        // separators by index in the full list.
        for (int i = 0; i < signatureItems.size(); i++){
            if (signatureItems.get(i)!=null && !TextUtils.isEmpty(((SignatureItem) signatureItems.get(i)).getContent())){
                appendItemText(i,termsLinks);
            }
        }
        termsLinksView.setText(termsLinks);
        linkifyTerms();

    }

    /**
     * Index 0 gets a leading prefix. With three items the output is prefix + c0 + the 116
     * separator, then c1 + the 6 separator, then c2 with nothing after it.
     */
    private void appendItemText(int i,StringBuilder builder){
        if (i==0){
            builder.append(StringDecoder.replace("", 53)+((SignatureItem)(signatureItems.get(i))).getContent());
        }else{
            builder.append(((SignatureItem)(signatureItems.get(i))).getContent());
        }

        // Separator after every item but the last; the one before the last item differs
        if(i< signatureItems.size()-1){
            // Index size-2 is the item just before the last, so it takes the other separator.
            if (i!=signatureItems.size()-2){
                builder.append(StringDecoder.replace("", 116));
            }else{
                builder.append(StringDecoder.replace("", 6));
            }
        }
    }

    private static void onTermsLinkClick(View view) {
    }

    @Override
    public void onClick(View v) {
        try {
            // Recomputes canSubmit first. Unchecked terms show a dialog; checked terms with no
            // captured signature do nothing here.
            if (v == nextButton) {
                updateCanSubmit();
                if (!isTermsChecked()) {
                    DcsDialogUtils.showMessageDialog(this,
                            getString(com.beltera.mcs.R.string.app_appName_value),
                            getString(com.beltera.mcs.R.string.dcs_accept_terms_to_proceed_text));
                }else if (canSubmit){
                    submitSignature();
                }
            } else if (v == declineButton) {
                // Decline is handled by the base activity's e-signature decline popup.
                showESignatureDeclinePopup(this);

            } else if (v == agreementTextView) {
                // Toggles the box and refreshes its accessibility description so screen readers
                // hear the new state.
                termsCheckbox.setChecked(!(termsCheckbox.isChecked()));
                updateCheckboxDescription();
            }
        } catch (Exception e) {

        }
    }

    // Submission is allowed once the terms are accepted and a signature was captured.
    private void updateCanSubmit() {
        // While the box is unchecked, canSubmit keeps its previous value.
        if (isTermsChecked()) {
            canSubmit = signatureCaptured;
        }
    }

    @Override
    public void updateSignatureUi(String screenTitle, String screenDescription, ArrayList<SignatureItem> termsAndConditions) {
        if (screenTitle!=null){
            // The title is replaced only when one is given, with a close menu that offers a
            // save-later exit.
            setTitleBarWithCloseMenu(screenTitle, DcsBaseActivity.DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        }

        if (screenDescription != null ){
            descriptionView.setText(screenDescription);
            // The separator is shown only together with a description.
            termsSeparator.setVisibility(View.VISIBLE);
        }

        if (termsAndConditions != null){

            // Stored before rendering because renderTermsText and linkifyTerms read this field.
            signatureItems = termsAndConditions;

            // One false entry is added per item; the list only decides whether the checkbox layout
            // is shown, which happens when there is at least one item.
            ArrayList termAgreementStates = new ArrayList<Boolean>();
            for (int i = 0; i < termsAndConditions.size(); i++){
                termAgreementStates.add(i, false);
            }

            if (!termAgreementStates.isEmpty()) {
                termsCheckboxLayout.setVisibility(View.VISIBLE);
                updateCheckboxDescription();
            }
            // Runs even for an empty list, which leaves the links view with empty text.
            renderTermsText();
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // With no intent, the signature data is not read at all.
            if(getIntent() == null)
                return;

            // Values come from the shared singleton, which onDestroy clears.
            signatureBytes = SignatureData.getInstance().getSignatureByteArray();
            signatureMethod = SignatureData.getInstance().getSignatureMethod();
            signedName = SignatureData.getInstance().getSignedName();
            // Only non-null bytes mark the signature as captured. If the terms are already
            // checked, submission starts right away without pressing next.
            if(signatureBytes != null){
               signatureCaptured = true;
               updateCanSubmit();
               if (canSubmit) {
                   submitSignature();
               }
            }
        }
    }

    @Override
    public void sendSignatureSuccess() {
        try {
            // Passes this as the callback, so onNextJourneySuccess runs when the manager finishes.
            DcsJourneyFlowManager.get().moveToNextJourney(this, this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The singleton outlives the activity, so it is cleared here so that a later screen
            // does not read this signature.
            SignatureData.getInstance().clearData();
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchTermsSuccess(String value) {

    }

    @Override
    public void onNextJourneySuccess() {
         // Removes the loading view once the journey manager reports that the move succeeded.
         dismissDcsLoadingView();
    }

}
