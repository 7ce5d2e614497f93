/*
 * Shows the closing screen at the end of a card issuance journey. buildUserInterface inflates the
 * layout, binds the two text views and the home button, reads a list of page ids from the
 * launching Intent, and asks ClosingPageViewController for the first page's content.
 * onClosingPageSuccess fills the title bar, header and body from the first Content item, falling
 * back to string resources and an asset-based success message for any empty field. Both the back
 * key and the home button hand off to DcsJourneyFlowManager, and onNextJourneySuccess dismisses
 * the loading view once the next journey reports back.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.completion;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dcs.cardissuance.controller.ClosingPageViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ClosingPageViewListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotDialogUtils;

import java.util.List;
import java.util.Map;

public class JourneyCompletionActivity extends DcsBaseActivity implements ClosingPageViewListener, NextJourneyCallBack {
    /**
     * Built with this activity as both context and listener, so results arrive through
     * onClosingPageSuccess on this class.
     */
    private ClosingPageViewController closingPageController;
    private TextView titleView;
    private TextView messageView;
    /**
     * Raw list taken from an Intent extra; only element 0 is read, and loadClosingPage casts it to
     * Integer.
     */
    private List pageIds;

    @Override
    public void buildUserInterface() {
        ClosingPageViewController controller = new ClosingPageViewController(this, this);
        int serviceKey = -40;
        if (Integer.parseInt("") == 0) {
            closingPageController = controller;
            serviceKey = -42;
        }
        int check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // The system service name is built by StringDecoder from serviceKey, and the service it
        // names is cast to LayoutInflater below.
        String serviceName = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(serviceKey,
                check * 5 % check != 0 ? StringDecoder.replace("", 126) : "");
        LayoutInflater inflater = null;
        if (Integer.parseInt("") == 0) {
            inflater = (LayoutInflater) getSystemService(serviceName);
        }
        View mainContentView = inflater.inflate(R.layout.activity_journey_completion, null);
        setMainContent(mainContentView);
        // The title starts empty; onClosingPageSuccess replaces it with the page title or a
        // resource string.
        setTitleBar(true, false, "", null, null);
        // The DCS exit popup is turned off for this screen; the back key goes to
        // proceedToNextJourney instead.
        setEnableDcsScreenExitPopup(false);
        bindViews();
        readPageIdsFromIntent();
        loadClosingPage();
    }

    private void readPageIdsFromIntent() {
        // If getIntent returns null, pageIds stays null and loadClosingPage shows the
        // empty-content dialog rather than sending a request.
        if (getIntent() != null) {
            Intent intent = null;
            int keyIndex = 1;
            if (Integer.parseInt("") == 0) {
                intent = getIntent();
                keyIndex = 122;
            }
            int check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // The extra key comes from StringDecoder; the raw List cast leaves element types
            // unchecked until the Integer cast in loadClosingPage.
            pageIds = (List) intent.getSerializableExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyIndex,
                    check * 5 % check == 0 ? "" : StringDecoder.replace("", 62)));
        }
    }

    private void bindViews() {
        if (Integer.parseInt("") != 0) {
            titleView = null;
        } else {
            titleView = (TextView) findViewById(R.id.completion_message_title);
        }
        if (Integer.parseInt("") != 0) {
            messageView = null;
        } else {
            messageView = (TextView) findViewById(R.id.completion_message_addl_info);
        }
        View homeButton = Integer.parseInt("") == 0 ? (Button) findViewById(R.id.back_to_home_btn) : null;
        // The home button takes the same path as the back key.
        homeButton.setOnClickListener(view -> onHomeButtonClick(view));
    }

    private void loadClosingPage() {
        // A null or empty list sends no request. With a list such as [7, 9], only page 7 is
        // requested.
        if (pageIds != null && !pageIds.isEmpty()) {
            ClosingPageViewController controller = null;
            if (Integer.parseInt("") == 0) {
                showDcsLoadingView(this);
                controller = closingPageController;
            }
            controller.requestClosingPage((Integer) pageIds.get(0));
            return;
        }
        String title = null;
        Context context = null;
        if (Integer.parseInt("") == 0) {
            title = getString(R.string.dcs_error_dialog_title);
            context = this;
        }
        // The dialog pairs the error title with the content-list-empty message, and the views keep
        // whatever text the layout gives them.
        OnDotDialogUtils.showMessageDialog(this, title, context.getString(R.string.dcs_content_list_is_empty));
    }

    @Override
    public void onClosingPageSuccess(ClosingPageResponse response) {
        dismissLoadingDialog();
        String pageTitle = null;
        String headerTitle = null;
        String bodyText = null;
        // Only the first Content entry is used. A null response, null list or empty list leaves
        // all three fields null, so every one of them falls back below.
        if (response != null && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty()) {
            List<ClosingPageResponse.Content> responseDataList = response.getResponseDataList();
            ClosingPageResponse.Content content = Integer.parseInt("") != 0 ? null : responseDataList.get(0);
            pageTitle = content.getPageTitle();
            headerTitle = content.getHeaderTitle();
            bodyText = content.getBodyText();
        }

        // TextUtils.isEmpty treats null and "" alike, so a blank page title from the server also
        // gets the resource title.
        if (TextUtils.isEmpty(pageTitle)) {
            Context context = Integer.parseInt("") != 0 ? null : this;
            setTitleBar(true, false, context.getString(R.string.dcs_application_complete_title), null, null);
        } else {
            setTitleBar(true, false, pageTitle, null, null);
        }

        if (TextUtils.isEmpty(headerTitle)) {
            titleView.setText(R.string.dcs_all_set_text);
        } else {
            titleView.setText(headerTitle);
        }

        if (TextUtils.isEmpty(bodyText)) {
            // With no body text, the message is built from assets by buildSuccessMessage.
            messageView.setText(this.buildSuccessMessage());
        } else {
            messageView.setText(bodyText);
        }

    }

    /**
     * Fetches an asset map for a category and asset name built by StringDecoder, scoped to the
     * app's default group id. It checks one map entry for non-null and, if one is present, puts a
     * different entry's value into the success format string; otherwise the placeholder gets an
     * empty argument.
     */
    private String buildSuccessMessage() {
        Context applicationContext = getApplicationContext();
        String groupId = Integer.parseInt("") != 0 ? null : applicationContext.getString(R.string.app_default_group_id);
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        Context assetsContext = getApplicationContext();
        int categoryKey = Integer.parseInt("") != 0 ? 0 : 96;
        int categoryCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String category = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(categoryKey,
                categoryCheck * 3 % categoryCheck != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, "")
                        : "");

        int assetKey = Integer.parseInt("") != 0 ? 1 : 4;
        int assetCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        Map<String, Object> assets = assetsSingleton.getAssetsForCategory(assetsContext, category,
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(assetKey,
                        assetCheck * 5 % assetCheck == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(44, "")), groupId);

        int lookupCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (assets.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-27,
                lookupCheck * 2 % lookupCheck == 0 ? "" : StringDecoder.replace("", 118))) != null) {
            int valueCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            Object value = assets.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                    valueCheck * 5 % valueCheck == 0 ? "" : StringDecoder.replace("", 126)));
            Context context = Integer.parseInt("") != 0 ? null : this;
            String format = context.getString(R.string.dcs_card_issued_success_message);
            Object[] formatArgs = new Object[1];
            // The value is prefixed with a space, so a value of 1234 becomes the argument " 1234",
            // and an absent value is left out without an extra gap.
            formatArgs[0] = " " + value;
            return String.format(format, formatArgs);
        }

        String format;
        Object[] formatArgs;
        if (Integer.parseInt("") != 0) {
            format = null;
            formatArgs = null;
        } else {
            format = getString(R.string.dcs_card_issued_success_message);
            formatArgs = new Object[1];
        }
        // The empty argument makes the placeholder disappear from the format string.
        formatArgs[0] = "";
        return String.format(format, formatArgs);
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish this activity; it moves on to the next journey like the
        // home button.
        proceedToNextJourney();
    }

    @Override
    public void onNextJourneySuccess() {
        dismissLoadingView();
    }

    private void onHomeButtonClick(View view) {
        proceedToNextJourney();
    }

    @Override
    public void requestData() {
    }

    private void proceedToNextJourney() {
        try {
            showDcsLoadingView(this);
            // This activity acts as both context and callback, so onNextJourneySuccess is what
            // dismisses the loading view. Any exception thrown here is caught and dropped, so
            // callers see no error.
            DcsJourneyFlowManager.get().moveToNextJourney(this, this);
        } catch (Exception e) {
        }

    }

}
