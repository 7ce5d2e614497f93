/*
 * Binds react_native_layout, a RelativeLayout holding a bottom navigation include, a FrameLayout
 * and an SSO toolbar include, into one holder. bind looks up each child by id in order. The two
 * includes are handed to their own binding classes, so the returned object nests BottomNavBinding
 * and SsoToolbarBinding instead of raw views. Any failure throws before the constructor runs,
 * which happens only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.banking.bankinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.accounts.binding.BottomNavBinding;

public final class ReactNativeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the nested binding built from the include, not the included View itself.
     */
    @NonNull
    public final BottomNavBinding bottomNavInclude;

    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final FrameLayout rnFrame;

    /**
     * Nested binding for the toolbar include; SsoToolbarBinding.bind requires that include's root
     * to be an AppBarLayout holding close_icon, logout_icon, sso_toolbar and toolbar_title.
     */
    @NonNull
    public final SsoToolbarBinding ssoPageToolbar;

    public ReactNativeLayoutBinding(@NonNull RelativeLayout rootView,
                                    @NonNull BottomNavBinding bottomNavInclude,
                                    @NonNull RelativeLayout rootContainer, @NonNull FrameLayout rnFrame,
                                    @NonNull SsoToolbarBinding ssoPageToolbar) {
        this.rootView = rootView;
        this.bottomNavInclude = bottomNavInclude;
        this.rootContainer = rootContainer;
        this.rnFrame = rnFrame;
        this.ssoPageToolbar = ssoPageToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReactNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReactNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.react_native_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReactNativeLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.bottom_nav_include;
            View bottomNavInclude = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavInclude == null) {
                break missingId;
            }
            // The include is bound at once. A view missing inside it throws from
            // BottomNavBinding before rn_frame is checked, and the message names the inner
            // id.
            BottomNavBinding binding_bottomNavInclude = BottomNavBinding.bind(bottomNavInclude);

            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.rn_frame;
            FrameLayout rnFrame = ViewBindings.findChildViewById(rootView, id);
            if (rnFrame == null) {
                break missingId;
            }

            id = R.id.sso_page_toolbar;
            View ssoPageToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ssoPageToolbar == null) {
                break missingId;
            }
            // A missing inner view throws from SsoToolbarBinding.bind with that inner id, for
            // example toolbar_title, not sso_page_toolbar, even though sso_page_toolbar is what id
            // still holds here.
            SsoToolbarBinding binding_ssoPageToolbar = SsoToolbarBinding.bind(ssoPageToolbar);

            return new ReactNativeLayoutBinding((RelativeLayout) rootView, binding_bottomNavInclude,
                    rootContainer, rnFrame, binding_ssoPageToolbar);
        }
        // Only outer misses reach this line; if rn_frame is absent, id is R.id.rn_frame and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
