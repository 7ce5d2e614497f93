/*
 * Builds a card entry input view from a StateParameterModel and returns it ready to be added to a
 * LinearLayout. The generic create narrows the incoming DynamicViewModel and delegates to the
 * typed create. The typed create stores the model on the view and derives the hint text. It sets
 * input filtering, formatting and validation from the model's length bounds, then applies
 * full-width layout parameters with horizontal margins.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.DynamicViewModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardEntryView;

public class CardEntryViewCreator extends Creator {

    private Context context;

    public CardEntryViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public BaseDynamicView create(DynamicViewModel dynamicViewModel) {
        try {
            // Any model that is not a StateParameterModel yields null instead of a view, so
            // callers must handle a null result.
            return create((StateParameterModel) dynamicViewModel);
        } catch (ClassCastException e) {
            return null;
        }
    }


    public CardEntryView create(StateParameterModel model) {
        LinearLayout.LayoutParams params = null;
        CardEntryView cardEntryView = new CardEntryView(context);

        if (0 == 0) {
            // Storing the model as the view's tag lets code holding the view read back the
            // parameter it represents.
            cardEntryView.setTag(model);
        } else {
            cardEntryView = null;
        }

        // The asterisk is added only for a mandatory field with a positive minimum length whose
        // label lacks one. For example, label "Card" with minLength 4 gives "Card*", while
        // minLength 0 keeps "Card".
        if (model.getDisplayLabel().contains("*") || model.isOptionalField() || model.getMinLength() <= 0) {
            cardEntryView.setHintText(model.getDisplayLabel());
        } else {
            cardEntryView.setHintText(model.getDisplayLabel() + "*");
        }

        if (0 == 0) {
            cardEntryView.setFilterAndFormatter(model.getMaxLength());
        }

        if (0 == 0) {
            // The maximum length drives both the filter and the formatter, and the validator
            // receives both bounds.
            cardEntryView.setValidator(model.getMinLength(), model.getMaxLength());
        }

        cardEntryView.setOptional(model.isOptionalField());


        if (0 == 0) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        if (0 == 0) {
            // The dimension values are converted to pixels and truncated to int, giving a left
            // margin of 14dp and a right margin of 16dp.
            params.setMargins((int) context.getResources().getDimension(R.dimen.dim_14dp), 0, (int) context.getResources().getDimension(R.dimen.dim_16dp), 0);
        }

        cardEntryView.setLayoutParams(params);

        return cardEntryView;
    }
}
