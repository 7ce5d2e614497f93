/*
 * Binds a layout whose LinearLayout root holds a ViewPager2 and a TabLayout, giving callers typed
 * fields for both. inflate creates the layout from R.layout.view_crypto_trade and calls bind,
 * which finds the pager and then the tab strip, and throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.banking.nydig.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewCryptoTradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  public ViewCryptoTradeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCryptoTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_crypto_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCryptoTradeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the child view with the current id was not found.
    missingId: {
      // The container field is the root itself, not a child found by id, so container and rootView
      // always refer to the same object; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ViewCryptoTradeBinding((LinearLayout) rootView, container, pager, tabLayout);
    }
    // Since pager is checked first, a layout lacking both views reports only the pager id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
