/*
 * Wraps a layout whose root is a single TextView, so there are no children to look up and the only
 * view is the root itself. Both inflate overloads build the layout and hand it to bind, which
 * checks the root for null and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.banking.nydig.R;

public final class DisclaimerListItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public DisclaimerListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout attributes are not resolved against any parent
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_disclaimer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    return new DisclaimerListItemBinding((TextView) rootView);
  }
}
