/*
 * Binds the home page activity layout, a CoordinatorLayout holding the toolbar, accounts widget,
 * scroll view, promo and template frames, background images and two included layouts. bind looks
 * up children by id in a fixed order. Most are required and end binding with an exception naming
 * the missing id, but five are looked up without a check and may leave their fields null. The
 * bottom nav and fdic_layout includes are bound through their own binding classes.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;
import com.banking.accounts.ui.AccountsWidget;
import com.banking.bankinglibrary.ui.AccountsWidgetLoadingView;
import com.banking.home.ui.HomePageToolbar;

import app.binding.FdicLayoutBinding;

public final class HomePageBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final CoordinatorLayout rootAlias;

  public final ImageView accountBackgroundImage;

  /**
   * Null when the layout has no child with this id; bind does not require it.
   */
  public final AccountsWidgetLoadingView accountsHistoryLoadingView;

  public final AccountsWidget accountsWidget;

  public final BottomNavBinding bottomNavInclude;

  public final FrameLayout bottomPromoFrame;

  /**
   * Like singlePane, primeFrame and secondFrame, this field can be null because bind stores it
   * without a null check; test before use.
   */
  public final LinearLayout dualPane;

  public final FdicLayoutBinding fdicLayout;

  public final ImageView gradientImage;

  public final HomePageToolbar homePageToolbarLayout;

  public final NestedScrollView nestedScrollView;

  public final FrameLayout primeFrame;

  public final FrameLayout secondFrame;

  public final LinearLayout singlePane;

  public final FrameLayout templateCardBottom;

  public final FrameLayout templateCardTop;

  public final FrameLayout topPromoFrame;

  /**
   * The parameter order differs from the field order: rootAlias comes eleventh, after
   * homePageToolbarLayout, so positional arguments must follow this list, not the field
   * declarations.
   */
  public HomePageBinding(CoordinatorLayout rootView, ImageView accountBackgroundImage,
      AccountsWidgetLoadingView accountsHistoryLoadingView, AccountsWidget accountsWidget,
      BottomNavBinding bottomNavInclude, FrameLayout bottomPromoFrame, LinearLayout dualPane,
      FdicLayoutBinding fdicLayout, ImageView gradientImage, HomePageToolbar homePageToolbarLayout,
      CoordinatorLayout rootAlias, NestedScrollView nestedScrollView, FrameLayout primeFrame,
      FrameLayout secondFrame, LinearLayout singlePane, FrameLayout templateCardBottom,
      FrameLayout templateCardTop, FrameLayout topPromoFrame) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.accountBackgroundImage = accountBackgroundImage;
    this.accountsHistoryLoadingView = accountsHistoryLoadingView;
    this.accountsWidget = accountsWidget;
    this.bottomNavInclude = bottomNavInclude;
    this.bottomPromoFrame = bottomPromoFrame;
    this.dualPane = dualPane;
    this.fdicLayout = fdicLayout;
    this.gradientImage = gradientImage;
    this.homePageToolbarLayout = homePageToolbarLayout;
    this.nestedScrollView = nestedScrollView;
    this.primeFrame = primeFrame;
    this.secondFrame = secondFrame;
    this.singlePane = singlePane;
    this.templateCardBottom = templateCardBottom;
    this.templateCardTop = templateCardTop;
    this.topPromoFrame = topPromoFrame;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static HomePageBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout params come from no parent
    // and bind does the rest.
    return inflate(inflater, null, false);
  }

  public static HomePageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomePageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.account_background_image;
      ImageView accountBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (accountBackgroundImage == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.accountsHistoryLoadingView;
      AccountsWidgetLoadingView accountsHistoryLoadingView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.accounts_widget;
      AccountsWidget accountsWidget = ViewBindings.findChildViewById(rootView, id);
      if (accountsWidget == null) {
        break missingId;
      }

      id = R.id.bottom_nav_include;
      View bottom_nav_include = ViewBindings.findChildViewById(rootView, id);
      if (bottom_nav_include == null) {
        break missingId;
      }
      // The include's root is passed to BottomNavBinding to bind the include's own children; an
      // exception from it propagates out of this bind.
      BottomNavBinding bottomNavInclude = BottomNavBinding.bind(bottom_nav_include);

      id = R.id.bottom_promo_frame;
      FrameLayout bottomPromoFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomPromoFrame == null) {
        break missingId;
      }

      id = R.id.dual_pane;
      // Not checked for null; id is overwritten by the next lookup, so an absent dual pane never
      // shows up in an error message.
      LinearLayout dualPane = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fdic_layout;
      View fdic_layout = ViewBindings.findChildViewById(rootView, id);
      if (fdic_layout == null) {
        break missingId;
      }
      // Same include pattern as the bottom nav: fdic_layout must be present here before
      // FdicLayoutBinding binds what is inside it.
      FdicLayoutBinding fdicLayout = FdicLayoutBinding.bind(fdic_layout);

      id = R.id.gradient_image;
      ImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = R.id.homePageToolbarLayout;
      HomePageToolbar homePageToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePageToolbarLayout == null) {
        break missingId;
      }

      // Cast midway through the lookups; a root that is not a CoordinatorLayout throws
      // ClassCastException here, after the earlier required views were found.
      CoordinatorLayout rootAlias = (CoordinatorLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.prime_frame;
      // This lookup and the next two carry no break, so a layout lacking them still binds.
      FrameLayout primeFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.single_pane;
      LinearLayout singlePane = ViewBindings.findChildViewById(rootView, id);

      id = R.id.template_card_bottom;
      FrameLayout templateCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (templateCardBottom == null) {
        break missingId;
      }

      id = R.id.template_card_top;
      FrameLayout templateCardTop = ViewBindings.findChildViewById(rootView, id);
      if (templateCardTop == null) {
        break missingId;
      }

      id = R.id.top_promo_frame;
      FrameLayout topPromoFrame = ViewBindings.findChildViewById(rootView, id);
      if (topPromoFrame == null) {
        break missingId;
      }

      // rootAlias fills both the rootView and rootAlias positions, so getRoot and rootAlias return
      // the same CoordinatorLayout.
      return new HomePageBinding(rootAlias, accountBackgroundImage, accountsHistoryLoadingView,
          accountsWidget, bottomNavInclude, bottomPromoFrame, dualPane, fdicLayout, gradientImage,
          homePageToolbarLayout, rootAlias, nestedScrollView, primeFrame, secondFrame, singlePane,
          templateCardBottom, templateCardTop, topPromoFrame);
    }
    // Runs only after a break, and id then holds the last required id tried. For example, a layout
    // without template_card_top yields a message ending in that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
