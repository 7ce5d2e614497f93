/*
 * Wraps an app bar whose root is an AppBarLayout holding a Toolbar with id crypto_toolbar and a
 * title TextView. It offers only bind, and the screen bindings in this package call it on the view
 * they find under toolbar_layout, so that view must be an AppBarLayout. bind checks crypto_toolbar
 * first, then toolbar_title, and throws NullPointerException naming the first one that is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.nydig.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar cryptoToolbar;

  @NonNull
  public final TextView toolbarTitle;

  public ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar cryptoToolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cryptoToolbar = cryptoToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.crypto_toolbar;
      Toolbar cryptoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cryptoToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast happens only after both children are found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new ToolbarBinding((AppBarLayout) rootView, cryptoToolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
