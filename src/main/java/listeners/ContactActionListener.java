package listeners;

import com.banking.bankinglibrary.controller.P2PContactFragmentController.ConflictError;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;

/** What the user does with a contact of the list: edit it; a contact that conflicts with a stored one. */
public interface ContactActionListener {

    void onEditContact(P2PContactEntry contact);

    void onMergeConflict(ConflictError error);

    void onEditConflict(ConflictError error);
}
