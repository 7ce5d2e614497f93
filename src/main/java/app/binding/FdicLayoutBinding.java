/*
 * Wraps the fdic_layout tree, a LinearLayout root with an image, a progress bar and a checked text
 * view, in a binding whose fields are fixed at construction. inflate creates the view and defers
 * to bind. bind checks the three children in a fixed order and constructs the binding only when
 * all are present; otherwise it throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.banking.bankinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FdicLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView fdicImageView;

    /**
     * Holds the same LinearLayout as rootView; there is no separate container view.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatCheckedTextView fdicTextView;

    public FdicLayoutBinding(@NonNull LinearLayout rootView,
                             @NonNull AppCompatImageView fdicImageView, @NonNull LinearLayout rootContainer,
                             @NonNull ProgressBar progressBar, @NonNull AppCompatCheckedTextView fdicTextView) {
        this.rootView = rootView;
        this.fdicImageView = fdicImageView;
        this.rootContainer = rootContainer;
        this.progressBar = progressBar;
        this.fdicTextView = fdicTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FdicLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView is called on it.
        View root = inflater.inflate(R.layout.fdic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FdicLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fdic_image_view;
            AppCompatImageView fdicImageView = ViewBindings.findChildViewById(rootView, id);
            if (fdicImageView == null) {
                break missingId;
            }

            // The cast comes after the image lookup. A missing fdic_image_view is reported as such
            // even if the root is not a LinearLayout, while the later checks run only after this
            // cast succeeds.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.fdic_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.fdic_text_view;
            AppCompatCheckedTextView fdicTextView = ViewBindings.findChildViewById(rootView, id);
            if (fdicTextView == null) {
                break missingId;
            }

            return new FdicLayoutBinding((LinearLayout) rootView, fdicImageView, rootContainer,
                    progressBar, fdicTextView);
        }
        // getResourceName yields the full package:id/entry form, so a missing progress bar is
        // reported as package:id/fdic_progress_bar after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
