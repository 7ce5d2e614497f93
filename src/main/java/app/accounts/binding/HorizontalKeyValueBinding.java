/*
 * Binds a key and value row whose ConstraintLayout root holds a key TextView and a value TextView.
 * inflate on horizontal_key_value_text_view leads to bind, which requires keyText and then
 * valueText and throws with the resource name of the first one absent.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;

public final class HorizontalKeyValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView keyText;

  /**
   * Always the same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final ConstraintLayout verticalRoot;

  @NonNull
  public final TextView valueText;

  public HorizontalKeyValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView keyText,
      @NonNull ConstraintLayout verticalRoot, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.keyText = keyText;
    this.verticalRoot = verticalRoot;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, and attaching happens through addView, so the returned root
    // is the row itself.
    View root = inflater.inflate(R.layout.horizontal_key_value_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalKeyValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.keyText;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      // The root doubles as verticalRoot, so this step needs no lookup and cannot fail.
      ConstraintLayout verticalRoot = (ConstraintLayout) rootView;

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new HorizontalKeyValueBinding((ConstraintLayout) rootView, keyText, verticalRoot,
          valueText);
    }
    // Reached only from the keyText or valueText checks, with id naming whichever was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
