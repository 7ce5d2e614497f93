/*
 * Gives typed access to the message-of-the-day card layout: a CardView root wrapping a
 * ConstraintLayout that holds a title, a details text and an info icon. inflate builds the tree
 * and hands it to bind. bind finds the details, icon and title, takes the root itself as the
 * container card, then finds the inner layout. It throws on the first lookup that fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.bankinglibrary.R;

public final class NotificationCenterMotdBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView messageOfTheDayDetails;

  @NonNull
  public final ImageView messageOfTheDayInfoIcon;

  @NonNull
  public final TextView messageOfTheDayTitle;

  /**
   * This is the same object as rootView, filled by bind from the root rather than by a lookup.
   */
  @NonNull
  public final CardView motdContainerCardView;

  @NonNull
  public final ConstraintLayout motdParentLayout;

  public NotificationCenterMotdBinding(@NonNull CardView rootView,
      @NonNull TextView messageOfTheDayDetails, @NonNull ImageView messageOfTheDayInfoIcon,
      @NonNull TextView messageOfTheDayTitle, @NonNull CardView motdContainerCardView,
      @NonNull ConstraintLayout motdParentLayout) {
    this.rootView = rootView;
    this.messageOfTheDayDetails = messageOfTheDayDetails;
    this.messageOfTheDayInfoIcon = messageOfTheDayInfoIcon;
    this.messageOfTheDayTitle = messageOfTheDayTitle;
    this.motdContainerCardView = motdContainerCardView;
    this.motdParentLayout = motdParentLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterMotdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the CardView root that bind
    // casts; when attachToParent is true, addView attaches it afterwards, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.notification_center_motd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterMotdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_of_the_day_details;
      TextView messageOfTheDayDetails = ViewBindings.findChildViewById(rootView, id);
      if (messageOfTheDayDetails == null) {
        break missingId;
      }

      id = R.id.message_of_the_day_info_icon;
      ImageView messageOfTheDayInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageOfTheDayInfoIcon == null) {
        break missingId;
      }

      id = R.id.message_of_the_day_title;
      TextView messageOfTheDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageOfTheDayTitle == null) {
        break missingId;
      }

      // This cast cannot break the block, so id is not updated for it; a root of another type
      // fails here with ClassCastException instead of the missing-view message.
      CardView motdContainerCardView = (CardView) rootView;

      id = R.id.motd_parent_layout;
      ConstraintLayout motdParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (motdParentLayout == null) {
        break missingId;
      }

      return new NotificationCenterMotdBinding((CardView) rootView, messageOfTheDayDetails,
          messageOfTheDayInfoIcon, messageOfTheDayTitle, motdContainerCardView, motdParentLayout);
    }
    // Example: with details, icon and title present but motd_parent_layout absent, id is
    // R.id.motd_parent_layout at the break, so the message names that layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
