/*
 * Holds the views of the card_hub layout, found by id once at inflation: the root LinearLayout,
 * the toolbar inside the included toolbar layout, and the frame the card SDK's screens go in.
 * Callers use inflate, then getRoot for the content view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.banking.cardhub.R;

/** Holds the views of the card_hub layout: its toolbar and the frame the card SDK's screens go in. */
public final class CardHubBinding implements ViewBinding {

    /** The included toolbar layout. */
    public static final class ToolbarLayout {
        /**
         * The toolbar found inside the card_hub layout by its id.
         */
        @NonNull
        public final Toolbar cardHubToolbar;

        ToolbarLayout(@NonNull Toolbar cardHubToolbar) {
            this.cardHubToolbar = cardHubToolbar;
        }
    }

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ToolbarLayout toolbarLayout;
    @NonNull
    public final FrameLayout cardhubFragment;

    private CardHubBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayout toolbarLayout,
            @NonNull FrameLayout cardhubFragment) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.cardhubFragment = cardhubFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardHubBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the root goes. The
        // cast requires the layout's root to be a LinearLayout, or a ClassCastException is thrown.
        View root = inflater.inflate(R.layout.card_hub, null, false);
        // findViewById searches the whole root, so a view missing from the layout ends up as null
        // despite @NonNull.
        return new CardHubBinding((LinearLayout) root,
                new ToolbarLayout(root.findViewById(R.id.card_hub_toolbar)),
                root.findViewById(R.id.cardhub_fragment));
    }
}
