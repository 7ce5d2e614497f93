/*
 * Binds the notification center header layout, which has a ConstraintLayout root with a header
 * text and a separator. inflate only inflates the layout and defers to bind, and bind must find
 * both children or it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.bankinglibrary.R;

public final class NotificationCenterHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationHeader;

  @NonNull
  public final View separatorView;

  public NotificationCenterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationHeader, @NonNull View separatorView) {
    this.rootView = rootView;
    this.notificationHeader = notificationHeader;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root rather than the parent,
    // which is the view bind casts to ConstraintLayout; any attaching happens only afterwards,
    // through addView.
    View root = inflater.inflate(R.layout.notification_center_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is sought before the separator, so if both are absent the exception names
      // notification_header.
      id = R.id.notification_header;
      TextView notificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new NotificationCenterHeaderBinding((ConstraintLayout) rootView, notificationHeader,
          separatorView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
