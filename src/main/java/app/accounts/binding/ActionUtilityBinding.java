/*
 * Binds the action utility layout, a ConstraintLayout holding two MaterialButtons and a utility
 * Button. bind finds the two action buttons, casts the root, then finds the utility button. It
 * throws with the resource name of the first id it cannot find.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;
import com.google.android.material.button.MaterialButton;

public final class ActionUtilityBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton actionButton;

  public final MaterialButton actionButton2;

  public final ConstraintLayout rootAlias;

  public final Button utilityButton;

  /**
   * rootAlias is a separate parameter, but bind passes the same ConstraintLayout for both it and
   * root.
   */
  public ActionUtilityBinding(ConstraintLayout root, MaterialButton actionButton,
      MaterialButton actionButton2, ConstraintLayout rootAlias, Button utilityButton) {
    this.root = root;
    this.actionButton = actionButton;
    this.actionButton2 = actionButton2;
    this.rootAlias = rootAlias;
    this.utilityButton = utilityButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With attachToParent true the parent must be non-null, since the view is added to it directly.
   */
  public static ActionUtilityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_utility_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionUtilityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButton2;
      MaterialButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      // Placed between lookups: a missing action button is reported before a wrong root type can
      // raise ClassCastException, while a wrong root type is raised before a missing utility
      // button is reported.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.utilityButton;
      Button utilityButton = ViewBindings.findChildViewById(rootView, id);
      if (utilityButton == null) {
        break missingId;
      }

      return new ActionUtilityBinding((ConstraintLayout) rootView, actionButton, actionButton2,
          rootAlias, utilityButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
