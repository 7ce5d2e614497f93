/*
 * Inflates the account preferences screen and exposes its views. These are the toolbar, a
 * configuration error, a no-accounts view, and for internal and external accounts a heading, a
 * loading view, the accounts list and an error view, plus a loading view between the two groups.
 * Every view is looked up once, when the binding is made.
 */
package accountsettings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.ui.AccountsWidgetLoadingView;
import com.banking.bankinglibrary.ui.VerticalIconTitleDescriptionView;
import com.banking.settings.accountpreferences.views.AccountPreferencesView;
import com.banking.settings.accountpreferences.views.NoAccountsView;

/** View binding of activity_account_preferences.xml. */
public final class ActivityAccountPreferencesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AccountPreferencesToolbarBinding toolbarLayout;
    @NonNull
    public final VerticalIconTitleDescriptionView acpConfigError;
    @NonNull
    public final NoAccountsView noAccounts;
    @NonNull
    public final TextView internalAccountTxt;
    @NonNull
    public final AccountsWidgetLoadingView internalLoading;
    @NonNull
    public final AccountPreferencesView internalAccountsView;
    @NonNull
    public final VerticalIconTitleDescriptionView internalAccountError;
    @NonNull
    public final AccountsWidgetLoadingView middleLoading;
    @NonNull
    public final TextView externalAccountTxt;
    @NonNull
    public final AccountsWidgetLoadingView externalLoading;
    @NonNull
    public final AccountPreferencesView externalAccountsView;
    @NonNull
    public final VerticalIconTitleDescriptionView externalAccountError;

    /**
     * Private: instances come only from inflate, which supplies a root already inflated from the
     * layout.
     */
    private ActivityAccountPreferencesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The included toolbar is bound through its own binding, which throws NullPointerException
        // if the toolbar's title or edit button is missing.
        this.toolbarLayout = AccountPreferencesToolbarBinding.bind(rootView.findViewById(R.id.toolbar_layout));
        // These plain lookups are not checked: an id missing from the layout leaves its field
        // null.
        this.acpConfigError = rootView.findViewById(R.id.acp_config_error);
        this.noAccounts = rootView.findViewById(R.id.no_accounts);
        this.internalAccountTxt = rootView.findViewById(R.id.internal_account_txt);
        this.internalLoading = rootView.findViewById(R.id.internal_loading);
        this.internalAccountsView = rootView.findViewById(R.id.internal_accounts_view);
        this.internalAccountError = rootView.findViewById(R.id.internal_account_error);
        this.middleLoading = rootView.findViewById(R.id.middle_loading);
        this.externalAccountTxt = rootView.findViewById(R.id.external_account_txt);
        this.externalLoading = rootView.findViewById(R.id.external_loading);
        this.externalAccountsView = rootView.findViewById(R.id.external_accounts_view);
        this.externalAccountError = rootView.findViewById(R.id.external_account_error);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root has no parent until the caller
        // sets it as content or adds it to a view.
        return new ActivityAccountPreferencesBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_account_preferences, null, false));
    }
}
