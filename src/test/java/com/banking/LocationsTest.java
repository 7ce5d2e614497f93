package com.banking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LocationActivity;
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

/** The branch and ATM locator: the locations near the device come from the bank. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest extends BankTestSupport.WithServer {

    @Test
    public void listsTheLocationsNearTheDevice() throws Exception {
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

        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        LocationActivity screen = controller.get();
        // Without the map's ready call, the screen binds its views when it is started again.
        controller.newIntent(new Intent(app, LocationActivity.class));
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
