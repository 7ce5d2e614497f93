/*
 * bind looks up four TextViews under a LinearLayout root in a fixed id order. It stops at the
 * first missing view with a NullPointerException that names it, and otherwise passes the views to
 * the constructor in that same order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.nydig.R;

/**
 * Holds the views of the detail_view layout that the transaction detail screen includes: the
 * trade's amount, bitcoin quantity, price and the bitcoin held after it.
 */
public final class DetailViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView detailAmount;

  @NonNull
  public final TextView detailQuantity;

  @NonNull
  public final TextView detailPrice;

  @NonNull
  public final TextView detailBalance;

  public DetailViewBinding(@NonNull LinearLayout rootView, @NonNull TextView detailAmount,
      @NonNull TextView detailQuantity, @NonNull TextView detailPrice,
      @NonNull TextView detailBalance) {
    this.rootView = rootView;
    this.detailAmount = detailAmount;
    this.detailQuantity = detailQuantity;
    this.detailPrice = detailPrice;
    this.detailBalance = detailBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailViewBinding bind(@NonNull View rootView) {
    // Positions here must match the constructor parameters at the return: views[0] becomes
    // detailAmount and views[3] becomes detailBalance. Reordering this array swaps fields without
    // any error.
    int[] ids = {R.id.detail_amount, R.id.detail_quantity, R.id.detail_price, R.id.detail_balance};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The result is stored in a TextView array, so a view with this id but another type throws
      // ClassCastException. If detail_price is missing, the loop stops at i = 2 and reports that
      // id.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new DetailViewBinding((LinearLayout) rootView, views[0], views[1], views[2], views[3]);
  }
}
