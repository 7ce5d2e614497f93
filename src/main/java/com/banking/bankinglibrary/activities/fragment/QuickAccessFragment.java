/*
 * Builds the quick access screen: a styled card holding a quick balance row and an Android Wear
 * row, and a second card with an account order row. The rows' visibility and state text come from
 * the AccountOrderManager singleton, and their styling comes from UiStyle only when
 * quickBalanceEnabled is true. Layout, title bar and row visibility are set once in
 * onActivityCreated, while the state texts and the sort row are refreshed in every onResume, so
 * they reflect changes made in the settings activities this screen opens. All rows route taps to
 * the single onClick, which picks the target activity by view id.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.QuickBalanceSettingsActivity;
import com.banking.bankinglibrary.activities.QuickBalanceSortingActivity;
import com.banking.bankinglibrary.utils.AccountOrderManager;
import com.banking.bankinglibrary.utils.UiStyle;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.wearplugin.activities.AndroidWearSettingsActivity;

import session.AppSession;

import base.BankingFragment;

/**
 * Shows the quick access rows for quick balance, Android Wear and the account order.
 */
public class QuickAccessFragment extends BankingFragment {

    /**
     * Computed once when the fragment instance is created, so a later change to theming or to the
     * legacy UI flag takes effect only in a new instance. Every styling branch in this class reads
     * this one value.
     */
    public boolean quickBalanceEnabled = Utils.isThemingEnabled() && !AppSession.getInstance().isLegacyUiForced();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The base call must run first so the inflated view is in place before findViewById is
        // used below.
        super.onActivityCreated(savedInstanceState);
        setupQuickBalanceCard();
    }

    private void setupQuickBalanceCard() {
        // The title bar is shown only for a logged-in user without the themed layout; a logged-out
        // user never sees it.
        if (BankingFragment.isLoggedIn()) {
            if (quickBalanceEnabled) {
                setTitleBarVisibility(View.GONE);
            } else {
                setTitleBarVisibility(View.VISIBLE);
            }
        } else {
            setTitleBarVisibility(View.GONE);
        }

        CardView cardView = (CardView) findViewById(R.id.qb_cardview);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        // Themed layout only: applies the configured corner radius, optionally drops the
        // elevation, and removes side margins so the card spans the width.
        if (quickBalanceEnabled) {
            final UiStyle uiStyle = UiStyle.INSTANCE;
            cardView.setRadius(uiStyle.getCardRadius());

            if (!uiStyle.isCardElevationEnabled()) {
                cardView.setCardElevation(cardView.getContext().getResources().getDimension(R.dimen.zero_elevation));
            }
            marginParams.setMarginStart(0);
            marginParams.setMarginEnd(0);
            // Tablet landscape replaces all four margins: for example start and end both become
            // tablet_landscape_card_view_margin, top becomes margin_padding_large and bottom is 0,
            // overriding the zeroed sides above.
            if (Utils.isTabletLandscape()) {
                int margin = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
                marginParams.setMargins(margin, getResources().getDimensionPixelSize(R.dimen.margin_padding_large), margin, 0);
            }
            // The background is set on the root view only when it exists; otherwise the color step
            // is skipped.
            if (getView() != null) {
                getView().setBackgroundColor(uiStyle.getBackgroundColor());
            }
        }
        // Row setup runs once here; their listeners are attached only when the manager reports the
        // row visible.
        setupCurrentDeviceRow();
        setupAndroidWearRow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment framework adds the
        // returned view itself.
        return rootView = getThemedInflater(inflater).inflate(R.layout.quick_access_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a settings screen shows the updated state text
        // and sort option.
        updateCurrentDeviceState();
        updateAndroidWearState();
        setupSortOption();
    }

    @Override
    public boolean handleKeyEvent(int i, KeyEvent keyEvent) {
        // Back closes the host screen and consumes the event; any other key goes to the base
        // handler.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.handleKeyEvent(i, keyEvent);
    }

    /**
     * Displays the current device rows based on several conditions.
     */
    public final void setupCurrentDeviceRow() {
        Group currentDeviceGroup = (Group) findViewById(R.id.qb_current_device_group);
        TextView deviceState = (TextView) findViewById(R.id.qb_current_device_row);
        AccountOrderManager accountOrderManager = AccountOrderManager.getInstance();
        // The themed title comes from the same qb_text string, passed through Utils.formatTitle
        // for display, while the accessibility text keeps the unformatted string.
        if (quickBalanceEnabled) {
            deviceState.setText(Utils.formatTitle(Utils.getString(R.string.qb_text)));
            deviceState.setContentDescription(Utils.getString(R.string.qb_text));
            final UiStyle uiStyle = UiStyle.INSTANCE;
            deviceState.setTypeface(uiStyle.getTypeface());
            deviceState.setTextColor(uiStyle.getPrimaryTextColor());
        } else {
            deviceState.setText(Utils.getString(R.string.qb_current_device));
            deviceState.setContentDescription(Utils.getString(R.string.qb_current_device));
        }
        // A hidden group gets no listeners, so its views never reach onClick.
        if (accountOrderManager.isCurrentDeviceRowVisible()) {
            currentDeviceGroup.setVisibility(View.VISIBLE);
            setClickListenersOnGroup(currentDeviceGroup);
        } else {
            currentDeviceGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Displays the {@code android wear} rows based on several conditions.
     */
    public final void setupAndroidWearRow() {
        Group androidWearGroup = (Group) findViewById(R.id.qb_android_wear_group);
        TextView androidWearState = (TextView) findViewById(R.id.qb_android_wear_row);
        AccountOrderManager accountOrderManager = AccountOrderManager.getInstance();
        // Unlike the device row, the wear row keeps its layout text and only receives the themed
        // typeface and primary color.
        if (quickBalanceEnabled) {
            final UiStyle uiStyle = UiStyle.INSTANCE;
            androidWearState.setTypeface(uiStyle.getTypeface());
            androidWearState.setTextColor(uiStyle.getPrimaryTextColor());
        }
        if (accountOrderManager.isWearRowVisible()) {
            androidWearGroup.setVisibility(View.VISIBLE);
            setClickListenersOnGroup(androidWearGroup);
        } else {
            androidWearGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Sets {@code View.OnClickListener} for this group of views.
     *
     * @param group actual group of views
     */
    public final void setClickListenersOnGroup(Group group) {
        // Every view the Group references gets this fragment as its listener, which is why onClick
        // accepts both the row id and the state id for each group.
        int[] ids = group.getReferencedIds();
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap on either the label or the state text opens the quick balance settings; both
        // features are tracked only for a logged-in user, and navigation happens either way.
        if (id == R.id.qb_current_device_row || id == R.id.qb_current_device_state) {
            // ------- Analytics Start ---------------------------
            if (BankingFragment.isLoggedIn()) {
                Utils.trackFeatureUsage("quick_balance_feature");
                Utils.trackFeatureUsage("quick_balance_sort_feature");
            }
            //----------Analytics End-----------------------------
            Intent quickBalanceSettingsIntent = new Intent(getApplicationContext(), QuickBalanceSettingsActivity.class);
            startActivity(quickBalanceSettingsIntent);
        } else if (id == R.id.qb_android_wear_row || id == R.id.qb_android_wear_state) {
            // ------- Analytics Start ---------------------------
            if (BankingFragment.isLoggedIn()) {
                Utils.trackFeatureUsage("wear_feature");
            }
            //----------Analytics End-----------------------------
            Intent androidWearSettingsIntent = new Intent(getApplicationContext(), AndroidWearSettingsActivity.class);
            startActivity(androidWearSettingsIntent);
        } else if (id == R.id.qb_sort_option) {
            Intent intent = new Intent(getApplicationContext(), QuickBalanceSortingActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Displays the current {@code TextView} state based on the user setting.
     */
    public final void updateCurrentDeviceState() {
        TextView deviceState = (TextView) findViewById(R.id.qb_current_device_state);
        AccountOrderManager accountOrderManager = AccountOrderManager.getInstance();
        // The state text is applied as both visible text and content description so screen readers
        // announce the same value.
        String state = accountOrderManager.getCurrentDeviceStateText();
        if (quickBalanceEnabled) {
            final UiStyle uiStyle = UiStyle.INSTANCE;
            deviceState.setTypeface(uiStyle.getTypeface());
            // State texts use the secondary color, setting them apart from the primary-colored row
            // labels.
            deviceState.setTextColor(uiStyle.getSecondaryTextColor());
        }
        deviceState.setText(state);
        deviceState.setContentDescription(state);
    }

    /**
     * Displays the current {@code TextView} state based on the user setting for the {@code Android Wear}
     * row.
     */
    public final void updateAndroidWearState() {
        TextView androidWearState = (TextView) findViewById(R.id.qb_android_wear_state);
        if (quickBalanceEnabled) {
            final UiStyle uiStyle = UiStyle.INSTANCE;
            androidWearState.setTypeface(uiStyle.getTypeface());
            androidWearState.setTextColor(uiStyle.getSecondaryTextColor());
        }
        // Read fresh on each call, so the label matches the wear setting as stored at resume time.
        String state = AccountOrderManager.getInstance().getWearStateText();
        androidWearState.setText(state);
        androidWearState.setContentDescription(state);
    }


    /**
     * Shows the account order row when the user is logged in and sorting is supported.
     */
    public final void setupSortOption() {
        TextView sortOptionsRow = (TextView) findViewById(R.id.qb_sort_option);
        AccountOrderManager accountOrderManager = AccountOrderManager.getInstance();

        CardView cardView = (CardView) findViewById(R.id.qb_cardview_account_list);

        // Card radius and elevation are applied on every resume, but only in the themed layout,
        // like the first card.
        final UiStyle uiStyle = UiStyle.INSTANCE;
        if (quickBalanceEnabled) {
            cardView.setRadius(uiStyle.getCardRadius());
            if (!uiStyle.isCardElevationEnabled()) {
                cardView.setCardElevation(cardView.getContext().getResources().getDimension(R.dimen.zero_elevation));
            }
        }

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();

        // Same margin rule as the first card: sides zeroed, then tablet landscape sets start/end
        // to the tablet margin, top to margin_padding_large and bottom to 0.
        if (quickBalanceEnabled) {
            marginParams.setMarginStart(0);
            marginParams.setMarginEnd(0);
            if (Utils.isTabletLandscape()) {
                int margin = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
                marginParams.setMargins(margin, getResources().getDimensionPixelSize(R.dimen.margin_padding_large), margin, 0);
            }
        }
        // Hide the row and return early when sorting isn't available.
        if (!BankingFragment.isLoggedIn() || !accountOrderManager.isApiSupported() || (!accountOrderManager.isSortingSupported() && !accountOrderManager.isCustomOrderSupported())) {
            sortOptionsRow.setVisibility(View.GONE);
            return;
        }
        if (quickBalanceEnabled) {
            sortOptionsRow.setText(Utils.formatTitle(Utils.getString(R.string.qb_account_order_label)));
            sortOptionsRow.setTypeface(uiStyle.getTypeface());
            sortOptionsRow.setTextColor(uiStyle.getPrimaryTextColor());
        }
        // Visibility and the click listener are set together, so the row is clickable exactly when
        // shown.
        sortOptionsRow.setVisibility(View.VISIBLE);
        sortOptionsRow.setOnClickListener(this);
    }
}
