package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.bankinglibrary.R;

/** Typed handles to the views of activity_mobile_cash. */
public final class ActivityMobileCashBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /** Holds the fragment container; hidden while a request loads. */
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout mobileCashFragmentContainer;

    private ActivityMobileCashBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentContainer,
                                      @NonNull FrameLayout mobileCashFragmentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.mobileCashFragmentContainer = mobileCashFragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMobileCashBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_mobile_cash, null, false));
    }

    @NonNull
    public static ActivityMobileCashBinding bind(@NonNull View rootView) {
        int id = R.id.contentContainer;
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer != null) {
            id = R.id.mobileCashFragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer != null) {
                return new ActivityMobileCashBinding((LinearLayout) rootView, contentContainer, fragmentContainer);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
