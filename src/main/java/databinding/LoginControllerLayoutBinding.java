/*
 * Inflates the sign-in layout and keeps its root FrameLayout and the ComposeView found inside it.
 * A host puts its Compose content into loginFragmentComposeView and adds getRoot() to its own
 * hierarchy. The one-argument inflate passes no parent, so the views it returns are not attached
 * to anything.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.banking.bankinglibrary.R;

/** Binding for R.layout.login_controller_layout, the host of the Compose sign-in screen. */
public final class LoginControllerLayoutBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ComposeView loginFragmentComposeView;

    private LoginControllerLayoutBinding(FrameLayout rootView, ComposeView loginFragmentComposeView) {
        this.rootView = rootView;
        this.loginFragmentComposeView = loginFragmentComposeView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoginControllerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginControllerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand makes root the layout's own view
        // rather than the parent; a parent of null with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.login_controller_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root to be a FrameLayout, and the view lookup returns null
        // if the layout lacks that id.
        return new LoginControllerLayoutBinding((FrameLayout) root,
                root.findViewById(R.id.login_fragment_compose_view));
    }
}
