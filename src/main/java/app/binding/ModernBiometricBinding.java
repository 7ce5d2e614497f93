/*
 * Holds typed references to the biometric login layout: a LinearLayout root plus an icon and a
 * text child. inflate builds the tree and passes it to bind, which finds the two children by id
 * and throws if either is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.bankinglibrary.R;

public final class ModernBiometricBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root instead of by a
   * child lookup.
   */
  @NonNull
  public final LinearLayout biometricLogin;

  @NonNull
  public final ImageView biometricLoginPageIcon;

  @NonNull
  public final TextView biometricLoginPageText;

  public ModernBiometricBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout biometricLogin, @NonNull ImageView biometricLoginPageIcon,
      @NonNull TextView biometricLoginPageText) {
    this.rootView = rootView;
    this.biometricLogin = biometricLogin;
    this.biometricLoginPageIcon = biometricLoginPageIcon;
    this.biometricLoginPageText = biometricLoginPageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modern_biometric_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernBiometricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches beneath the root, so the root itself is taken by cast; a root
      // that is not a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout biometricLogin = (LinearLayout) rootView;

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

      return new ModernBiometricBinding((LinearLayout) rootView, biometricLogin,
          biometricLoginPageIcon, biometricLoginPageText);
    }
    // Reached only by a break, with id holding the last id assigned; an absent text view therefore
    // reports biometricLoginPageText even when the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
