/*
 * Binds the fragment_trade_dashboard layout, a ConstraintLayout root whose single required child
 * is a CryptoTradeDashboardView. inflate builds the tree and passes its root to bind. bind either
 * returns the typed holder or throws NullPointerException with the resource name of the missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.nydig.R;
import com.banking.nydig.flow.tradedashboard.view.CryptoTradeDashboardView;

public final class TradeDashboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CryptoTradeDashboardView tradeDashboardView;

  public TradeDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CryptoTradeDashboardView tradeDashboardView) {
    this.rootView = rootView;
    this.tradeDashboardView = tradeDashboardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true; parent, if given, only
    // supplies layout parameters, and addView below attaches the root.
    View root = inflater.inflate(R.layout.fragment_trade_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.trade_dashboard_view;
      CryptoTradeDashboardView tradeDashboardView = ViewBindings.findChildViewById(rootView, id);
      // With one required view, the error message can only ever name trade_dashboard_view.
      if (tradeDashboardView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TradeDashboardBinding((ConstraintLayout) rootView, tradeDashboardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
