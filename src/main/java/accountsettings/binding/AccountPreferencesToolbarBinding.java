/*
 * Wraps a toolbar layout whose root is the Toolbar itself and gives typed access to its title text
 * and edit button. bind checks the required children in turn and throws with the resource name of
 * the first one missing.
 */
package accountsettings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.bankinglibrary.R;

/** View binding of account_preferences_toolbar.xml. */
public final class AccountPreferencesToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar settingsToolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final Button editButton;

    private AccountPreferencesToolbarBinding(@NonNull Toolbar settingsToolbar, @NonNull TextView toolbarTitle,
                                             @NonNull Button editButton) {
        this.settingsToolbar = settingsToolbar;
        this.toolbarTitle = toolbarTitle;
        this.editButton = editButton;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return settingsToolbar;
    }

    @NonNull
    public static AccountPreferencesToolbarBinding bind(@NonNull View rootView) {
        // id is reused so that the exception below names the lookup that failed: the title if it
        // was absent, otherwise the edit button.
        int id = R.id.toolbar_title;
        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitle != null) {
            id = R.id.edit_button;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton != null) {
                // The cast requires the view passed in to be the Toolbar root; a view of any other
                // type throws ClassCastException.
                return new AccountPreferencesToolbarBinding((Toolbar) rootView, toolbarTitle, editButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
