/*
 * Binds the fragment_transactions_list layout, a LinearLayout root holding a RecyclerView for the
 * list and a NestedScrollView for the empty state with three text views. Either inflate overload
 * builds the tree and passes it to bind. bind looks the five ids up in a fixed order and returns
 * the holder, or throws NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.nydig.R;

public final class TransactionsListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the other screens here; bind casts
   * to it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView transactionsEmptyBalanceDisclaimer;

  @NonNull
  public final TextView transactionsEmptyFiDisclaimer;

  @NonNull
  public final TextView transactionsEmptyMessage;

  /**
   * The empty-state container and the list are both always bound; this class sets no visibility on
   * either.
   */
  @NonNull
  public final NestedScrollView transactionsEmptyView;

  @NonNull
  public final RecyclerView transactionsListView;

  public TransactionsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView transactionsEmptyBalanceDisclaimer,
      @NonNull TextView transactionsEmptyFiDisclaimer, @NonNull TextView transactionsEmptyMessage,
      @NonNull NestedScrollView transactionsEmptyView,
      @NonNull RecyclerView transactionsListView) {
    this.rootView = rootView;
    this.transactionsEmptyBalanceDisclaimer = transactionsEmptyBalanceDisclaimer;
    this.transactionsEmptyFiDisclaimer = transactionsEmptyFiDisclaimer;
    this.transactionsEmptyMessage = transactionsEmptyMessage;
    this.transactionsEmptyView = transactionsEmptyView;
    this.transactionsListView = transactionsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the attach branch below is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transactions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Order matters for the message: if several ids are missing, the earliest here, starting with
    // transactions_empty_balance_disclaimer, is the one reported.
    missingId: {
      id = R.id.transactions_empty_balance_disclaimer;
      TextView transactionsEmptyBalanceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (transactionsEmptyBalanceDisclaimer == null) {
        break missingId;
      }

      id = R.id.transactions_empty_fi_disclaimer;
      TextView transactionsEmptyFiDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (transactionsEmptyFiDisclaimer == null) {
        break missingId;
      }

      id = R.id.transactions_empty_message;
      TextView transactionsEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (transactionsEmptyMessage == null) {
        break missingId;
      }

      id = R.id.transactions_empty_view;
      NestedScrollView transactionsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (transactionsEmptyView == null) {
        break missingId;
      }

      id = R.id.transactions_list_view;
      RecyclerView transactionsListView = ViewBindings.findChildViewById(rootView, id);
      if (transactionsListView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of another type surfaces as
      // ClassCastException only once every id is found.
      return new TransactionsListBinding((LinearLayout) rootView, transactionsEmptyBalanceDisclaimer,
          transactionsEmptyFiDisclaimer, transactionsEmptyMessage, transactionsEmptyView,
          transactionsListView);
    }
    // Turns the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
