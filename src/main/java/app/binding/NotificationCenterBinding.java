/*
 * Gives typed access to the notification center layout, a LinearLayout holding a drop shadow view
 * and a sticky-header list. inflate builds the tree without attaching it and hands it to bind,
 * which looks up both children by id and stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.bankinglibrary.R;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

public final class NotificationCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a plain View, so bind only requires a view with header_drop_shadow to exist and
   * does not check its concrete type.
   */
  @NonNull
  public final View headerDropShadow;

  @NonNull
  public final StickyListHeadersListView listNotificationList;

  public NotificationCenterBinding(@NonNull LinearLayout rootView,
      @NonNull View headerDropShadow,
      @NonNull StickyListHeadersListView listNotificationList) {
    this.rootView = rootView;
    this.headerDropShadow = headerDropShadow;
    this.listNotificationList = listNotificationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView afterwards, so the parent passed here only shapes
    // layout parameters; with a null parent and a true flag, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notification_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_drop_shadow;
      View headerDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerDropShadow == null) {
        break missingId;
      }

      id = R.id.listNotificationList;
      StickyListHeadersListView listNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (listNotificationList == null) {
        break missingId;
      }

      return new NotificationCenterBinding((LinearLayout) rootView, headerDropShadow,
          listNotificationList);
    }
    // id still holds header_drop_shadow or listNotificationList, whichever lookup failed, and its
    // resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
