/*
 * Tests of the account preferences screen against the test server, run as the user the base class
 * signs in. open reaches the screen through Router from the dashboard and builds the activity it
 * starts. It then waits until both internal account rows exist and the edit button is enabled.
 * Each call builds a new screen, so a second call shows what the server now holds. Rows are
 * addressed by position, so after a move the same index names a different account.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.R;
import com.banking.settings.accountpreferences.controllers.AccountPreferencesController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import dialogs.SavingDialogFragment;
import routing.Router;

/**
 * alice's account preferences, opened as the settings screen opens them (the router): her two
 * accounts in order, no external accounts; she moves savings first and hides checking, which is
 * saved and shown so when the screen opens again; a save the server refuses puts the screen back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPreferencesTest extends BankTestSupport.SignedIn {

    private AccountPreferencesController open() throws Exception {
        new Router().navigateToAccountPreferencesLogin(home);
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the record, so each open call consumes
        // exactly the one launch its Router call made.
        assertEquals(AccountPreferencesController.class.getName(), next.getComponent().getClassName());
        AccountPreferencesController screen = Robolectric.buildActivity(AccountPreferencesController.class, next).setup().get();
        LinearLayout internal = screen.findViewById(R.id.internal_accounts_view);
        BankTestSupport.drive(() -> internal.getChildCount() == 2 && screen.findViewById(R.id.edit_button).isEnabled());
        return screen;
    }

    /**
     * row is the display position in the internal list, which changes after a move.
     */
    private static String name(AccountPreferencesController screen, int row) {
        LinearLayout internal = screen.findViewById(R.id.internal_accounts_view);
        return ((TextView) internal.getChildAt(row).findViewById(R.id.account_preference_name)).getText().toString();
    }

    private static SwitchCompat visible(AccountPreferencesController screen, int row) {
        LinearLayout internal = screen.findViewById(R.id.internal_accounts_view);
        return internal.getChildAt(row).findViewById(R.id.account_preference_visible);
    }

    /**
     * The move runs first, and afterwards row 1 holds the account that used to be first, so
     * unchecking row 1 hides checking; in the reverse order savings would be hidden instead.
     */
    private static void edit(AccountPreferencesController screen) {
        LinearLayout internal = screen.findViewById(R.id.internal_accounts_view);
        internal.getChildAt(1).findViewById(R.id.account_preference_move_up).performClick();
        visible(screen, 1).setChecked(false);
    }

    /**
     * False when no fragment has the tag, when it is of another type or before its view exists, so
     * it can be checked repeatedly while the dialog is still opening.
     */
    private static boolean savingSays(AccountPreferencesController screen, int message) {
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("Saving_Dialog");
        View view = dialog instanceof SavingDialogFragment ? dialog.getView() : null;
        return view != null && screen.getString(message).equals(
                ((TextView) view.findViewById(R.id.saving_message)).getText().toString());
    }

    @Test
    public void accountsAreShownInOrderWithNoExternalAccounts() throws Exception {
        AccountPreferencesController screen = open();
        assertEquals("Account Preferences", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Everyday Checking", name(screen, 0));
        assertEquals("High Yield Savings", name(screen, 1));
        assertTrue(visible(screen, 0).isChecked());
        // In view mode the switch is checked but cannot be changed; edit mode enables it.
        assertFalse(visible(screen, 0).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.external_accounts_view).getVisibility());
        // The external accounts error appears after the rows do, so it is waited for; its
        // description is at child index 2 of that block.
        BankTestSupport.drive(() -> screen.findViewById(R.id.external_account_error).getVisibility() == View.VISIBLE);
        LinearLayout error = screen.findViewById(R.id.external_account_error);
        assertEquals(screen.getString(R.string.no_external_accounts_message_description),
                ((TextView) error.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.internal_account_error).getVisibility());
    }

    @Test
    public void orderAndVisibilityAreSavedAndShownAgain() throws Exception {
        AccountPreferencesController screen = open();
        TextView editButton = screen.findViewById(R.id.edit_button);
        // The first tap turns the label to Done and enables the switches; the second tap, after
        // the edit, saves, and the label returns to Edit.
        editButton.performClick();
        BankTestSupport.drive(() -> "Done".contentEquals(editButton.getText()) && visible(screen, 0).isEnabled());
        edit(screen);
        assertEquals("High Yield Savings", name(screen, 0));
        editButton.performClick();
        BankTestSupport.drive(() -> savingSays(screen, R.string.saving_dialog_saved));
        assertEquals("Edit", editButton.getText().toString());

        // A new screen reads back the order and visibility the server now holds.
        AccountPreferencesController again = open();
        assertEquals("High Yield Savings", name(again, 0));
        assertEquals("Everyday Checking", name(again, 1));
        assertTrue(visible(again, 0).isChecked());
        assertFalse(visible(again, 1).isChecked());
    }

    @Test
    public void aSaveTheServerRefusesPutsTheAccountsBack() throws Exception {
        AccountPreferencesController screen = open();
        TextView editButton = screen.findViewById(R.id.edit_button);
        editButton.performClick();
        BankTestSupport.drive(() -> visible(screen, 0).isEnabled());
        edit(screen);
        // Closing 1002 on the server after the edit but before the save makes the save, not the
        // loading, the step that fails; the rows then return to the loaded order with checking's
        // switch on.
        server.closeAccount("alice", "1002");
        editButton.performClick();
        BankTestSupport.drive(() -> savingSays(screen, R.string.saving_dialog_failed));
        BankTestSupport.drive(() -> "Everyday Checking".equals(name(screen, 0)));
        assertEquals("High Yield Savings", name(screen, 1));
        assertTrue(visible(screen, 0).isChecked());
    }
}
