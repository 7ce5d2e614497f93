/*
 * Binds the crypto registration screen layout to typed references: its custom registration view,
 * the included bottom navigation, shimmer and toolbar sub-layouts, and the root. The inflate
 * methods create the layout and pass its root to bind. bind checks each required id in turn and
 * throws an exception naming the first missing one; only a complete set of views yields an
 * instance.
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

import app.accounts.binding.BottomNavBinding;
import com.banking.nydig.R;
import com.banking.nydig.flow.registration.view.CryptoRegistrationView;

public final class CryptoRegistrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavBinding bottomNav;

  /**
   * Found by id and typed directly as CryptoRegistrationView, so the layout must declare that
   * class or a subclass under registration_view.
   */
  @NonNull
  public final CryptoRegistrationView registrationView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShimmerBinding shimmerFrameLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  public CryptoRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBinding bottomNav,
      @NonNull CryptoRegistrationView registrationView, @NonNull ConstraintLayout root,
      @NonNull ShimmerBinding shimmerFrameLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.registrationView = registrationView;
    this.root = root;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CryptoRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching,
    // when requested, is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_crypto_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CryptoRegistrationBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // The lookups run bottom_nav_include, registration_view, shimmer_frame_layout, toolbar_layout;
    // a break leaves id at the missing one for the message after the block.
    missingId: {
      id = R.id.bottom_nav_include;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding bottomNavBinding = BottomNavBinding.bind(bottomNav);

      id = R.id.registration_view;
      CryptoRegistrationView registrationView = ViewBindings.findChildViewById(rootView, id);
      if (registrationView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after the first two lookups succeed, so a
      // missing bottom navigation is reported before a wrong root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shimmer_frame_layout;
      View shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }
      ShimmerBinding shimmerFrameLayoutBinding = ShimmerBinding.bind(shimmerFrameLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      return new CryptoRegistrationBinding((ConstraintLayout) rootView, bottomNavBinding,
          registrationView, root, shimmerFrameLayoutBinding, toolbarLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
