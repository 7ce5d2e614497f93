/*
 * Binds the profile_switching_disclosure layout to typed fields. inflate inflates the layout
 * through the parent class's helper and passes the root to bind. bind looks up the accept button
 * and the web view, then wraps them together with the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.IFSButton;

/** Typed handles to the views of profile_switching_disclosure. */
public final class ProfileSwitchingDisclosureBinding extends DisclosureWebViewBinding {
  @NonNull
  public final IFSButton acceptButton;

  public ProfileSwitchingDisclosureBinding(@NonNull LinearLayout rootView,
      @NonNull IFSButton acceptButton, @NonNull WebView webView) {
    super(rootView, webView);
    this.acceptButton = acceptButton;
  }

  @NonNull
  public static ProfileSwitchingDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflateRoot(inflater, parent, attachToParent, R.layout.profile_switching_disclosure));
  }

  @NonNull
  public static ProfileSwitchingDisclosureBinding bind(@NonNull View rootView) {
    // Each lookup throws a NullPointerException naming the id when the view is absent, so a layout
    // that lacks either view fails here at binding time.
    IFSButton acceptButton = requireView(rootView, R.id.acceptButton);
    WebView webView = requireView(rootView, R.id.webView);
    // The cast holds only when the layout's root is a LinearLayout.
    return new ProfileSwitchingDisclosureBinding((LinearLayout) rootView, acceptButton, webView);
  }
}
