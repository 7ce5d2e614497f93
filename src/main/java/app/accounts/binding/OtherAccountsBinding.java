/*
 * Binds an accounts section laid out as a LinearLayout holding a header row and a RecyclerView
 * list. bind finds the header row first and wraps it in GroupHeaderBinding, then requires the
 * list. It throws with the missing id's resource name at the first failure.
 */
package app.accounts.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;

public final class OtherAccountsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView otherAccountsList;

  @NonNull
  public final GroupHeaderBinding otherAccountsGroupingRow;

  /**
   * The parameters take the header before the list, while the fields are declared list first.
   * Callers of the constructor must follow the parameter order.
   */
  public OtherAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull GroupHeaderBinding otherAccountsGroupingRow,
      @NonNull RecyclerView otherAccountsList) {
    this.rootView = rootView;
    this.otherAccountsList = otherAccountsList;
    this.otherAccountsGroupingRow = otherAccountsGroupingRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherAccountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.otherAccountsGroupingRow;
      View otherAccountsGroupingRow = ViewBindings.findChildViewById(rootView, id);
      if (otherAccountsGroupingRow == null) {
        break missingId;
      }
      // Binding the header before the list lookup means a fault inside the header row is reported
      // before a missing list.
      GroupHeaderBinding binding_otherAccountsGroupingRow = GroupHeaderBinding.bind(otherAccountsGroupingRow);

      id = R.id.otherAccountsList;
      RecyclerView otherAccountsList = ViewBindings.findChildViewById(rootView, id);
      if (otherAccountsList == null) {
        break missingId;
      }

      return new OtherAccountsBinding((LinearLayout) rootView, binding_otherAccountsGroupingRow,
          otherAccountsList);
    }
    // id is otherAccountsGroupingRow or otherAccountsList, set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
