/*
 * Binds a row of a left icon, a title and a right icon inside a ConstraintLayout root, from
 * inflate on icon_title_icon_view or from an existing view. bind casts the root first, then
 * requires leftIcon, rightIcon and title in that order. The title id is read from com.rnfs.R
 * rather than the app's own R class, so the lookup finds the title view only if that id matches
 * the one used in this layout.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;

public final class IconTitleIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since both come from casting the root.
   */
  @NonNull
  public final ConstraintLayout verticalRoot;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView title;

  public IconTitleIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout verticalRoot, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.verticalRoot = verticalRoot;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTitleIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and a parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.icon_title_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-child check.
      ConstraintLayout verticalRoot = (ConstraintLayout) rootView;

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The id comes from com.rnfs.R. A failure here is reported through getResourceName of that
      // id.
      id = com.rnfs.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IconTitleIconBinding((ConstraintLayout) rootView, verticalRoot, leftIcon,
          rightIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
