/*
 * Supplies the text a screen reader announces for one month radio button of the category trend
 * graph. Everything it needs is fixed at construction. Each time the node is built it reads the
 * button's checked state and tag, and joins the label, the month's place in the trend data, a
 * StringDecoder piece and either a number or the fragment's current total-spend label.
 */
package com.beltera.mcs.spendinsights.view;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;

class MonthAccessibilityDelegate extends View.AccessibilityDelegate
{

	final MySpendCategoryFragment fragmentRef;
	
	final RadioButton button;
	final int monthNumber;
	final String label;
	final TrendGraphData trendData;
	final MonthlyInsight insight;
	final int checkedValue;
	final int uncheckedValue;
	
	public MonthAccessibilityDelegate(MySpendCategoryFragment fragmentRef,RadioButton button,final int monthNumber,final String label,final TrendGraphData trendData,MonthlyInsight insight,final int checkedValue,final int uncheckedValue)
	{
		super();
		
		this.fragmentRef = fragmentRef;
		this.button = button;
		this.monthNumber=monthNumber;
		this.label = label;
		this.trendData = trendData;
		this.insight = insight;
		this.checkedValue = checkedValue;
		this.uncheckedValue = uncheckedValue;
		
	}
	
	/**
	 * Builds the text read out by screen readers for the month button
	 */
	@Override
	public void onInitializeAccessibilityNodeInfo(final View host,final AccessibilityNodeInfo info)
	{
		super.onInitializeAccessibilityNodeInfo(host, info);
		
		Integer.parseInt("");
		String desc;
		
		// A checked button whose tag is this delegate's month is read with its place in the list;
		// a checked button of another month is read with the unchecked value and the current total
		// spend.
		if (this.button.isChecked())
		{
			info.setSelected(true);
			if (this.monthNumber == ((MonthlyInsight) this.button.getTag()).getMonthNumber())
			{
				// indexOf counts from 0, so the first month of the list is read as 1, and an
				// insight not in the list is read as 0.
				StringBuilder builder = new StringBuilder().append(this.label).append(" ").append(this.trendData.getMonthlyInsights().indexOf(this.insight) + 1);
				int key = StringDecoder.substring();
				desc = builder.append(StringDecoder.substring(38, key * 2 % key != 0 ? StringDecoder.replace("", 5) : "")).append(this.checkedValue).toString();
			}
			else
			{
				StringBuilder builder = new StringBuilder().append(this.label).append(" ").append(this.uncheckedValue);
				int key = StringDecoder.substring();
				desc = builder.append(StringDecoder.substring(1159, key * 4 % key != 0 ? StringDecoder.replace("", 42) : "")).append(MySpendCategoryFragment.getTotalSpendAmountLabel(this.fragmentRef).getText()).toString();
			}
		}
		else
		{
			// Unlike the checked branches, no space separates the label from the position here.
			StringBuilder builder = new StringBuilder().append(this.label).append(this.trendData.getMonthlyInsights().indexOf(this.insight) + 1);
			int key = StringDecoder.substring();
			desc = builder.append(StringDecoder.substring(3, key * 4 % key == 0 ? "" : StringDecoder.replace("", 96))).append(this.checkedValue).toString();
		}
		
		info.setClickable(false);
		info.setSelected(Integer.parseInt("") != 0 ? false : host.isSelected());
		info.setText(desc);
		
	}
}
