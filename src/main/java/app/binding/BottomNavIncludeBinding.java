package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Holds the bottom_nav_include layout (the bottom navigation) as the crypto screens include it. */
public final class BottomNavIncludeBinding implements ViewBinding {
  @NonNull
  public final BottomNavigationView rootView;

  public BottomNavIncludeBinding(@NonNull BottomNavigationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavIncludeBinding bind(@NonNull View rootView) {
    return new BottomNavIncludeBinding((BottomNavigationView) rootView);
  }
}
