package listeners;

import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.p2p.P2PContactSearchTypeEnum;

import java.util.List;

/** Hears a contact search: each source's results, then the local results matched against the P2P contacts. */
public interface ContactSearchListener {

    void onContactsFound(List<P2PContactEntry> entries, P2PContactSearchTypeEnum searchType);

    void onContactsResolved(List<P2PContactEntry> contacts);
}
