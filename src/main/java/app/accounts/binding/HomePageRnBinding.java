/*
 * Inflates or binds the activity_home_page_rn layout, whose root is a FrameLayout, and gathers its
 * toolbar, the bottom navigation include, an RNAccountsView and two optional frames. inflate
 * builds the view tree and hands it to bind, which does all the lookups. primeFrame and
 * secondFrame may come back null, while every other child must exist or bind throws with the
 * missing id's resource name. rnReactFrame is the root view itself rather than a child.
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

import com.banking.R;
import com.banking.accounts.ui.RNAccountsView;
import com.banking.home.ui.HomePageToolbar;

public final class HomePageRnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BottomNavBinding bottomNavInclude;

  @NonNull
  public final HomePageToolbar homePageToolbarLayout;

  /**
   * Null when the bound layout has no prime_frame child, so callers must check before using it.
   */
  @Nullable
  public final FrameLayout primeFrame;

  @NonNull
  public final FrameLayout rnReactFrame;

  @NonNull
  public final RNAccountsView rnView;

  @Nullable
  public final FrameLayout secondFrame;

  public HomePageRnBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavBinding bottomNavInclude, @NonNull HomePageToolbar homePageToolbarLayout,
      @Nullable FrameLayout primeFrame, @NonNull FrameLayout rnReactFrame,
      @NonNull RNAccountsView rnView, @Nullable FrameLayout secondFrame) {
    this.rootView = rootView;
    this.bottomNavInclude = bottomNavInclude;
    this.homePageToolbarLayout = homePageToolbarLayout;
    this.primeFrame = primeFrame;
    this.rnReactFrame = rnReactFrame;
    this.rnView = rnView;
    this.secondFrame = secondFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageRnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout parameters from the XML are not applied,
    // because there is no parent to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageRnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and the root is added by hand
    // afterwards. The method therefore returns the layout's own root rather than the parent.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_page_rn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageRnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_nav_include;
      View bottomNavInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavInclude == null) {
        break missingId;
      }
      // The nested bind casts the include to BottomNavigationView, so the include must be that
      // class.
      BottomNavBinding binding_bottomNavInclude = BottomNavBinding.bind(bottomNavInclude);

      id = R.id.homePageToolbarLayout;
      HomePageToolbar homePageToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePageToolbarLayout == null) {
        break missingId;
      }

      // prime_frame and second_frame are not required
      FrameLayout primeFrame = ViewBindings.findChildViewById(rootView, R.id.prime_frame);

      // rnReactFrame is the root cast to FrameLayout, so it and rootView are the same object.
      FrameLayout rnReactFrame = (FrameLayout) rootView;

      id = R.id.rn_view;
      RNAccountsView rnView = ViewBindings.findChildViewById(rootView, id);
      if (rnView == null) {
        break missingId;
      }

      // As with primeFrame, a null result is kept and passed to the constructor without raising an
      // error.
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, R.id.second_frame);

      return new HomePageRnBinding((FrameLayout) rootView, binding_bottomNavInclude,
          homePageToolbarLayout, primeFrame, rnReactFrame, rnView, secondFrame);
    }
    // id holds the last required id assigned before the break. The optional frames never change
    // it, so it always names bottom_nav_include, homePageToolbarLayout or rn_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
