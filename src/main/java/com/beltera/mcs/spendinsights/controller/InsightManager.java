/*
 * Loads transaction and card cursors and hands each finished transaction cursor to a
 * MySpendTransactionOperation task that reports through the stored callback. registerLoaderManager
 * must run first, since it stores the activity, callback and LoaderManager that the other methods
 * use. setSelectedTransactionIds stores month, card and a comma-joined id list, then restarts a
 * loader so onCreateLoader filters on those ids. Started tasks are kept in tasks for stopAllTasks,
 * and the monthly insight map is static, shared by all instances.
 */
package com.beltera.mcs.spendinsights.controller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.spendinsights.database.MySpendTransactionOperation;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.MySpendConstants;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.OnDotAsyncTask;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.apache.commons.lang3.StringUtils;

public class InsightManager implements LoaderManager.LoaderCallbacks {
	private static Map monthlyInsightData;

	/**
	 * The same list is passed into each task this class creates.
	 */
	private List tasks = new ArrayList();
	private Activity activity;
	private MySpendDatabaseCallback callback;
	private LoaderManager loaderManager;
	private int monthNumber;
	private String selectedCardId, selectedIdsKey;
	private boolean loaderCreated = false;

	public InsightManager() {
		int decodeKey = StringDecoder.replace();
		// Computed once; it is the Bundle key that setSelectedTransactionIds writes and
		// onCreateLoader reads.
		selectedIdsKey = StringDecoder.replace(decodeKey * 3 % decodeKey != 0
				? StringDecoder.substring(39, "") : "", 1845);
	}

	public static Map<String, MonthlyInsight> getMonthlyInsightData() {
		return monthlyInsightData;
	}

	public static void setMonthlyInsightData(
			Map<String, MonthlyInsight> monthlyInsightData) {
		InsightManager.monthlyInsightData = monthlyInsightData;
	}

	public int getMonthNumber() {
		return monthNumber;
	}

	public String getSelectedCardID() {
		return selectedCardId;
	}

	public boolean hasLoaderCreated() {
		return loaderCreated;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle extras) {
		CursorLoader loader = null;
		int decodeKey;

		switch (id) {
		case 101:
		case 104:
		case 105:
			// Stays empty when the loader was started with null or a Bundle without the id key, as
			// registerLoaderManager and restartLoader do, so the selection is only its fixed
			// prefix.
			String criteria = "";
			if (extras != null && extras.containsKey(selectedIdsKey)) {
				criteria = extras.getString(selectedIdsKey);
			}

			// Transactions are filtered by the fixed prefix followed by the joined ids, with no
			// selection arguments and a fixed sort order.
			loader = new CursorLoader(this.activity,
					TransactionsProvider.CONTENT_URI,
					MySpendConstants.getTxnProjection(), new StringBuilder()
					.append(StringDecoder.substring(5,
							(decodeKey = StringDecoder.substring()) * 5 % decodeKey != 0
							? StringDecoder.substring(19, "") : ""))
					.append(criteria)
					.append("")
					.toString(), null, StringDecoder.substring(19,
							(decodeKey = StringDecoder.substring()) * 4 % decodeKey != 0
							? StringDecoder.replace("", 64) : ""));
			break;
		case 102:
			// Loader 102 has no selection, so it reads every transaction row.
			loader = new CursorLoader(this.activity,
					TransactionsProvider.CONTENT_URI,
					MySpendConstants.getTxnProjection(), null, null,
					StringDecoder.substring(-69,
							(decodeKey = StringDecoder.substring()) * 2 % decodeKey != 0
							? StringDecoder.substring(46, "") : ""));
			break;
		case 103:
			// Loader 103 queries cards at the cards content URI extended by a fixed segment and
			// the number 4.
			loader = new CursorLoader(
					this.activity,
					Uri.parse(new StringBuilder()
							.append(CardsProvider.CONTENT_URI)
							.append(StringDecoder.substring(1333,
									(decodeKey = StringDecoder.substring()) * 5 % decodeKey != 0
									? StringDecoder.replace("", 71) : ""))
							.append(4).toString()),
							MySpendConstants.getCardsProjection(), null, null, null);
			break;
		}

		// Null for any id other than 101 to 105.
		return loader;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Casts the untyped result and delegates; a NullPointerException from the typed overload
		// is dropped.
		try {
			onLoadFinished(loader, (Cursor) data);
		} catch (NullPointerException ex) {
		}
	}

	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (cursor == null) {
			return;
		}

		// moveToFirst then moveToPrevious leaves the cursor before its first row, so a following
		// moveToNext lands on the first row.
		if (!(cursor.isClosed())) {
			cursor.moveToFirst();
			cursor.moveToPrevious();
		}

		// Stays -1 when the activity is not a MySpendActivity, and then only loader 102 can start
		// a task.
		int mySpendViewIndex = -1;
		if (this.activity instanceof MySpendActivity) {
			mySpendViewIndex = ((MySpendActivity) this.activity).getViewPager()
					.getCurrentItem();
		}

		OnDotAsyncTask<Context, Integer, Object> task = null;
		if (loader.getId() == 101 || loader.getId() == 104
				|| loader.getId() == 105 || loader.getId() == 102) {
			// Pages 0, 1 and 2 pair with loaders 101, 104 and 105, and 102 runs whatever the page;
			// for example, with page 1 showing, a 101 result starts no task.
			if ((mySpendViewIndex == 0 && loader.getId() == 101)
					|| (mySpendViewIndex == 1 && loader.getId() == 104)
					|| (mySpendViewIndex == 2 && loader.getId() == 105)
					|| (loader.getId() == 102)) {
				task = new MySpendTransactionOperation(loader.getId(),
						this.callback, cursor, this.monthNumber,
						this.selectedCardId, this.tasks);
			}
		}

		if (task != null) {
			// Added before execute, so a rejected task still stays in the list.
			this.tasks.add(task);
			try {
				task.execute(this.activity);
			} catch (RejectedExecutionException ex) {
				MCSLogger logger = new MCSLogger();
				int logKey = -1;
				if (Integer.parseInt("") != 0) {
					logKey = 1;
				}
				int decodeKey = StringDecoder.substring();
				logger.error(
						StringDecoder.substring(logKey,
								decodeKey * 4 % decodeKey != 0
								? StringDecoder.substring(40, "") : ""),
								ex.getMessage());
			}
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	public void registerLoaderManager(int viewIndex,
			FragmentActivity activity, MySpendDatabaseCallback callback) {
		this.activity = activity;
		if (Integer.parseInt("") == 0) {
			this.callback = callback;
		}
		LoaderManager manager = LoaderManager.getInstance(activity);
		LoaderManager registeredManager = null;
		if (Integer.parseInt("") == 0) {
			this.loaderManager = manager;
			registeredManager = this.loaderManager;
		}

		// Null arguments mean loaders 101, 104 and 105 start with no id criteria.
		registeredManager.initLoader(viewIndex, null, this);
		this.loaderCreated = true;
	}

	public void restartLoader(int viewIndex) {
		// The fallback needs an activity stored earlier by registerLoaderManager, cast to
		// FragmentActivity.
		if (this.loaderManager == null) {
			this.loaderManager = LoaderManager
					.getInstance((FragmentActivity) this.activity);
		}

		LoaderManager manager = this.loaderManager;
		Bundle args = null;
		if (Integer.parseInt("") != 0) {
			viewIndex = 1;
		} else {
			args = new Bundle();
		}
		// The Bundle carries no id key, so this restart also drops any earlier id selection.
		manager.restartLoader(viewIndex, args,
				this);

		this.loaderCreated = true;
	}
	public void setSelectedTransactionIds(int viewIndex, List<Long> list, int monthNumber,
			String selectedCardId, MySpendDatabaseCallback callback) {

		// Ids are joined with commas, e.g. [5, 7, 9] gives "5,7,9"; an empty list gives an empty
		// string.
		String selectedIds = StringUtils.join(list, ',');
		InsightManager manager = null;
		if (Integer.parseInt("") != 0) {
			monthNumber = 1;
			selectedIds = null;
		} else {
			manager = this;
		}
		manager.monthNumber = monthNumber;
		this.selectedCardId = selectedCardId;
		if (Integer.parseInt("") == 0) {
			this.callback = callback;
		}

		Bundle newArgs = new Bundle();
		Bundle args = null;
		if (Integer.parseInt("") == 0) {
			newArgs.putString(this.selectedIdsKey, selectedIds);
			args = newArgs;
		}

		// With no LoaderManager yet, the month, card and callback are stored but nothing reloads.
		if (this.loaderManager != null) {
			this.loaderManager.restartLoader(viewIndex, args,
					this);
		}
	}

	public void stopAllTasks() {
		try {
			Iterator ir = this.tasks.iterator();
			while (ir.hasNext()) {
				OnDotAsyncTask task = (MySpendTransactionOperation) ir.next();
				// Each task not yet cancelled is cancelled with interruption, and its entry stays
				// in the list.
				if (!(task.isCancelled())) {
					task.cancel(true);
				}
			}
		} catch (NullPointerException ex) {
		}
	}

	public void unRegisterLoaderManager(int viewIndex,
			FragmentActivity activity) {
		if (this.loaderManager != null) {
			this.loaderManager.destroyLoader(viewIndex);
		}
		this.loaderCreated = false;
	}

}
