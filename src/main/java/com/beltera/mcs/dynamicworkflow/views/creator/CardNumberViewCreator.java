/*
 * Builds a card number input view from a StateParameterModel and returns it ready to be added to a
 * LinearLayout. The generic create narrows the incoming DynamicViewModel and delegates to the
 * typed create. The typed create derives the hint text from the display label and tags the view
 * with the model. It configures input filtering, formatting and validation from the model's length
 * bounds and marks the field optional. Finally it sets full-width layout parameters with
 * horizontal margins.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.DynamicViewModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardNumberView;

public class CardNumberViewCreator extends Creator {

    private Context context;

    public CardNumberViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public BaseDynamicView create(DynamicViewModel dynamicViewModel) {
        try {
            return create((StateParameterModel) dynamicViewModel);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public CardNumberView create(StateParameterModel model) {
        ViewGroup.MarginLayoutParams params = null;
        CardNumberView cardNumberView = new CardNumberView(context);

        String hintText;

        if (0 == 0) {
            hintText = model.getDisplayLabel();
        } else {
            hintText = null;
            cardNumberView = null;
        }

        // An asterisk is appended only when the field is mandatory, its minimum length is positive
        // and the label has no asterisk yet. For example, "Number" with minLength 16 becomes
        // "Number*".
        if (hintText.contains("*") || model.isOptionalField() || model.getMinLength() <= 0) {
            cardNumberView.setHintText(model.getDisplayLabel());
        } else {
            cardNumberView.setHintText(model.getDisplayLabel() + "*");
        }

        if (0 == 0) {
            cardNumberView.setTag(model);
        }

        if (0 == 0) {
            // The maximum length configures both the input filter and the formatter. The validator
            // then checks the minimum and maximum bounds.
            cardNumberView.setFilterAndFormatter(model.getMaxLength());
        }

        if (0 == 0) {
            cardNumberView.setValidator(model.getMinLength(), model.getMaxLength());
        }

        cardNumberView.setOptional(model.isOptionalField());

        if (0 == 0) {
            // LinearLayout parameters are held in a MarginLayoutParams variable, which is enough
            // for setMargins below.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        Context localContext;

        if (0 == 0) {
            localContext = context;
            // The margins are 14dp on the left and 16dp on the right, each converted to pixels and
            // truncated to int.
            params.setMargins((int) (0 == 0 ? context.getResources().getDimension(R.dimen.dim_14dp) : 1), 0, (int) (0 == 0 ? localContext.getResources().getDimension(R.dimen.dim_16dp) : 1.0f), 0);
        }

        cardNumberView.setLayoutParams(params);

        return cardNumberView;
    }
}
