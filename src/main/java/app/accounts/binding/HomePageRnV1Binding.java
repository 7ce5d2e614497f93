/*
 * Inflates or binds the activity_home_page_rn_v1 layout, a FrameLayout root holding a
 * ConstraintLayout, the toolbar, the bottom navigation include, prime_frame and an RNAccountsView.
 * bind looks up each child in a fixed order, leaves the labelled block at the first absent one and
 * throws with that id's resource name. rnReactFrame is the root itself. Unlike HomePageRnBinding,
 * every field here is non-null after a successful bind.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;
import com.banking.accounts.ui.RNAccountsView;
import com.banking.home.ui.HomePageToolbar;

public final class HomePageRnV1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BottomNavBinding bottomNavInclude;

  /**
   * The field name differs from the id it is found under, homePageConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout homePageLayout;

  @NonNull
  public final HomePageToolbar homePageToolbarLayout;

  @NonNull
  public final FrameLayout primeFrame;

  @NonNull
  public final FrameLayout rnReactFrame;

  @NonNull
  public final RNAccountsView rnView;

  public HomePageRnV1Binding(@NonNull FrameLayout rootView,
      @NonNull BottomNavBinding bottomNavInclude, @NonNull ConstraintLayout homePageLayout,
      @NonNull HomePageToolbar homePageToolbarLayout, @NonNull FrameLayout primeFrame,
      @NonNull FrameLayout rnReactFrame, @NonNull RNAccountsView rnView) {
    this.rootView = rootView;
    this.bottomNavInclude = bottomNavInclude;
    this.homePageLayout = homePageLayout;
    this.homePageToolbarLayout = homePageToolbarLayout;
    this.primeFrame = primeFrame;
    this.rnReactFrame = rnReactFrame;
    this.rnView = rnView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageRnV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageRnV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and attaching happens through
    // addView below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_page_rn_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageRnV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failing check decides the message. For example, if both bottom_nav_include and
      // rn_view are absent, the error names bottom_nav_include.
      id = R.id.bottom_nav_include;
      View bottomNavInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavInclude == null) {
        break missingId;
      }
      BottomNavBinding binding_bottomNavInclude = BottomNavBinding.bind(bottomNavInclude);

      id = R.id.homePageConstraintLayout;
      ConstraintLayout homePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePageLayout == null) {
        break missingId;
      }

      id = R.id.homePageToolbarLayout;
      HomePageToolbar homePageToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePageToolbarLayout == null) {
        break missingId;
      }

      // prime_frame is required in this layout. A null result breaks out and throws, so primeFrame
      // is never null in a returned binding.
      id = R.id.prime_frame;
      FrameLayout primeFrame = ViewBindings.findChildViewById(rootView, id);
      if (primeFrame == null) {
        break missingId;
      }

      // No lookup is needed here, because the root itself serves as rnReactFrame. This step cannot
      // fail and leaves id unchanged.
      FrameLayout rnReactFrame = (FrameLayout) rootView;

      id = R.id.rn_view;
      RNAccountsView rnView = ViewBindings.findChildViewById(rootView, id);
      if (rnView == null) {
        break missingId;
      }

      return new HomePageRnV1Binding((FrameLayout) rootView, binding_bottomNavInclude,
          homePageLayout, homePageToolbarLayout, primeFrame, rnReactFrame, rnView);
    }
    // Builds the message from the id set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
