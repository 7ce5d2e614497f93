/*
 * Binds the crypto trade screen layout, whose root is a LinearLayout, to typed references for its
 * balance container, its custom trading view, and the included toolbar and bottom navigation
 * sub-layouts. inflate creates the layout and passes the root to bind. bind checks four ids in
 * order and throws an exception naming the first missing one; otherwise it builds the instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.accounts.binding.BottomNavBinding;
import com.banking.nydig.R;
import com.banking.nydig.flow.trade.view.CryptoTradeView;

public final class CryptoTradeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout only at construction, after all lookups have
   * succeeded, so a wrong root type surfaces only once every child is found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout balanceContainer;

  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final CryptoTradeView tradingView;

  public CryptoTradeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout balanceContainer, @NonNull BottomNavBinding bottomNav,
      @NonNull ToolbarBinding toolbarLayout, @NonNull CryptoTradeView tradingView) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.bottomNav = bottomNav;
    this.toolbarLayout = toolbarLayout;
    this.tradingView = tradingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CryptoTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_crypto_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CryptoTradeBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Lookup order is balance_container, bottom_nav_include, toolbar_layout, trading_view; a break
    // keeps id at the first missing one for the exception message.
    missingId: {
      id = R.id.balance_container;
      FrameLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav_include;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding bottomNavBinding = BottomNavBinding.bind(bottomNav);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      id = R.id.trading_view;
      // Typed as CryptoTradeView, so a view with this id but of another class fails here with a
      // ClassCastException.
      CryptoTradeView tradingView = ViewBindings.findChildViewById(rootView, id);
      if (tradingView == null) {
        break missingId;
      }

      return new CryptoTradeBinding((LinearLayout) rootView, balanceContainer, bottomNavBinding,
          toolbarLayoutBinding, tradingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
