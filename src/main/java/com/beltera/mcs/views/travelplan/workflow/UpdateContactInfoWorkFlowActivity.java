/*
 * Shows a workflow step that asks the user to update contact details and sends them to the
 * ContactUs screen. onCreate creates the workflow helpers, looks up the views and buttons, then
 * fills the labels from the inherited StateModel. What the buttons do depends on whether the state
 * token matches a string from StringDecoder. With a match, the back button marks the SUBMIT_ACTION
 * parameters and continues the workflow through PaymentPayoffViewController. Without one, both
 * buttons cancel the flow, and the contact button then opens ContactUs.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.ContactUsView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffViewController;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.util.ArrayList;
import java.util.List;

import util.StringHelper;

public class UpdateContactInfoWorkFlowActivity extends BaseWorkFlowActivity implements ViewInterfaceDelegate {
    TextView pageTitleView;
    TextView pageDescriptionView;
    ContactUsView contactUsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before bindStateParameters, because binding writes into
        // pageTitleView, pageDescriptionView and contactUsView, which initViews looks up.
        initWorkFlowComponents();
        initViews();
        bindStateParameters(stateModel);
    }

    /**
     * Copies labels from the state parameters into the views by key: CONTACT_US_TITLE goes to the
     * title, either description key goes to the description, and either second contact key goes to
     * the ContactUsView. A parameter with a null label leaves its view unchanged. When two
     * parameters share a key, the later one in the list wins. The title bar changes only when the
     * model's page title is non-empty.
     */
    private void bindStateParameters(StateModel stateModel) {
        if (stateModel == null)
            return;
        String pageTitle = stateModel.getPageTitle();
        if (!StringHelper.isEmpty(pageTitle))
            setPageTitle(pageTitle);

        List<StateParameterModel> stateParamList = stateModel.getStateParameterList();
        List<BaseDynamicView> widgetList = new ArrayList<BaseDynamicView>();
        if (stateParamList != null) {

            for (StateParameterModel stateParameterModel : stateParamList) {

                String stateParamKey =  stateParameterModel.getStateParamKey();
                StateParameterName stateParameterName = StateParameterName.get(stateParamKey);
                BaseDynamicView view = workFlowUiBuildEngine.getView(stateParameterModel);

                if (stateParameterName == StateParameterName.CONTACT_US_TITLE && stateParameterModel.getDisplayLabel() != null){
                    pageTitleView.setText(stateParameterModel.getDisplayLabel());
                }

                if ((stateParameterName == StateParameterName.CONTACT_US_DESCRIPTION || stateParameterName == StateParameterName.NO_TENURE_DESCRIPTION) && stateParameterModel.getDisplayLabel() != null){
                    pageDescriptionView.setText(stateParameterModel.getDisplayLabel());
                }

                if ((stateParameterName == StateParameterName.CONTACT_US_DESCRIPTION_2 || stateParameterName == StateParameterName.NO_TENURE_CONTACT_US) && stateParameterModel.getDisplayLabel() != null){
                    {
                        contactUsView.setNeedToHaveSingleTextViewWithContactUsLink(true);
                        contactUsView.setValue(stateParameterModel.getDisplayLabel());
                        // A tapped link always cancels the flow before opening ContactUs, whatever
                        // the state token.
                        contactUsView.setLinkViewClickListener((linkView, linkType, data) -> onContactUsLinkClicked(linkView, linkType, data));
                    }
                }
                widgetList.add(view);
            }
        }

    }

    /**
     * Unlike onClick, this path does not check hasValidStateToken, so the flow is always canceled.
     */
    private void onContactUsLinkClicked(View view, LinkType linkType, Bundle data){
        try {
            onFlowCanceled();
            openContactUs();
        } catch (NullPointerException e) {
        }
    }

    private void initViews() {
        pageTitleView = findViewById(R.id.text_page_title);
        pageDescriptionView = findViewById(R.id.text_page_description);
        contactUsView = findViewById(R.id.text_page_description2);
        // The contact button is hidden unless SystemConfig reports a feature as enabled, and that
        // feature's name comes from StringDecoder.
        int rId = (R.id.button_contact_us);
        Button updateContactInfoNextButton = findViewById(rId);
        updateContactInfoNextButton.setText(R.string.app_global_contactUs_text);
        updateContactInfoNextButton.setAllCaps(false);
        updateContactInfoNextButton.setOnClickListener(this);
        SystemConfig mSystemConfig = SystemConfig.getSharedInstance(this);
        int key = StringDecoder.seed();
        // The seed decides which StringDecoder call builds the inner argument. GONE removes the
        // button from the layout instead of only making it invisible.
        if(!mSystemConfig.isFeatureEnable(StringDecoder.substring(32, key * 3 % key == 0 ? "" : StringDecoder.substring(10, "")))) {
            updateContactInfoNextButton.setVisibility(View.GONE);
        }
        Button updateContactInfoBackButton = findViewById(R.id.button_back);
        updateContactInfoBackButton.setText(R.string.dcs_back_text);
        updateContactInfoBackButton.setOnClickListener(this);
        updateContactInfoBackButton.setAllCaps(false);

        // Only with a matching token does a SUBMIT_BUTTON parameter relabel the back button, when
        // its label is non-empty, and tag it with its param type. If there are several such
        // parameters, the last one wins.
        if (stateModel != null && hasValidStateToken()) {
            List<StateParameterModel> stateParamList = stateModel.getStateParameterList();

            if (stateParamList != null) {
                for (StateParameterModel stateParameterModel : stateParamList) {
                    StateParameterType stateParameterType = StateParameterType.SUBMIT_BUTTON;
                    if (stateParameterType == StateParameterType.get(stateParameterModel.getParamType())) {
                        if (!TextUtils.isEmpty(stateParameterModel.getDisplayLabel()))
                            updateContactInfoBackButton.setText(stateParameterModel.getDisplayLabel());
                        updateContactInfoBackButton.setTag(stateParameterModel.getParamType());
                    }
                }
            }
        }
    }

    /**
     * Each helper is created only when null, so a second call keeps the existing instances. The
     * controller receives this activity twice; the class implements ViewInterfaceDelegate, whose
     * callbacks appear further down.
     */
    private void initWorkFlowComponents() {
        try {
            if (workFlowUiBuildEngine == null)
                workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);
            if (paymentPayoffController == null)
                paymentPayoffController = new PaymentPayoffViewController(this, this);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Returns false for a null model or an empty token. Otherwise it compares the token, ignoring
     * case, with a string built by StringDecoder from the current seed.
     */
    private boolean hasValidStateToken() {

        boolean validToken = false;
        if (stateModel != null && !TextUtils.isEmpty(stateModel.getStateToken())) {
            String stateToken = stateModel.getStateToken();
            int key = StringDecoder.seed();
            validToken = stateToken.equalsIgnoreCase(StringDecoder.substring(229, key * 2 % key == 0 ? "" : StringDecoder.substring(48, "")));
        }
        return validToken;
    }


    /**
     * Contact button: without a valid token the flow is canceled first, and ContactUs opens in
     * both cases. Back button: with a valid token the workflow is submitted, otherwise it is
     * canceled.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.button_contact_us) {
                if (!hasValidStateToken()) {
                    onFlowCanceled();
                }
                openContactUs();
            } else if (v.getId() == R.id.button_back) {
                if (hasValidStateToken())
                    submitWorkFlow();
                else
                    onFlowCanceled();
            }
        } catch (NullPointerException e) {
        }
    }

    private void openContactUs() {
        try {
            Intent intent = new Intent(getApplicationContext(), ContactUs.class);
            startActivity(intent);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Runs only after hasValidStateToken succeeds, so stateModel is non-null here. Every
     * SUBMIT_ACTION parameter gets the StringDecoder value before the whole model goes to
     * continueWorkFlow.
     */
    private void submitWorkFlow() {
        try {
            for (StateParameterModel stateParameterModel : stateModel.getStateParameterList()) {
                if (StateParameterName.SUBMIT_ACTION == StateParameterName.get(stateParameterModel.getStateParamKey())) {
                    int key = StringDecoder.seed();
                    stateParameterModel.setValue(StringDecoder.decode(key * 5 % key != 0 ? StringDecoder.decode("", 70) : "", 875));
                }
            }
            paymentPayoffController.continueWorkFlow(stateModel);
        } catch (NullPointerException e) {
        }
    }


    private void setPageTitle(String titleBarText) {
            setTitleBar(true, false, true, titleBarText);
            // The title is given focus and an accessibility focus event so screen readers announce
            // it first. Clearing the right icon's listener turns that icon's tap into a no-op on
            // this screen.
            mTitlebarText.setFocusable(true);
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mIconRight.setOnClickListener(null);
    }


    @Override
    public void onStop() {
        try {
            // The flag is set to false before super.onStop, so it already holds that value while
            // the inherited onStop runs.
            canClearFieldOnStop = false;
            super.onStop();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void hideBlockingLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * resumeController is ignored; the delegate callback only dismisses the loading dialog.
     */
    @Override
    public void navigateToOtherView(Object resumeController) {
        super.dismissLoadingDialog();
    }

    /**
     * Inflates the step's layout with no parent, installs it as the main content, and sets the
     * title bar from a string resource. bindStateParameters sets the same title bar when the model
     * supplies a non-empty title.
     */
    @Override
    public void buildUserInterface() {
        int key = StringDecoder.seed();
        // The system service name comes from StringDecoder, and the result is cast to
        // LayoutInflater.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(StringDecoder.substring(3213, key * 2 % key != 0 ? StringDecoder.decode("", 47) : ""));
        View functionView;
        functionView = mInflater.inflate(R.layout.layout_update_contact_workflow, null);
        setMainContent(functionView);
        String titleString = getString(R.string.update_contact_page_title_text);
        setPageTitle(titleString);
    }

}
