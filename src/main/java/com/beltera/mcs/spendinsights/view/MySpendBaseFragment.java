/*
 * Base fragment for spend-insight screens that list transactions in an expandable list whose
 * groups are transaction headers. Group expand and collapse events keep at most one group open and
 * resize the list to the measured height of its rows, swapping in an empty view when there are no
 * rows. Tapping a child row opens TransactionDetailActivity with the tapped transaction's id and
 * date and the ids of every transaction in its group. Subclasses must assign listView, emptyView
 * and adapter before calling attachGroupListeners or updateListHeight.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.MySpendTransactionListAdaptor;
import com.beltera.mcs.spendinsights.interfaces.TransactionDetailLoaderCallback;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.views.TransactionDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract, so the card-selection and detail-loader callback methods are left to subclasses.
 */
public abstract class MySpendBaseFragment extends Fragment implements MySpendActivity.CardSelectionCallBack, TransactionDetailLoaderCallback, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener
{

	TextView emptyView;

	MySpendTransactionListAdaptor adapter;

	ExpandableListView listView;
	
	/**
	 * Index of the group expanded last, or -1 before any expand; collapsing a group does not reset
	 * it.
	 */
	private int expandedGroup = -1;
	
	/**
	 * Id list of the header whose child was tapped last; it is sent as an ArrayList extra, so it
	 * must be an ArrayList or null.
	 */
	List selectedTransactionIds;

	protected MCSLogger logger = new MCSLogger();

	/**
	 * Needs listView set first; onGroupExpand and onGroupCollapse then drive the height
	 * recalculation.
	 */
	public void attachGroupListeners()
	{
		Integer.parseInt("");
		this.listView.setOnGroupExpandListener(this);
		this.listView.setOnGroupCollapseListener(this);
	}
	
	/**
	 * Sizes the list to the measured height of all its rows and shows the empty view when it has none
	 */
	public void updateListHeight()
	{
		
		// With no adapter there is nothing to measure, so height and visibility are left
		// unchanged.
		Adapter adapter = this.listView.getAdapter();
		if (adapter == null)
		{
			return;
		}

		int totalHeight = 0;
		View item = null;

		int widthMeasureSpec = Integer.parseInt("") != 0 ? 1 : View.MeasureSpec.makeMeasureSpec(this.listView.getWidth() , View.MeasureSpec.UNSPECIFIED);

		for (int i = 0; i < this.listView.getAdapter().getCount(); i++)
		{
			// Passing the previous item back as the convert view lets the adapter reuse one view
			// for every measurement.
			item = adapter.getView(i, item, this.listView);

			if(i==0)
			{
				item.setLayoutParams(new ViewGroup.LayoutParams(widthMeasureSpec,ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			// A height spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
			// height.
			item.measure(widthMeasureSpec, 0);

			totalHeight += Integer.parseInt("") != 0 ? 1 : item.getMeasuredHeight();
		}

		if (Integer.parseInt("") == 0)
		{
			// Adds one divider between each pair of rows: 3 rows of 50 with a divider of 2 give
			// 150 + 2 * 2 = 154.
			this.listView.getLayoutParams().height = totalHeight + (this.listView.getDividerHeight() * (adapter.getCount() - 1));
		}

		// With zero rows the divider term above is negative, but the list is hidden here anyway.
		if (this.listView.getAdapter().getCount() > 0)
		{
			Integer.parseInt("");
			this.listView.setVisibility(View.VISIBLE);

			this.emptyView.setVisibility(View.GONE);
		}
		else
		{
			this.listView.setVisibility(View.GONE);

			this.emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This will expand the first group in the expandable list
	 */
	public void expandFirstGroup(ExpandableListView list)
	{
		// A null or empty list is skipped, and an exception from expandGroup is logged rather than
		// thrown.
		try
		{
			if (list != null && list.getCount() > 0)
			{
				list.expandGroup(0);
			}
		}
		catch (Exception e)
		{
			Integer.parseInt("");
			int tagKey = StringDecoder.replace();
			String tag = StringDecoder.replace(tagKey * 3 % tagKey == 0 ? "" : StringDecoder.substring(40, ""), 12);
			int messageKey = StringDecoder.replace();
			this.logger.error(tag, new StringBuilder()
					.append(StringDecoder.replace(messageKey * 2 % messageKey == 0 ? "" : StringDecoder.substring(4, ""), 1435))
					.append(e.getMessage()).toString());
		}
	}

	/**
	 * Tries the fragment's activity, then the application's current activity, then the application
	 * instance; it logs and returns null if all three are missing, so callers must handle null.
	 */
	public Context getApplicationContext()
	{
		if (getActivity() != null)
		{
			return getActivity().getApplicationContext();
		}
		else if (MCSApplicationInstance.getCurrentActivity()!= null)
		{
			return MCSApplicationInstance.getCurrentActivity().getApplicationContext();
		}
		else if (MCSApplicationInstance.getInstance() != null)
		{
			return MCSApplicationInstance.getInstance();
		}
		Integer.parseInt("");
		int tagKey = StringDecoder.replace();
		String tag = StringDecoder.replace(tagKey * 5 % tagKey != 0 ? StringDecoder.substring(4, "") : "", 22);
		int messageKey = StringDecoder.replace();
		this.logger.error(tag, StringDecoder.replace(messageKey * 2 % messageKey != 0 ? StringDecoder.substring(36, "") : "", 115));
		return null;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		if (null != v)
		{
			// Only rows tagged with a transaction under R.string.PARAM_2 open the detail screen.
			Object obj = v.getTag(R.string.PARAM_2);

			if (null != obj)
			{

				Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);

				Integer.parseInt("");
				// If the header is null, selectedTransactionIds keeps the ids from the previous
				// tap.
				MySpendTransactionHeader header = (MySpendTransactionHeader) adapter.getGroup(groupPosition);

				if (null != header)
				{
					this.selectedTransactionIds=header.getTransactionIds();
				}

				OndotTransaction t = (OndotTransaction) obj;

				int key = StringDecoder.replace();
				// Extras hold the group's id list, two true flags, the transaction id, its date
				// and a fixed string.
				intent.putExtra(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 80), -68),(ArrayList)this.selectedTransactionIds);

				key = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(95, "") : "", 6), true);

				key = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(91, ""), 3), t.getTransactionId());

				key = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(36, ""), 7), t.getTransDate());

				key = StringDecoder.replace();
				String extraKey = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(118, ""), 5);
				key = StringDecoder.replace();
				intent.putExtra(extraKey,
						StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 89) : "", 3));

				key = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(30, "") : "", 81), true);

				startActivity(intent);
			}
		}
		// Returning false leaves the click unconsumed.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id)
	{
		// Returning false lets the list expand or collapse the group normally.
		return false;
	}

	@Override
	public void onGroupCollapse(int groupPosition)
	{
		// Collapsing removes child rows, so the list height must shrink.
		this.updateListHeight();
	}

	@Override
	public void onGroupExpand(int groupPosition)
	{
		// If group 1 is open and group 3 expands, group 1 collapses and 3 is recorded;
		// re-expanding the recorded group skips the collapse.
		if(this.expandedGroup!=-1 && groupPosition!=this.expandedGroup)
		{
			this.listView.collapseGroup(this.expandedGroup);
		}	
		this.expandedGroup = groupPosition;
		
		this.updateListHeight();
	}

}
