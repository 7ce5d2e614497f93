/*
 * Shows a menu of up to three option cards (start new, resume, delete) for a card application and
 * runs the action behind each one. A card is visible only when the pending application info held
 * by DcsManager lists its option. If that list is already cached when the UI is built, the menu is
 * laid out at once. Otherwise a loading dialog is shown and pending applications are requested,
 * and the menu is laid out when the status callback arrives. Resume starts the journey directly.
 * Start new asks for confirmation, then a reference id, and starts the journey once
 * onAppReferenceSuccess fires.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.resumemenu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.ResumeMenuViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse.PendingApplicationInfo;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsServicesCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ResumeMenuViewListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.utils.OnDotDialogUtils;

import java.util.List;

public class ResumeMenuActivity extends DcsBaseActivity implements ResumeMenuViewListener, View.OnClickListener, DcsServicesCallBack, NextJourneyCallBack {
    /**
     * The three layout fields stay null until updateMenuForJourneyOptions runs, and onClick
     * matches views against them by reference.
     */
    private LinearLayout startNewButtonLayout;
    private LinearLayout resumeButtonLayout;
    private LinearLayout deleteApplicationLayout;

    /**
     * Created in buildUserInterface with this activity as both arguments and reached through the
     * static getViewController.
     */
    private ResumeMenuViewController viewController;

    @Override
    public void buildUserInterface() {
        viewController = new ResumeMenuViewController(this, this);
        // StringDecoder produces the service name at run time, and the result is cast to
        // LayoutInflater, so the decoded name must select the layout inflater service or the cast
        // throws.
        int serviceKey = StringDecoder.replace();
        String serviceName = StringDecoder.replace(serviceKey * 4 % serviceKey != 0
                ? StringDecoder.replace("-523`17b*>k9;!9k?u<+%,p;t*/xx)|\u007f&#x&", 31) : "oe|ir|Vcejao{uc", 3);
        LayoutInflater lf = (LayoutInflater) getSystemService(serviceName);
        View mainContent = lf.inflate(R.layout.activity_resume_menu, null);
        setMainContent(mainContent);

        setTitleBar(true, false, getString(R.string.get_new_card_title), null, null);
        findViewById(R.id.titlebar).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // A cached option list skips the network round trip; when it is absent, requestData
        // fetches it and the menu is built later from the callback.
        PendingApplicationInfo pendingApplicationInfo = DcsManager.getInstance().getPendingApplicationInfo();
        if (pendingApplicationInfo != null && pendingApplicationInfo.getJourneyStartMenuOptionList() != null) {
            updateMenuForJourneyOptions();
        } else {
            requestData();
        }
    }

    @Override
    public void requestData() {
        try {
            showLoadingDialog(this);
            // This activity is passed as both callbacks, so the answer arrives in
            // onCheckPendingApplicationStatus or onCheckPendingApplicationFailed, and both dismiss
            // the dialog shown just before.
            getPendingDcsApplications(this, this);
        } catch (RuntimeException ex) {
        }
    }

    private void updateMenuForJourneyOptions() {
        PendingApplicationInfo pendingApplicationInfo = DcsManager.getInstance().getPendingApplicationInfo();
        // The null check is repeated because this method also runs from the status callback, not
        // only after the check in buildUserInterface.
        if (pendingApplicationInfo != null && pendingApplicationInfo.getJourneyStartMenuOptionList() != null) {

            List<String> menuOptions = pendingApplicationInfo.getJourneyStartMenuOptionList();

            // Each card gets its click listener only here, so until this runs, taps on the cards
            // never reach onClick.
            startNewButtonLayout = (LinearLayout) findViewById(R.id.startNewButton);
            startNewButtonLayout.setOnClickListener(this);
            int startKey = StringDecoder.replace();
            // Each card gets VISIBLE when the list contains its decoded option string and GONE
            // otherwise, so an empty list hides all three.
            startNewButtonLayout.setVisibility(menuOptions.contains(StringDecoder.replace(startKey * 5 % startKey != 0
                    ? StringDecoder.substring(15,
                    "C\u00d3\u00b1>3gtxd8t\u007f;ork|idp#``u'o|oy~h}/t\u00f3\u20be\u2131]aw{q|6") : "BPFEQC", 33))
                    ? View.VISIBLE : View.GONE);

            resumeButtonLayout = (LinearLayout) findViewById(R.id.resumeButton);
            resumeButtonLayout.setOnClickListener(this);
            int resumeKey = StringDecoder.replace();
            resumeButtonLayout.setVisibility(menuOptions.contains(StringDecoder.replace(resumeKey * 5 % resumeKey == 0
                    ? "E]JOVY"
                    : StringDecoder.replace("*qvst{,{6z|'y-5`07(g?0?'n8:7mr%s\"#p\"", 19), 3127))
                    ? View.VISIBLE : View.GONE);

            deleteApplicationLayout = (LinearLayout) findViewById(R.id.delete_application);
            deleteApplicationLayout.setOnClickListener(this);
            int deleteKey = StringDecoder.replace();
            deleteApplicationLayout.setVisibility(menuOptions.contains(StringDecoder.replace(deleteKey * 2 % deleteKey != 0
                    ? StringDecoder.substring(73, "\ud874\ude70") : "BFDHCGG", 3))
                    ? View.VISIBLE : View.GONE);

            // A single matching option switches the resume card to the finish-today texts.
            int singleOptionKey = StringDecoder.replace();
            // The size check is strict: a list with two entries never swaps the texts, even if one
            // of them matches.
            if (menuOptions.size() == 1 && menuOptions.contains(StringDecoder.replace(singleOptionKey * 4 % singleOptionKey != 0
                    ? StringDecoder.replace("()~(x{-!lzps!ksy+)ftz}*}0b6634ea<hbo", 57) : "K_HIP[", 793))) {
                TextView resumeButtonText = (TextView) findViewById(R.id.resumeButtonText);
                resumeButtonText.setText(R.string.complete_set_up);
                // The content description is set to the same string so screen readers announce the
                // new text rather than the one from the layout.
                resumeButtonText.setContentDescription(getString(R.string.complete_set_up));

                TextView resumeHeading = (TextView) findViewById(R.id.resumeHeadingText);
                resumeHeading.setText(R.string.finish_today_heading);
                resumeHeading.setContentDescription(getString(R.string.finish_today_heading));

                TextView resumeDesc = (TextView) findViewById(R.id.resumeDescText);
                resumeDesc.setText(R.string.finish_today_description);
                resumeDesc.setContentDescription(getString(R.string.finish_today_description));
            }
        }
    }

    @Override
    public void onCheckPendingApplicationFailed() {
        // Only the dialog is dismissed; no listeners are attached and the fields stay null, so the
        // cards do nothing when tapped.
        dismissLoadingDialog();
    }

    @Override
    public void onCheckPendingApplicationStatus(PendingApplicationInfo pendingApplicationInfo) {
        try {
            dismissLoadingDialog();
            updateMenuForJourneyOptions();
        } catch (RuntimeException ex) {
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == startNewButtonLayout) {
                showStartNewApplicationDialog();
            } else if (view == resumeButtonLayout) {
                // The loading view shown here is dismissed in onNextJourneySuccess.
                showDcsLoadingView(this);
                DcsJourneyFlowManager.get().startJourney(this, this);
            } else if (view == deleteApplicationLayout) {
                showDeleteApplicationPopup(this);
            }
        } catch (RuntimeException ex) {
        }
    }

    /**
     * Only the first button's handler does anything; the other two handlers are empty.
     */
    private void showStartNewApplicationDialog() {
        DialogClickListener dialogListener = new DialogClickListener() {

            @Override
            public void onButton1Click() {
                try {
                    // The activity reacts to a reference id in onAppReferenceSuccess, which starts
                    // the journey.
                    getViewController(ResumeMenuActivity.this).getApplicationReferenceId();
                } catch (RuntimeException ex) {
                }
            }

            @Override
            public void onButton2Click() {

            }

            @Override
            public void onButton3Click() {

            }
        };

        OnDotDialogUtils.showBlockingMessage(this, dialogListener, getString(R.string.dcs_start_new_application_question),
                getString(R.string.dcs_start_new_application_info), getString(R.string.app_global_continue_text), getString(R.string.app_global_cancel_text), null);
    }


    /**
     * getViewController
     * Return the ViewController instance for this activity.
     *
     * @param activity the activity whose controller is returned
     */
    public static ResumeMenuViewController getViewController(final ResumeMenuActivity activity) {
        // Returns null if called before buildUserInterface has run on that activity.
        return activity.viewController;
    }

    @Override
    public void onAppReferenceSuccess(AppReferenceIdResponse appReferenceIdResponse) {
        try {
            DcsJourneyFlowManager.get().startJourney(this, this);
        } catch (RuntimeException ex) {
        }
    }

    @Override
    public void onNextJourneySuccess() {
        // Closes the loading view opened on the resume path.
        dismissDcsLoadingView();
    }

}
