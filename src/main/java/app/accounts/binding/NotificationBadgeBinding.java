/*
 * Binds a notification badge whose RelativeLayout root contains a counter TextView and a message
 * icon. bind requires counter and wraps it with CounterBinding.bind, then requires message_icon.
 * The root itself also serves as notificationBadgeLayout. HomepageToolbarBinding reaches this
 * class through its notification_badge_layout child.
 */
package app.accounts.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;

public final class NotificationBadgeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CounterBinding counter;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final RelativeLayout notificationBadgeLayout;

  public NotificationBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull CounterBinding counter, @NonNull ImageView messageIcon,
      @NonNull RelativeLayout notificationBadgeLayout) {
    this.rootView = rootView;
    this.counter = counter;
    this.messageIcon = messageIcon;
    this.notificationBadgeLayout = notificationBadgeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counter;
      // Fetched as a View because CounterBinding.bind does its own cast to TextView.
      View counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }
      CounterBinding binding_counter = CounterBinding.bind(counter);

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      // The root doubles as notificationBadgeLayout, so the two fields hold one object.
      RelativeLayout notificationBadgeLayout = (RelativeLayout) rootView;

      return new NotificationBadgeBinding((RelativeLayout) rootView, binding_counter,
          messageIcon, notificationBadgeLayout);
    }
    // Names counter or message_icon, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
