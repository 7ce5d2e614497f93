package com.banking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LocationActivity;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.model.datacontainer.location.Location;
import com.banking.bankinglibrary.services.LocationService;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The branch and ATM locator, from the sign-in screen's link: the locations near the device come from the bank. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest extends BankTestSupport.WithServer {

    @Test
    public void theSignInScreensLinkListsTheLocationsNearTheDevice() throws Exception {
        // The map needs Google Play services, which this host lacks: its camera updates are
        // made by a stand-in, and the map itself never gets ready.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { ICameraUpdateFactoryDelegate.class },
                (proxy, method, args) -> ObjectWrapper.wrap(new Object())));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.78);
        here.setLongitude(-89.65);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // The sign-in screen's Locations link (the bank turns the feature on) opens the locator.
        LoginActivity login = SignedInUser.signInScreen();
        Button link = login.findViewById(R.id.locations_link);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals("Locations", link.getText().toString());
        link.performClick();
        Intent open = BankTestSupport.nextStarted(login);
        assertEquals(LocationActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class, open).setup();
        LocationActivity screen = controller.get();
        // Without the map's ready call, the screen binds its views when it is started again.
        controller.newIntent(open);
        screen.findViewById(R.id.map_action_list_location).performClick();
        screen.findViewById(R.id.map_action_current_location).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);

        ListView list = screen.findViewById(R.id.map_locations_list);
        BankTestSupport.drive(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        ListAdapter adapter = list.getAdapter();
        // Springfield's three, nearest first; Chicago's ATM is too far. The footer follows.
        assertEquals("Main Street Branch", ((Location) adapter.getItem(0)).getName());
        assertEquals("Capitol ATM", ((Location) adapter.getItem(1)).getName());
        assertEquals("Westside Branch", ((Location) adapter.getItem(2)).getName());
        assertEquals(4, adapter.getCount());
    }
}
