/*
 * Typed holder for one notification center row: a badge image, a category title and a description
 * under a ConstraintLayout root. inflate builds a row and returns bind's result, and bind can also
 * wrap a row inflated elsewhere. Each holder references the views of one tree only.
 */
package app.binding;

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

import com.banking.bankinglibrary.R;

public final class NotificationCenterRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like every field here, this is final and set once in the constructor, so binding a different
   * row takes a new call to bind.
   */
  @NonNull
  public final ImageView notificationBadge;

  @NonNull
  public final TextView notificationCategoryTitle;

  @NonNull
  public final TextView notificationDescription;

  public NotificationCenterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView notificationBadge, @NonNull TextView notificationCategoryTitle,
      @NonNull TextView notificationDescription) {
    this.rootView = rootView;
    this.notificationBadge = notificationBadge;
    this.notificationCategoryTitle = notificationCategoryTitle;
    this.notificationDescription = notificationDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the row's own width and height attributes be
    // resolved against the parent's layout parameter type; addView attaches only when asked.
    View root = inflater.inflate(R.layout.notification_center_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_badge;
      ImageView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.notification_category_title;
      TextView notificationCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationCategoryTitle == null) {
        break missingId;
      }

      id = R.id.notification_description;
      TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      // Example: if the badge and category title are found but notification_description is not,
      // the block breaks before this line and the exception names notification_description.
      return new NotificationCenterRowBinding((ConstraintLayout) rootView, notificationBadge,
          notificationCategoryTitle, notificationDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
