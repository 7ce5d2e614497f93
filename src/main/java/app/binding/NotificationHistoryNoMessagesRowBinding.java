/*
 * Typed holder for the notification_history_no_messages_row layout: an image, a text and a
 * separator inside a ConstraintLayout root. inflate creates the row and passes it to bind, which
 * finds the three children in order and throws naming the first one that is absent.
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

public final class NotificationHistoryNoMessagesRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView notificationImageview;

  @NonNull
  public final TextView notificationTextview;

  /**
   * Found by separator_view, the same id name the header holder looks up; each bind searches only
   * beneath the root it is given.
   */
  @NonNull
  public final View separatorView;

  public NotificationHistoryNoMessagesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView notificationImageview, @NonNull TextView notificationTextview,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.notificationImageview = notificationImageview;
    this.notificationTextview = notificationTextview;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHistoryNoMessagesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the row root for bind to cast; attaching with a null parent would throw
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.notification_history_no_messages_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHistoryNoMessagesRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_imageview;
      ImageView notificationImageview = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageview == null) {
        break missingId;
      }

      id = R.id.notification_textview;
      TextView notificationTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextview == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means all three children exist and the holder
      // can be built.
      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new NotificationHistoryNoMessagesRowBinding((ConstraintLayout) rootView,
          notificationImageview, notificationTextview, separatorView);
    }
    // Example: when the image is found but notification_textview is not, id holds that id at the
    // break, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
