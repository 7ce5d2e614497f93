package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.IFSButton;

/** Typed handles to the views of profile_linking_disclosure_layout. */
public final class ProfileLinkingDisclosureLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IFSButton continueButton;

  @NonNull
  public final WebView webView;

  public ProfileLinkingDisclosureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IFSButton continueButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLinkingDisclosureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_linking_disclosure_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLinkingDisclosureLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continueButton;
      IFSButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ProfileLinkingDisclosureLayoutBinding((LinearLayout) rootView, continueButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
