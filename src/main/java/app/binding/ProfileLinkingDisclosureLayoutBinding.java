/*
 * Gives typed access to the continue button and web view of
 * R.layout.profile_linking_disclosure_layout. inflate passes the inflated root to bind. bind looks
 * up both children and passes the root and web view on to DisclosureWebViewBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.DisclosureWebViewBinding;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.IFSButton;

/** Typed handles to the views of profile_linking_disclosure_layout. */
public final class ProfileLinkingDisclosureLayoutBinding extends DisclosureWebViewBinding {
  /**
   * The only field declared here; the root and the web view are handed to the superclass.
   */
  @NonNull
  public final IFSButton continueButton;

  public ProfileLinkingDisclosureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IFSButton continueButton, @NonNull WebView webView) {
    super(rootView, webView);
    this.continueButton = continueButton;
  }

  @NonNull
  public static ProfileLinkingDisclosureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflateRoot(inflater, parent, attachToParent, R.layout.profile_linking_disclosure_layout));
  }

  @NonNull
  public static ProfileLinkingDisclosureLayoutBinding bind(@NonNull View rootView) {
    IFSButton continueButton = requireView(rootView, R.id.continueButton);
    WebView webView = requireView(rootView, R.id.webView);
    // The cast throws ClassCastException if the root is not a LinearLayout. Both lookups run
    // before the cast.
    return new ProfileLinkingDisclosureLayoutBinding((LinearLayout) rootView, continueButton, webView);
  }
}
