/*
 * Lists a customer's scheduled transfers in a RecyclerView and lets the user add, open and remove
 * them. Subscriptions load either through GetSubscriptionsCommand or through a request object with
 * code 1067, depending on Utils.useCommandApi. Results are read back from the TransferUtils cache
 * and turned into ScheduledTransferViewModel items by showSubscriptions. Removal takes two steps:
 * a long click or a remove request marks an item and makes it selectedItem, and confirming dialog
 * 100 or 101 sends a delete with code 1069. onRemoteResult then drops the item from the cache and
 * the list. The state shared across these callbacks is items, selectedItem and requestInProgress.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.SRTEditSubscriptionActivity;
import com.banking.bankinglibrary.activities.SRTViewActivity;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.branding.MUIBrandingManager;
import com.banking.bankinglibrary.components.SortingItemCallback;
import com.banking.bankinglibrary.model.datacontainer.subscription.Subscription;
import com.banking.bankinglibrary.model.datacontainer.subscription.Subscriptions;
import com.banking.bankinglibrary.model.request.beans.ScheduledTransferInfoObj;
import com.banking.bankinglibrary.utils.AccessibilityUtils;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.viewmodel.RemovableItem;
import com.banking.bankinglibrary.viewmodel.ScheduledTransferViewModel;
import com.banking.core.commands.DeleteSubscriptionCommand;
import com.banking.core.commands.GetSubscriptionsCommand;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.SubscriptionModel;
import com.banking.core.models.response.SubscriptionsModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import theme.BrandingColors;
import theme.ThemeColors;

import base.BankingFragment;

import scheduledtransfers.ScheduledTransferAdapter;
import scheduledtransfers.ScheduledTransferCallbacks;

import tracking.Analytics2;

import kotlin.Unit;

public class ScheduledTransferFragment extends BankingFragment implements GetSubscriptionsCommand.CommandCallback, DeleteSubscriptionCommand.CommandCallback, ScheduledTransferCallbacks {
    /**
     * showSubscriptions replaces this list with a new one. removeItem mutates it in place and
     * notifies the adapter by index, so the positions passed to the adapter must follow this
     * list's order.
     */
    public List<RemovableItem> items = new ArrayList<>();
    /**
     * The item whose removal is pending. Its id is saved under DELETE_TARGET_KEY so that the
     * remove state can be restored after recreation.
     */
    public RemovableItem selectedItem;
    public ScheduledTransferAdapter adapter;
    public boolean modernUi;
    public BrandingColors theme;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    /**
     * The bundle passed to onCreateView. Whether it is null decides if onResume and
     * setUserVisibleHint reload from the server or show cached data.
     */
    public Bundle savedState;
    /**
     * Set before a load starts and cleared in handleMessage and on a 1067 result. While it is
     * true, showEmptyState does nothing and onStop dismisses the active dialog. It is persisted
     * under REQUEST_STATE_KEY.
     */
    public boolean requestInProgress;


    /**
     * Acts only on tablets in landscape and is called only for the modern UI. It gives the card
     * and the empty-state view the same horizontal margins so that they line up.
     */
    private void applyTabletMargins() {
        if(ThemeUtils.isTablet()){
            if (Utils.isLandscape()) {
                int marginDP = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
                CardView card = (CardView) rootView.findViewById(R.id.transfer_srt_card_view);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                params.setMargins(marginDP, 0, marginDP, 0);
                card.setLayoutParams(params);

                View noSrt = rootView.findViewById(R.id.no_srt);
                ViewGroup.MarginLayoutParams noSrtParams = (ViewGroup.MarginLayoutParams) noSrt.getLayoutParams();
                noSrtParams.setMargins(marginDP, 0, marginDP, 0);
                noSrt.setLayoutParams(noSrtParams);
            }
        }
    }

    private void setupAddButton() {
        addButton = (FloatingActionButton) rootView.findViewById(R.id.schedule_transfer_btn);

        if (modernUi){
            addButton.setBackgroundTintList(theme.getButtonTint());
        }else {
            addButton.setBackgroundTintList(ColorConfig.tintList(ThemeColors.getPrimaryColor()));
        }
    }

    /**
     * Does nothing when nothing is selected or the selected id is empty.
     */
    private void deleteSelected() {
        RemovableItem selectedItem = this.selectedItem;
        if (selectedItem != null) {
            String id = selectedItem.getId();
            if (!TextUtils.isEmpty(id)) {
                deleteSubscription(id);
            }
        }
    }

    /**
     * Opens the editor with request code 102; onActivityResult reloads the list when that activity
     * returns 103, 104 or 105.
     */
    public final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(hostContext, SRTEditSubscriptionActivity.class);
            startActivityForResult(intent, 102);
        }
    };

    /**
     * Subscriptions with no actions are skipped. An item whose id matches deleteTarget, compared
     * case-insensitively, re-enters the remove state and becomes selectedItem, which restores a
     * pending removal. When items is this.items, as showSubscriptions passes it, the item was just
     * added, so its index is the last position.
     */
    public final void buildItems(List<RemovableItem> items, List<Subscription> subscriptions, String deleteTarget) {
        for (Subscription subscription : subscriptions) {
            if (subscription.getSubscriptionActions().size() > 0) {
                ScheduledTransferViewModel item = new ScheduledTransferViewModel(subscription);
                items.add(item);
                if (item.getId().equalsIgnoreCase(deleteTarget)) {
                    setItemRemoveState(item, true, this.items.indexOf(item));
                    selectedItem = item;
                }
            }
        }
    }


    /**
     * The divider decoration is added only for the classic UI.
     */
    public final void setupRecyclerView(boolean modernUi) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.schedule_transfer_list);
        adapter = new ScheduledTransferAdapter(requireContext(), this,modernUi);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        if (!modernUi){
            RecyclerView.ItemDecoration divider = new DividerItemDecoration(requireContext(),
                    new LinearLayoutManager(getContext()).getOrientation());
            recyclerView.addItemDecoration(divider);
        }
    }

    /**
     * Id 101 selects the remove texts and any other id the cancel texts; both dialogs share the
     * same button labels. The dialog cannot be dismissed by cancelling, so the user must either
     * confirm the delete or reset the remove state.
     */
    public final Dialog createConfirmDialog(int id) {
        Context themedContext = ThemeUtils.getThemedContext(getActivity());
        Dialog dialog;
        DialogInterface.OnClickListener positive = (dialogInterface, i) -> onRemoveConfirmed(dialogInterface, i);

        DialogInterface.OnClickListener negative = (dialogInterface, i) -> onRemoveCancelled(dialogInterface, i);

        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setTitle(101 == id ? R.string.srt_remove_title : R.string.srt_cancel_title);
        builder.setMessage(Utils.getString(101 == id ? R.string.srt_remove_message : R.string.srt_cancel_message));
        builder.setCancelable(false)
                .setPositiveButton(Utils.getString(R.string.srt_cancel_positive_button), positive)
                .setNegativeButton(Utils.getString(R.string.srt_cancel_negative_button), negative);

        dialog = builder.create();

        return dialog;
    }

    /**
     * Skipped while a request is running, so an empty cache during a load does not show the empty
     * state. The modern UI hides the card and the list and shows a themed no_srt view; the classic
     * UI shows only the text and hides the list.
     */
    public final void showEmptyState() {
        if (!requestInProgress) {
            if(modernUi){
                View noSrt = rootView.findViewById(R.id.no_srt);
                noSrt.setVisibility(View.VISIBLE);
                TextView noSrtTextView = noSrt.findViewById(R.id.no_transfer_txt);
                noSrtTextView.setTextColor(theme.getTextTheme().getColor());
                rootView.findViewById(R.id.transfer_srt_card_view).setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }else{
                ((com.banking.bankinglibrary.tab.components.TextView) rootView.findViewById(R.id.no_transfer_txt)).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE); /* Hide if there are no items */
            }
        }

    }

    /**
     * Confirming starts the delete through refreshSelected, then deleteSelected, then
     * deleteSubscription; the item stays in the list until onRemoteResult handles code 1069.
     */
    public final void onRemoveConfirmed(DialogInterface dialogInterface, int i) {
        dismissActiveDialog();
        refreshSelected();
    }

    public final void onRemoveCancelled(DialogInterface dialogInterface, int i) {
        dismissActiveDialog();
        cancelRemoveIfShowing();
    }

    /**
     * Also requires the adapter, which exists only after setupRecyclerView has run in
     * onCreateView.
     */
    public final void refreshSelected() {
        if (adapter != null && selectedItem != null) {
            deleteSelected();
        }
    }

    /**
     * Uses a case-sensitive equals, unlike the equalsIgnoreCase match in buildItems.
     */
    public static boolean matchesId(String id, RemovableItem element) {
        return element.getId().equals(id);
    }

    /**
     * Evicts the subscription from the TransferUtils cache before removing it from the list.
     * selectedItem is left as it is.
     */
    public final void deleteSelectedItem() {
        RemovableItem selectedItem = this.selectedItem;
        if (selectedItem != null) {
            final String id = selectedItem.getId();
            TransferUtils.removeCachedSubscription(id);

            // Only the first item with a matching id is removed.
            items.stream().filter(item -> matchesId(id, item)).findFirst().ifPresent(this::removeItem);
        }
    }

    public final void cancelRemoveIfShowing() {
        if (selectedItem != null && selectedItem.isShowingRemove()) {
            setItemRemoveState(selectedItem, false, items.indexOf(selectedItem));
            clearRemoveState();
        }
    }

    public final void clearRemoveState() {
        setSelectedItem(null);
    }

    /**
     * The adapter is notified with the index the item had before it was removed.
     */
    public final void removeItem(RemovableItem item) {
        int index = items.indexOf(item);
        items.remove(index);
        adapter.notifyItemRemoved(index);
    }

    /**
     * The adapter is notified only when the flag actually changes, which avoids rebinding rows
     * that are already in the requested state.
     */
    public final void setItemRemoveState(RemovableItem item, boolean showRemove, int position) {
        if (item.isShowingRemove() != showRemove) {
            item.setShowRemove(showRemove);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Code 1069 marks this as a delete, so onRemoteResult can tell it apart from a 1067 load.
     */
    public final void sendDeleteRequest(String selectedId) {
        ScheduledTransferInfoObj reqObj = new ScheduledTransferInfoObj(1069);
        reqObj.setFIID(Utils.formatFiid(Utils.getString(R.string.fiid)));
        reqObj.setFICustomerId(session.AppSession.instance().getCustomerId());
        reqObj.setSubscriptionId(selectedId);
        sendRequest(reqObj, false);
    }

    @Override
    public void onSubscriptionsLoaded(SubscriptionsModel data) {
        List<SubscriptionModel> models = null;

        if (data != null) {
            models = data.getSubscriptions();
            if (models != null) {
                models.size();
                Subscriptions subscriptions = TransferUtils.toSubscriptions(models);
                session.AppSession.instance().setSubscriptions(subscriptions);
            }
            completeRequest();
        }
    }


    /**
     * Clears the remove state of every other item before storing the new selection, so passing
     * null resets all items that show remove.
     */
    public final void setSelectedItem(RemovableItem selectedItem) {
        for (RemovableItem item : items) {
            if (item.isShowingRemove() && !item.equals(selectedItem)) {
                setItemRemoveState(item, false, items.indexOf(item));
            }
        }
        this.selectedItem = selectedItem;
    }

    /**
     * Returns early when transfers are disabled or a 1067 load is already the session's current
     * request, so a second load is not started.
     */
    private void requestSubscriptions() {
        if (!TransferUtils.isTransferEnabled()||session.AppSession.instance().currentRequest() == 1067)
            return;
        requestInProgress = true;
        loadSubscriptions();
    }

    /**
     * Called after a delete so that removing the last item switches the screen to the empty state.
     */
    public final void showEmptyIfNeeded() {
        if(TransferUtils.isSessionReady() && items.isEmpty()){
            showEmptyState();
        }
    }

    public final void deleteSubscription(String selectedId) {
        if (!TextUtils.isEmpty(selectedId)) {
            if (Utils.useCommandApi()) {
                deleteWithCommand(selectedId);
            }else {
                sendDeleteRequest(selectedId);
            }
        }
    }

    public final void deleteWithCommand(String selectedId) {
        DeleteSubscriptionCommand cmd = new DeleteSubscriptionCommand(requireContext(), true, selectedId, this);
        executeCommand(cmd, R.string.loading_delete_srt_message, 1069);
    }

    /**
     * Both paths clear the pending transfer data before the load is sent.
     */
    public final void loadSubscriptions() {
        if (Utils.useCommandApi()) {
            GetSubscriptionsCommand cmd = new GetSubscriptionsCommand(requireContext(), this);
            TransferUtils.clearPending();
            executeCommand(cmd, R.string.loading_get_srt_message, 1067);
        } else {
            ScheduledTransferInfoObj reqObj = new ScheduledTransferInfoObj(1067);
            reqObj.setFIID(Utils.formatFiid(Utils.getString(R.string.fiid)));
            reqObj.setFICustomerId(session.AppSession.instance().getCustomerId());
            TransferUtils.clearPending();
            sendRequest(reqObj, false);
        }
    }

    /**
     * A null subscription list and an empty one both lead to the empty state. A non-empty list is
     * sorted in place with SubscriptionComparator before the items are built.
     */
    public final void showSubscriptions(Subscriptions data, String selectedId) {
        if (data != null && data.getSubscriptions() != null) {
            data.getSubscriptions().size();
        }

        List<Subscription> subscriptions = null;
        if (data != null) {
            subscriptions = data.getSubscriptions();
        }

        if (data != null && subscriptions != null && !subscriptions.isEmpty()) {
            if(modernUi){
                rootView.findViewById(R.id.no_srt).setVisibility(View.GONE);
                rootView.findViewById(R.id.transfer_srt_card_view).setVisibility(View.VISIBLE);
            }

            rootView.findViewById(R.id.no_transfer_txt).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE); /* View will be hidden if this is empty */

            subscriptions.sort(new TransferUtils.SubscriptionComparator());

            // A new list is used so that the adapter receives a fresh list instead of a mutated
            // copy of the one it already holds.
            this.items = new ArrayList<>(subscriptions.size());

            buildItems(this.items, subscriptions, selectedId);
            adapter.submitList(this.items);
        } else {
            showEmptyState();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        if (Utils.isThemedUiEnabled()) {
            setNavigationMode(4);
        }else{
            setNavigationMode(0);
        }
        // addButton is assigned in onCreateView, which runs before this callback.
        addButton.setOnClickListener(addClickListener);
        Analytics2.trackState(IfsAppState.TRACK_SRT_LIST_PAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 102 are handled here; any other request goes to the base
        // class.
        if (102 == requestCode) {
            if (103 == resultCode
                    || 104 == resultCode
                    || 105 == resultCode) {
                requestSubscriptions();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        super.onCreateView(inflater, container, savedState);
        modernUi = Utils.isModernUiEnabled("Transfers");
        int res = modernUi ? R.layout.fragment_schedule_transfer_modern_ui  : R.layout.fragment_schedule_transfer ;
        rootView = getThemedInflater(inflater).inflate(res, container, false);
        setupRecyclerView(modernUi);
        if (modernUi){
            theme = MUIBrandingManager.INSTANCE.getTheme(MUIBrandingManager.PreferredTheme.LIGHT);
            applyTabletMargins();
        }
        // Drag reordering through ItemTouchHelper is enabled only when accessibility is off, with
        // swipe disabled. With accessibility on, the list relies on long clicks.
        if (!AccessibilityUtils.isAccessibilityEnabled(getApplicationContext())) {
            SortingItemCallback callback = new SortingItemCallback(adapter);
            callback.setDragEnabled(true);
            callback.setSwipeEnabled(false);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            recyclerView.setLongClickable(true);
        }
        setupAddButton();
        this.savedState = savedState;
        if (savedState != null) {
            // Restores the in-progress flag so that showEmptyState stays suppressed if a load was
            // running when the state was saved.
            requestInProgress = savedState.getBoolean("REQUEST_STATE_KEY", false);
        }
        return rootView;
    }


    @Override
    public Dialog onCreateDialog(int id) {
        // The id is recorded before the switch for every dialog, including the ones passed to the
        // base class.
        setDialogId(id);
        switch (id) {
            case 101:
            // Both 100 and 101 use the confirm dialog; createConfirmDialog picks the texts from
            // the id.
            case 100:
                return createConfirmDialog(id);
            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh, visible fragment with a ready session reloads. With the command API and a ready
        // session it also reloads. Otherwise it shows the cached data without restoring a delete
        // target.
        if (savedState == null && TransferUtils.isSessionReady() && getUserVisibleHint()) {
            requestSubscriptions();
        } else if(Utils.useCommandApi() && TransferUtils.isSessionReady()){
            requestSubscriptions();
        }else{
            showSubscriptions(TransferUtils.getCachedSubscriptions(),null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedItem != null) {
            // Read back in setUserVisibleHint to restore the pending removal.
            outState.putString("DELETE_TARGET_KEY", selectedItem.getId());
        }
        outState.putBoolean("REQUEST_STATE_KEY", requestInProgress);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the loading dialog so that it is not left showing while the fragment is
        // stopped.
        if (requestInProgress) {
            dismissActiveDialog();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message clears the flag, whatever request it belongs to.
        requestInProgress = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (TransferUtils.isTransferEnabled()) {
            if (isVisibleToUser) {
                // A server load happens only when there is neither saved state nor a cached list;
                // otherwise the cache is shown.
                if (savedState == null && TransferUtils.getCachedSubscriptions() == null) {
                    requestSubscriptions();
                } else {
                    // The saved delete target lets buildItems mark that item as showing remove
                    // again.
                    String selectedId = savedState != null ? savedState.getString("DELETE_TARGET_KEY") : null;
                    Subscriptions data = TransferUtils.getCachedSubscriptions();

                    showSubscriptions(data, selectedId);
                }
            }
        }
    }

    /**
     * Tapping an item that shows remove does not open it. Active items open in DETAILS mode and
     * all other types in EXPIRED mode. clearRemoveState then resets every item's remove state.
     */
    @Override
    public void onItemOpened(RemovableItem item) {
        if (!item.isShowingRemove()) {
            Analytics2.trackState(IfsAppState.TRACK_SRT_DETAILS_PAGE);

            Intent intent = new Intent(getApplicationContext(), SRTViewActivity.class);
            AppConstants.SRTScreenMode mode = TransferUtils.ScheduleTransferType.ACTIVE.ordinal() == item.getType() ? AppConstants.SRTScreenMode.DETAILS : AppConstants.SRTScreenMode.EXPIRED;
            intent.putExtra("EDIT_SUBSCRIPTION_MODE_KEY", mode.toString());
            intent.putExtra("EDIT_SUBSCRIPTION_KEY", (ScheduledTransferViewModel) item);

            startActivityForResult(intent, 102);
        }

        clearRemoveState();
    }

    @Override
    public void onDeleteError(ErrorResponse error) {
        handleErrorResponse(error, "Epoxy delete ScheduledTransfers Error");
    }

    /**
     * The first long click reveals remove and the second opens the confirm dialog. Returning true
     * consumes the event.
     */
    @Override
    public boolean onItemLongClick(RemovableItem item) {
        if (item.isShowingRemove()) {
            showRemoveDialog(item);
        } else {
            showRemoveAt(item, items.indexOf(item));
        }
        return true;
    }

    public final void showRemoveAt(RemovableItem item, int position) {
        setItemRemoveState(item, true, position);
        setSelectedItem(item);
    }

    @Override
    public void onItemRemoveClicked(RemovableItem item) {
        showRemoveDialog(item);
    }

    /**
     * ACTIVE items get dialog 100, which uses the cancel texts; every other type gets 101, which
     * uses the remove texts.
     */
    public final void showRemoveDialog(RemovableItem item) {
        setItemRemoveState(item, true, items.indexOf(item));

        int dialogRequestCode = item.getType() == TransferUtils.ScheduleTransferType.ACTIVE.ordinal()
                ? 100
                : 101;

        showDialogById(dialogRequestCode);

        setSelectedItem(item);
    }

    @Override
    public void onItemHideRemove(RemovableItem item, int position) {
        setItemRemoveState(item, false, position);
    }

    @Override
    public void onItemRemoveRequested(RemovableItem item, int position) {
        showRemoveAt(item, position);
    }

    @Override
    public void onError(ErrorResponse error) {
        handleErrorResponse(error, "Epoxy ScheduledTransfers Error");
    }

    @Override
    public void onRefresh(Unit unit) {
        completeRequest();
    }

    /**
     * The session's current request code tells which request finished: 1067 shows the freshly
     * cached list, and 1069 completes a delete.
     */
    @Override
    public void onRemoteResult() {
        int requestCode = session.AppSession.instance().currentRequest();
        if (requestCode == 1067) {
            requestInProgress = false;
            Subscriptions data = TransferUtils.getCachedSubscriptions();
            showSubscriptions(data, null);
        } else if (requestCode == 1069) {
            Analytics2.trackEvent(IfsAppEvent.TRACK_SRT_DELETE);
            deleteSelectedItem();
            showEmptyIfNeeded();
        }
    }


}
