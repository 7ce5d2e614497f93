/*
 * Shows the user names that the controller returns and lets the user pick one before moving on.
 * buildUserInterface inflates the screen and binds the list and Next button. It then asks
 * UserIdentificationViewController for the names, but only when DcsManager holds card reference
 * ids. The controller answers through onGetUserListSuccess, which attaches the adapter. The
 * adapter reports taps through onUserSelected, which stores the row index that onClick later
 * submits. A successful submit advances the journey through DcsJourneyFlowManager, whose callback
 * hides the loading view.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.useridentification;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.UserIdentificationViewController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.adapter.UserIdentificationListAdapter;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.UserIdentificationViewListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.List;

/**
 * Lists the authorized users from which the requesting user has to pick his own
 */
public class UserIdentificationActivity extends DcsBaseActivity implements UserIdentificationViewListener,
        View.OnClickListener, UserIdentificationListAdapter.OnUserSelected, NextJourneyCallBack {

    private RecyclerView userListView;
    private Button nextButton;

    /**
     * Holds the names from the last onGetUserListSuccess and stays null until then; entries are
     * cast to String when submitted.
     */
    private List userList;
    /**
     * -1 means no row has been picked yet; onUserSelected replaces it with the adapter's position,
     * which indexes userList.
     */
    private int selectedIndex = -1;
    private UserIdentificationViewController viewController;

    @Override
    public void buildUserInterface() {
        // The controller is created first so that loadUserList, called at the end of this method,
        // can use it.
        viewController = new UserIdentificationViewController(this, this);
        int decoderSeed = StringDecoder.substring();
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(52,
                decoderSeed * 5 % decoderSeed != 0 ? StringDecoder.replace("", 105) : ""));
        View contentView = inflater.inflate(R.layout.dcs_activity_user_identification, null);
        setMainContent(contentView); // add your screen content to the parent page
        setTitleBarWithCloseMenu(getString(R.string.dcs_confirm_identity_title),
                DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        setEnableDcsScreenExitPopup(true);

        // bindViews must run before loadUserList, because onGetUserListSuccess writes to
        // userListView and would find it null otherwise.
        bindViews();
        loadUserList();

    }

    private void loadUserList() {
        // Without card reference ids no request is made, so the list stays empty, userList stays
        // null, and the title stays hidden.
        if (DcsManager.getInstance().getCardReferenceIdList() != null) {
            viewController.fetchUserList();
        }

    }

    private void bindViews() {
        userListView = findViewById(R.id.user_list);
        nextButton = findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void requestData() {

    }

    private void submitUser(String loginId) {
        viewController.submitUser(loginId);
    }

    @Override
    public void onClick(View view) {
        if (view == nextButton) {
            //submit the selected user, else ask for a selection
            if (selectedIndex != -1) {
                // A null entry at the chosen position is skipped, so Next then does nothing.
                if (userList.get(selectedIndex) != null) {
                    submitUser((String) userList.get(selectedIndex));
                }
            } else {

                // The prompt appears only when there are rows to choose from; with no list or an
                // empty one, Next does nothing.
                if (userList != null && !userList.isEmpty()) {
                    DcsDialogUtils.showMessageDialog(this, getString(R.string.app_appName_value),
                            getString(R.string.dcs_select_user_msg));
                }

            }

        }
    }

    @Override
    public void onGetUserListSuccess(List<String> userList) {
        this.userList = userList;

        // A null or empty result still replaces userList but leaves the title hidden and no
        // adapter attached.
        if (!(userList == null || userList.isEmpty())) {

            findViewById(R.id.user_list_title).setVisibility(View.VISIBLE);

            UserIdentificationListAdapter adapter = new UserIdentificationListAdapter(userList, this);
            adapter.setHasStableIds(true);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            userListView.setLayoutManager(mLayoutManager);
            // With no item animator, rows are rebound without change animations.
            userListView.setItemAnimator(null);
            userListView.setAdapter(adapter);
        }
    }

    @Override
    public void onSubmitUserSuccess() {
        // Passing this activity as the callback routes completion to onNextJourneySuccess.
        DcsJourneyFlowManager.get().moveToNextJourney(this, this);
    }

    @Override
    public void onNextJourneySuccess() {
        dismissDcsLoadingView();
    }

    @Override
    public void onUserSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
