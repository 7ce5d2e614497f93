/*
 * Binds the homepage_toolbar layout, whose root is an AppBarLayout, to its toolbar, two icons,
 * title views and notification badge. inflate with a parent produces the view tree and passes it
 * to bind, which checks seven child ids in turn and throws on the first that is absent. The badge
 * child is bound through NotificationBadgeBinding.bind, which in turn binds a CounterBinding. A
 * failure at any level of that chain stops this bind with the inner id's name.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;
import com.google.android.material.appbar.AppBarLayout;

public final class HomepageToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar accountDetailsToolbar;

  @NonNull
  public final ImageView myProfileMoreScreenIcon;

  /**
   * Nested binding for the badge, whose counter field reaches the counter TextView.
   */
  @NonNull
  public final NotificationBadgeBinding notificationBadgeLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final ImageView toolbarLogoImage;

  @NonNull
  public final TextView toolbarTitle;

  public HomepageToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar accountDetailsToolbar,
      @NonNull ImageView myProfileMoreScreenIcon,
      @NonNull NotificationBadgeBinding notificationBadgeLayout,
      @NonNull FrameLayout titleLayout, @NonNull ConstraintLayout toolbarConstraintLayout,
      @NonNull ImageView toolbarLogoImage, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.accountDetailsToolbar = accountDetailsToolbar;
    this.myProfileMoreScreenIcon = myProfileMoreScreenIcon;
    this.notificationBadgeLayout = notificationBadgeLayout;
    this.titleLayout = titleLayout;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarLogoImage = toolbarLogoImage;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static HomepageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homepage_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageToolbarBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before it runs, so after a break id names the child that failed.
    int id;
    missingId: {
      id = R.id.account_details_toolbar;
      Toolbar accountDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.my_profile_more_screen_icon;
      ImageView myProfileMoreScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMoreScreenIcon == null) {
        break missingId;
      }

      id = R.id.notification_badge_layout;
      // Fetched as a plain View and handed to NotificationBadgeBinding.bind, which casts it to
      // RelativeLayout.
      View notificationBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgeLayout == null) {
        break missingId;
      }
      // Runs before title_layout and the later ids are checked, so a missing counter or
      // message_icon inside the badge is reported ahead of a missing toolbar_title.
      NotificationBadgeBinding binding_notificationBadgeLayout = NotificationBadgeBinding.bind(notificationBadgeLayout);

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbarConstraintLayout;
      ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_logo_image;
      ImageView toolbarLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogoImage == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to AppBarLayout only after all seven lookups succeed.
      return new HomepageToolbarBinding((AppBarLayout) rootView, accountDetailsToolbar,
          myProfileMoreScreenIcon, binding_notificationBadgeLayout, titleLayout,
          toolbarConstraintLayout, toolbarLogoImage, toolbarTitle);
    }
    // For example, if only toolbar_logo_image is absent, id still holds R.id.toolbar_logo_image
    // here, because no assignment comes between that lookup and the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
