/*
 * Binds a promotions area: a FrameLayout root holding a ViewPager of pages and a CircleIndicator.
 * Both inflate overloads end in bind, which requires the indicator and then the pager and reuses
 * the root as the promotions field.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.banking.R;

import me.relex.circleindicator.CircleIndicator;

public final class PromotionsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleIndicator accountsIndicatorXsellTop;

  @NonNull
  public final ViewPager accountsPagerXsellTop;

  @NonNull
  public final FrameLayout promotions;

  public PromotionsBinding(@NonNull FrameLayout rootView,
      @NonNull CircleIndicator accountsIndicatorXsellTop,
      @NonNull ViewPager accountsPagerXsellTop, @NonNull FrameLayout promotions) {
    this.rootView = rootView;
    this.accountsIndicatorXsellTop = accountsIndicatorXsellTop;
    this.accountsPagerXsellTop = accountsPagerXsellTop;
    this.promotions = promotions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, and attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indicator is checked first, so if both children are absent the error names
      // accounts_indicator_xsell_top.
      id = R.id.accounts_indicator_xsell_top;
      CircleIndicator accountsIndicatorXsellTop = ViewBindings.findChildViewById(rootView, id);
      if (accountsIndicatorXsellTop == null) {
        break missingId;
      }

      id = R.id.accounts_pager_xsell_top;
      ViewPager accountsPagerXsellTop = ViewBindings.findChildViewById(rootView, id);
      if (accountsPagerXsellTop == null) {
        break missingId;
      }

      // The root doubles as promotions, so rootView and promotions are one object.
      FrameLayout promotions = (FrameLayout) rootView;

      return new PromotionsBinding((FrameLayout) rootView, accountsIndicatorXsellTop,
          accountsPagerXsellTop, promotions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
