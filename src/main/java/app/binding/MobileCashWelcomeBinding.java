/*
 * Gives typed access to the views of the mobile cash welcome layout: a header text, three step
 * rows and a next button under a ScrollView root. inflate builds the tree and hands it to bind,
 * and bind can also wrap a tree that was already inflated. bind looks up each required child in a
 * fixed order. It builds the holder only when all five are found, and otherwise throws naming the
 * first one that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.IFSButton;
import com.banking.bankinglibrary.components.IconWithHeaderAndSubHeaderView;
import com.banking.bankinglibrary.tab.components.TextView;

public final class MobileCashWelcomeBinding implements ViewBinding {
  /**
   * bind fills this by casting the passed view to ScrollView after every lookup has succeeded, so
   * a tree whose top view is another type fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final IFSButton mobileCashWelcomeBtnNext;

  @NonNull
  public final IconWithHeaderAndSubHeaderView mobileCashWelcomeStep2Container;

  @NonNull
  public final IconWithHeaderAndSubHeaderView mobileCashWelcomeStep3Container;

  @NonNull
  public final IconWithHeaderAndSubHeaderView mobileCashWelcomeStepContainer;

  @NonNull
  public final TextView mobileCashWelcomeTxtHeader;

  public MobileCashWelcomeBinding(@NonNull ScrollView rootView,
      @NonNull IFSButton mobileCashWelcomeBtnNext,
      @NonNull IconWithHeaderAndSubHeaderView mobileCashWelcomeStep2Container,
      @NonNull IconWithHeaderAndSubHeaderView mobileCashWelcomeStep3Container,
      @NonNull IconWithHeaderAndSubHeaderView mobileCashWelcomeStepContainer,
      @NonNull TextView mobileCashWelcomeTxtHeader) {
    this.rootView = rootView;
    this.mobileCashWelcomeBtnNext = mobileCashWelcomeBtnNext;
    this.mobileCashWelcomeStep2Container = mobileCashWelcomeStep2Container;
    this.mobileCashWelcomeStep3Container = mobileCashWelcomeStep3Container;
    this.mobileCashWelcomeStepContainer = mobileCashWelcomeStepContainer;
    this.mobileCashWelcomeTxtHeader = mobileCashWelcomeTxtHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCashWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the call returns the layout's own root; attaching happens separately below, and a true
    // attachToParent with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.mobile_cash_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCashWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so when a lookup breaks out of the labeled
    // block this variable still names the view that was not found.
    int id;
    missingId: {
      id = R.id.mobileCashWelcomeBtnNext;
      IFSButton mobileCashWelcomeBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (mobileCashWelcomeBtnNext == null) {
        break missingId;
      }

      id = R.id.mobileCashWelcomeStep2Container;
      IconWithHeaderAndSubHeaderView mobileCashWelcomeStep2Container = ViewBindings.findChildViewById(rootView, id);
      if (mobileCashWelcomeStep2Container == null) {
        break missingId;
      }

      id = R.id.mobileCashWelcomeStep3Container;
      IconWithHeaderAndSubHeaderView mobileCashWelcomeStep3Container = ViewBindings.findChildViewById(rootView, id);
      if (mobileCashWelcomeStep3Container == null) {
        break missingId;
      }

      id = R.id.mobileCashWelcomeStepContainer;
      IconWithHeaderAndSubHeaderView mobileCashWelcomeStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileCashWelcomeStepContainer == null) {
        break missingId;
      }

      id = R.id.mobileCashWelcomeTxtHeader;
      TextView mobileCashWelcomeTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (mobileCashWelcomeTxtHeader == null) {
        break missingId;
      }

      return new MobileCashWelcomeBinding((ScrollView) rootView, mobileCashWelcomeBtnNext,
          mobileCashWelcomeStep2Container, mobileCashWelcomeStep3Container,
          mobileCashWelcomeStepContainer, mobileCashWelcomeTxtHeader);
    }
    // Example: if the button and step 2 row are found but the step 3 row is not, the break leaves
    // id as R.id.mobileCashWelcomeStep3Container and the message carries that resource name; later
    // lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
