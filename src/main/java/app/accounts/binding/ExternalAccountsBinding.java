/*
 * Looks up the four required children of a LinearLayout root and keeps them in final fields: a
 * header row, a RecyclerView list, a loading view and an icon, title and description view. The
 * caller passes an already inflated view to bind, which checks the children in a fixed order and
 * stops at the first one that is absent. The header row is wrapped with GroupHeaderBinding.bind
 * before the remaining lookups run.
 */
package app.accounts.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;
import com.banking.bankinglibrary.ui.AccountsWidgetLoadingView;
import com.banking.bankinglibrary.ui.VerticalIconTitleDescriptionView;

public final class ExternalAccountsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stored as the header row's own binding, built by GroupHeaderBinding.bind, rather than as a raw
   * View.
   */
  @NonNull
  public final GroupHeaderBinding externalAccountsGroupingRow;

  @NonNull
  public final RecyclerView externalAccountsList;

  @NonNull
  public final AccountsWidgetLoadingView externalAccountsWidgetLoadingView;

  @NonNull
  public final VerticalIconTitleDescriptionView externalVerticalIconTitleDescriptionView;

  public ExternalAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull GroupHeaderBinding externalAccountsGroupingRow,
      @NonNull RecyclerView externalAccountsList,
      @NonNull AccountsWidgetLoadingView externalAccountsWidgetLoadingView,
      @NonNull VerticalIconTitleDescriptionView externalVerticalIconTitleDescriptionView) {
    this.rootView = rootView;
    this.externalAccountsGroupingRow = externalAccountsGroupingRow;
    this.externalAccountsList = externalAccountsList;
    this.externalAccountsWidgetLoadingView = externalAccountsWidgetLoadingView;
    this.externalVerticalIconTitleDescriptionView = externalVerticalIconTitleDescriptionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalAccountsBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so the code after the labelled block can
    // name exactly the id that failed.
    int id;
    // Every failed lookup breaks out of this block, and only the success path returns from inside
    // it. Falling out of the block therefore always means a child was not found.
    missingId: {
      id = R.id.externalAccountsGroupingRow;
      View externalAccountsGroupingRow = ViewBindings.findChildViewById(rootView, id);
      if (externalAccountsGroupingRow == null) {
        break missingId;
      }
      // This nested bind runs before the list lookup, so a failure inside the header row is raised
      // before a missing list would be reported.
      GroupHeaderBinding binding_externalAccountsGroupingRow = GroupHeaderBinding.bind(externalAccountsGroupingRow);

      id = R.id.externalAccountsList;
      RecyclerView externalAccountsList = ViewBindings.findChildViewById(rootView, id);
      if (externalAccountsList == null) {
        break missingId;
      }

      id = R.id.externalAccountsWidgetLoadingView;
      AccountsWidgetLoadingView externalAccountsWidgetLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (externalAccountsWidgetLoadingView == null) {
        break missingId;
      }

      id = R.id.externalVerticalIconTitleDescriptionView;
      VerticalIconTitleDescriptionView externalVerticalIconTitleDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (externalVerticalIconTitleDescriptionView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds. A root of another class
      // therefore fails here with ClassCastException, and only when all children exist.
      return new ExternalAccountsBinding((LinearLayout) rootView, binding_externalAccountsGroupingRow,
          externalAccountsList, externalAccountsWidgetLoadingView,
          externalVerticalIconTitleDescriptionView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // only the list is absent, id still holds R.id.externalAccountsList and the message ends with
    // that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
