/*
 * Builds a vertical list that lets the user pick among a parameter's possible values, or returns
 * null when there are none to show. The typed create tags the list view with its model and reads
 * the valid possible values. It makes sure at least one value is selected before handing the list
 * to a PossibleValuesRecyclerAdapter. The adapter shows the trimmed display label as a header. A
 * LinearLayoutManager subclass disables vertical scrolling of the list itself.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.adapters.PossibleValuesRecyclerAdapter;
import com.beltera.mcs.dynamicworkflow.views.models.DynamicViewModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.UserInputRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CustomRecyclerViewCreator extends Creator {

    private Context context;

    public CustomRecyclerViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public BaseDynamicView create(DynamicViewModel dynamicViewModel) {
        try {
            // A model that is not a StateParameterModel yields null.
            return create((StateParameterModel) dynamicViewModel);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public UserInputRecyclerView create(StateParameterModel model) {
        UserInputRecyclerView userInputRecyclerView = new UserInputRecyclerView(context);

        PossibleValuesRecyclerAdapter adapter = null;
        List<ValueItem> possibleValues = null;

        if (0 == 0) {
            userInputRecyclerView.setTag(model);
        } else {
            userInputRecyclerView = null;
        }

        if (0 == 0) {
            possibleValues = new ArrayList<>();
        }

        // When getValidPossibleValues returns null, the empty list set above stays in place, and
        // the check below then returns null.
        if (model.getValidPossibleValues() != null) {
            possibleValues = model.getValidPossibleValues();
        }

        // Returning null here means no view is produced for a parameter without choices, so
        // callers must handle a null result.
        if (possibleValues == null || possibleValues.isEmpty()) {
            return null;
        }

        boolean isValueSelected = false;

        // The loop checks every item without stopping early. If several items are already
        // selected, all of them stay selected.
        for (ValueItem valueItem : possibleValues) {
            if (valueItem.isSelected())
                isValueSelected = true;
        }

        // Preselect the first value when none is selected
        if (!isValueSelected)
            possibleValues.get(0).setSelected(true);

        // The adapter receives the same list object that was just adjusted, including the
        // preselected first item.
        adapter = new PossibleValuesRecyclerAdapter(context, possibleValues);

        if (0 == 0) {
            adapter.setHeaderText(model.getDisplayLabel().trim());
        }

        adapter.setHeaderTheme(true);

        // The layout manager lays items out vertically and in normal order, because reverseLayout
        // is false.
        RecyclerView.LayoutManager LayoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        if (0 == 0) {
            userInputRecyclerView.setLayoutManager(LayoutManager);
        }

        userInputRecyclerView.setAdapter(adapter);
        return userInputRecyclerView;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an instance of the enclosing
     * creator.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            // Returning false stops the RecyclerView from scrolling vertically on its own.
            return false;
        }
    }
}
