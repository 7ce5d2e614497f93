/*
 * Builds the accessibility text for a month radio button from the label, the insight's 1-based
 * place in the trend data's monthly list, decoded suffixes and either index or fallback. Three
 * cases are handled: checked with the tagged month equal to position, checked with another month,
 * and unchecked. The node is then marked non-clickable and takes its selection state from the host
 * view.
 */
package com.beltera.mcs.spendinsights.view;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;

class MonthRadioAccessibilityDelegate extends View.AccessibilityDelegate{

    final MonthlyInsight insight;
    final RadioButton button;
    final MySpendLocationClusterFragment fragment;

    final TrendGraphData data;
    final String label;

    final int position;
    final int index;
    final int fallback;

    public MonthRadioAccessibilityDelegate(MySpendLocationClusterFragment fragment, RadioButton button, int position, String label, TrendGraphData data, MonthlyInsight insight, int index, int fallback) {
        this.fragment = fragment;
        this.button = button;
        this.position = position;

        this.label = label;
        this.data = data;
        this.insight = insight;

        this.index = index;
        this.fallback = fallback;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        String announcement;
        if(button.isChecked()){
            info.setSelected(true);
            // The button's tag must be a non-null MonthlyInsight; otherwise the cast or the call
            // throws.
            if(position == ((MonthlyInsight) button.getTag()).getMonthNumber()){
                // indexOf is 0-based, so the third insight in the list gives 3; an insight missing
                // from the list gives -1 + 1 = 0.
                int calendarMonth = data.getMonthlyInsights().indexOf(insight) + 1;
                announcement = label + " " + calendarMonth + (StringDecoder.replace("", 4) + index);
            }
            else{
                announcement = label + " " + fallback + StringDecoder.replace("", 36);
            }
        }
        else{
            int calendarMonth = data.getMonthlyInsights().indexOf(insight) + 1;
            announcement = label + calendarMonth + (StringDecoder.replace("", 80) + index);
        }
        // Marks the node as not clickable, so accessibility services don't get a click action for
        // this button.
        info.setClickable(false);
        // This runs after the earlier setSelected(true), so the node keeps the host view's own
        // selection state.
        info.setSelected(host.isSelected());
        info.setText(announcement);
    }
}
