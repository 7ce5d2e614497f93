/*
 * Binds a card layout, a CardView root holding one image, through inflate on template_card or bind
 * on an existing view. bind requires template_card_image and throws with its resource name when it
 * is absent.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;

public final class TemplateCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView templateCardImage;

  public TemplateCardBinding(@NonNull CardView rootView, @NonNull ImageView templateCardImage) {
    this.rootView = rootView;
    this.templateCardImage = templateCardImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, and a non-null parent is needed when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.template_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.template_card_image;
      ImageView templateCardImage = ViewBindings.findChildViewById(rootView, id);
      if (templateCardImage == null) {
        break missingId;
      }

      // The cast to CardView comes after the image lookup succeeds.
      return new TemplateCardBinding((CardView) rootView, templateCardImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
