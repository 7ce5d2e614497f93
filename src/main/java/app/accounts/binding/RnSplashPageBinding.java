/*
 * Binds the rn_splash_page_activity layout, a ConstraintLayout root that holds one ReactRootView.
 * inflate creates the view tree and passes it to bind. bind throws with the resource name if
 * rn_splash_page_screen_view is absent, and otherwise casts the root.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;
import com.facebook.react.ReactRootView;

public final class RnSplashPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ReactRootView rnSplashPageScreenView;

  public RnSplashPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReactRootView rnSplashPageScreenView) {
    this.rootView = rootView;
    this.rnSplashPageScreenView = rnSplashPageScreenView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RnSplashPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RnSplashPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, and attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.rn_splash_page_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RnSplashPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rn_splash_page_screen_view;
      ReactRootView rnSplashPageScreenView = ViewBindings.findChildViewById(rootView, id);
      if (rnSplashPageScreenView == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a wrong root class shows up as
      // ClassCastException only when the child exists.
      return new RnSplashPageBinding((ConstraintLayout) rootView, rnSplashPageScreenView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
