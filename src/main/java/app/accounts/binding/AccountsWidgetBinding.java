/*
 * Binds the accounts widget layout, a LinearLayout root whose children include a loading view, the
 * favorite accounts list, two text cards, a divider and two included groups. bind resolves every
 * child by id in a set order and stops at the first missing one with an exception naming that id.
 * The two included groups are handed to their own binding classes, so their inner views are bound
 * before this binding exists.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;
import com.banking.accounts.ui.TextCardView;
import com.banking.bankinglibrary.ui.AccountsWidgetLoadingView;
import com.banking.bankinglibrary.ui.VerticalIconTitleDescriptionView;

public final class AccountsWidgetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout rootAlias;

  public final AccountsWidgetLoadingView loadingView;

  /**
   * Nested binding for the included external accounts group; its view fields come from
   * ExternalAccountsBinding.bind.
   */
  public final ExternalAccountsBinding externalAccounts;

  public final RecyclerView favoriteAccountsList;

  public final OtherAccountsBinding otherAccounts;

  public final TextCardView regDDCardView;

  /**
   * Written with the full package name, but it is the same TextCardView type as regDDCardView.
   */
  public final com.banking.accounts.ui.TextCardView utilityCardView;

  public final View utilityCardDivider;

  public final VerticalIconTitleDescriptionView verticalTitleView;

  public AccountsWidgetBinding(LinearLayout rootView, LinearLayout rootAlias,
      AccountsWidgetLoadingView loadingView, ExternalAccountsBinding externalAccounts,
      RecyclerView favoriteAccountsList, OtherAccountsBinding otherAccounts,
      TextCardView regDDCardView, com.banking.accounts.ui.TextCardView utilityCardView,
      View utilityCardDivider, VerticalIconTitleDescriptionView verticalTitleView) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.loadingView = loadingView;
    this.externalAccounts = externalAccounts;
    this.favoriteAccountsList = favoriteAccountsList;
    this.otherAccounts = otherAccounts;
    this.regDDCardView = regDDCardView;
    this.utilityCardView = utilityCardView;
    this.utilityCardDivider = utilityCardDivider;
    this.verticalTitleView = verticalTitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AccountsWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.accounts_widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountsWidgetBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // ahead of any missing-id error. The same object is later passed as both rootView and
      // rootAlias.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.accountsWidgetLoadingView;
      AccountsWidgetLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.external_accounts_group;
      View external_accounts_group = ViewBindings.findChildViewById(rootView, id);
      if (external_accounts_group == null) {
        break missingId;
      }
      // The include's root view goes to its own binding class; nothing here catches a failure from
      // that call, so it propagates out of this bind.
      ExternalAccountsBinding externalAccounts = ExternalAccountsBinding.bind(external_accounts_group);

      id = R.id.favoriteAccountsList;
      RecyclerView favoriteAccountsList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAccountsList == null) {
        break missingId;
      }

      id = R.id.other_accounts_group;
      View other_accounts_group = ViewBindings.findChildViewById(rootView, id);
      if (other_accounts_group == null) {
        break missingId;
      }
      // Same two-step pattern as the external group: the include root must be found here before
      // OtherAccountsBinding binds it.
      OtherAccountsBinding otherAccounts = OtherAccountsBinding.bind(other_accounts_group);

      id = R.id.regDDTextCardView;
      TextCardView regDDCardView = ViewBindings.findChildViewById(rootView, id);
      if (regDDCardView == null) {
        break missingId;
      }

      id = R.id.utilityCardView;
      com.banking.accounts.ui.TextCardView utilityCardView = ViewBindings.findChildViewById(rootView, id);
      if (utilityCardView == null) {
        break missingId;
      }

      id = R.id.utilityCardViewDivider;
      View utilityCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (utilityCardDivider == null) {
        break missingId;
      }

      id = R.id.verticalIconTitleDescriptionView;
      VerticalIconTitleDescriptionView verticalTitleView = ViewBindings.findChildViewById(rootView, id);
      if (verticalTitleView == null) {
        break missingId;
      }

      return new AccountsWidgetBinding((LinearLayout) rootView, rootAlias, loadingView,
          externalAccounts, favoriteAccountsList, otherAccounts, regDDCardView, utilityCardView,
          utilityCardDivider, verticalTitleView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
