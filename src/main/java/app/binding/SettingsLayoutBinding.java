/*
 * Gathers every required view of settings_layout, a ConstraintLayout screen of rows, cards, labels
 * and a switch, into a single binding with final public fields. inflate creates the tree and
 * passes its root to bind. bind resolves each id in a fixed order, stops at the first view it
 * cannot find and throws a NullPointerException that names that id. When every lookup succeeds,
 * the root and all children go through the constructor once, so callers get either a fully
 * populated binding or an exception, never a partial one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.tab.components.TextView;
import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsLayoutBinding implements ViewBinding {
    /**
     * The inflated root; the same object as rootContainer.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as the library's tab.components.TextView rather than android.widget.TextView, as are
     * all the other TextView fields here; a plain platform TextView under one of these ids makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final TextView accountPreferencesRow;

    @NonNull
    public final LinearLayout accountProfileNameRow;

    @NonNull
    public final LinearLayout accountProfileRow;

    @NonNull
    public final ImageView accountsProfileIconImageView;

    @NonNull
    public final TextView accountsTypeTextView;

    @NonNull
    public final TextView accountsUsernameTextView;

    @NonNull
    public final TextView appVersionSettingsRow;

    @NonNull
    public final TextView appVersionValue;

    @NonNull
    public final TextView biometricSettingsRow;

    @NonNull
    public final TextView biometricState;

    /**
     * A ConstraintLayout Group, which sets the visibility of the views it references; bind still
     * requires it to be present under biometric_unlock_group.
     */
    @NonNull
    public final Group biometricUnlockGroup;

    @NonNull
    public final TextView linkPersonalProfileLabel;

    @NonNull
    public final ImageView linkPersonalProfilePlusImageView;

    @NonNull
    public final LinearLayout linkPersonalProfileRow;

    @NonNull
    public final ImageView linkedProfileIconImageView;

    @NonNull
    public final TextView linkedProfileLabel;

    @NonNull
    public final LinearLayout linkedProfileRow;

    @NonNull
    public final TextView logoutRow;

    @NonNull
    public final TextView mySettingsRow;

    @NonNull
    public final TextView pushNotificationsRow;

    @NonNull
    public final TextView quickBalanceRow;

    @NonNull
    public final TextView rememberDeviceRow;

    /**
     * MaterialSwitch from the Material library; bind requires this class or a subclass under
     * remember_device_switch.
     */
    @NonNull
    public final MaterialSwitch rememberDeviceSwitch;

    /**
     * Bound as a CardView, so the view under settings_account_profile_image must be a CardView or
     * a subclass of it.
     */
    @NonNull
    public final CardView settingsAccountProfileImage;

    /**
     * settingsAccountsLastLoginRow and settingsAppVersionRow are LinearLayout containers, while
     * the TextView fields named with a Row suffix are text views themselves.
     */
    @NonNull
    public final LinearLayout settingsAccountsLastLoginRow;

    @NonNull
    public final LinearLayout settingsAppVersionRow;

    @NonNull
    public final CardView settingsBlock1;

    /**
     * A ConstraintLayout nested inside the root. The lookups search every descendant of the root,
     * so views inside it, like those of the other nested containers, resolve from rootView
     * directly.
     */
    @NonNull
    public final ConstraintLayout settingsBlock1Layout;

    @NonNull
    public final CardView settingsBlock2;

    /**
     * Not a child view: bind fills this from the cast root, so it and rootView refer to one
     * object.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final LinearLayout settingsLinearLayout;

    /**
     * A CardView despite the Row suffix, unlike logoutRow, which is a TextView; both are required
     * and bound separately.
     */
    @NonNull
    public final CardView settingsLogoutRow;

    @NonNull
    public final CardView settingsSwitchProfileCard;

    @NonNull
    public final TextView switchProfileRow;

    @NonNull
    public final TextView unlinkProfileRow;

    @NonNull
    public final TextView userAccountsLastLoginLabel;

    @NonNull
    public final TextView userAccountsLastLoginValue;

    /**
     * view2 through view8 are typed as plain View, so any view class under those ids is accepted;
     * bind checks only that each is present.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final View view6;

    @NonNull
    public final View view7;

    @NonNull
    public final View view8;

    public SettingsLayoutBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView accountPreferencesRow,
                                 @NonNull LinearLayout accountProfileNameRow,
                                 @NonNull LinearLayout accountProfileRow,
                                 @NonNull ImageView accountsProfileIconImageView,
                                 @NonNull TextView accountsTypeTextView,
                                 @NonNull TextView accountsUsernameTextView,
                                 @NonNull TextView appVersionSettingsRow, @NonNull TextView appVersionValue,
                                 @NonNull TextView biometricSettingsRow, @NonNull TextView biometricState,
                                 @NonNull Group biometricUnlockGroup, @NonNull TextView linkPersonalProfileLabel,
                                 @NonNull ImageView linkPersonalProfilePlusImageView,
                                 @NonNull LinearLayout linkPersonalProfileRow,
                                 @NonNull ImageView linkedProfileIconImageView,
                                 @NonNull TextView linkedProfileLabel, @NonNull LinearLayout linkedProfileRow,
                                 @NonNull TextView logoutRow, @NonNull TextView mySettingsRow,
                                 @NonNull TextView pushNotificationsRow, @NonNull TextView quickBalanceRow,
                                 @NonNull TextView rememberDeviceRow,
                                 @NonNull MaterialSwitch rememberDeviceSwitch,
                                 @NonNull CardView settingsAccountProfileImage,
                                 @NonNull LinearLayout settingsAccountsLastLoginRow,
                                 @NonNull LinearLayout settingsAppVersionRow, @NonNull CardView settingsBlock1,
                                 @NonNull ConstraintLayout settingsBlock1Layout,
                                 @NonNull CardView settingsBlock2, @NonNull ConstraintLayout rootContainer,
                                 @NonNull LinearLayout settingsLinearLayout,
                                 @NonNull CardView settingsLogoutRow,
                                 @NonNull CardView settingsSwitchProfileCard, @NonNull TextView switchProfileRow,
                                 @NonNull TextView unlinkProfileRow,
                                 @NonNull TextView userAccountsLastLoginLabel,
                                 @NonNull TextView userAccountsLastLoginValue, @NonNull View view2,
                                 @NonNull View view3, @NonNull View view4, @NonNull View view5,
                                 @NonNull View view6, @NonNull View view7, @NonNull View view8) {
        this.rootView = rootView;
        this.accountPreferencesRow = accountPreferencesRow;
        this.accountProfileNameRow = accountProfileNameRow;
        this.accountProfileRow = accountProfileRow;
        this.accountsProfileIconImageView = accountsProfileIconImageView;
        this.accountsTypeTextView = accountsTypeTextView;
        this.accountsUsernameTextView = accountsUsernameTextView;
        this.appVersionSettingsRow = appVersionSettingsRow;
        this.appVersionValue = appVersionValue;
        this.biometricSettingsRow = biometricSettingsRow;
        this.biometricState = biometricState;
        this.biometricUnlockGroup = biometricUnlockGroup;
        this.linkPersonalProfileLabel = linkPersonalProfileLabel;
        this.linkPersonalProfilePlusImageView = linkPersonalProfilePlusImageView;
        this.linkPersonalProfileRow = linkPersonalProfileRow;
        this.linkedProfileIconImageView = linkedProfileIconImageView;
        this.linkedProfileLabel = linkedProfileLabel;
        this.linkedProfileRow = linkedProfileRow;
        this.logoutRow = logoutRow;
        this.mySettingsRow = mySettingsRow;
        this.pushNotificationsRow = pushNotificationsRow;
        this.quickBalanceRow = quickBalanceRow;
        this.rememberDeviceRow = rememberDeviceRow;
        this.rememberDeviceSwitch = rememberDeviceSwitch;
        this.settingsAccountProfileImage = settingsAccountProfileImage;
        this.settingsAccountsLastLoginRow = settingsAccountsLastLoginRow;
        this.settingsAppVersionRow = settingsAppVersionRow;
        this.settingsBlock1 = settingsBlock1;
        this.settingsBlock1Layout = settingsBlock1Layout;
        this.settingsBlock2 = settingsBlock2;
        this.rootContainer = rootContainer;
        this.settingsLinearLayout = settingsLinearLayout;
        this.settingsLogoutRow = settingsLogoutRow;
        this.settingsSwitchProfileCard = settingsSwitchProfileCard;
        this.switchProfileRow = switchProfileRow;
        this.unlinkProfileRow = unlinkProfileRow;
        this.userAccountsLastLoginLabel = userAccountsLastLoginLabel;
        this.userAccountsLastLoginValue = userAccountsLastLoginValue;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than parent;
        // parent only supplies layout params, and the addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.settings_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        // All lookup and validation happens in bind, so both ways of creating the binding fail the
        // same way on a broken layout.
        return bind(root);
    }

    @NonNull
    public static SettingsLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup and read only after a break, so it always names the lookup that
        // failed.
        int id;
        // A labeled block: break missingId skips the return and falls through to the throw, so
        // every missing view shares one error path. The label and the later String missingId live
        // in separate namespaces and do not clash.
        missingId:
        {
            // The checks run in this order, so when several ids are missing, the first in this
            // sequence is reported; with both logout_row and view8 absent, the message names
            // logout_row.
            id = R.id.account_preferences_row;
            // findChildViewById's result is cast to the declared local type, so a view of the
            // wrong class under this id throws ClassCastException here instead of reaching the
            // null check.
            TextView accountPreferencesRow = ViewBindings.findChildViewById(rootView, id);
            if (accountPreferencesRow == null) {
                break missingId;
            }

            id = R.id.account_profile_name_row;
            LinearLayout accountProfileNameRow = ViewBindings.findChildViewById(rootView, id);
            if (accountProfileNameRow == null) {
                break missingId;
            }

            id = R.id.account_profile_row;
            LinearLayout accountProfileRow = ViewBindings.findChildViewById(rootView, id);
            if (accountProfileRow == null) {
                break missingId;
            }

            id = R.id.accounts_profile_icon_imageview;
            ImageView accountsProfileIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (accountsProfileIconImageView == null) {
                break missingId;
            }

            id = R.id.accounts_type_textview;
            TextView accountsTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (accountsTypeTextView == null) {
                break missingId;
            }

            id = R.id.accounts_username_textview;
            TextView accountsUsernameTextView = ViewBindings.findChildViewById(rootView, id);
            if (accountsUsernameTextView == null) {
                break missingId;
            }

            id = R.id.app_version_settings_row;
            TextView appVersionSettingsRow = ViewBindings.findChildViewById(rootView, id);
            if (appVersionSettingsRow == null) {
                break missingId;
            }

            id = R.id.app_version_value;
            TextView appVersionValue = ViewBindings.findChildViewById(rootView, id);
            if (appVersionValue == null) {
                break missingId;
            }

            id = R.id.biometric_settings_row;
            TextView biometricSettingsRow = ViewBindings.findChildViewById(rootView, id);
            if (biometricSettingsRow == null) {
                break missingId;
            }

            id = R.id.biometric_state;
            TextView biometricState = ViewBindings.findChildViewById(rootView, id);
            if (biometricState == null) {
                break missingId;
            }

            id = R.id.biometric_unlock_group;
            // The Group is looked up like any other view; if it is missing from the layout, bind
            // breaks out even though a Group draws nothing.
            Group biometricUnlockGroup = ViewBindings.findChildViewById(rootView, id);
            if (biometricUnlockGroup == null) {
                break missingId;
            }

            id = R.id.link_personal_profile_label;
            TextView linkPersonalProfileLabel = ViewBindings.findChildViewById(rootView, id);
            if (linkPersonalProfileLabel == null) {
                break missingId;
            }

            id = R.id.link_personal_profile_plus_imageview;
            ImageView linkPersonalProfilePlusImageView = ViewBindings.findChildViewById(rootView, id);
            if (linkPersonalProfilePlusImageView == null) {
                break missingId;
            }

            id = R.id.link_personal_profile_row;
            LinearLayout linkPersonalProfileRow = ViewBindings.findChildViewById(rootView, id);
            if (linkPersonalProfileRow == null) {
                break missingId;
            }

            id = R.id.linked_profile_icon_imageview;
            ImageView linkedProfileIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (linkedProfileIconImageView == null) {
                break missingId;
            }

            id = R.id.linked_profile_label;
            TextView linkedProfileLabel = ViewBindings.findChildViewById(rootView, id);
            if (linkedProfileLabel == null) {
                break missingId;
            }

            id = R.id.linked_profile_row;
            LinearLayout linkedProfileRow = ViewBindings.findChildViewById(rootView, id);
            if (linkedProfileRow == null) {
                break missingId;
            }

            id = R.id.logout_row;
            TextView logoutRow = ViewBindings.findChildViewById(rootView, id);
            if (logoutRow == null) {
                break missingId;
            }

            id = R.id.my_settings_row;
            TextView mySettingsRow = ViewBindings.findChildViewById(rootView, id);
            if (mySettingsRow == null) {
                break missingId;
            }

            id = R.id.push_notifications_row;
            TextView pushNotificationsRow = ViewBindings.findChildViewById(rootView, id);
            if (pushNotificationsRow == null) {
                break missingId;
            }

            id = R.id.quick_balance_row;
            TextView quickBalanceRow = ViewBindings.findChildViewById(rootView, id);
            if (quickBalanceRow == null) {
                break missingId;
            }

            id = R.id.remember_device_row;
            TextView rememberDeviceRow = ViewBindings.findChildViewById(rootView, id);
            if (rememberDeviceRow == null) {
                break missingId;
            }

            id = R.id.remember_device_switch;
            // A missing switch is reported as remember_device_switch even though
            // remember_device_row was found just above; each id is checked on its own.
            MaterialSwitch rememberDeviceSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rememberDeviceSwitch == null) {
                break missingId;
            }

            id = R.id.settings_account_profile_image;
            CardView settingsAccountProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (settingsAccountProfileImage == null) {
                break missingId;
            }

            id = R.id.settings_accounts_last_login_row;
            LinearLayout settingsAccountsLastLoginRow = ViewBindings.findChildViewById(rootView, id);
            if (settingsAccountsLastLoginRow == null) {
                break missingId;
            }

            id = R.id.settings_app_version_row;
            LinearLayout settingsAppVersionRow = ViewBindings.findChildViewById(rootView, id);
            if (settingsAppVersionRow == null) {
                break missingId;
            }

            id = R.id.settings_block_1;
            CardView settingsBlock1 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBlock1 == null) {
                break missingId;
            }

            id = R.id.settings_block_1_layout;
            // Found through rootView like every other id here; the search covers all descendants,
            // not only direct children.
            ConstraintLayout settingsBlock1Layout = ViewBindings.findChildViewById(rootView, id);
            if (settingsBlock1Layout == null) {
                break missingId;
            }

            id = R.id.settings_block_2;
            CardView settingsBlock2 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBlock2 == null) {
                break missingId;
            }

            // findChildViewById skips the root itself, so the container comes from casting
            // rootView instead of a lookup. The cast runs only after the settings_block_2 check: a
            // root of another class fails with ClassCastException once every earlier lookup has
            // succeeded, while a missing earlier view is reported first by its
            // NullPointerException.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.settings_linear_layout;
            // The remaining lookups continue in the same sequence; nothing found so far is kept if
            // one of them fails, because the throw discards all the locals.
            LinearLayout settingsLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLinearLayout == null) {
                break missingId;
            }

            id = R.id.settings_logout_row;
            CardView settingsLogoutRow = ViewBindings.findChildViewById(rootView, id);
            if (settingsLogoutRow == null) {
                break missingId;
            }

            id = R.id.settings_switch_profile_card;
            CardView settingsSwitchProfileCard = ViewBindings.findChildViewById(rootView, id);
            if (settingsSwitchProfileCard == null) {
                break missingId;
            }

            id = R.id.switch_profile_row;
            TextView switchProfileRow = ViewBindings.findChildViewById(rootView, id);
            if (switchProfileRow == null) {
                break missingId;
            }

            id = R.id.unlink_profile_row;
            TextView unlinkProfileRow = ViewBindings.findChildViewById(rootView, id);
            if (unlinkProfileRow == null) {
                break missingId;
            }

            id = R.id.user_accounts_last_login_label;
            TextView userAccountsLastLoginLabel = ViewBindings.findChildViewById(rootView, id);
            if (userAccountsLastLoginLabel == null) {
                break missingId;
            }

            id = R.id.user_accounts_last_login_value;
            TextView userAccountsLastLoginValue = ViewBindings.findChildViewById(rootView, id);
            if (userAccountsLastLoginValue == null) {
                break missingId;
            }

            // view2 to view8 are checked last; a layout missing only view5, for example, builds
            // every earlier local and then throws naming view5.
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = ViewBindings.findChildViewById(rootView, id);
            if (view6 == null) {
                break missingId;
            }

            id = R.id.view7;
            View view7 = ViewBindings.findChildViewById(rootView, id);
            if (view7 == null) {
                break missingId;
            }

            id = R.id.view8;
            // The last lookup; once it succeeds nothing else in bind can fail, and construction
            // follows.
            View view8 = ViewBindings.findChildViewById(rootView, id);
            if (view8 == null) {
                break missingId;
            }

            // rootContainer is passed both as the root and as the rootContainer argument, so the
            // two fields hold the same ConstraintLayout. Argument order must match the
            // constructor's parameter list exactly, since many neighbouring parameters share a
            // type and a swap would still compile.
            return new SettingsLayoutBinding(rootContainer, accountPreferencesRow, accountProfileNameRow,
                    accountProfileRow, accountsProfileIconImageView, accountsTypeTextView,
                    accountsUsernameTextView, appVersionSettingsRow, appVersionValue,
                    biometricSettingsRow, biometricState, biometricUnlockGroup, linkPersonalProfileLabel,
                    linkPersonalProfilePlusImageView, linkPersonalProfileRow,
                    linkedProfileIconImageView, linkedProfileLabel, linkedProfileRow, logoutRow,
                    mySettingsRow, pushNotificationsRow, quickBalanceRow, rememberDeviceRow,
                    rememberDeviceSwitch, settingsAccountProfileImage, settingsAccountsLastLoginRow,
                    settingsAppVersionRow, settingsBlock1, settingsBlock1Layout, settingsBlock2,
                    rootContainer, settingsLinearLayout, settingsLogoutRow, settingsSwitchProfileCard,
                    switchProfileRow, unlinkProfileRow, userAccountsLastLoginLabel,
                    userAccountsLastLoginValue, view2, view3, view4, view5, view6, view7, view8);
        }
        // Runs only after a break; getResourceName turns the id into package:id/entry, giving
        // package:id/unlink_profile_row when the unlink row is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException rather than a checked exception, so callers need no catch clause;
        // it propagates out of inflate as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
