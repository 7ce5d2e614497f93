package com.beltera.mcs.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card data providers: created from the manifest, each under the authority it reads back
 * from there (ContentProviderUtility), answering its own URI and refusing others.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDataProviderTest {

    @Test
    public void clickToCallProviderAnswersItsOwnUriAndRefusesOthers() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals("content://com.banking.mcs.ClickToCallProvider/click_to_call",
                ClickToCallProvider.CONTENT_URI.toString());
        // The database's file name is hidden (DBHandler): it does not open, and the provider
        // answers with no cursor (DBProvider.getCursor's error path).
        assertNull(resolver.query(ClickToCallProvider.CONTENT_URI, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(
                Uri.withAppendedPath(ClickToCallProvider.CONTENT_URI, "x"), null, null, null, null));
    }
}
