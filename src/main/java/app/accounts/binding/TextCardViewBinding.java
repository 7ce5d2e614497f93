/*
 * Binds a text card whose layout is inflated straight into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own. inflate requires a non-null parent,
 * adds text_card_view to it and binds the parent. bind then needs materialCardText somewhere under
 * the given view.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;

public final class TextCardViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView materialCardText;

  public TextCardViewBinding(@NonNull View rootView, @NonNull TextView materialCardText) {
    this.rootView = rootView;
    this.materialCardText = materialCardText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind receives
    // parent rather than a returned root.
    inflater.inflate(R.layout.text_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TextCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.materialCardText;
      TextView materialCardText = ViewBindings.findChildViewById(rootView, id);
      if (materialCardText == null) {
        break missingId;
      }

      // rootView is stored uncast as a View, so any view type is accepted as the root.
      return new TextCardViewBinding(rootView, materialCardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
