/*
 * Robolectric tests of navigation from the dashboard that BankTestSupport.OpensScreens provides as
 * home, following each started intent with nextStarted and opening it with open.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LandingPageActivity;
import com.banking.bankinglibrary.activities.TransferActivity;
import com.banking.bankinglibrary.model.JSON.navigation.item.Item;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Navigation by the bank's configured items: the bottom bar, the More page, an item no screen knows. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends BankTestSupport.OpensScreens {

    @Test
    public void theBottomBarsMoreOpensTheMorePageAndItsItemsTheirScreens() throws Exception {
        // Item 1 of the bottom bar is More. Selecting it by its id runs the bar's listener the
        // same way a tap does.
        BottomNavigationView bar = home.findViewById(R.id.bottom_nav_include);
        assertEquals("More", bar.getMenu().getItem(1).getTitle().toString());
        bar.setSelectedItemId(bar.getMenu().getItem(1).getItemId());

        Intent more = BankTestSupport.nextStarted(home);
        assertEquals(LandingPageActivity.class.getName(), more.getComponent().getClassName());
        LandingPageActivity page = open(LandingPageActivity.class, more);
        assertEquals("More", page.getSupportActionBar().getTitle().toString());
        // The More list is the first child of the landing page's fragment container. It holds 14
        // entries with Transfers at position 0, and clicking position 0 with a null view is enough
        // to start TransferActivity.
        ListView list = (ListView) ((ViewGroup) page.findViewById(R.id.landing_page_fragment)).getChildAt(0);
        assertEquals(14, list.getAdapter().getCount());
        assertEquals("Transfers", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals(TransferActivity.class.getName(), BankTestSupport.nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void anItemNoScreenKnowsOpensNothing() {
        // A STANDARD item that matches no known screen starts nothing.
        home.navigateToItem(new Item("Unknown", null, "Unknown", "Unknown", null, "More", Item.Type.STANDARD));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
