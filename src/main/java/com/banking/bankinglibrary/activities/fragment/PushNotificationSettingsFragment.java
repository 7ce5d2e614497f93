/*
 * Shows a per-account list of push-notification subscription links, lets the user open a condition
 * editor on a link, and sends the user's changes to the presenter in batches. Changed links are
 * queued in pendingLinks, and a delayed flush message is posted to the static PushHandler. Only
 * the latest of these messages actually calls flushPendingLinks, which hands copies of the queued
 * links to accountsPresenter once it reports itself synchronized. Presenter callbacks are wrapped
 * in Messages and handled on the main looper, where they update the adapter through a weak
 * reference to the current fragment. Leaving the screen first flushes the queue; if the presenter
 * is still synchronizing, a pending action is stored and progress is shown, and the next
 * hideProgress finishes the screen or navigates back. In TIN mode a selector picks the TIN account
 * whose accounts are listed, and a new presenter is loaded once that account's details arrive.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.TinSelectorView;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.subscription.EventTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer;
import com.banking.bankinglibrary.model.request.beans.AccountDetailsInfoObj;
import com.banking.bankinglibrary.notifications.mais.MAISCoordinator;
import com.banking.bankinglibrary.notifications.ns.NSCoordinator;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.core.commands.AccountsCommand;
import com.banking.core.commands.AccountsInfoCommand;
import com.banking.core.models.response.AccountsResponseModel;
import com.banking.core.models.response.ErrorResponse;

import adapters.SubscriptionLinkAdapter;

import tracking.Analytics2;
import dialog.TinChoiceDialog;
import lists.MergeAdapter;
import lists.PushHeaderAdapter;
import presenters.SubscriptionPresenter;
import presenters.SubscriptionTexts;
import session.AppSession;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import base.BankingFragment;

import conditioneditor.ConditionEditorView;
import listeners.DialogCallback;
import listeners.SubscriptionLinkListener;
import listeners.SubscriptionUpdateListener;

/**
 * Push Notification settings management screen.
 */
public class PushNotificationSettingsFragment extends BankingFragment implements
		SubscriptionLinkListener, SubscriptionUpdateListener,
		AccountsCommand.Callback {

	/**
	 * Id of current action, used to provide delay while accounts update to avoid
	 * memberships issues
	 */
	public int pendingAction;
	/**
	 * This is a action code used if user clicks hardware button Back.
	 */
	private static final int BACK_CLICK = 101;
	/**
	 * This is a action code used if accounts membership synchronization is not
	 * finished.
	 */
	private static final int PENDING_ACTIVATION = 102;
	/**
	 * Whether the modern UI layout is used.
	 */
	public boolean useModernUi = false;
	/**
	 * Shown in place of the list when rebuildAdapter finds no subscription links. It is hidden on
	 * creation so an empty message never shows before the first rebuild.
	 */
	public View noAccountText;
	/**
	 * List adapter for accounts and subscription (Push Notifications)
	 * subscriptions
	 */
	public SubscriptionLinkAdapter settingsAdapter;
	/**
	 * Static, so one handler is shared by every instance of the fragment. onCreateView, onResume
	 * and setSettingsVisible each create it if needed and attach the current fragment.
	 * scheduleFlushMessage, flushPendingOnPause and several callbacks use it without a null check,
	 * so they need it to exist.
	 */
	public static PushHandler uiHandler;
	/**
	 * Replaced by a new instance on every rebuildAdapter and set as the list's final adapter. It
	 * merges the optional header adapter with settingsAdapter.
	 */
	public MergeAdapter listAdapter;
	/**
	 * When null, onBackPressed and onKeyDown treat synchronization as finished, setSettingsVisible
	 * forces the screen hidden, and flushPendingLinks keeps rescheduling.
	 */
	public SubscriptionTexts accountsPresenter;
	/**
	 * This list stores all messages until it will be allowed to send them out
	 * to server.
	 */
	public final List<SubscriptionLink> pendingLinks = new ArrayList<SubscriptionLink>();
	/**
	 * A Link updated by a user while memberships update is in progress on
	 * background.
	 */
	public SubscriptionLink pendingLink;
	/**
	 * Set by setLinkListener. onConditionEditorOpened calls get() on it without checking the
	 * reference itself, so setLinkListener has to run before an editor can be opened.
	 */
	public WeakReference<ConditionEditorView> linkListenerRef;
	/**
	 * Set by setDialogCallback. notifyDialogCallback calls get() on it directly, so it must be set
	 * before MESSAGE_ERROR can be handled.
	 */
	public WeakReference<DialogCallback> dialogCallbackRef;
	/**
	 * Can only become true while accountsPresenter is set (see setSettingsVisible). The condition
	 * editor callbacks ignore events while it is false.
	 */
	public boolean visible;
	public View settingsLayout;
	public ListView settingsList;
	/**
	 * Taken from the inflater and passed to the header and link adapters built in rebuildAdapter.
	 */
	public Context context;
	/**
	 * TIN selector component, used in TIN mode.
	 */
	public TinSelectorView tinSelector;
	/**
	 * Owner id of TIN account which is being fetched from server.
	 * When account details is received, if owner id matches with this,
	 * accounts will be reset and reloaded for modern UI.
	 */
	public String pendingOwnerId = "";

	/**
	 * The modern-UI flag is read once per instance. It then decides the layout in onCreateView,
	 * the margins in applyLayoutMargins and the TIN reload in onResume.
	 */
	public PushNotificationSettingsFragment() {
		useModernUi = Utils.isModernUiEnabled();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		context = inflater.getContext();

		// Both layouts must contain the ids looked up below. applyLayoutMargins additionally needs
		// the relative layout id that only the modern layout is used with.
		if (useModernUi) {
			rootView = inflater.inflate(R.layout.push_notification_settings_layout_modern_ui,
					container, false);
		} else {
			rootView = inflater.inflate(R.layout.push_notification_settings_layout, container,
					false);
		}

		settingsLayout = findViewById(R.id.notification_settings_layout);
		settingsList = (ListView) findViewById(R.id.notifications_settings_list);
		noAccountText = findViewById(R.id.no_account_text);
		// Stays hidden until rebuildAdapter runs with a presenter and finds the link list empty.
		noAccountText.setVisibility(View.GONE);
		// Reset here because onActivityCreated runs after onCreateView and may restore a saved
		// editor link over this null.
		pendingLink = null;

		if ( uiHandler == null ){
			uiHandler = new PushHandler();
		}
		// attach replaces the handler's weak reference, so later messages reach this instance and
		// no longer reach an older one.
		uiHandler.attach(this);

		// tinSelector is created only in TIN mode. updateTinSelector checks the mode before using
		// it, so it stays null otherwise without harm.
		if (isTinModeEnabled()) {
			tinSelector = new TinSelectorView(
					findViewById(R.id.push_notification_tin_layout));
			tinSelector.setSelectable(true, this::onTinLayoutClicked);
		}

		applyLayoutMargins();

		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Restores the state written by onSaveInstanceState. Each array element is cast back to
		// SubscriptionLink and appended under the same lock used by onLinkChanged and
		// flushPendingLinks.
		if (savedInstanceState != null) {

			final Parcelable[] savedUpdates = savedInstanceState
					.getParcelableArray("SUBSCRIPTION_UPDATE_LIST_KEY");

			if (savedUpdates != null && savedUpdates.length > 0) {
				synchronized (pendingLinks) {
					for (Parcelable link : savedUpdates) {
						pendingLinks.add((SubscriptionLink) link);
					}
				}
			}

			// The link that had its editor open. Once the adapter is rebuilt, resolvePendingLink
			// reopens the editor on the matching row.
			pendingLink = savedInstanceState.getParcelable("CONDITION_EDITOR_ACTIVE_KEY");
		}

		// Starts out empty. rebuildAdapter swaps in a filled instance when MESSAGE_REFRESH_ADAPTER
		// is handled.
		listAdapter = new MergeAdapter();

		updateVisibility();

		Analytics2.trackState(IfsAppState.TRACK_PUSHNOTIFICATION_SETTINGS);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		final SubscriptionLink[] state;

		// Pending links are copied into the saved state and stay queued here. A recreated
		// instance restores them in onActivityCreated.
		synchronized (pendingLinks) {
			// Sized from the queue while the lock is held, so every slot is filled. An empty queue
			// gives a zero-length array, which onActivityCreated skips.
			state = SubscriptionLink.CREATOR.newArray(pendingLinks.size());
			int i = 0;
			for (SubscriptionLink link : pendingLinks) {
				state[i++] = link;
			}
		}

		outState.putParcelableArray(
				"SUBSCRIPTION_UPDATE_LIST_KEY", state);
		// May be null when no editor is open. getParcelable then returns null on restore.
		outState.putParcelable("CONDITION_EDITOR_ACTIVE_KEY", pendingLink);

	}

	/**
	 * Called when links have been synchronized; matches the pending link
	 * against the adapter.
	 */
	@Override
	public void onLinksSynchronized() {
		// Posted rather than run directly, so the match against adapter rows happens on the main
		// looper.
		if (uiHandler != null) {
			uiHandler.sendEmptyMessage(PushHandler.MESSAGE_SYNC_PENDING_LINK);
		}

	}

	/**
	 * Response handlers for saving subscription changes
	 */

	@Override
	public void onConditionEditorSaved(SubscriptionLink link) {
		// Saving returns to the list and clears the remembered editor link. The link is queued for
		// the delayed flush, and its row is redrawn at once.
		if (visible) {
			settingsLayout.setVisibility(View.VISIBLE);
			pendingLink = null;
			onLinkChanged(link);
			refreshLinkInAdapter(link);
		}
	}

	@Override
	public void onSubscriptionRemoved(String id) {

		// The subscription id travels in the message bundle. handleLinkRemoved reads it on the
		// main looper and removes the row there.
		final Message message = new Message();
		message.what = PushHandler.MESSAGE_REMOVE_SUBSCRIPTION;
		final Bundle data = new Bundle();
		data.putString(PushHandler.SUBSCRIPTION_ID, id);
		message.setData(data);
		uiHandler.sendMessage(message);

	}

	@Override
	public void onLinkStateUpdated(SubscriptionLink link) {
		link.toString();
		// Ends in updateLinkInAdapter (updateLink). Postfix and push-disabled events instead go
		// through refreshLinkInAdapter.
		final Message message = new Message();
		message.what = PushHandler.MESSAGE_UPDATE_STATE;
		final Bundle data = new Bundle();
		data.putParcelable(PushHandler.SUBSCRIPTION_LINK, link);
		message.setData(data);
		uiHandler.sendMessage(message);
	}

	@Override
	public void onLinkPushDisabled(SubscriptionLink link) {
		link.toString();
		final Message message = new Message();
		message.what = PushHandler.MESSAGE_DISABLE_PUSH;
		final Bundle data = new Bundle();
		data.putParcelable(PushHandler.SUBSCRIPTION_LINK, link);
		message.setData(data);
		uiHandler.sendMessage(message);
	}

	@Override
	public void onLinkPostfixUpdated(SubscriptionLink link) {
		link.toString();
		final Message message = new Message();
		message.what = PushHandler.MESSAGE_UPDATE_POSTFIX;
		final Bundle data = new Bundle();
		data.putParcelable(PushHandler.SUBSCRIPTION_LINK, link);
		message.setData(data);
		uiHandler.sendMessage(message);
	}

	/**
	 * Turns push off for the link matching the given event type and account.
	 */
	@Override
	public void onPushDisabled(EventTypeEnum event, String accId) {
		final Message message = new Message();
		message.what = PushHandler.MESSAGE_TURN_PUSH_IF_CONDITION_DISABLED;
		final Bundle data = new Bundle();
		// The enum goes in as name() and comes back through EventTypeEnum.fromString in
		// handleMessage, so fromString has to accept name() values.
		data.putString(PushHandler.PUSH_ACCOUNT_TYPE, event.name());
		data.putString(PushHandler.PUSH_ACCOUNT_ID, accId);
		message.setData(data);
		uiHandler.sendMessage(message);

	}

	public final void attachNotificationAdapter() {
		// The header is added only when its flag is on and TIN mode is off. It is called right
		// after listAdapter is replaced, so the header is the first section.
		if (Utils.isNotificationHeaderEnabled() && !isTinModeEnabled()){
			listAdapter.addAdapter(new PushHeaderAdapter(context, this));
		}
	}

	@Override
	public void onSubscriptionsLoaded() {
		if (uiHandler != null) {
			uiHandler.sendEmptyMessage(PushHandler.MESSAGE_REFRESH_ADAPTER);
		}
	}

	@Override
	public void onNoLinkUpdates() {
		if (uiHandler != null) {
			// Set before the message is posted, so hideProgress(true) in the
			// MESSAGE_NO_LINK_UPDATES case calls finish().
			pendingAction = BACK_CLICK;
			final Message message = new Message();
			message.what = PushHandler.MESSAGE_NO_LINK_UPDATES;
			uiHandler.sendMessage(message);
		}
	}

	@Override
	public void onSubscriptionsError() {
		if (uiHandler != null) {
			uiHandler.sendEmptyMessage(PushHandler.MESSAGE_ERROR);
		}
	}

	@Override
	public void onNoAccountChanges() {
		uiHandler.sendEmptyMessage(PushHandler.MESSAGE_NO_ACC_CHANGES);
	}

	/**
	 * Main-thread handler that dispatches subscription events to the fragment.
	 */
	public static class PushHandler extends Handler {

		/**
		 * Message codes.
		 */
		private static final int MESSAGE_REFRESH_ADAPTER = 1;
		/**
		 * Values of Message.what handled in handleMessage. Only MESSAGE_FLUSH also uses arg1,
		 * which carries a sequence number.
		 */
		private static final int MESSAGE_ERROR = 2;
		private static final int MESSAGE_SYNC_PENDING_LINK = 3;
		private static final int MESSAGE_UPDATE_STATE = 4;
		private static final int MESSAGE_UPDATE_POSTFIX = 5;
		private static final int MESSAGE_REMOVE_SUBSCRIPTION = 6;
		private static final int MESSAGE_DISABLE_PUSH = 7;
		private static final int MESSAGE_TURN_PUSH_IF_CONDITION_DISABLED = 8;
		private static final int MESSAGE_FLUSH = 9;
		private static final int MESSAGE_NO_LINK_UPDATES = 10;
		private static final int MESSAGE_NO_ACC_CHANGES = 11;
		private static final int MESSAGE_SHOW_PROGRESS = 12;

		/**
		 * Delay between an update and flushing pending links.
		 */
		private static final int WAIT_BETWEEN_UPD_AND_FLUSH = 2000;
		/**
		 * Keys for bundle data.
		 */
		private static final String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";
		private static final String PUSH_ACCOUNT_TYPE = "TYPE";
		private static final String PUSH_ACCOUNT_ID = "ACCOUNT";
		private static final String SUBSCRIPTION_LINK = "LINK";

		/**
		 * Holds fragment reference
		 */
		public WeakReference<PushNotificationSettingsFragment> fragmentRef;
		/**
		 * Each scheduleFlushMessage increments this and stores the new value in arg1, and a flush
		 * runs only if arg1 still equals the current value. Example: three edits within two
		 * seconds post arg1 1, 2 and 3. Messages 1 and 2 see sequence 3 and do nothing, so only
		 * message 3 flushes, 2000 ms after the last edit.
		 */
		public final AtomicInteger sequence = new AtomicInteger(0);

		/**
		 * Keeps repeated MESSAGE_SHOW_PROGRESS from showing progress and blocking input again. It
		 * is cleared by refresh, no-account-changes and clearState.
		 */
		public boolean isLoading = false;

		public PushHandler() {
			// Bound to the main looper, so handleMessage and the adapter changes it makes run on
			// the UI thread whatever thread sent the message.
			super(Looper.getMainLooper());
		}

		/**
		 * @return next update sequence number
		 */
		public int nextSequence() {
			return sequence.incrementAndGet();
		}

		/**
		 * Clears the fragment reference and loading state.
		 */
		public void clearState() {
			// After clear, get() returns null, so messages still queued are dropped until attach
			// runs again in onResume or onCreateView.
			fragmentRef.clear();
			isLoading = false;
		}

		/**
		 * Sets owning fragment
		 *
		 * @param fragment PushNotificationSettingsFragment
		 */
		public void attach(PushNotificationSettingsFragment fragment) {
			fragmentRef = new WeakReference<PushNotificationSettingsFragment>(fragment);
		}

		@Override
		public void handleMessage(Message inputMessage) {
			// With no live fragment the message is ignored. Nothing is retried later.
			final PushNotificationSettingsFragment fragment = fragmentRef.get();
			if (fragment != null) {
				final Bundle data;
				switch (inputMessage.what) {
					case MESSAGE_NO_LINK_UPDATES:
						// onNoLinkUpdates set pendingAction to BACK_CLICK first, so this
						// hideProgress finishes the screen. The two coordinators are then stopped.
						fragment.hideProgress(true);
						NSCoordinator.stop();
						MAISCoordinator.shutdown();

						break;

					case MESSAGE_ERROR:
						handleDialogCallback(fragment);
						break;

					case MESSAGE_REFRESH_ADAPTER:
						// The rebuild happens first, so the rows exist before hideProgress runs
						// any pending back action.
						handleRebuildRequested(fragment);
						fragment.hideProgress(true);

						handleTinSelectorUpdate(fragment);

						isLoading = false;
						break;

					case MESSAGE_SYNC_PENDING_LINK:
						handleSyncRequested(fragment);
						break;

					case MESSAGE_UPDATE_STATE:
						data = inputMessage.getData();

						if (data != null) {
							final SubscriptionLink link = (SubscriptionLink) data
									.getParcelable(SUBSCRIPTION_LINK);
							handleLinkUpdated(fragment, link);
						}

						break;

					case MESSAGE_UPDATE_POSTFIX:
					case MESSAGE_DISABLE_PUSH:
						data = inputMessage.getData();

						if (data != null) {
							final SubscriptionLink link = (SubscriptionLink) data
									.getParcelable(SUBSCRIPTION_LINK);
							handleLinkRefreshed(fragment, link);
						}

						break;

					case MESSAGE_REMOVE_SUBSCRIPTION:
						data = inputMessage.getData();

						if (data != null) {
							handleLinkRemoved(fragment, data.getString(SUBSCRIPTION_ID));
						}

						break;

					case MESSAGE_TURN_PUSH_IF_CONDITION_DISABLED:
						data = inputMessage.getData();

						if (data != null) {
							final EventTypeEnum type = EventTypeEnum.fromString(data
									.getString(PUSH_ACCOUNT_TYPE));
							handleEventDisabled(fragment, type,
									data.getString(PUSH_ACCOUNT_ID));
						}

						break;

					case MESSAGE_FLUSH:

						// flush if it is the last update request
						if (sequence.get() == inputMessage.arg1) {
							handleFlushRequested(fragment);
						}
						break;
					case MESSAGE_SHOW_PROGRESS:

						// The first request shows the "Please wait" progress and blocks input.
						// Later requests are ignored until isLoading is cleared.
						if (!isLoading) {
							handleProgressRequested(fragment, R.string.Please_wait);
							fragment.blockUserInput();
							isLoading = true;
						}
						break;
					case MESSAGE_NO_ACC_CHANGES:

						fragment.hideProgress(true);
						isLoading = false;
						break;
					default:
						break;
				}
			}

		}

		private static void handleDialogCallback(PushNotificationSettingsFragment fragment) {
			fragment.notifyDialogCallback();
		}

		private static void handleEventDisabled(PushNotificationSettingsFragment fragment, EventTypeEnum event, String accountId) {
			fragment.disablePushForAccount(event, accountId);
		}

		private static void handleLinkUpdated(PushNotificationSettingsFragment fragment, SubscriptionLink link) {
			fragment.updateLinkInAdapter(link);
		}

		private static void handleLinkRemoved(PushNotificationSettingsFragment fragment, String string) {
			fragment.removeLinkInAdapter(string);
		}

		private static void handleLinkRefreshed(PushNotificationSettingsFragment fragment, SubscriptionLink link) {
			fragment.refreshLinkInAdapter(link);
		}

		private static void handleTinSelectorUpdate(PushNotificationSettingsFragment fragment) {
			fragment.updateTinSelector();
		}

		private static void handleRebuildRequested(PushNotificationSettingsFragment fragment) {
			fragment.rebuildAdapter();
		}

		private static void handleProgressRequested(PushNotificationSettingsFragment fragment, int id) {
			fragment.showProgress(id);
		}

		private static void handleSyncRequested(PushNotificationSettingsFragment fragment) {
			fragment.syncPendingLinkWithAdapter();
		}

		private static void handleFlushRequested(PushNotificationSettingsFragment fragment) {
			fragment.flushPendingLinks();
		}

	}

	/**
	 * Static and uses uiHandler without a null check. Each call bumps the sequence, which turns
	 * every flush scheduled earlier into a no-op.
	 */
	public static void scheduleFlushMessage() {

		final Message message = new Message();
		message.what = PushHandler.MESSAGE_FLUSH;
		message.arg1 = uiHandler.nextSequence();
		uiHandler.sendMessageDelayed(message, PushHandler.WAIT_BETWEEN_UPD_AND_FLUSH);

	}

	public void setAccountsPresenter(SubscriptionTexts presenter) {
		accountsPresenter = presenter;
	}

	@Override
	public void onLinkChanged(SubscriptionLink link) {

		synchronized (pendingLinks) {
			// contains() relies on SubscriptionLink.equals, so an equal link is not queued twice.
			// A flush is scheduled either way, which pushes the flush back another 2000 ms.
			if (!pendingLinks.contains(link)) {
				pendingLinks.add(link);
			}
		}
		scheduleFlushMessage();
	}

	/**
	 * Matches the pending link against the links currently in the adapter.
	 */
	public final void syncPendingLinkWithAdapter() {

		// Does nothing until rebuildAdapter has created settingsAdapter or while no editor link is
		// remembered.
		if (settingsAdapter != null && pendingLink != null) {
			resolvePendingLink(settingsAdapter.getLinks());
		}

	}

	public final void resolvePendingLink(List<SubscriptionLink> links) {

		// Scans links in order and stops at the first one with the same account and type as
		// pendingLink. Example: pending A/X with links [A/Y, A/X, B/X] picks the second.
		// pendingLink is cleared whether or not a match is found, so the editor is reopened at
		// most once.
		if (pendingLink != null && links != null) {

			SubscriptionLink found = null;

			final Iterator<SubscriptionLink> iter = links.iterator();
			while (found == null && iter.hasNext()) {
				found = iter.next();

				if (!pendingLink.isMatchingAccountAndType(found)) {
					// reset matching
					found = null;
				}
			}

			pendingLink = null;

			if (found != null && linkListenerRef != null) {
				final ConditionEditorView listener = linkListenerRef.get();
				if (listener != null) {
					listener.openConditionEditor(found);
				}

			}
		}

	}

	@Override
	public void onConditionEditorCancelled(SubscriptionLink link) {
		// Cancelling returns to the list and forgets the editor link without queueing anything, so
		// the edits are not sent.
		if (visible) {
			settingsLayout.setVisibility(View.VISIBLE);
			pendingLink = null;

		}

	}

	@Override
	public void onConditionEditorOpened(SubscriptionLink link) {
		if (visible) {
			// The list is hidden while the editor is open. onKeyDown uses this visibility to
			// decide whether Back closes the editor or leaves the screen.
			settingsLayout.setVisibility(View.GONE);
			// Remembered so that onSaveInstanceState can keep it and a recreated instance can
			// reopen the editor.
			pendingLink = link;

			final ConditionEditorView listener = linkListenerRef.get();
			if (listener != null) {
				listener.openConditionEditor(link);
			}

		}

	}

	@Override
	public void requestProgress() {
		if (uiHandler != null) {
			uiHandler.sendEmptyMessage(PushHandler.MESSAGE_SHOW_PROGRESS);
		}
	}

	/**
	 * Sets the condition editor listener.
	 *
	 * @param l condition editor listener
	 */
	public void setLinkListener(ConditionEditorView l) {
		this.linkListenerRef = new WeakReference<ConditionEditorView>(l);
	}



	/**
	 * Can run before onCreateView, so the handler is created here if needed. Without a presenter
	 * the screen is forced hidden, and becoming visible requests progress, which the refresh or
	 * no-changes message later hides.
	 */
	public void setSettingsVisible(boolean visible) {
		if (uiHandler == null) {
			uiHandler = new PushHandler();
			uiHandler.attach(this);
		}
		if (accountsPresenter != null) {
			if (this.visible != visible) {
				this.visible = visible;
			}

		} else {
			this.visible = false;
		}

		updateVisibility();

		if (this.visible) {
			requestProgress();
		}
	}

	/**
	 * Updates view appearance according to visible parameter
	 */
	public final void updateVisibility() {
		// Null before onCreateView. The value of visible is applied when onActivityCreated calls
		// this again.
		if (settingsLayout != null) {
			settingsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is always consumed. If the list is visible, the queue is flushed, then the screen
		// either finishes or waits with BACK_CLICK. Otherwise the open condition editor is closed.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (settingsLayout.getVisibility() == View.VISIBLE) {

				flushPendingOnPause();

				if (accountsPresenter == null || accountsPresenter.isSynchronized()) {

					finish();

				} else {

					setPendingAction(BACK_CLICK);
				}

			} else if (linkListenerRef != null) {
				final ConditionEditorView listener = linkListenerRef.get();
				if (listener != null) {
					listener.closeConditionEditor();
				}
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Saves the pending action and shows progress until it can be completed.
	 *
	 * @param id action code
	 */
	public final void setPendingAction(int id) {
		// The stored code is acted on by the next hideProgress call.
		this.pendingAction = id;
		requestProgress();
	}

	/**
	 * Flushes pending links; defers leaving the screen while the presenter
	 * is still synchronizing.
	 */
	@Override
	public boolean onBackPressed() {

		// Unlike onKeyDown, this defers with PENDING_ACTIVATION, which makes hideProgress call
		// navigateBack instead of finish.
		flushPendingOnPause();

		if (accountsPresenter == null || accountsPresenter.isSynchronized()) {

			return super.onBackPressed();

		} else {

			setPendingAction(PENDING_ACTIVATION);
			return true;

		}

	}

	/**
	 * Completes the pending action once progress is hidden.
	 */
	@Override
	public void hideProgress(boolean dismiss) {
		super.hideProgress(dismiss);
		// pendingAction is not cleared here, so every hideProgress call repeats the action until
		// onResume or onPause resets the field.
		final int action = pendingAction;
		if (BACK_CLICK == action) {
			finish();
		} else if (PENDING_ACTIVATION == action) {
			final IFSActivityController activity = (IFSActivityController) getActivity();
			if (activity != null) {
				activity.navigateBack();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 100 matches neither BACK_CLICK nor PENDING_ACTIVATION, so later hideProgress calls only
		// hide progress.
		pendingAction = 100;

		if ( uiHandler == null ){
			uiHandler = new PushHandler();
		}
		uiHandler.attach(this);
		if ( accountsPresenter != null ) {
			accountsPresenter.setListener(this);
			if (!isTinModeEnabled()) {
				// Outside TIN mode, without cached account details, these are requested first.
				// onAccountsReceived or onAccountsError then loads the accounts.
				if (AppSession.getInstance()
						.getDataContainer(AccountDetailsDataContainer.class.getName()) == null) {
					requestAccountData();
				} else {
					accountsPresenter.loadAccounts(getActivity());
				}
			} else {
				accountsPresenter.loadAccounts(getActivity());
			}
		}

		// In modern TIN mode, a selected TIN with no accounts triggers a details request.
		// onAccountDetailsReceived reloads once the response arrives.
		if (useModernUi && isTinModeEnabled()) {
			TINAccount selectedTIN = AppSession.getInstance().getTinAccounts()
					.getSelectedTINAccountForPushNotification();
			if (selectedTIN != null) {
				List<Account> accounts = selectedTIN.getAccounts();
				if (accounts == null || accounts.isEmpty()) {
					selectedTIN.getLocationName();
					fetchTinAccountDetails();
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Reset before the hideProgress(true) at the end of this method, so pausing never finishes
		// the screen or navigates back.
		pendingAction = 100;

		if ( accountsPresenter != null ) {
			// The queue is flushed before stop(), while the presenter can still accept it.
			flushPendingOnPause();
			accountsPresenter.stop();
		}

		if (uiHandler != null) {
			uiHandler.clearState();
		}

		hideProgress(true);

	}

	/**
	 * Allows to send last update before view will be destroyed
	 */
	public final void flushPendingOnPause() {

		// Cancels the delayed flush so that the queue is sent now. flushPendingLinks may still
		// reschedule if the presenter is not synchronized.
		uiHandler.removeMessages(PushHandler.MESSAGE_FLUSH);

		if (!pendingLinks.isEmpty()) {
			flushPendingLinks();
		}
	}

	/**
	 * Rebuilds the settings list from the presenter's accounts.
	 */
	public final void rebuildAdapter() {

		// A fresh merge adapter per rebuild, with the header attached first so that it comes
		// before the link rows.
		listAdapter = new MergeAdapter();
		attachNotificationAdapter();


		// With no presenter, or with the subscription list disabled, only the header (if any) is
		// shown.
		if (accountsPresenter != null &&
				!Utils.isSubscriptionListDisabled()) {

			// Maps each account identifier to the label shown on its rows.
			final androidx.collection.ArrayMap<String, String> accNames =
					new androidx.collection.ArrayMap<String, String>();
			final List<SubscriptionLink> links = new ArrayList<SubscriptionLink>();

			final List<Account> accounts = accountsPresenter.getAccounts();
			for (Account account : accounts) {

				links.addAll(accountsPresenter.getSubscriptionLinks(account));

				String nickName = account.getNickName();
				String accNumber = account.getDisplayAccNumber();

				// For joint and primary accounts, the primary member number is prefixed when
				// present. Example: nickname "Checking", number "1234", member "55" gives
				// "Checking 55-1234" with the dash separator and "Checking 55:1234" without it.
				// With no member number the label is "Checking 1234".
				if ( Account.AccountOwnershipEnum.JOINT.toString().equals(account.getOwnershipType())
					|| Account.AccountOwnershipEnum.PRIMARY.toString().equals(account.getOwnershipType())) {

					String primaryMemberNumber = account.getDisplayPrimaryMemberNumber();

					if ( !TextUtils.isEmpty(primaryMemberNumber)) {
						if (Utils.useDashSeparator()) {
							accNumber = String.format("%s-%s",primaryMemberNumber, accNumber);
						}
						else {
							accNumber = String.format("%s:%s",primaryMemberNumber, accNumber);
						}
					}
				}

				String item = String.format("%s %s", nickName, accNumber);

				accNames.put(account.getAcctIdentifier(), item);
			}

			if (!links.isEmpty()) {

				// Built only from a non-empty list. resolvePendingLink then reopens any editor
				// that was restored or requested before the rows existed.
				settingsAdapter = new SubscriptionLinkAdapter(context, this, 0, links, accNames);
				settingsList.setAdapter(settingsAdapter);

				// For accessibility give the entire list the concept of focus
				settingsList.setContentDescription("\u00A0");

				listAdapter.addAdapter(settingsAdapter);
				resolvePendingLink(links);
				noAccountText.setVisibility(View.GONE);

				settingsList.setVisibility(View.VISIBLE);

			} else {
				settingsList.setVisibility(View.GONE);
				noAccountText.setVisibility(View.VISIBLE);

			}


		}

		// Replaces the settingsAdapter set above, so the list shows the merged header and links.
		settingsList.setAdapter(listAdapter);

		// For accessibility give the entire list the concept of focus
		settingsList.setContentDescription("\u00A0");

	}

	/**
	 * Sends pending subscription updates to the presenter, or reschedules
	 * the flush if the presenter is not ready.
	 */
	public final void flushPendingLinks() {

		// Until the presenter exists and is synchronized, the flush is rescheduled for another
		// 2000 ms and the queue is kept.
		if (accountsPresenter == null || !accountsPresenter.isSynchronized()) {

			scheduleFlushMessage();

		} else {

			// Each queued link is copied and removed under the lock. Links queued after the lock
			// is released wait for the next flush. Saving happens outside the lock.
			final List<SubscriptionLink> out = new ArrayList<SubscriptionLink>();

			synchronized (pendingLinks) {
				final Iterator<SubscriptionLink> iter = pendingLinks.iterator();
				while (iter.hasNext()) {
					out.add(new SubscriptionLink(iter.next()));
					iter.remove();
				}

			}

			if (!out.isEmpty() && accountsPresenter != null) {
				accountsPresenter.saveSubscriptions(out);
			}

		}

	}

	/**
	 * Account details response callback for accounts in Push notification
	 *
	 * @param response account response model
	 */
	@Override
	public void onAccountsReceived(AccountsResponseModel response) {

		// 1002 is the request type passed by requestAccountsInfo and fetchAccountDetails. Only a
		// response of that type is stored before the accounts load.
		if (response != null && AppSession.getInstance().getRequestType() == 1002) {
			Utils.storeAccounts(response);
			accountsPresenter.loadAccounts(getActivity());
		}
	}

	/**
	 * Error callback for account details in push notification
	 *
	 * @param result error result
	 */
	@Override
	public void onAccountsError(ErrorResponse result) {
		handleErrorResponse(result, " Epoxy error while retrieving Accounts for push notifications.");
		// After an error, accounts are still loaded from whatever data the session holds, so the
		// screen is not left waiting.
		accountsPresenter.loadAccounts(getActivity());
	}

	/**
	 * Reloads accounts when the details of the requested TIN account arrive.
	 */
	@Override
	public void onAccountDetailsReceived() {
		if (AppSession.getInstance().getRequestType() == 1002) {
			AccountDetailsDataContainer container = (AccountDetailsDataContainer) AppSession.getInstance()
					.getDataContainer(AccountDetailsDataContainer.class.getName());
			// Only a response for the owner requested by fetchTinAccountDetails triggers the
			// reload. The id is then reset, so the reload runs once per request.
			if (container != null && pendingOwnerId.equals(container.getFiAccountOwnerId())) {
				pendingOwnerId = "";
				resetAndReloadAccounts();
			}
		}
	}

	/**
	 * Notifies the dialog callback.
	 */
	public final void notifyDialogCallback() {
		// onDialogResult is called with two nulls. Callers learn only that the subscription error
		// happened.
		final DialogCallback callback = dialogCallbackRef.get();
		if (callback != null) {
			callback.onDialogResult(null, null);
		}
	}

	/**
	 * Disables push for given account and event type
	 *
	 * @param eventType event type
	 * @param accountId account id
	 */
	public final void disablePushForAccount(EventTypeEnum eventType, String accountId) {
		// Stops at the first link with the same account identifier and event type, turns push off
		// and updates that row. accountId and settingsAdapter must be non-null here.
		boolean foundLink = false;
		Iterator<SubscriptionLink> iterator = settingsAdapter.getLinks().iterator();
		while (!foundLink && iterator.hasNext()) {
			SubscriptionLink subscriptionLink = iterator.next();
			if (accountId.equals(subscriptionLink.getAccountIdentifier()) && eventType == subscriptionLink.getEventType()
					) {
				subscriptionLink.setPushOn(false);
				foundLink = true;
				settingsAdapter.updateLink(subscriptionLink);
			}
		}
	}

	/**
	 * Updates link in adapter
	 *
	 * @param link link to update
	 */
	public final void updateLinkInAdapter(SubscriptionLink link) {
		// Before the first rebuild with links there is no settingsAdapter, and the update is
		// dropped.
		if (settingsAdapter != null) {
			settingsAdapter.updateLink(link);
		}
	}

	/**
	 * Removes link in adapter
	 *
	 * @param string subscription id of the link to remove
	 */
	public final void removeLinkInAdapter(String string) {
		if (settingsAdapter != null) {
			settingsAdapter.removeLink(string);
		}
	}

	/**
	 * Refreshes link in adapter
	 *
	 * @param link link to update
	 */
	public final void refreshLinkInAdapter(SubscriptionLink link) {
		if (settingsAdapter != null) {
			settingsAdapter.refreshLink(link);
		}
	}

	/**
	 * Sets dialogCallback
	 *
	 * @param dialogCallback DialogCallback
	 */
	public void setDialogCallback(DialogCallback dialogCallback) {
		this.dialogCallbackRef = new WeakReference<DialogCallback>(dialogCallback);
	}

	/**
	 * This method is used only for modern UI version.
	 * Set margins to dynamically layout elements.
	 */
	public final void applyLayoutMargins() {

		// Tablet landscape gets the card margin on both sides, and every other configuration gets
		// zero. The modern background colour is applied either way.
		if (useModernUi) {
			final RelativeLayout backgroundLayout = (RelativeLayout) findViewById(R.id.push_notification_settings_relative_layout);
			final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) backgroundLayout.getLayoutParams();
			if (!Utils.isTabletLandscape()) {
				marginLayoutParams.setMarginStart(0);
				marginLayoutParams.setMarginEnd(0);
			} else {
				int marginEnd = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
				marginLayoutParams.setMarginStart(marginEnd);
				marginLayoutParams.setMarginEnd(marginEnd);
			}

			backgroundLayout.setLayoutParams(marginLayoutParams);
			backgroundLayout.setBackgroundColor(AppTheme.CornerRadius.getBackgroundColor());
		}
	}

	/**
	 * Checks if TIN mode is enabled.
	 */
	public final boolean isTinModeEnabled() {
		return AppSession.getInstance().isTinMode();
	}

	private void onTinAccountSelected(TINAccount tinAccount) {
		TINAccountsDataContainer tinContainer = AppSession.getInstance().getTinAccounts();

		// Both the push-notification selection and the general TIN selection are set, so other
		// screens see the same account.
		tinContainer.setSelectedTINAccountForPushNotification(tinAccount);

		tinContainer.setSelectedTINAccount(tinAccount);

		updateTinSelector();

		TINAccount currentTIN = tinContainer.getSelectedTINAccountForPushNotification();
		if (currentTIN != null) {
			List<Account> tinAccounts = currentTIN.getAccounts();
			// With no accounts cached, details are fetched and onAccountDetailsReceived reloads
			// later. Otherwise the presenter is rebuilt now.
			if (tinAccounts == null || tinAccounts.isEmpty()) {
				currentTIN.getLocationName();
				fetchTinAccountDetails();
			} else {
				resetAndReloadAccounts();
			}

			LoginPreferences.putBoolean("locationUpdated", true);
		}
	}

	private void updateTinSelector() {
		if (isTinModeEnabled()) {
			final TINAccountsDataContainer tinDataContainer = AppSession.getInstance()
					.getTinAccounts();

			if (tinDataContainer != null) {
				// Shows the push-notification selection through its indexed form. Called after a
				// selection and on every adapter refresh.
				tinSelector
						.setSelectedTin(tinDataContainer
								.getSelectedTINAccountForPushNotificationIndexed());
			}
		}
	}

	private void onTinLayoutClicked(View v) {
		showTinChoiceDialog();
	}

	private void showTinChoiceDialog() {

		final TINAccountsDataContainer tinContainer = AppSession.getInstance().getTinAccounts();

		// Lists the active TIN accounts with the current one preselected. The choice comes back
		// through onTinAccountSelected.
		TinChoiceDialog.newInstance(
				tinContainer.getActiveTINAccountsForPushNotification(),
				tinContainer.getSelectedTINAccountForPushNotification(),
				this::onTinAccountSelected)
				.show(requireActivity().getSupportFragmentManager(), "TIN_CHOICE_DIALOG");
	}

	/**
	 * Resets and reloads accounts
	 */
	public final void resetAndReloadAccounts(){
		// Progress and the input block stay until MESSAGE_REFRESH_ADAPTER from the new presenter
		// hides them.
		showProgress(R.string.Please_wait);
		blockUserInput();
		// The old presenter is stopped and cleared before it is replaced, and MAISCoordinator is
		// shut down. The new presenter gets this fragment as listener before loading.
		accountsPresenter.stop();
		accountsPresenter.clear();

		MAISCoordinator.shutdown();
		setAccountsPresenter(new SubscriptionPresenter());
		accountsPresenter.setListener(this);
		accountsPresenter.loadAccounts(getActivity());
	}

	/**
	 * Requests account details, either through the accounts info command
	 * or through an account details request.
	 */
	public final void requestAccountData() {
		// IntentLauncher being enabled selects the command path. Both paths end in
		// onAccountsReceived or onAccountsError.
		if (IntentLauncher.isEnabled()) {
			requestAccountsInfo();
		} else {
			fetchAccountDetails();
		}
	}

	/**
	 * Runs the accounts info command.
	 */
	private void requestAccountsInfo() {
		// Passes request type 1002, the value onAccountsReceived checks before storing the
		// response.
		executeCommand(new AccountsInfoCommand(requireContext(), "true", true, false, true, this),
				R.string.Loading_Ret_AccInfo_Message, 1002);
	}

	/**
	 * Requests all account details for the current customer.
	 */
	private void fetchAccountDetails() {
		AccountDetailsInfoObj accountDetailsInfoObj = new AccountDetailsInfoObj();
		accountDetailsInfoObj.setFIID(Utils.getStringResource(R.string.fiid));
		accountDetailsInfoObj.setFICustomerId(AppSession.getInstance().getCustomerId());
		// Same 1002 request type, so the response passes the check in onAccountsReceived.
		accountDetailsInfoObj.setRequestType(1002);
		requestAccountDetails(accountDetailsInfoObj);
	}

	/**
	 * Requests account details for the selected TIN account.
	 */
	public final void fetchTinAccountDetails() {
		final AppSession session = AppSession.getInstance();
		final TINAccount selectedTIN = session.getTinAccounts().getSelectedTINAccountForPushNotification();
		if(selectedTIN != null && session.isTinMode()) {
			final AccountDetailsInfoObj accountDetailsInfoObj = new AccountDetailsInfoObj();
			accountDetailsInfoObj.setFIID(Utils.getStringResource(R.string.fiid));
			// Recorded before the request is sent so that onAccountDetailsReceived can tell this
			// TIN's response apart from any other.
			pendingOwnerId = selectedTIN.getProductUserGuid();
			accountDetailsInfoObj.setFICustomerId(selectedTIN.getProductUserGuid());
			final TINAccount currentTin = session.getTinAccounts().getSelectedTINAccountForPushNotification();
			accountDetailsInfoObj.setRetailTinSelected(currentTin != null && currentTin.isRetailTin());
			requestAccountDetails(accountDetailsInfoObj);
		}
	}
}
