/*
 * Typed holder for the modern notification center layout, whose ConstraintLayout root contains a
 * card and a RecyclerView list. inflate produces the tree and passes it to bind. bind resolves the
 * card and then the list, and builds the holder only when both exist; otherwise it throws with the
 * name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.bankinglibrary.R;

public final class NotificationCenterModernBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView notificationCenterCardView;

  @NonNull
  public final RecyclerView notificationCenterRecyclerView;

  /**
   * Stores the given references without checking them, unlike bind, which guarantees each one was
   * found under the root.
   */
  public NotificationCenterModernBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView notificationCenterCardView,
      @NonNull RecyclerView notificationCenterRecyclerView) {
    this.rootView = rootView;
    this.notificationCenterCardView = notificationCenterCardView;
    this.notificationCenterRecyclerView = notificationCenterRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root rather than the parent, which is what
    // bind casts; a requested attach is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_center_modern_ui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterModernBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_center_card_view;
      CardView notificationCenterCardView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterCardView == null) {
        break missingId;
      }

      id = R.id.notification_center_recycler_view;
      RecyclerView notificationCenterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      return new NotificationCenterModernBinding((ConstraintLayout) rootView,
          notificationCenterCardView, notificationCenterRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
