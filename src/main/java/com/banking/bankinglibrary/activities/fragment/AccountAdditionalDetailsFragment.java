/*
 * Shows an account's additional details on one screen. onCreate restores the Account, preferring
 * fragment arguments over saved state. onCreateView inflates the layout and caches the toolbar and
 * container views. onViewCreated styles the toolbar and then calls bindAccount. bindAccount wraps
 * the account in an AccountViewModel and appends child views to detailsRoot in a fixed order:
 * balance rows and separators, an optional past-due warning, then host promotions. Each create*
 * factory inflates with attachToRoot set to false, so the caller decides whether and where the
 * view is added.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.accounts.enums.NativeAccountAttributeKey;
import com.banking.bankinglibrary.components.AccountTitleView;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.PromotionUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;

import j9.TypefaceProvider;

import base.BankingFragment;

import accounts.AccountViewModel;

public class AccountAdditionalDetailsFragment extends IFSBaseFragment {

    public AccountTitleView  accountTitleView;
    public View notificationBadge;
    public View profileIcon;
    public LinearLayout detailsRoot;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    /**
     * May stay null when neither the arguments nor the saved state hold ACCOUNT_KEY; bindAccount
     * then returns without building any rows.
     */
    public Account account;

    /**
     * The same key is read from the fragment arguments and from the instance-state bundle, and
     * written back in onSaveInstanceState.
     */
    private static final String ACCOUNT_KEY = "ACCOUNT_KEY";

    /**
     * Passing parent only supplies layout params, because attachToRoot is false. The label's
     * content description is the key, but the value's content description is the separate
     * description argument, so a screen reader can announce different text from what is displayed.
     */
    public final ConstraintLayout createDetailRow(ViewGroup parent, String key,
            String value, String description) {
        ConstraintLayout detailRow =
                (ConstraintLayout) LayoutInflater.from(getActivity()).inflate(R.layout.additional_account_details_row_layout,
                        parent,
                        false);
        TextView accountDetailLabel = detailRow.findViewById(R.id.additional_account_details_label);
        accountDetailLabel.setText(key);
        accountDetailLabel.setContentDescription(key);

        TextView accountDetailTextView = detailRow.findViewById(R.id.additional_account_details_value);
        accountDetailTextView.setText(value);
        accountDetailTextView.setContentDescription(description);

        return detailRow;
    }

    /**
     * The key selects extra styling: "hostPromotionName" gets typeface 2 and bottom padding, and
     * "hostPromotionHeader" also gets a pixel text size. Any other string, such as the empty
     * string used for the footer, keeps the layout's default styling.
     */
    public final LinearLayout createHeaderFooter(ViewGroup parent,
            String value, String nativeAccountAttributeKey) {
        LinearLayout promotionHeaderFooter = (LinearLayout) LayoutInflater.from(getActivity()).
                inflate(R.layout.additional_account_details_header_footer, parent, false);
        TextView hostPromotionTextView = promotionHeaderFooter.findViewById(R.id.additional_account_details_header_footer_TextView);
        switch (nativeAccountAttributeKey){
            case "hostPromotionName":
                hostPromotionTextView.setTypeface(TypefaceProvider.
                        getTypeface(this.getApplicationContext(), 2));
                // setPadding replaces all four sides, so top, left and right become 0 and only the
                // bottom keeps the header margin.
                hostPromotionTextView.setPadding(0,
                        0, 0,
                        getResources().getDimensionPixelSize(R.dimen.host_promotion_header_margin));
                break;
            case "hostPromotionHeader":
                // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                hostPromotionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.host_promotion_header_text_size));
                hostPromotionTextView.setTypeface(TypefaceProvider.
                        getTypeface(this.getApplicationContext(), 2));
                hostPromotionTextView.setPadding(0,
                        0, 0,
                        getResources().getDimensionPixelSize(R.dimen.host_promotion_header_margin));
                break;
            default:
                break;
        }
        hostPromotionTextView.setText(value);
        return promotionHeaderFooter;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon leaves no empty space in the warning row.
     */
    public final LinearLayout createPastDueWarning(ViewGroup parent, boolean showIcon) {
        LinearLayout pastDueWarningLayout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.account_past_due_warning_view, parent, false);

        ImageView icon = pastDueWarningLayout.findViewById(R.id.account_past_due_warning_view_image_view);
        icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);

        return pastDueWarningLayout;
    }

    public final View createSeparator(ViewGroup parent) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.additional_account_details_separator, parent, false);
    }

    /**
     * getActivity is null once the fragment is detached, so the back press is forwarded only while
     * an activity exists.
     */
    public final void onBackClicked(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Only appends to detailsRoot and never removes existing children, so a second call with the
     * same account would duplicate every row.
     */
    public final void bindAccount(Account account) {
        if (account == null) {
            return;
        }
        AccountViewModel viewModel = new AccountViewModel(account);
        accountTitleView.setAccountViewModel(viewModel);
        // Set when any row carries SHOW_PAST_DUE_WARNING_ICON; that row is not rendered itself and
        // only controls the icon on the warning built after the loop.
        boolean showPastDueWarningIcon = false;
        //created rows inside detailsRoot
        for (AccountViewModel.BalanceRow row : viewModel.getRows()) {
            if (row.isDivider()) {
                View separator = createSeparator(detailsRoot);
                detailsRoot.addView(separator);
            } else if (row.getAttributeKey() == NativeAccountAttributeKey.SHOW_PAST_DUE_WARNING_ICON){
                showPastDueWarningIcon = true;
            }else {
                // The row is inflated for every non-divider row, but it is added only when its
                // label is non-empty, so unlabeled values never appear.
                ConstraintLayout detailRow = createDetailRow(detailsRoot, row.getLabel(), row.getValue(), row.getDescription());
                if (!row.getLabel().isEmpty()) {
                    detailsRoot.addView(detailRow);
                }
            }
        }
        // Placed after all balance rows, so the warning always sits below the details it refers
        // to.
        if(viewModel.isPastDue()){
            LinearLayout pastDueWarningLayout = createPastDueWarning(detailsRoot, showPastDueWarningIcon);
            detailsRoot.addView(pastDueWarningLayout);
        }
        if (PromotionUtils.isHostPromotionsEnabled()){
            // The separator divides the past-due warning from the promotions and is added only
            // when that warning exists.
            if (viewModel.isPastDue()){
                View separator = createSeparator(detailsRoot);
                detailsRoot.addView(separator);
            }
            addHostPromotions(viewModel);
        }
    }

    /**
     * Writes a header, one view per promotion row and a footer. Rows keyed HOST_PROMOTION_NAME
     * render their value in the header style with no label. Unlike bindAccount, detail rows here
     * are added even when their label is empty.
     */
    public final void addHostPromotions(AccountViewModel viewModel) {
        // A null or empty promotion list skips the whole block, so no header or footer appears on
        // its own.
        if (!CollectionUtils.isEmpty(viewModel.getHostPromotions()) && !viewModel.getHostPromotions().isEmpty()){
            LinearLayout promotionHeader = createHeaderFooter(detailsRoot, PromotionUtils.getHostPromotionHeader(),
                    "hostPromotionHeader");
            detailsRoot.addView(promotionHeader);
            for (AccountViewModel.BalanceRow row : viewModel.getHostPromotions()) {
                if (row.isDivider()) {
                    View separator = createSeparator(detailsRoot);
                    detailsRoot.addView(separator);
                } else if (row.getAttributeKey() == NativeAccountAttributeKey.HOST_PROMOTION_NAME){
                    LinearLayout hostPromotionName = createHeaderFooter(detailsRoot, row.getValue(),
                           "hostPromotionName");
                    detailsRoot.addView(hostPromotionName);
                } else {
                    ConstraintLayout detailRow = createDetailRow(detailsRoot, row.getLabel(),
                            row.getValue(), row.getDescription());
                    detailsRoot.addView(detailRow);
                }
            }
            LinearLayout promotionFooter = createHeaderFooter(detailsRoot, PromotionUtils.getHostPromotionFooter(),
                    "");
            detailsRoot.addView(promotionFooter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win: a saved Account is used only when the arguments lack ACCOUNT_KEY.
        if (getArguments() != null && getArguments().containsKey(ACCOUNT_KEY)) {
            account = getArguments().getParcelable(ACCOUNT_KEY);
        } else if (savedInstanceState != null && savedInstanceState.containsKey(ACCOUNT_KEY)) {
            account = savedInstanceState.getParcelable(ACCOUNT_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.additional_account_details_layout, container, false);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.account_additional_details_toolbar);
        toolbar = appBar.findViewById(R.id.account_details_toolbar);
        if (Utils.hasTranslucentStatusBar()) {
            // Adds half the status bar height as top padding so the toolbar clears a translucent
            // status bar.
            toolbar.setPadding(0, (Utils.getStatusBarHeight(getApplicationContext())) / 2, 0, 0);
        }
        toolbar.setBackgroundColor(AppTheme.INSTANCE.toolbarBackgroundColor());
        toolbarTitle = appBar.findViewById(R.id.toolbar_title);
        notificationBadge = appBar.findViewById(R.id.notification_badge_layout);
        profileIcon = appBar.findViewById(R.id.my_profile_icon);

        detailsRoot = (LinearLayout) findViewById(R.id.account_details_root);
        accountTitleView = (AccountTitleView) findViewById(R.id.account_additional_details_title_view);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the account so that onCreate can restore it after recreation when the arguments
        // carry none.
        outState.putParcelable(ACCOUNT_KEY, account);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarTitle.setText(R.string.additional_account_details_screen_title);
        toolbarTitle.setVisibility(View.VISIBLE);

        AppTheme uiStyle = AppTheme.INSTANCE;

        toolbarTitle.setTextColor(uiStyle.textColor());

        if (Utils.isThemedUiEnabled()){
            toolbarTitle.setTypeface(uiStyle.typeface());
        }

        // This screen hides the shared toolbar's notification badge and profile icon.
        notificationBadge.setVisibility(View.GONE);
        profileIcon.setVisibility(View.GONE);

        toolbar.setNavigationContentDescription(R.string.action_bar_up_description);

        Drawable backIcon = ColorConfig.tintIcon(uiStyle.textColor());
        toolbar.setNavigationIcon(backIcon);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // Runs last, after onCreateView has set accountTitleView and detailsRoot, which
        // bindAccount writes into.
        bindAccount(account);
    }
}
