/*
 * Shows the verification channels handed in by the launching intent, lets the user pick one, and
 * sends that choice to a UserVerificationViewController before moving on to
 * VerificationTokenActivity. buildUserInterface installs the layout, title bar and exit popup,
 * then runs loadChannels and setupViews, in that order. The list adapter reports each pick through
 * onChannelSelected, which stores it in selectedChannel. The next button's onClick sends that
 * channel's id, and onChannelUpdateSuccess forwards the same channel to the token screen and
 * finishes this one. The other listener callbacks are left empty.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.UserVerificationViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.adapter.TenureChannelListAdapter;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.TenureChannelViewListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.UserVerificationViewListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.List;

public class VerificationChannelSelectionActivity extends DcsBaseActivity implements
        UserVerificationViewListener, View.OnClickListener, TenureChannelListAdapter.OnChannelSelected, TenureChannelViewListener {

    /**
     * Created in buildUserInterface with this activity as every constructor argument, so it is
     * null until that method runs; submitSelectedChannel uses it.
     */
    private UserVerificationViewController controller;
    /**
     * Raw list read from the intent; setupViews passes this same reference to the adapter, which
     * casts each element to TenureChannel.
     */
    private List channels;
    private Button nextButton;
    /**
     * Null until the adapter reports a choice, either the default first row or a tap; onClick
     * ignores the next button while it is null.
     */
    private TenureChannel selectedChannel;

    /**
     * Reads the channel list from a serializable intent extra whose key StringDecoder produces,
     * and casts it to List without checking element types. A missing extra leaves channels null,
     * which setDefaultSelection and the adapter's bind method check for.
     */
    private void loadChannels() {
        int key;
        Intent intent;
        if (Integer.parseInt("") != 0) {
            key = 1;
            intent = null;
        } else {
            intent = getIntent();
            key = StringDecoder.replace();
        }
        String extraKey;
        // For any nonzero key, key * 3 is a multiple of key (for example 5 * 3 % 5 == 0), so
        // extraKey is the empty string, which is then passed to StringDecoder.replace with 88.
        if (key * 3 % key == 0) {
            extraKey = "";
        } else {
            extraKey = StringDecoder.replace("", 47);
        }
        channels = (List) intent.getSerializableExtra(Integer.parseInt("") == 0 ? StringDecoder.replace(extraKey, 88) : extraKey);
    }

    /**
     * Finds the list and next button and registers this activity as the button's click listener.
     * It shows token_title, then builds the adapter from channels with this activity as its
     * OnChannelSelected. The adapter is given stable ids, a LinearLayoutManager and no item
     * animator before it is attached. Finally setDefaultSelection selects the first channel, so
     * selectedChannel is set before the user taps anything.
     */
    private void setupViews() {
        int listId = R.id.otp_method_list;
        String flag = "";
        int parseInt = Integer.parseInt("");
        String flag1 = "";
        int step;
        RecyclerView recyclerView;
        String state;
        if (parseInt != 0) {
            state = "";
            step = 9;
            recyclerView = null;
        } else {
            recyclerView = (RecyclerView) findViewById(listId);
            step = 14;
            state = "";
        }
        int buttonId;
        VerificationChannelSelectionActivity activity;
        Activity host;
        if (step != 0) {
            buttonId = R.id.button_next;
            activity = this;
            host = activity;
            state = "";
        } else {
            activity = null;
            host = null;
            buttonId = 1;
        }
        int step1;
        if (Integer.parseInt(state) != 0) {
            step1 = 8;
        } else {
            // Kept as a field because onClick tells this button apart by reference.
            activity.nextButton = (Button) host.findViewById(buttonId);
            step1 = 3;
            state = "";
        }
        int step2 = 0;
        View button;
        VerificationChannelSelectionActivity clickListener;
        int step3;
        if (step1 != 0) {
            button = nextButton;
            clickListener = this;
            state = "";
            step3 = 0;
        } else {
            clickListener = null;
            step3 = step1 + 9;
            button = null;
        }
        Activity titleHost;
        int titleId;
        if (Integer.parseInt(state) != 0) {
            step3 += 14;
            titleHost = null;
            titleId = 1;
        } else {
            button.setOnClickListener(clickListener);
            titleId = R.id.token_title;
            step3 += 11;
            titleHost = this;
            state = "";
        }
        int step4;
        if (step3 != 0) {
            titleHost.findViewById(titleId).setVisibility(View.VISIBLE);
            state = "";
            step4 = 0;
        } else {
            step4 = step3 + 8;
        }
        TenureChannelListAdapter adapter;
        if (Integer.parseInt(state) != 0) {
            step4 += 4;
            adapter = null;
        } else {
            adapter = new TenureChannelListAdapter(channels, this);
            step4 += 8;
            state = "";
        }
        if (step4 != 0) {
            // RecyclerView rejects setHasStableIds once the adapter has observers, so this must
            // stay before setAdapter; ids come from getItemId, which returns the position.
            adapter.setHasStableIds(true);
            state = "";
        } else {
            step2 = step4 + 15;
            adapter = null;
        }
        int step5;
        LinearLayoutManager manager;
        if (Integer.parseInt(state) != 0) {
            step5 = step2 + 9;
            manager = null;
            flag1 = state;
        } else {
            manager = new LinearLayoutManager(getApplicationContext());
            step5 = step2 + 14;
        }
        if (step5 != 0) {
            recyclerView.setLayoutManager(manager);
        } else {
            flag = flag1;
        }
        if (Integer.parseInt(flag) == 0) {
            // Without an item animator, the notifyDataSetChanged calls that move the check mark
            // redraw rows directly, with no change animation.
            recyclerView.setItemAnimator(null);
        }
        recyclerView.setAdapter(adapter);
        // Must follow setAdapter, and runs after the button listener is registered; it calls back
        // onChannelSelected on this activity with the first channel.
        adapter.setDefaultSelection();
    }

    /**
     * Sends only the channel id; onClick has already checked that selectedChannel is not null. The
     * result arrives through onChannelUpdateSuccess.
     */
    private void submitSelectedChannel() {
        try {
            controller.updateChannel(selectedChannel.getId());
        } catch (ArrayIndexOutOfBoundsException e) {}
    }

    /**
     * Left empty; this screen acts only on onChannelUpdateSuccess.
     */
    @Override
    public void onVerifyUserSuccess() { }

    @Override
    public void onVerifyFailed(int errorCode, String errorMessage) { }

    @Override
    public void onResendOtpSuccess() { }

    /**
     * Builds the controller, then gets a system service by a name from StringDecoder and casts it
     * to LayoutInflater. It inflates dcs_activity_tenure_channel with no parent, installs it with
     * setMainContent, and sets a close-menu title bar with the save-later exit option. After
     * enabling the exit popup, it loads the channels and wires the views.
     */
    @Override
    public void buildUserInterface() {
        UserVerificationViewController viewController = new UserVerificationViewController(this, this, this);
        String flag = "";
        int key;
        if (Integer.parseInt("") != 0) {
            key = 1;
        } else {
            this.controller = viewController;
            key = StringDecoder.replace();
        }
        String serviceName;
        // key * 2 % key is 0 for any nonzero key (for example 4 * 2 % 4 == 0), so serviceName
        // starts empty before StringDecoder.replace with 49.
        if (key * 2 % key != 0) {
            serviceName = StringDecoder.substring(119, "");
        } else {
            serviceName = "";
        }
        int parseInt = Integer.parseInt("");
        String flag1 = "";
        int step;
        String state;
        if (parseInt != 0) {
            step = 6;
            state = "";
        } else {
            serviceName = StringDecoder.replace(serviceName, 49);
            step = 12;
            state = "";
        }
        DcsBaseActivity activity = null;
        LayoutInflater layoutInflater;
        if (step != 0) {
            layoutInflater = (LayoutInflater) getSystemService(serviceName);
            state = "";
        } else {
            layoutInflater = null;
        }
        int step1;
        View view;
        if (Integer.parseInt(state) != 0) {
            step1 = 14;
            view = null;
        } else {
            view = layoutInflater.inflate(R.layout.dcs_activity_tenure_channel, null);
            state = "";
            step1 = 11;
        }
        if (step1 != 0) {
            setMainContent(view);
            state = "";
        }
        int step2;
        int titleId;
        VerificationChannelSelectionActivity titleSource;
        if (Integer.parseInt(state) != 0) {
            step2 = 8;
            titleId = 1;
            flag1 = state;
            titleSource = null;
        } else {
            titleId = R.string.dcs_token_verification_title;
            titleSource = this;
            activity = titleSource;
            step2 = 3;
        }
        if (step2 != 0) {
            activity.setTitleBarWithCloseMenu(titleSource.getString(titleId),
                    DcsBaseActivity.DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        } else {
            flag = flag1;
        }
        if (Integer.parseInt(flag) == 0) {
            setEnableDcsScreenExitPopup(true);
        }
        // loadChannels must run first because the adapter receives the channels reference when
        // setupViews constructs it; in the other order the adapter would get null.
        loadChannels();
        setupViews();
    }

    /**
     * Called by the adapter both for the default first row and for each tap, so the latest call
     * wins.
     */
    @Override
    public void onChannelSelected(TenureChannel channel) {
        try {
            selectedChannel = channel;
        } catch (ArrayIndexOutOfBoundsException e) {}
    }

    @Override
    public void onClick(View v) {
        // Only the next button is handled; with no selection, the tap is ignored.
        if (v == nextButton) {
            if (selectedChannel == null) return;
            submitSelectedChannel();
        }
    }

    /**
     * Passes selectedChannel to VerificationTokenActivity under a key built by StringDecoder from
     * the empty string and 1275. It then finishes, so Back from the token screen does not return
     * here.
     */
    @Override
    public void onChannelUpdateSuccess() {
        Intent intent = new Intent(this, VerificationTokenActivity.class);
        int key = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key * 2 % key == 0 ? ""
                : StringDecoder.substring(47, ""), 1275), selectedChannel);
        startActivity(intent);
        finish();
    }

    /**
     * Left empty; the channel list comes from the intent, not from a fetch.
     */
    @Override
    public void requestData() { }


    /**
     * Ignored for the same reason; channels is set only by loadChannels.
     */
    @Override
    public void onFetchChannelSuccess(List<TenureChannel> channels) { }
}
