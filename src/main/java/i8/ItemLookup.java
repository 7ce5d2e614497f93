package i8;

import com.banking.bankinglibrary.model.JSON.navigation.item.Item;

import navigation.NavigationManager;

/** The navigation item a link's path names (its id or feature id). */
public final class ItemLookup {

    private ItemLookup() {
    }

    public static Item findByPath(String path) {
        return NavigationManager.INSTANCE.findItem(path);
    }
}
