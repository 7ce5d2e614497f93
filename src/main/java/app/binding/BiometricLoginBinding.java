/*
 * Binds the views of the fragment_biometric_login layout into typed fields, so callers can reach
 * them without their own findViewById calls. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by id and throws a NullPointerException naming the first
 * id it cannot find; otherwise it fills the final fields once through the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.banking.bankinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BiometricLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView: bind passes the cast root for both, so this container is the
     * layout's root element, not a child.
     */
    @NonNull
    public final LinearLayout biometricContainer;

    @NonNull
    public final ImageView biometricLoginPageIcon;

    @NonNull
    public final TextView biometricLoginPageText;

    public BiometricLoginBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout biometricContainer,
                                 @NonNull ImageView biometricLoginPageIcon,
                                 @NonNull TextView biometricLoginPageText) {
        this.rootView = rootView;
        this.biometricContainer = biometricContainer;
        this.biometricLoginPageIcon = biometricLoginPageIcon;
        this.biometricLoginPageText = biometricLoginPageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new root itself, where true
        // would return parent. parent still supplies the layout params, and the addView below
        // attaches the root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_biometric_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BiometricLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is cast before any child lookup, so a root that is not a LinearLayout fails
            // with ClassCastException even when both children exist.
            LinearLayout biometricContainer = (LinearLayout) rootView;

            id = R.id.biometricLoginPageIcon;
            ImageView biometricLoginPageIcon = ViewBindings.findChildViewById(rootView, id);
            if (biometricLoginPageIcon == null) {
                break missingId;
            }

            id = R.id.biometricLoginPageText;
            TextView biometricLoginPageText = ViewBindings.findChildViewById(rootView, id);
            if (biometricLoginPageText == null) {
                break missingId;
            }

            return new BiometricLoginBinding((LinearLayout) rootView, biometricContainer,
                    biometricLoginPageIcon, biometricLoginPageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
