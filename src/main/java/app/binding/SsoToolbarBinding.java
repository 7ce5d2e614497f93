/*
 * Binds an app bar made of an AppBarLayout root, a Toolbar, a title, and close and logout icons.
 * Only bind is offered, so the view tree always comes from elsewhere; ReactNativeLayoutBinding
 * passes it the view found under sso_page_toolbar. bind checks the four children in order and
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.banking.bankinglibrary.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SsoToolbarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView logoutIcon;

    /**
     * The androidx.appcompat Toolbar, not android.widget.Toolbar; the view under sso_toolbar must
     * be the AppCompat class or a subclass.
     */
    @NonNull
    public final Toolbar ssoToolbar;

    @NonNull
    public final TextView toolbarTitle;

    public SsoToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView closeIcon,
                             @NonNull ImageView logoutIcon, @NonNull Toolbar ssoToolbar,
                             @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.logoutIcon = logoutIcon;
        this.ssoToolbar = ssoToolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SsoToolbarBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the throw below names the one that failed, for
        // example toolbar_title if only the title is missing.
        int id;
        missingId:
        {
            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.logout_icon;
            ImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (logoutIcon == null) {
                break missingId;
            }

            id = R.id.sso_toolbar;
            Toolbar ssoToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ssoToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast comes last, so a root that is not an AppBarLayout throws ClassCastException
            // only after all four children are found.
            return new SsoToolbarBinding((AppBarLayout) rootView, closeIcon, logoutIcon, ssoToolbar,
                    toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
