/*
 * Binds the message-of-the-day bottom sheet layout: a ConstraintLayout root with a divider, a
 * header text and a message text. Both inflate overloads lead to bind, which resolves the three
 * children in that order and throws on the first one that is absent.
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

public final class NotificationCenterMotdBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView motdBottomSheetHeader;

  @NonNull
  public final TextView motdBottomSheetMessage;

  public NotificationCenterMotdBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull TextView motdBottomSheetHeader,
      @NonNull TextView motdBottomSheetMessage) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.motdBottomSheetHeader = motdBottomSheetHeader;
    this.motdBottomSheetMessage = motdBottomSheetMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterMotdBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved against any parent's layout
    // parameters and the view is never attached; the caller must add the returned root wherever it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCenterMotdBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; the three-argument overload attaches
    // afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.notification_center_message_of_the_day_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterMotdBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so a layout missing both the divider and the header reports divider_view.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.motd_bottom_sheet_header;
      TextView motdBottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (motdBottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.motd_bottom_sheet_message;
      TextView motdBottomSheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (motdBottomSheetMessage == null) {
        break missingId;
      }

      // The root cast comes after all three lookups; a non-ConstraintLayout root raises
      // ClassCastException, not the missing-view message.
      return new NotificationCenterMotdBottomSheetBinding((ConstraintLayout) rootView, dividerView,
          motdBottomSheetHeader, motdBottomSheetMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
