/*
 * Reads and edits the recipient list held in AppSession through one shared instance. Each call
 * looks up the container afresh: the one stored under EpoxyIntraFIRecipientsResponse's class name
 * wins, and the one under IntraFIRecipientsDataContainer's name is used only when the first is
 * absent. Adds and removes change that stored list in place, so later reads see them.
 * createIntraFIRecipientsResponse only builds a container from server models and does not put it
 * in the session.
 */
package com.banking.bankinglibrary.model.datacontainer.intraFI;

import com.banking.bankinglibrary.utils.Utils;
import com.banking.core.models.response.RecipientModel;

import java.util.ArrayList;
import java.util.List;

import listitems.TransferListItem;
import session.AppSession;

/**
 * The user's intra-FI recipients as the session holds them (by either path), and the one just
 * added. Transfers to recipients are on when the FI turns on the "IntraFITransfer" module.
 */
public final class IntraFIRecipientsUtils {

    public static final IntraFIRecipientsUtils INSTANCE = new IntraFIRecipientsUtils();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private IntraFIRecipientsUtils() {
    }

    public boolean isIntraFITransferEnabled() {
        return Utils.isModuleEnabled("IntraFITransfer");
    }

    private IntraFIRecipientsDataContainer container() {
        AppSession session = AppSession.getInstance();
        Object container = session.getData(EpoxyIntraFIRecipientsResponse.class.getName());
        if (container == null) {
            container = session.getData(IntraFIRecipientsDataContainer.class.getName());
        }
        // The cast holds for both keys because EpoxyIntraFIRecipientsResponse extends
        // IntraFIRecipientsDataContainer; a value of any other type under either key would throw
        // ClassCastException here.
        return (IntraFIRecipientsDataContainer) container;
    }

    public List<IntraFIRecipientBaseDataContainer> getIntraFIRecipientsList() {
        IntraFIRecipientsDataContainer container = container();
        // With nothing stored, a fresh empty list is returned that is not the session's, so adding
        // to it reaches no container.
        return container != null ? container.getRecipients() : new ArrayList<>();
    }

    /** The recipient the last single-recipient answer brought, or null. */
    public Object getNewIntraFIRecipient() {
        return AppSession.getInstance().getData(EpoxyIntraFIRecipientResponse.class.getName());
    }

    /** Adds the recipient unless one with its id is held; false when it was already there. */
    public boolean addRecipient(IntraFIRecipientBaseDataContainer recipient) {
        IntraFIRecipientsDataContainer container = container();
        // False also comes back when the session holds no container, so false does not only mean a
        // duplicate; with "r1" already held, adding another "r1" returns false.
        if (container == null || findRecipient(recipient.getId()) != null) {
            return false;
        }
        container.getRecipients().add(recipient);
        return true;
    }

    public IntraFIRecipientBaseDataContainer findRecipient(String id) {
        for (IntraFIRecipientBaseDataContainer recipient : getIntraFIRecipientsList()) {
            // Ids are compared exactly; a held recipient with a null id never matches, and
            // findRecipient(null) returns null.
            if (recipient.getId() != null && recipient.getId().equals(id)) {
                return recipient;
            }
        }
        return null;
    }

    public boolean removeRecipient(IntraFIRecipientBaseDataContainer recipient) {
        IntraFIRecipientsDataContainer container = container();
        // List.remove uses equals, which the recipient classes here do not override, so only the
        // very instance held is removed.
        return container != null && recipient != null && container.getRecipients().remove(recipient);
    }

    /** Adds a row (type 1) for each recipient. */
    public void addRecipientsToTransferList(List<TransferListItem> items) {
        for (IntraFIRecipientBaseDataContainer recipient : getIntraFIRecipientsList()) {
            // The label is the nickname whenever it is not null, even if empty; only a null
            // nickname falls back to the name.
            items.add(new TransferListItem(TransferListItem.TYPE_RECIPIENT, recipient.getId(),
                    recipient.getNickName() != null ? recipient.getNickName() : recipient.getIntraFIRecipientName(), recipient));
        }
    }

    public EpoxyIntraFIRecipientsResponse createIntraFIRecipientsResponse(List<RecipientModel> models) {
        List<EpoxyIntraFIRecipientResponse> recipients = new ArrayList<>();
        // Null models give a container with an empty list rather than a null result.
        if (models != null) {
            for (RecipientModel model : models) {
                recipients.add(new EpoxyIntraFIRecipientResponse(model));
            }
        }
        return new EpoxyIntraFIRecipientsResponse(recipients);
    }
}
