/*
 * Binds the ebill_enrollment_web_layout tree, a RelativeLayout root holding a submit button and a
 * WebView, into one holder with final fields. Either inflate overload creates the tree and passes
 * it to bind. bind resolves both children by id and throws a NullPointerException naming the id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.IFSButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EbillEnrollmentWebBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as the library's IFSButton, so the view under this id must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final IFSButton submitButton;

    @NonNull
    public final WebView webView;

    public EbillEnrollmentWebBinding(@NonNull RelativeLayout rootView,
                                     @NonNull IFSButton submitButton,
                                     @NonNull WebView webView) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EbillEnrollmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes have no parent to build layout
        // params from, so the caller sets them when it adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbillEnrollmentWebBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ebill_enrollment_web_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbillEnrollmentWebBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id is stored before its lookup so that, after a break, id still holds the one
            // that failed; a layout lacking only the WebView reports ebill_enrollment_web_view.
            id = R.id.ebill_enrollment_web_submit;
            IFSButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.ebill_enrollment_web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new EbillEnrollmentWebBinding((RelativeLayout) rootView, submitButton, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
