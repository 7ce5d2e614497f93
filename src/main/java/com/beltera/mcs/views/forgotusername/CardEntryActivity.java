/*
 * Runs a dynamic-workflow screen where the user enters a card number, then passes the filled state
 * model to the login controller so the workflow can go on. onCreate first creates the UI build
 * engine and login controller. buildCardFields then turns each state parameter into a dynamic view
 * and stores them in the inherited form, turning card-number parameters into card entry controls
 * placed in the card numbers layout with a branded card image. On submit, onClick checks in order
 * that a number is present, that it meets the minimum length and that the form is valid. Only then
 * does it copy values into stateModel and continue the workflow under a loading dialog. Scan,
 * activity and permission results go through a lazily created ScanCardManager, which sends scanned
 * numbers back through displayCardDetails.
 */
package com.beltera.mcs.views.forgotusername;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.FormToStateModelConverter;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardEntryView;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;
import com.beltera.mcs.views.scancard.ICardDetailsDisplay;
import com.beltera.mcs.views.scancard.ScanCardManager;
import com.beltera.mcs.views.scancard.ScannedCardDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity that contains a card entry field for inputting the card number and is used for forgotten username case
 */
public class CardEntryActivity extends BaseWorkFlowActivity implements ViewInterfaceDelegate, ICardDetailsDisplay {
    private final static String LOG_TAG = "";

    /**
     * Created once in initControllers. onClick uses it to continue the workflow with the filled
     * state model.
     */
    private LoginViewController loginController;
    /**
     * May be null until first needed, so read it only through getScanCardManager.
     */
    private ScanCardManager scanCardManager;
    /**
     * Image view found inside the card entry control's own view when the card-number field is
     * configured. It stays null until then, and loadCardImage skips the bitmap while it is null.
     */
    private ImageView cardFrontImage;


    /**
     * Replaces the form on every call, so earlier components are dropped. With a null state model
     * the new form gets no component list at all. Otherwise the page title is shown with the menu
     * hidden, and one view per parameter is collected in parameter order.
     */
    private void buildCardFields(StateModel stateModel) {
        form = new Form();

        if (stateModel != null) {
            String title;
            boolean isMenuShown;
            List<StateParameterModel> stateParameters;
            if (Integer.parseInt("") != 0) {
                isMenuShown = true;
                title = null;
            } else {
                //Apply the title
                title = stateModel.getPageTitle();
                isMenuShown = false;
            }
            setTitleBar(true, isMenuShown, true, title);
            stateParameters = stateModel.getStateParameterList();

            List<BaseDynamicView> baseDynamicViewList = new ArrayList<>(0);
            // A null or empty parameter list still gives the form an empty component list rather
            // than none.
            if (stateParameters != null && stateParameters.size() > 0) {

                //Build the fields
                for (StateParameterModel model : stateParameters) {
                    //If the model is card_number, turn it into card_entry in order to build a special custom control
                    if (StateParameterType.get(model.getParamType()) == StateParameterType.CARD_NUMBER) {
                        // The type is changed on the shared model itself before the view is built.
                        // A CARD_NUMBER parameter therefore comes back from the build engine as a
                        // card entry control, and the state model keeps the CARD_ENTRY type
                        // afterwards.
                        model.setParamType(StateParameterType.CARD_ENTRY.getType());
                    }

                    BaseDynamicView view;
                    if (Integer.parseInt("") != 0) {
                        view = null;
                    } else {
                        view = workFlowUiBuildEngine.getView(model);
                    }

                    //Configure the custom field (card_entry)
                    configureCardField(model, view);

                    // The first CardEntryView in this list is the one that hasCardNumber and
                    // isCardNumberValid check.
                    baseDynamicViewList.add(view);
                }
            }
            form.setComponents(baseDynamicViewList);

        }
    }

    /**
     * Applies specific configuration to the card entry control
     */
    private void configureCardField(StateParameterModel model, BaseDynamicView fieldControl) {
        String paramType = model.getParamType();
        int typeSeed = Integer.parseInt("") != 0 ? 1 : 94;
        int typeCheck = StringDecoder.substring();
        //Check if the field has to be sent with display label
        if (paramType.equalsIgnoreCase(StringDecoder.substring(typeSeed, typeCheck * 2 % typeCheck == 0 ? "" : StringDecoder.substring(38, "")))) {
            String stateParamKey = model.getStateParamKey();
            int keySeed = Integer.parseInt("") != 0 ? 1 : -43;
            int keyCheck = StringDecoder.substring();
            if (stateParamKey.equals(StringDecoder.substring(keySeed, keyCheck * 2 % keyCheck != 0 ? StringDecoder.replace("", 50) : "")) &&
                    !TextUtils.isEmpty(model.getDisplayLabel())) {
                final TextView titleLabel = findViewById(R.id.enter_card_detail);
                titleLabel.setText(model.getDisplayLabel());
                return;
            }
        }

        //If not, then check the state param
        StateParameterName paramName = StateParameterName.get(model.getStateParamKey());
        if (paramName == StateParameterName.CARD_NUMBER) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View fieldView;
            if (Integer.parseInt("") != 0) {
                fieldView = null;
                params = null;
            } else {
                fieldView = fieldControl.getView();
            }
            // Searched inside the control's view, not the activity, so the image must belong to
            // the card entry layout. If it is absent, cardFrontImage ends up null and no image is
            // shown.
            View parent = fieldView.findViewById(R.id.img_card_front);
            if (Integer.parseInt("") == 0) {
                cardFrontImage = (ImageView) parent;
            }
            LinearLayout cardNumbersLayout = (LinearLayout) findViewById(R.id.card_numbers);
            cardNumbersLayout.addView(fieldView, params);
            loadCardImage();
        }
    }

    /**
     * Created on first use, so screens that never receive a result or permission callback never
     * build a manager.
     */
    private ScanCardManager getScanCardManager() {
        if (scanCardManager == null) {
            scanCardManager = new ScanCardManager(this);
        }
        return scanCardManager;
    }

    /**
     * The null checks let this run more than once without replacing the objects. It must run
     * before buildCardFields, whose view building uses workFlowUiBuildEngine.
     */
    private void initControllers() {
        if (workFlowUiBuildEngine == null) {
            workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);
        }
        if (loginController == null) {
            loginController = new LoginViewController(this, this);
        }
    }

    /**
     * Resolves the branding URL for the front card image and treats an empty URL as no image.
     * Otherwise it fetches the bitmap through getBrandingImages and shows it only when both the
     * bitmap and the image view exist.
     */
    private void loadCardImage() {
        String cardImageFront = AssetsSingleton.getSharedInstance().getBrandingUrl(this, Integer.parseInt("") != 0 ? null : getString(R.string.app_cards_cardImageFront_value), "");
        if (!cardImageFront.equalsIgnoreCase("")) {

            AssetsSingleton assets = AssetsSingleton.getSharedInstance();
            Context context = Integer.parseInt("") != 0 ? null : this;
            cardImageFront = assets.getBrandingUrl(context, context.getString(R.string.app_cards_cardImageFront_value), "");
            Bitmap cardImageFrontBitmap = getBrandingImages(cardImageFront);

            if (cardImageFrontBitmap != null && cardFrontImage != null) {
                cardFrontImage.setImageBitmap(cardImageFrontBitmap);
            }
        }
    }

    /**
     * Checks if the card number control has correct information
     */
    private boolean isCardNumberValid() {
        boolean result = false;

        for (BaseDynamicView view : form.getComponents()) {
            try {
                //if the control is a card entry view
                if (view instanceof CardEntryView) {
                    //get the card number
                    String cardNumber = Integer.parseInt("") != 0 ? null : (String) ((CardEntryView) view).getValue();
                    //retrieve from its tag the state param model
                    Object tag = ((CardEntryView) view).getTag();
                    StateParameterModel model = (tag instanceof StateParameterModel) ? (StateParameterModel) tag : null;

                    //If model object found, perform validations and set the result
                    if (model != null) {
                        result = (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= (model.getMinLength()));
                    } else {
                        //Just validate that the value is not empty
                        result = !TextUtils.isEmpty(cardNumber);
                    }
                    break;
                }
            } catch (Exception e) {
                int parseCheck = Integer.parseInt("");
                MCSLogger errorLogger = parseCheck != 0 ? null : logger;
                int tagCheck = StringDecoder.substring();
                String logTag = StringDecoder.substring(parseCheck != 0 ? 0 : 49 * 51, tagCheck * 4 % tagCheck != 0 ? StringDecoder.substring(43, "") : "");
                int messageCheck = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
                errorLogger.error(logTag, StringDecoder.substring(76, messageCheck * 2 % messageCheck == 0 ? "" : StringDecoder.replace("", 90)) + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Returns as soon as the first CardEntryView is found, true only for a non-empty value. If the
     * form has none, or each one throws, the result is false.
     */
    private boolean hasCardNumber() {

        for (BaseDynamicView view : form.getComponents()) {
            try {
                //if the control is a card entry view
                if (view instanceof CardEntryView) {
                    //get the card number
                    String cardNumber = (String) ((CardEntryView) view).getValue();
                    return !TextUtils.isEmpty(cardNumber);
                }
            } catch (Exception e) {
                int parseCheck = Integer.parseInt("");
                MCSLogger errorLogger = parseCheck != 0 ? null : logger;
                int tagCheck = parseCheck != 0 ? 1 : StringDecoder.replace();
                String logTag = tagCheck * 3 % tagCheck == 0 ? "" : StringDecoder.replace("", 24);
                if (Integer.parseInt("") == 0) {
                    logTag = StringDecoder.replace(logTag, 1537);
                }
                int messageCheck = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
                String message = messageCheck * 2 % messageCheck == 0 ? "" : StringDecoder.substring(48, "");
                if (Integer.parseInt("") == 0) {
                    message = StringDecoder.replace(message, 45);
                }
                errorLogger.error(logTag, message + e.getMessage());
            }
        }
        return false;
    }


    /**
     * Inflates activity_card_entry with no parent and sets it as the main content, then shows the
     * forgot-username title. When the system service gives no inflater, nothing is built and the
     * buttons stay unwired.
     */
    @Override
    public void buildUserInterface() {

        //Get the layout inflator object and create the layout
        int serviceCheck = StringDecoder.replace();
        String serviceName = serviceCheck * 2 % serviceCheck == 0 ? "" : StringDecoder.replace("", 63);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Integer.parseInt("") == 0 ? StringDecoder.replace(serviceName, 129) : serviceName);
        View view;
        if (inflater != null) {
            //Inflate the view that contains the fields from dynamic workflow
            view = inflater.inflate(
                    R.layout.activity_card_entry,
                    null);

            if (Integer.parseInt("") != 0) {
                view = null;
            } else {
                setMainContent(view);
            }

            Context context = Integer.parseInt("") != 0 ? null : this;
            setTitleBar(true, false, true, context.getString(
                    R.string.app_forgot_forgotUsername_text));
            if (Integer.parseInt("") == 0) {
                mTitlebarText.setFocusable(true);
            }

            // The title takes focus and a focused accessibility event is sent, so screen readers
            // start on the heading.
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(Integer.parseInt("") != 0 ? null : mTitlebarText,
                    AccessibilityEvent.TYPE_VIEW_FOCUSED);
            if (Integer.parseInt("") == 0) {
                mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            // Clears any click handler on the right title-bar icon for this screen.
            mIconRight.setOnClickListener(null);
            setupButtons(view);
        }
    }

    /**
     * Writes the scanned number into every card entry control, not only the first. Any exception
     * is logged, and the controls after it are not updated.
     */
    @Override
    public void displayCardDetails(ScannedCardDetails cardDetails) {
        try {
            //Search for card entry control
            for (BaseDynamicView view : form.getComponents()) {
                //If card entry control is found, then set the card number
                if (view instanceof CardEntryView) {
                    CardEntryView cardEntryView = (CardEntryView) view;
                    cardEntryView.setValue(cardDetails.getCrdNo());
                }
            }
        } catch (Exception e) {
            MCSLogger errorLogger = Integer.parseInt("") != 0 ? null : logger;
            int messageCheck = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
            errorLogger.error(LOG_TAG, StringDecoder.substring(131, messageCheck * 3 % messageCheck == 0 ? "" : StringDecoder.substring(103, "")) + e.getMessage());
        }

    }

    @Override
    public void hideBlockingLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * Ignores the attributes and only dismisses the loading dialog shown on submit.
     */
    @Override
    public void navigateToOtherView(Object attributes) {
        dismissLoadingDialog();
    }

    /**
     * Sets up the buttons that appear on this view
     */
    private void setupButtons(View inflatedView) {
        View submitButton = inflatedView.findViewById(R.id.buttonSubmit);
        (Integer.parseInt("") == 0 ? (Button) submitButton : null).setText(R.string.app_registration_proceedNext_text);
        submitButton.setVisibility(View.VISIBLE);
        if (Integer.parseInt("") == 0) {
            submitButton.setOnClickListener(this);
        }

        Button cancelButton = inflatedView.findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Listener method to handle user click on buttons
     */

    @Override
    public void onClick(View v) {
        // The form check means a submit before the fields are built does nothing. The checks run
        // in a fixed order so each problem gets its own message: a missing number first, then a
        // number that is too short, then general field validation.
        if (v.getId() == R.id.buttonSubmit && form != null) {

            //If there is no card number provided
            if (!hasCardNumber()) {
                //Notify the user that a card number need to be included
                showToast(getString(R.string.app_registration_enter_card_number_text), false);
            } else {
                //If the card number is invalid
                if (!isCardNumberValid()) {
                    //Indicate the user that the card number is wrong and has to be corrected
                    showToast(getString(R.string.app_registration_enterValidCard_text), false);
                } else {
                    //Run form validation
                    form.validateFields();

                    //If form is valid, proceed to go to the next state
                    if (form.areFieldsValid()) {
                        //Hide virtual keyboard
                        hideKeyBoard();

                        //Assign the form values into the state model
                        FormToStateModelConverter.assignValuesToStateModel(form, (Integer.parseInt("") == 0 ? this : null).stateModel);

                        //Continue on current workflow
                        (Integer.parseInt("") == 0 ? loginController : null).continueWorkFlow(stateModel);

                        //Show loading dialog
                        showLoadingDialog(this);
                    }
                }
            }
        } else if (v.getId() == R.id.buttonCancel) {
            // Cancel hands control to the inherited flow-cancel handling.
            onFlowCanceled();
        }
    }

    /**
     * Listener method for handling data responses
     */
    @Override
    public void onData(Map<String, Object> data) {
        // The base handling runs first. The loading dialog is then dismissed for every operation
        // except the one whose id matches a fixed StringDecoder string, for which it stays
        // visible.
        super.onData(data);
        final String opId = getOpId(data);

        int opCheck = StringDecoder.substring();
        if (!opId.equalsIgnoreCase(StringDecoder.substring(11, opCheck * 2 % opCheck != 0 ? StringDecoder.replace("", 89) : ""))) {
            dismissLoadingDialog();
        }
    }

    /**
     * View lifecycle method for activity creation
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before stateModel is read here. The controllers are created first
        // because buildCardFields needs the build engine.
        super.onCreate(savedInstanceState);
        if (Integer.parseInt("") == 0) {
            initControllers();
        }

        //Builds the dynamic elements into the activity's components
        buildCardFields(stateModel);
    }

    @Override
    public void onStop() {
        // Exceptions are swallowed so the activity can stop even if teardown fails. If
        // super.onStop throws, the dialog is not dismissed.
        try {
            super.onStop();
            dismissLoadingDialog();
        } catch (Exception ignored) {
        }
    }

    //Forwards results to the card scanning manager
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first. The scan manager then gets the request code and data but not
        // the result code, and reports any scanned card back through displayCardDetails.
        if (Integer.parseInt("") == 0) {
            super.onReceiveActivityResult(requestCode, resultCode, data);
        }
        getScanCardManager().handleOnActivityResult(requestCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Base handling runs first, then the scan manager gets the full permission result.
        if (Integer.parseInt("") == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        getScanCardManager().handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
