/*
 * Binds rdc_pre_launch_screen, a ConstraintLayout whose one required child is the error-message
 * text view, into a two-field holder created by inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.banking.bankinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RdcPreLaunchScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView rdcErrorMsgTv;

    public RdcPreLaunchScreenBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView rdcErrorMsgTv) {
        this.rootView = rootView;
        this.rdcErrorMsgTv = rdcErrorMsgTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RdcPreLaunchScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is the new root; the optional
        // addView then attaches it to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.rdc_pre_launch_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RdcPreLaunchScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rdc_error_msg_tv;
            TextView rdcErrorMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (rdcErrorMsgTv == null) {
                break missingId;
            }

            // The root is cast only after the text view is found, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            return new RdcPreLaunchScreenBinding((ConstraintLayout) rootView, rdcErrorMsgTv);
        }
        // Reached only through the break, with id still set to rdc_error_msg_tv, the sole lookup
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
