/*
 * Holds a BottomNavigationView as a ViewBinding whose root is that same view. bind casts the given
 * view straight to BottomNavigationView, so a view of any other class fails with
 * ClassCastException. HomePageRnBinding and HomePageRnV1Binding call bind on their
 * bottom_nav_include child.
 */
package app.accounts.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding implements ViewBinding {
  @NonNull
  public final BottomNavigationView rootView;

  public BottomNavBinding(@NonNull BottomNavigationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // whose root is null. The explicit exception names the parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BottomNavBinding((BottomNavigationView) rootView);
  }
}
