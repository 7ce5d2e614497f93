package flow;

import android.view.MenuItem;

import com.banking.bankinglibrary.model.JSON.navigation.item.Item;

/** State and looks of the bottom navigation bar. */
public final class BottomNavHelper {

    private static boolean moreSelected;

    private BottomNavHelper() {
    }

    public static boolean isMoreSelected() {
        return moreSelected;
    }

    public static void setMoreSelected(boolean selected) {
        moreSelected = selected;
    }

    /** Shows the item's bundled icon; configured icon URLs are not fetched. */
    public static void loadIcon(String iconUrl, MenuItem menuItem, int defaultDrawable) {
        if (defaultDrawable != 0) {
            menuItem.setIcon(defaultDrawable);
        }
    }

    public static int getBadgeCount(Item item) {
        return 0;
    }
}
