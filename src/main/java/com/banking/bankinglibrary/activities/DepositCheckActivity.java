/*
 * Hosts mobile deposit as two tabs, deposit and check history, in a ViewPager fed by
 * TabPagerAdapter, under a title bar showing the TIN account selected for deposits. Tapping the
 * bar opens a dialog of active TIN accounts. Picking one stores it in the session's TIN container,
 * updates the bar and refreshes the deposit tab. The adapter creates the tab fragments, so the
 * activity looks them up in the fragment manager and re-registers them under their tab ids before
 * refreshing them, and again after recreation. refreshCheckHistory serves as the deposit
 * fragment's history refresh listener.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.CheckHistoryFragment;
import com.banking.bankinglibrary.activities.fragment.DepositCheckFragment;
import com.banking.bankinglibrary.components.TinTitleBar;
import com.banking.bankinglibrary.controller.BaseFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import adapter.TabPagerAdapter;
import dialog.TinChoiceDialog;
import session.AppSession;

/**
 * An activity to display RDC (Mobile Deposit).
 */
public class DepositCheckActivity extends IFSActivityController implements DepositCheckFragment.HistoryRefreshListener {
	
	/** The TIN List title bar. */
	public TinTitleBar tinTitleBar;

    /**
     * Returns true because onCreate fills the common tab layout with the two tabs.
     */
    @Override
    public boolean hasTabLayout() {
        return true;
    }

    /**
     *
     * @param selectedTINAccount the selected TIN Account
     */
    public final void selectTinAccount(TINAccount selectedTINAccount) {
        TINAccountsDataContainer tinAccountsDataContainer = AppSession.getInstance().getTinAccountsDataContainer();
        // The choice is stored in the session first, because updateTinTitleBar reads the selection
        // back from the container to show the new account.
        tinAccountsDataContainer.setSelectedTINAccountForRDC(selectedTINAccount);
        updateTinTitleBar();
        refreshDepositFragments();
        LoginPreferences.putBoolean("locationUpdated", true);
    }

	/**
	 * Shows the TIN account choice dialog when the title bar is tapped.
	 *
	 * @param view the view
	 */
	public final void onTinTitleBarClicked(final View view) {
        showTinChoiceDialog();
    }

    /**
	 * Updates tin title bar text.
	 */
	public final void updateTinTitleBar() {
		AppSession session = AppSession.getInstance();
		// Only BMA users get the bar updated; for other users, or when the session has no TIN
		// container, the bar is left unchanged.
		if (session.isBmaUser()) {
			TINAccountsDataContainer tinAccountsDataContainer = session.getTinAccountsDataContainer();

			if (tinAccountsDataContainer != null) {
                TINAccount selectedTINAccount = tinAccountsDataContainer.getSelectedTINAccountForRDCIndexed().getSelected();
                tinTitleBar.setAccount(selectedTINAccount);
			}
		}
	}


    /**
     * After recreation the fragment manager restores the tab fragments itself, so this registers
     * those restored instances under the ids the adapter assigned in onCreate.
     */
    public void reattachFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment attachedFragment : fragments) {
            if (attachedFragment instanceof DepositCheckFragment) {
                this.registerFragment((BaseFragment) attachedFragment, R.id.deposit_fragment_id);
            }
            else if (attachedFragment instanceof CheckHistoryFragment) {
                this.registerFragment((BaseFragment) attachedFragment, R.id.checkhistory_fragment_id);
            }
        }
    }

    /**
     * Refreshes only DepositCheckFragment instances, re-registering each first so the registration
     * points at the live instance.
     */
    public void refreshDepositFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment attachedFragment : fragments) {
            if (attachedFragment instanceof DepositCheckFragment) {
                this.registerFragment((BaseFragment) attachedFragment, R.id.deposit_fragment_id);
                ((DepositCheckFragment) attachedFragment).refresh();
            }
        }
    }

    public final void showTinChoiceDialog() {
        AppSession session = AppSession.getInstance();
        TINAccountsDataContainer tinAccountsDataContainer = session.getTinAccountsDataContainer();
        List<TINAccount> activeTINAccounts = tinAccountsDataContainer.getActiveTINAccountsForRDC();
        // With no active TIN accounts no dialog appears, and tapping the bar does nothing.
        if (!activeTINAccounts.isEmpty()) {
            // The dialog gets the current RDC selection, and its callback routes the pick through
            // selectTinAccount, which stores it, updates the bar and refreshes the deposit tab.
            TinChoiceDialog.newInstance(activeTINAccounts, tinAccountsDataContainer.getSelectedTINAccountForRDC(),
                            selectedTINAccount -> selectTinAccount(selectedTINAccount))
                    .show(getSupportFragmentManager(), "TIN_CHOICE_DIALOG");
        }
    }
    
    /**
     * get History Fragment and refresh it
     */
    @Override
    public void refreshCheckHistory() {
        // Re-registers and refreshes every attached CheckHistoryFragment; if none is attached yet,
        // the loop finds nothing and nothing is refreshed.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment attachedFragment : fragments) {
            if (attachedFragment instanceof CheckHistoryFragment) {
                this.registerFragment((BaseFragment) attachedFragment, R.id.checkhistory_fragment_id);
                ((CheckHistoryFragment) attachedFragment).refresh();
            }
        }
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No fragment ids are declared here; the two tab fragments come from the adapter set up
        // below.
        inflateWithFragmentIds(R.layout.rdc_depositcheck_activity, null);
        
        // Same launch flag as other bill pay screens: a bottom navigation launch hides the Up
        // arrow, and a missing extra shows it.
        supportsBack = getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false);
        actionBar.setDisplayHomeAsUpEnabled(!supportsBack);
        
        ViewPager viewPagerTab = (ViewPager) findViewById(R.id.check_deposit_view_pager);
        TabLayout tabLayout = findViewById(R.id.common_tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        AppTheme theme = AppTheme.INSTANCE;
        // The tabs use the primary color as background and the accent for the indicator and the
        // selected text; unselected text takes a color contrasting with the primary so it stays
        // readable on it.
        int tabLayoutBackgroundColor = theme.getPrimaryColor();
		tabLayout.setBackgroundColor(tabLayoutBackgroundColor);
		int selectedTabIndicatorColor = theme.getAccentColor();
		tabLayout.setSelectedTabIndicatorColor(selectedTabIndicatorColor);
		tabLayout.setTabTextColors(Utils.getContrastColor(theme.getPrimaryColor()), theme.getAccentColor());

        setToolbarScrollFlags();
        
        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());

        // Any RDC error from the launch intent is forwarded to the deposit tab; a missing extra is
        // passed on as null.
        Bundle args = new Bundle();
        args.putString("KEY_RDC_ERROR", getIntent().getStringExtra("KEY_RDC_ERROR"));

        // The order of addTab sets the pager positions: deposit at 0, history at 1.
        adapter.addTab(DepositCheckFragment.class, Utils.getString(R.string.RDC_tab_title_deposit),
                R.id.deposit_fragment_id, args);
        adapter.addTab(CheckHistoryFragment.class, Utils.getString(R.string.RDC_tab_title_history),
                R.id.checkhistory_fragment_id, null);

        viewPagerTab.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so the adapter must be set
        // first.
        tabLayout.setupWithViewPager(viewPagerTab);
        
        // The title bar wraps a view from the inflated layout, so it can only be built after
        // inflateWithFragmentIds.
        tinTitleBar = new TinTitleBar(findViewById(R.id.check_deposit_tin_title_bar_layout));
        tinTitleBar.setUp(false, (view) -> onTinTitleBarClicked(view));
        // A non-null saved state means the tab fragments were restored rather than created by the
        // adapter, so they need registering again.
        if (null != savedInstanceState) {
            reattachFragments();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bar shows the selection the session holds at that moment;
        // tinTitleBar is already set because onCreate runs first.
        updateTinTitleBar();
        
    }

    @Override
    public StaticNavigationItem getCurrentNavigationItem() {
    	// BMA users map to BMA_RDC and all others to RDC.
    	if (AppSession.getInstance().isBmaUser()) {
    		return StaticNavigationItem.BMA_RDC;
    	}
        return StaticNavigationItem.RDC;
    }
    
}
