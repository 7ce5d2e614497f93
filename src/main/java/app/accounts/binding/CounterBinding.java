/*
 * Treats a single TextView as both the layout root and the counter field, so bind needs no child
 * lookup. NotificationBadgeBinding calls bind on the view it finds under the counter id.
 */
package app.accounts.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CounterBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView counter;

  public CounterBinding(@NonNull TextView rootView, @NonNull TextView counter) {
    this.rootView = rootView;
    this.counter = counter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterBinding bind(@NonNull View rootView) {
    // The cast below would let null through, so this check stops a binding with null fields from
    // being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView counter = (TextView) rootView;
    // The same view is passed for both arguments, so after bind rootView and counter always refer
    // to one object.
    return new CounterBinding(counter, counter);
  }
}
