/*
 * Lets the user create, move, rename or delete a location-alert region by positioning a map: the
 * region's center is the camera target and its size is the width of the visible map. onStart loads
 * the map fragment, and setUpMap wires the map listeners and calls setupLocationManager, which
 * leads to initLocation. initLocation either shows an existing region passed in the intent or
 * centers on the device's position through a geocoded search. Text searches, saves and deletes go
 * through a LocationAlertController, whose replies come back in onData; that method moves the map
 * for search results or finishes the screen after a save or delete. searchLatLng, radiusInMeters,
 * isMapMoved and isMapReady are shared between the camera callbacks and the save path.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.controller.LocationAlertController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.DialogClickListenerWithInput;
import com.beltera.mcs.interfaces.SearchClickListner;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.widgets.CustomEditText;

import androidx.core.content.ContextCompat;
import com.google.maps.android.SphericalUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, editor-action, text, map-click, camera-idle and search-icon listener. The
 * TextWatcher methods implemented here are empty; the clear button is driven by a separate watcher
 * added in buildUserInterface.
 */
public class AddRegionActivity extends BaseMapActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        TextWatcher, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, SearchClickListner {
    /**
     * Stores each fix in currentLocation through setCurrentLocation and swallows any exception. It
     * is registered in setupLocationManager and removed at the start of initLocation, so only
     * fixes that arrive between those two calls are kept.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                AddRegionActivity.setCurrentLocation(AddRegionActivity.this, location);
            } catch (final Exception ignored) {

            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }
    };
    /**
     * Non-null only when the intent carried an existing region, set in initLocation. It switches
     * the screen to edit behaviour: the menu icon with rename and delete, and leaving without a
     * prompt unless the map has moved.
     */
    private OndotSubscriberRegion region;
    private Location currentLocation;
    private LocationManager locationManager;
    /**
     * The enabled provider that setupLocationManager picks for low-power fixes. When no provider
     * is enabled it is null, and initLocation then skips the last-known-location lookup.
     */
    private String bestProvider;
    private GoogleMap googleMap = null;
    /**
     * Set by map taps and by camera idles after the initial placement. validateControlsChanged
     * checks it to decide whether leaving an existing region needs a save prompt.
     */
    private boolean isMapMoved = false;
    /**
     * Holds the visible map width from getCurrentRadiusInMeters, or the stored radius of an
     * existing region. It is sent as the region size when an existing region is renamed.
     */
    private double radiusInMeters; // In meters
    private ImageButton clearButton;
    private CustomEditText searchEditText;
    /**
     * Read from the intent only when a particular extra is present and non-null, so it otherwise
     * stays null. It is used for localized message lookups and country-center lookups.
     */
    private String countryCode;
    /**
     * Sent as a bitmap value in every request. The value 5 selects a different set of request keys
     * in submitRegion and deleteRegion.
     */
    private int regionType;
    private LinearLayout infoLayout;
    private TextView infoText;
    private ImageView infoIcon;

    // Set once the map is loaded so the first camera idle is not taken for a user move.
    boolean isMapReady = false;
    private Dialog progressDialog;
    private CustomEditText regionNameEditText;
    /**
     * Replaced from the intent in buildUserInterface. submitRegion and deleteRegion parse it with
     * new BigInteger, so by then it must hold a decimal integer string.
     */
    private String userId = StringDecoder.substring(901, "");
    private boolean isRegionDeleted;
    /**
     * Stays 0 for a new region and takes the stored id once an existing region is loaded in
     * initLocation or resubmitted by a rename.
     */
    private int regionId = 0;
    /**
     * The center that a save submits. It is set from the camera target on each idle, from search
     * results, and by the focus and move helpers, and hasValidSearchLatLng must accept it before a
     * new location is sent.
     */
    private LatLng searchLatLng;
    /**
     * True only after the edit-location menu item is chosen. A save then submits the existing name
     * with the current map center instead of prompting for a name.
     */
    private boolean isEditMode = false;
    /**
     * Regular expression that submitRegion requires the whole region name to match before any
     * request is built.
     */
    private String regionNamePattern = StringDecoder.substring(95, "");

    /**
     * Picks a map zoom for a span. It starts from a fixed span value at zoom 1 and halves it, one
     * zoom step per halving, until that value times the usable window width in pixels is no longer
     * above meter, then clamps the result to 1..21. Example: a width of 1080 and a meter of 500
     * start near 26.9 million, need 16 halvings to reach about 410, and give zoom 17.
     */
    public static byte zoomLevel(double meter, Activity activity) {
        int windowsize = 1;
        // On API 30 and later the width comes from the window metrics minus the left and right
        // navigation-bar and display-cutout insets. Older versions use the default display's full
        // width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            WindowManager wm = activity.getWindowManager();
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            WindowInsets windowInsets = metrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars()
                            | WindowInsets.Type.displayCutout());
            int insetsWidth = insets.right + insets.left;
            windowsize = metrics.getBounds().width() - insetsWidth;

        } else {
            WindowManager wm = activity.getWindowManager();
            Display d = wm.getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);
            windowsize = p.x;
        }
        double google_map_range_miles = 24914.594875;
        byte zoom_level = 1;
        while ((google_map_range_miles * windowsize) > meter) {
            google_map_range_miles /= 2;
            zoom_level++;
        }
        if (zoom_level > 21)
            zoom_level = 21;
        if (zoom_level < 1)
            zoom_level = 1;
        return zoom_level;
    }

    /**
     * Request code passed to requestPermissionAccess in onStart and matched in
     * onRequestPermissionsResult.
     */
    public final static int REQUEST_LOCATION_PERMISSION_ACCESS = 2001;
    /**
     * Counts onStart passes once a permission request has been made; onStart uses it to decide
     * when the map is loaded again.
     */
    int permissionRequestCount = 0;

    /**
     * Reads the launch extras, inflates the region layout into the base screen, and wires the save
     * button, the title bar's right icon, the search field and the info toggle. Map setup happens
     * later, from onStart.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface() {
        super.buildUserInterface();
        if (this.controller == null) {
            this.controller = new LocationAlertController(this, this);
        }
        // The extras bundle is used without a null check, so the launching intent must carry
        // extras.
        Bundle extras = this.getIntent().getExtras();
        this.userId = extras.getString(StringDecoder.replace("", 6));
        Intent getIntent = this.getIntent();
        // countryCode is read only when the checked extra exists and is non-null; otherwise it
        // keeps its default of null.
        if (getIntent.hasExtra(StringDecoder.replace("", 305))) {
            getIntent = this.getIntent();
            if (getIntent.getStringExtra(StringDecoder.replace("", 301)) != null) {
                extras = this.getIntent().getExtras();
                this.countryCode = extras.getString(StringDecoder.replace("", 525));
            }
        }
        extras = this.getIntent().getExtras();
        this.regionType = extras.getInt(StringDecoder.replace("", -53));
        final LayoutInflater mInflater = (LayoutInflater) this.getSystemService(StringDecoder.replace("", 8));
        final View view = mInflater.inflate(R.layout.layout_add_region, null);
        this.setMainContent(view);
        this.searchEditText = (CustomEditText) findViewById(R.id.text_search);
        this.clearButton = (ImageButton) findViewById(R.id.clear_text);
        this.mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.searchEditText.setOnEditorActionListener(this);
        // The action button is the save button. It is disabled while a save request is pending and
        // re-enabled in onData and onError.
        this.mActionButton.setVisibility(View.VISIBLE);
        this.mActionButton.setImageResource(R.drawable.save_action_icon);
        this.mActionButton.setOnClickListener(this);

        this.setTitleBar(true, true, false, this.getString(R.string.app_region_RegionTitle_text));
        this.mIconRight.setImageResource(R.drawable.sub_menu);
        this.mTitlebarText.setFocusable(true);
        this.mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(this.mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        this.mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // This first listener opens the popup menu. initLocation replaces it when an existing
        // region is shown, and hides the icon for a new region.
        this.mIconRight.setOnClickListener(v -> this.onIconRightClick(v));

        this.isHomeButtonValidationNeeded = true;
        this.clearButton.setAccessibilityTraversalAfter(R.id.text_search);
        // Shows the clear button only while the search field contains text.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                AddRegionActivity.this.setVisibility(s.length() > 0,
                        AddRegionActivity.getClearButton(AddRegionActivity.this));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.clearButton.setOnClickListener(v -> this.clearSearch(v));

        TextView mTitleText = (TextView) findViewById(R.id.titlebar_text);
        // regionNameEditText is the same view as searchEditText, since both are looked up as
        // R.id.text_search, so the hint set below appears in the search field.
        regionNameEditText = (CustomEditText) findViewById(R.id.text_search);
        AssetsSingleton assets = AssetsSingleton.getSharedInstance();

        // The hint comes from localized message assets for countryCode; an empty lookup result
        // keeps the layout's own hint.
        String disaplaybleMessage = assets.getDisaplaybleMessage(
                this.getApplicationContext(),
                StringDecoder.replace("", 1029),
                this.countryCode);
        if (!TextUtils.isEmpty(disaplaybleMessage)) {
            regionNameEditText.setHint(disaplaybleMessage);
        }
        infoIcon = (ImageView) findViewById(R.id.iv_info);
        infoText = (TextView) findViewById(R.id.tv_info);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        infoLayout.setOnClickListener(this);

        // Fixes the screen-reader order of the title bar so the left icon is read after the title,
        // and the title after the action button.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        mTitleText.setAccessibilityTraversalAfter(R.id.action_button);

        updateTitleBarAccessibility();
    }

    /**
     * Sets the screen-reader order: left icon, then the menu icon when it is visible, then the
     * text field. When the menu icon is hidden, the field follows the left icon directly. It is
     * called after every change to the menu icon's visibility.
     */
    private void updateTitleBarAccessibility() {


        if (this.mIconRight.getVisibility() == View.VISIBLE) {

            this.mIconRight.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);

            this.regionNameEditText.setAccessibilityTraversalAfter(R.id.image_main_top_bar_right_button);
        } else {
            this.regionNameEditText.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
        }

    }

    /**
     * Controller callback when a request finishes. It restores the menu icon for an existing
     * region and hides the inline progress bar.
     */
    @Override
    public void onUpdateComplete(final String s) {

        if (this.mIconRight != null && this.region != null) {
            this.mIconRight.setVisibility(View.VISIBLE);
        }


        if (this.mProgressBar != null) {
            this.mProgressBar.setVisibility(View.INVISIBLE);
        }

        this.updateTitleBarAccessibility();
    }

    /**
     * Restores the menu icon and re-enables save, which submitRegion disabled, before the base
     * class handles the error.
     */
    @Override
    public void onError() {
        if (this.mIconRight != null && this.region != null) {
            this.mIconRight.setVisibility(View.VISIBLE);
        }

        if (this.mActionButton != null) {
            this.mActionButton.setEnabled(true);
        }

        this.updateTitleBarAccessibility();
        super.onError();
    }

    /**
     * While a request runs for an existing region, it hides the menu icon (except in SDK mode) so
     * the region cannot be edited or deleted mid-request, and it shows the progress bar.
     */
    @Override
    public void onUpdateProgress() {

        if (this.mIconRight != null && this.region != null && !OnDotAppUtils.isSDKMode()) {
            this.mIconRight.setVisibility(View.GONE);
        }


        if (this.mProgressBar != null) {
            this.mProgressBar.setVisibility(View.VISIBLE);
        }

        this.updateTitleBarAccessibility();
    }

    @Override
    public void onQuit() {

    }

    @Override
    public void onReady() {

    }

    /**
     * Handles every controller reply, and ignores a null map. It first extracts a numeric result
     * code and a display message from a nested message map, then branches on a status string and
     * the code. A resume status re-runs the base screen's resume APIs, another status is ignored,
     * and codes -1 and 2 show the message as a toast. Code 0 either applies search results or,
     * after a save or delete, returns to the caller.
     */
    @Override
    public void onData(Map<String, Object> data) {


        if (data == null) {
            return;
        }
        String message = "";
        String status = "";

        int resultCode = 0;
        // The message is either ready text or a key looked up in localized assets. When a
        // placeholder marker is present and dynamic values are supplied, getDynamicMessageText
        // fills them in.
        if (this.isKeyValueExist(data, StringDecoder.substring(75, ""))) {
            final Map<String, Object> messaegDict = (Map<String, Object>) data.get(StringDecoder.substring(165, ""));
            // Integer.parseInt throws if the result-code entry is missing or not numeric.
            resultCode = Integer.parseInt(messaegDict.get(StringDecoder.substring(6, "")).toString());
            if (this.isKeyValueExist(messaegDict, StringDecoder.substring(147, ""))
                    && messaegDict.get(StringDecoder.substring(5, "")).toString().length() > 0) {
                message = messaegDict.get(StringDecoder.substring(325, "")).toString();

            } else if (this.isKeyValueExist(messaegDict, StringDecoder.substring(4, ""))) {

                final String key = messaegDict.get(StringDecoder.substring(5, "")).toString();
                message = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(this.getApplicationContext(),
                        key, this.countryCode);

                if (messaegDict.containsKey(StringDecoder.substring(71, ""))) {
                    if (message.contains(StringDecoder.substring(-30, ""))) {

                        message = AssetsSingleton.getDynamicMessageText(message,
                                messaegDict.get(StringDecoder.substring(17, "")));
                    }
                }

            }
        }


        if (this.isKeyValueExist(data, StringDecoder.substring(2, ""))) {
            status = data.get(StringDecoder.substring(5, "")).toString();
        }


        // The status checks come before the result-code checks, so a matching status wins even
        // when the code is 0.
        if (status.equalsIgnoreCase(StringDecoder.substring(5, ""))) {
            this.callRequiredApisOnAppResumeFromBackground(false);
            return;
        } else if (status.equalsIgnoreCase(StringDecoder.substring(3, ""))
                || status.equalsIgnoreCase(StringDecoder.substring(3, ""))) {
            return;
        } else if (resultCode == -1 || resultCode == 2) {
            // Codes -1 and 2 close the search progress dialog and show the message; save is
            // re-enabled at the end of the method.
            this.dismissProgressDialog();
            this.showToast(message, false, false);

        } else if (resultCode == 0) {
            // A search reply: each returned element is converted to JSON through Gson and passed
            // to setSearchedLocationGeoPoint, which moves the map. If several elements arrive,
            // each one repositions the map and the last sets the final view. An element that is
            // null or lacks the required entry ends handling at once, which skips the save
            // re-enable at the end.
            if (status.equalsIgnoreCase(StringDecoder.substring(369, ""))) {

                this.dismissProgressDialog();

                final ArrayList<HashMap> hashs = (ArrayList<HashMap>) data.get(StringDecoder.substring(235, ""));
                for (final HashMap data_element : hashs) {

                    if (data_element != null && data_element.get(StringDecoder.substring(713, "")) != null) {
                        final JSONObject jsonObj = new JSONObject(data_element);
                        final String jsonString;
                        try {
                            final Gson gson = new Gson();
                            jsonString = gson.toJson(data_element);
                            this.setSearchedLocationGeoPoint(new JSONObject(jsonString));
                        } catch (final Exception e) {
                            this.logger.error(StringDecoder.substring(4, ""), e.getMessage());
                        }
                    } else {
                        return;
                    }
                }


            } else {

                // Any other code-0 reply is a completed save or delete. After a delete, the result
                // intent carries the deleted region's id when that id is not -1. The screen then
                // either navigates home or returns result code 111 to the caller and finishes.
                final Intent intent = new Intent();
                if (this.isRegionDeleted && this.region != null && this.region.getRegionId() != -1) {
                    intent.putExtra(StringDecoder.substring(3, ""), this.region.getRegionId());
                }
                if (this.isFromHome) {
                    this.navigateForHomeOrBack(this.isFromHome);
                } else {
                    this.setResult(111, intent);
                    this.finish();
                }
            }
        }
        // Re-enables save, undoing the disable in submitRegion.
        if (this.mActionButton != null) {
            this.mActionButton.setEnabled(true);
        }
    }

    /**
     * Releases the drawables under the location alert container and unregisters the notification
     * receiver. Nulling the field prevents a second unregister.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OnDotAppUtils.removeDrawables(this.findViewById(R.id.location_alert_container));
        if (this.notificationBroadcastReciever != null) {
            unregisterReceiver(this.notificationBroadcastReciever);
            this.notificationBroadcastReciever = null;
        }
    }

    /**
     * Handles the three popup items. Delete sends the delete request. Edit name hides save and
     * runs handleSaveClick(true), which prompts for a new name and resubmits the stored
     * coordinates and radius. Edit location shows save and turns on isEditMode, so the next save
     * submits the current map center under the existing name. It always returns true to consume
     * the click.
     */
    private boolean onMenuItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_location) {
            this.deleteRegion();
            this.isEditMode = false;
        } else if (item.getItemId() == R.id.menu_edit_region) {
            this.showHideActionButton(View.GONE);
            this.isEditMode = false;
            this.handleSaveClick(true);
        } else if (item.getItemId() == R.id.menu_edit_location) {
            this.showHideActionButton(View.VISIBLE);
            this.isEditMode = true;
        }
        return true;
    }

    /**
     * Chooses the save path. In edit mode it submits at once with the existing region's name.
     * Otherwise it opens the name prompt, prefilled with the existing name for a rename or with
     * the search text for a new region, and submits after the user confirms.
     */
    private void handleSaveClick(final boolean canNavigateAtBack) {
        String name = null;
        if (this.region != null) {
            name = this.region.getName();
        }
        if (this.isEditMode) {
            this.submitRegion(name, canNavigateAtBack);
        } else {
            if (canNavigateAtBack) {
                this.regionNameChange(canNavigateAtBack, name);
            } else {
                this.regionNameChange(canNavigateAtBack, this.searchEditText.getText().toString());
            }
        }
    }

    /**
     * Builds and sends the save request once the name matches regionNamePattern, and otherwise
     * shows an error dialog. With canNavigateAtBack, the payload carries the stored region's
     * coordinates, radius and id (a rename). Otherwise it carries searchLatLng and the current
     * visible width, which must exceed the minimum-radius resource. The labelled block lets an
     * invalid search position break out without sending.
     */
    private void submitRegion(String name, final boolean canNavigateAtBack) {
        final Pattern p = Pattern.compile(this.regionNamePattern);
        final Matcher m = p.matcher(name);

        if (m.matches()) {

            requestData:
            {

                if (this.controller == null) {
                    this.controller = new LocationAlertController(this, this);
                }
                final Map<String, Object> requestData = new HashMap<>();
                // userId must parse as a decimal integer here, or BigInteger throws before
                // anything is sent.
                requestData.put(StringDecoder.substring(1197, ""), new BigInteger(this.userId));
                requestData.put(StringDecoder.substring(897, ""), OnDotApiUtils.getBitmapValue(this.regionType));
                final Map<String, Object> drawRegionsRequest = new HashMap<>();
                final ArrayList<Map<String, Object>> logRegions = new ArrayList<>();

                // regionType 5 uses a different pair of keys for the same bitmap flags, and a
                // different top-level key further down.
                if (this.regionType == 5) {
                    drawRegionsRequest.put(StringDecoder.substring(1681, ""), OnDotApiUtils.getBitmapValue(5));
                    drawRegionsRequest.put(StringDecoder.substring(124, ""), OnDotApiUtils.getBitmapValue(5));
                } else {
                    drawRegionsRequest.put(StringDecoder.substring(208, ""), OnDotApiUtils.getBitmapValue(5));
                    drawRegionsRequest.put(StringDecoder.substring(103, ""), OnDotApiUtils.getBitmapValue(5));
                }

                Map<String, Object> region = new HashMap<>();
                if (canNavigateAtBack) {

                    // If the stored strings are missing or unparsable, the coordinates stay 0,
                    // radiusInMeters keeps its previous value, and the error is only logged.
                    double latitude = 0, longitude = 0;
                    try {
                        latitude = Double.parseDouble(this.region.getLatitude());
                        longitude = Double.parseDouble(this.region.getLongitude());
                        this.radiusInMeters = Float.parseFloat(this.region.getRadiusOfCircle());
                        this.regionId = this.region.getRegionId();
                    } catch (NumberFormatException | NullPointerException e) {
                        this.logger.error(StringDecoder.substring(-22, ""), e.getMessage());
                    }
                    region.put(StringDecoder.substring(225, ""), this.regionId);
                    region.put(StringDecoder.substring(6, ""), StringDecoder.substring(90, ""));
                    region.put(StringDecoder.substring(81, ""), "");
                    region.put(StringDecoder.substring(-14, ""), name);
                    region.put(StringDecoder.substring(671, ""), latitude);
                    region.put(StringDecoder.substring(1881, ""), longitude);
                    region.put(StringDecoder.substring(78, ""), this.radiusInMeters);
                    logRegions.add(region);
                    drawRegionsRequest.put(StringDecoder.substring(-27, ""), logRegions);

                } else if (this.searchLatLng != null) {

                    if (this.hasValidSearchLatLng()) {

                        double cameraLongitude = this.searchLatLng.longitude;

                        double cameraLatitude = this.searchLatLng.latitude;
                        // The submitted size is the width of the visible map at save time, not
                        // radiusInMeters, so the zoom level at the moment of saving decides the
                        // region size.
                        double radius = this.getCurrentRadiusInMeters();

                        // A width at or below the minimum-radius resource blocks the save with a
                        // dialog whose OK makes save visible again. Nothing is sent and the button
                        // is not disabled.
                        if (radius <= this.getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value)) {
                            final DialogClickListener dialogClickListener = new DialogClickListener() {
                                @Override
                                public void onButton1Click() {
                                    try {
                                        showHideActionButton(View.VISIBLE);
                                    } catch (final Exception ignored) {

                                    }
                                }
                            };
                            OnDotDialogUtils.showBlockingMessage(this,
                                    dialogClickListener, this.getString(R.string.app_appName_value),
                                    getString(R.string.app_region_minRadius_text), getString(R.string.app_global_ok_text),
                                    null, null);

                            return;
                        }


                        if (this.regionType == 5) {
                            drawRegionsRequest.put(StringDecoder.substring(31, ""), OnDotApiUtils.getBitmapValue(5));
                            drawRegionsRequest.put(StringDecoder.substring(120, ""), OnDotApiUtils.getBitmapValue(5));
                        } else {
                            drawRegionsRequest.put(StringDecoder.substring(94, ""), OnDotApiUtils.getBitmapValue(5));
                            drawRegionsRequest.put(StringDecoder.substring(62, ""), OnDotApiUtils.getBitmapValue(5));
                        }

                        region.put(StringDecoder.substring(-78, ""), this.regionId);
                        region.put(StringDecoder.substring(84, ""), StringDecoder.substring(75, ""));
                        region.put(StringDecoder.substring(172, ""), "");
                        region.put(StringDecoder.substring(819, ""), name);
                        region.put(StringDecoder.substring(22, ""), cameraLatitude);
                        region.put(StringDecoder.substring(61, ""), cameraLongitude);
                        region.put(StringDecoder.substring(57, ""), radius);
                        logRegions.add(region);
                        drawRegionsRequest.put(StringDecoder.substring(6, ""), logRegions);
                    } else {
                        // A center with a zero coordinate cannot be saved: a toast is shown and
                        // the break skips the send.
                        this.showToast(this.getString(R.string.app_region_unableToSearch_text), false,
                                false);
                        break requestData;
                    }

                }

                // Stays disabled until onData or onError re-enables it, so repeated taps cannot
                // submit twice.
                if (this.mActionButton != null) {
                    this.mActionButton.setEnabled(false);
                }

                if (this.regionType == 5) {
                    requestData.put(StringDecoder.substring(1715, ""), drawRegionsRequest);
                } else {
                    requestData.put(StringDecoder.substring(50, ""), drawRegionsRequest);
                }
                // The reply arrives in onData.
                this.controller.requestData(StringDecoder.substring(2065, ""), requestData);
            }

        } else {
            this.showBlockingMessage(null, this.getString(R.string.app_appName_value), this.getString(R.string.app_region_enterCorrectRegionName_text), this.getString(R.string.app_global_ok_text), null, null);
        }
    }

    /**
     * Moves focus to the title bar after a 1500 ms delay; exceptions are swallowed.
     */
    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            super.requestTitleBarFocus(1500L);
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows the blocking progress dialog and sends the text to the controller. The dialog closes
     * when onData receives the reply, which moves the map on success or shows a toast for error
     * codes.
     */
    private void searchLocation(String location) {
        this.showProgressDialog();

        if (this.controller == null) {
            this.controller = new LocationAlertController(this, this);
        }
        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put(StringDecoder.substring(171, ""), location);
        this.controller.requestData(StringDecoder.substring(-70, ""), requestData);
    }

    /**
     * Sends a delete for the loaded region through mLocationAlertController, a controller field
     * separate from controller. isRegionDeleted makes onData return the deleted id to the caller.
     * When region is null, the request is sent without the region payload.
     */
    private void deleteRegion() {
        if (this.mLocationAlertController == null) {
            this.mLocationAlertController = new LocationAlertController(this, this);
        }
        this.isRegionDeleted = true;

        Map<String, Object> requestData = new HashMap<String, Object>();
        requestData.put(StringDecoder.replace("", 4), new BigInteger(this.userId));
        requestData.put(StringDecoder.replace("", 5), OnDotApiUtils.getBitmapValue(this.regionType));
        Map<String, Object> drawRegionsRequest = new HashMap<String, Object>();
        ArrayList<Map<String, Object>> logRegion = new ArrayList<Map<String, Object>>();


        if (this.regionType == 5) {
            drawRegionsRequest.put(StringDecoder.replace("", 29), OnDotApiUtils.getBitmapValue(5));
            drawRegionsRequest.put(StringDecoder.replace("", 138), OnDotApiUtils.getBitmapValue(5));
        } else {
            drawRegionsRequest.put(StringDecoder.replace("", -26), OnDotApiUtils.getBitmapValue(5));
            drawRegionsRequest.put(StringDecoder.replace("", 2499), OnDotApiUtils.getBitmapValue(5));
        }
        if (this.region != null) {
            Map<String, Object> currentToReport = new HashMap<String, Object>();
            currentToReport.put(StringDecoder.replace("", 5), this.region.getRegionId());
            currentToReport.put(StringDecoder.replace("", 6), StringDecoder.replace("", 42));
            logRegion.add(currentToReport);


            drawRegionsRequest.put(StringDecoder.replace("", 4), logRegion);

            if (this.regionType == 5) {
                requestData.put(StringDecoder.replace("", 39), drawRegionsRequest);
            } else {
                requestData.put(StringDecoder.replace("", 527), drawRegionsRequest);
            }
        }
        this.mLocationAlertController.requestData(StringDecoder.replace("", 31), requestData);
    }

    /**
     * The menu key opens the drawer. Back closes an open drawer, or otherwise runs the
     * unsaved-change check instead of finishing directly. Both keys are consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            this.openDrawer();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.drawer.isDrawerOpen(Gravity.START)) {
                this.closeDrawer();
            } else {
                this.validateControlsChanged(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks whether to save before leaving when the region is new, or when an existing region's map
     * has moved. Yes starts the normal save flow (a name prompt, or a direct submit in edit mode),
     * and No navigates away. An unchanged existing region navigates at once. Exceptions are
     * swallowed.
     */
    @Override
    public void validateControlsChanged(final boolean fromHome) {
        try {
            final DialogClickListener dialogClickListener = new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    try {
                        AddRegionActivity.dispatchSaveClick(AddRegionActivity.this, false);
                    } catch (final Exception ignored) {

                    }
                }

                @Override
                public void onButton2Click() {
                    try {
                        AddRegionActivity.this.navigateForHomeOrBack(fromHome);
                    } catch (final Exception ignored) {

                    }
                }
            };
            if (this.region == null) {
                OnDotDialogUtils.showBlockingMessage(this, dialogClickListener,
                        this.getString(R.string.app_appName_value),
                        this.getString(R.string.confirm_changes_save),
                        this.getString(R.string.app_global_yes_text),
                        this.getString(R.string.app_global_no_text), null);
            } else if (this.isMapMoved) {
                OnDotDialogUtils.showBlockingMessage(this, dialogClickListener,
                        this.getString(R.string.app_appName_value),
                        this.getString(R.string.confirm_changes_save),
                        this.getString(R.string.app_global_yes_text),
                        this.getString(R.string.app_global_no_text), null);
            } else {
                this.navigateForHomeOrBack(fromHome);
            }
        } catch (final Exception ignored) {

        }
    }

    /**
     * Records the camera target as the save center on every idle. The first idle after
     * loadMapFragment or initLocation sets isMapReady is treated as programmatic placement and
     * clears isMapMoved. Later idles mark the map as moved and refresh radiusInMeters from the
     * visible width.
     */
    @Override
    public void onCameraIdle() {
        this.searchLatLng = this.googleMap.getCameraPosition().target;
        if (this.isMapReady) {
            this.isMapMoved = false;
            this.isMapReady = false;
        } else {
            this.isMapMoved = true;
            this.radiusInMeters = this.getCurrentRadiusInMeters();
        }
    }

    /**
     * Measures the distance between the far-left and far-right corners of the visible region,
     * which is the width of its top edge, and converts meters to miles. Example: 3218.68 m gives
     * 2.0. It returns 0 before the map exists.
     */
    public double getCurrentRadiusInMiles() {
        double distance = 0;
        if (this.googleMap != null) {
            VisibleRegion visibleRegion = this.googleMap.getProjection().getVisibleRegion();
            double fllat = (visibleRegion.farLeft.latitude);
            double fllng = visibleRegion.farLeft.longitude;
            double frlat = visibleRegion.farRight.latitude;
            double frlng = visibleRegion.farRight.longitude;
            float[] result = new float[3];
            Location.distanceBetween(fllat, fllng, frlat, frlng, result);
            distance = result[0];

        }
        // Skipping the division when the distance is 0 keeps the result exactly 0.
        if (distance != 0) {
            distance = distance / 1609.34;
        }
        return distance;
    }

    /**
     * @return width of the visible map region in meters
     */
    public double getCurrentRadiusInMeters() {

        try {
            // Converts back to meters; a failed projection read yields 0.
            return this.getCurrentRadiusInMiles() * 1609.34;
        } catch (final Exception ignored) {
            return 0;
        }
    }

    @Override
    public void afterTextChanged(final Editable arg0) {

    }

    @Override
    public void beforeTextChanged(final CharSequence cs, final int arg1, final int arg2,
                                  final int arg3) {

    }

    /**
     * The left title icon opens the drawer. The action button starts a fresh save, not the rename
     * path. The info row toggles the help text and swaps its icon between info and close.
     */
    @Override
    public void onClick(final View clickedView) {
        if (clickedView.getId() == R.id.titlebar_icon_left) {
            this.openDrawer();
        } else if (clickedView.getId() == R.id.action_button) {
            this.handleSaveClick(false);
        } else if (clickedView.getId() == R.id.ll_info) {
            if (this.infoText.getVisibility() == View.VISIBLE) {
                this.infoText.setVisibility(View.GONE);
                this.infoIcon.setImageResource(R.drawable.info_icon);
            } else {
                this.infoText.setVisibility(View.VISIBLE);
                this.infoIcon.setImageResource(R.drawable.delete_icon_edit_text);
            }
        }
    }

    /**
     * Handles only the keyboard search action. Empty text shows a dialog and consumes the event.
     * Otherwise the keyboard is hidden, the search is sent, and false is returned so the default
     * action still runs.
     */
    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchString = view.getText().toString();
            if (TextUtils.isEmpty(searchString)) {
                this.showBlockingMessage(null, this.getString(R.string.app_appName_value), this.getString(R.string.app_region_enterSearchString_text), this.getString(R.string.app_global_ok_text), null, null);
                return true;
            }

            // close keypad before the search starts
            this.hideKeyboard(view);

            this.searchLocation(searchString);
        }
        return false;
    }

    /**
     * A tap counts as a change and animates toward the tapped point; errors are swallowed.
     */
    @Override
    public void onMapClick(final LatLng point) {

        try {
            this.isMapMoved = true;
            this.animateToLatLng(point);

        } catch (final Exception ignored) {

        }
    }

    /**
     * When the location request is granted, it closes the pending permission dialog and clears
     * that field even if dismiss fails. It then loads the map again, so the location layer and the
     * location manager are set up with permission.
     */
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION_ACCESS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {

                    try {
                        if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
                            this.permissionDialog.dismiss();
                        }
                    } catch (final Exception e) {
                        this.logger.error(StringDecoder.replace("", 3), e.getMessage());
                    } finally {
                        this.permissionDialog = null;
                    }

                    this.loadMapFragment();
                } catch (final Exception e3) {

                }
            }
        }
    }

    /**
     * Requests the map asynchronously with setUpMap as the callback, and moves the built-in
     * my-location button, found by its view tag, down by an 80dp top margin. isMapReady is set
     * last, so the first camera idle is treated as programmatic. It can run more than once, and
     * each run requests the map again.
     */
    private void loadMapFragment() {
        // The layout must contain the map fragment; a null result throws here, before the try
        // block.
        final SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(googleMap -> this.setUpMap(googleMap));
        try {
            final View mapView = mapFragment.getView();
            final View btnMyLocation = mapView.findViewWithTag(StringDecoder.substring(14, ""));
            if (btnMyLocation != null) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnMyLocation
                        .getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dim_80dp), 0, 0);
            }
        } catch (Exception e) {
            this.logger.debug("", StringDecoder.substring(140, "") + e.getMessage(), e);

        }
        this.isMapReady = true;
    }

    /**
     * Stores the map, registers the click and camera-idle listeners, and turns on the my-location
     * layer if either of two permissions is granted. It then centers on the country and starts the
     * location manager, which ends in initLocation.
     */
    private void setUpMap(GoogleMap map) {
        this.googleMap = map;
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.setOnCameraIdleListener(this);
        if (ContextCompat.checkSelfPermission(this, StringDecoder.substring(63, "")) != PackageManager.PERMISSION_GRANTED) {

            if (ContextCompat.checkSelfPermission(this, StringDecoder.substring(-91, "")) == PackageManager.PERMISSION_GRANTED) {
                this.googleMap.setMyLocationEnabled(true);
            }
        } else {
            this.googleMap.setMyLocationEnabled(true);
        }
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        final UiSettings uiSettings = this.googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        this.moveToCountryCenter();
        this.setupLocationManager();
    }

    /**
     * An intent country id of -1 (absent) or an unknown id leaves the camera where it is.
     * Otherwise the camera jumps without animation to the country center at the default zoom.
     */
    private void moveToCountryCenter() {
        Intent intent = this.getIntent();
        int countryId = intent.getIntExtra(StringDecoder.substring(93, ""), -1);
        if (countryId != -1) {
            final LatLng latlng = OnDotAppUtils.getCountryLatLongById(this, countryId, this.countryCode);
            if (latlng != null) {
                CameraUpdate cuLoc = CameraUpdateFactory.newLatLngZoom(latlng, OndotConstants.MAP_DEFAULT_ZOOM_LEVEL);
                this.googleMap.moveCamera(cuLoc);
            }
        }
    }

    /**
     * Decides the first view. It stops location updates and uses currentLocation, or else the
     * provider's last known location. If the intent holds a stored region, it shows that region's
     * area and switches the title and menu to edit mode. Otherwise it reverse-geocodes the device
     * position and searches for that address, falling back to focusOnLocation. It returns before
     * any title setup when a provider exists but neither location permission is granted.
     */
    @SuppressWarnings("MissingPermission")
    private void initLocation() {
        // Marks the next camera idle as programmatic, because the camera is about to be moved.
        isMapReady = true;
        this.locationManager.removeUpdates(this.locationListener);
        LatLng currentLatLng = null;
        if (this.currentLocation != null) {
            currentLatLng = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
        } else {
            if (this.bestProvider != null) {
                if (ContextCompat.checkSelfPermission(this.getApplicationContext(), StringDecoder.substring(5, "")) != PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this.getApplicationContext(), StringDecoder.substring(-112, "")) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                this.currentLocation = this.locationManager
                        .getLastKnownLocation(this.bestProvider);
                if (this.currentLocation != null) {
                    currentLatLng = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
                }
            }
        }


        final Intent intent = this.getIntent();
        final Bundle bundle = intent.getExtras();
        if (bundle.getSerializable(StringDecoder.substring(6, "")) != null) {
            this.showHideActionButton(View.GONE);
            final Bundle extras = this.getIntent().getExtras();
            this.region = (OndotSubscriberRegion) extras.getSerializable(StringDecoder.substring(137, ""));
            // Only NullPointerException is caught, so unparsable numbers propagate. Missing values
            // leave 0,0 and the previous radius.
            double latitude = 0.0, longitude = 0.0f;
            try {
                latitude = Double.parseDouble(this.region.getLatitude());
                longitude = Double.parseDouble(this.region.getLongitude());
                this.radiusInMeters = Float.parseFloat(this.region.getRadiusOfCircle());
                this.regionId = this.region.getRegionId();
            } catch (NullPointerException e) {
                this.logger.error(StringDecoder.substring(2205, ""), e.getMessage());

            }
            final LatLng latLng = new LatLng(latitude, longitude);
            // Centers on the stored region, then fits a square of the stored size around it.
            this.moveToLatLngWithRadius(latLng, this.radiusInMeters);
            this.setTitleBar(true, true, true, this.region.getName());
            this.mIconRight.setImageResource(R.drawable.sub_menu);
            this.updateTitleBarAccessibility();
            this.mTitlebarText.setFocusable(true);
            this.mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(this.mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            this.mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            // Replaces the listener set in buildUserInterface; both open the same popup.
            this.mIconRight.setOnClickListener(v -> this.onMenuButtonClick(v));
        } else {
            this.setTitleBar(true, true, false, this.getString(R.string.app_region_RegionTitle_text));
            this.mIconRight.setVisibility(View.GONE);
            this.updateTitleBarAccessibility();
            this.mTitlebarText.setFocusable(true);
            this.mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(this.mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            this.mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);


            try {
                if (currentLatLng != null) {

                    // Asks for one address. An empty result makes get(0) throw, and the catch then
                    // falls back to focusOnLocation.
                    final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    final List<Address> addresses = geocoder.getFromLocation(currentLatLng.latitude,
                            currentLatLng.longitude, 1);
                    final StringBuilder strReturnedAddress = new StringBuilder();
                    // The parts are joined with no separator. An empty join falls back to the
                    // second address line.
                    strReturnedAddress.append(addresses.get(0).getLocality()).append("");
                    strReturnedAddress.append(addresses.get(0).getAdminArea()).append("");
                    strReturnedAddress.append(addresses.get(0).getCountryName());
                    String selectedAddress = strReturnedAddress.toString();
                    if (selectedAddress.isEmpty()) {
                        selectedAddress = addresses.get(0).getAddressLine(1);
                    }
                    if (!selectedAddress.isEmpty()) {
                        // A non-empty address goes through the same search request as typed text,
                        // so the map lands on the bounds of the search result.
                        this.searchLocation(selectedAddress);
                    } else {
                        // The zoom comes from zoomLevel applied to the minimum-radius resource.
                        final byte zoom = zoomLevel(
                                this.getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value), this);
                        this.focusOnLocation(currentLatLng, zoom);
                    }

                } else {
                    final byte zoom = zoomLevel(
                            this.getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value), this);
                    this.focusOnLocation(currentLatLng, zoom);
                }
            } catch (final Exception ignored) {
                final byte zoom = zoomLevel(
                        this.getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value), this);
                this.focusOnLocation(currentLatLng, zoom);
            }
        }
    }

    /**
     * Animates over 1000 ms to the given point at the given zoom. With no point, it uses default
     * coordinates from string resources, stored as millionths of a degree (for example, 12500000
     * becomes 12.5). The intent's country center replaces them when known, the default zoom is
     * used, and a no-location message is shown. Finally it records the point as the save center
     * and fills radiusInMeters when unset.
     */
    private void focusOnLocation(LatLng selectedLocation, int accuracy) {
        LatLng locLatLng = selectedLocation;
        if (selectedLocation == null) {
            double lat = Double.parseDouble(this.getString(R.string.app_findus_defaultLatitude_value)) / 1e6d;
            double lon = Double.parseDouble(this.getString(R.string.app_findus_defaultLongitude_value)) / 1e6d;
            final Intent intent = this.getIntent();
            final int countryId = intent.getIntExtra(StringDecoder.substring(105, ""), -1);
            if (countryId != -1) {
                final LatLng latlng = OnDotAppUtils.getCountryLatLongById(this, countryId, this.countryCode);
                if (latlng != null) {
                    lat = latlng.latitude;
                    lon = latlng.longitude;
                }
            }
            locLatLng = new LatLng(lat, lon);
            CameraUpdate cuLoc = CameraUpdateFactory.newLatLngZoom(locLatLng, OndotConstants.MAP_DEFAULT_ZOOM_LEVEL);
            this.googleMap.animateCamera(cuLoc, 1000, null);
            this.showBlockingMessage(null, this.getString(R.string.app_appName_value),
                    this.getString(R.string.app_findus_noLocationFound_text),
                    this.getString(R.string.app_global_ok_text), null, null);
        } else {
            CameraUpdate cuLoc = CameraUpdateFactory.newLatLngZoom(selectedLocation, accuracy);
            this.googleMap.animateCamera(cuLoc, 1000, null);
        }
        this.searchLatLng = locLatLng;
        // The width is read right after the animation starts, so it reflects the view at that
        // moment.
        if (Double.isNaN(this.radiusInMeters) || this.radiusInMeters == 0d) {
            this.radiusInMeters = this.getCurrentRadiusInMeters();
        }
    }

    /**
     * Runs initLocation on the main thread, where camera and view updates must happen. When
     * already on the main thread, runOnUiThread runs it at once.
     */
    private void initLocationOnUiThread() {
        try {

            runOnUiThread(() -> initLocation());
        } catch (Exception ignored) {

        }
    }

    /**
     * Picks the best enabled provider for low-power fixes without altitude or bearing, allowing
     * cost, and requests continuous updates (0 ms, 0 m). With no enabled provider, it skips
     * updates but still runs initLocation. With a provider but neither permission granted, it
     * returns without running initLocation.
     */
    @SuppressWarnings("MissingPermission")
    private void setupLocationManager() {

        String serviceName = StringDecoder.replace("", -91);

        this.locationManager = (LocationManager) this.getSystemService(serviceName);

        Criteria criteria = new Criteria();

        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        this.bestProvider = this.locationManager.getBestProvider(criteria, true);

        if (this.bestProvider != null) {
            if (ContextCompat.checkSelfPermission(this, StringDecoder.replace("", 6)) != PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, StringDecoder.replace("", 5)) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            this.locationManager.requestLocationUpdates(this.bestProvider, 0, 0, this.locationListener);

        }
        this.initLocationOnUiThread();
    }

    /**
     * Loads the map on the first start, and again on every start from the second one on after a
     * permission request. Trace: the first start without permission sends the request, sets the
     * count to 1 and loads the map; the next start raises the count to 2 and loads it again. With
     * permission already granted, the count stays 0 and every start loads the map.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.permissionRequestCount <= 0) {
            this.permissionRequestCount = 0;
            if (ContextCompat.checkSelfPermission(this, StringDecoder.replace("", 169)) != PackageManager.PERMISSION_GRANTED) {
                String[] requestPermission = new String[1];
                requestPermission[0] = StringDecoder.replace("", 1035);
                this.requestPermissionAccess(REQUEST_LOCATION_PERMISSION_ACCESS, requestPermission);
                this.permissionRequestCount++;
            }
            try {
                this.loadMapFragment();
            } catch (Exception e) {
                this.logger.error(StringDecoder.replace("", -61), e.getMessage());

            }
        } else {
            this.permissionRequestCount++;
        }
        if (this.permissionRequestCount >= 2) {
            try {
                this.loadMapFragment();
            } catch (Exception e) {
                this.logger.error(StringDecoder.replace("", 201), e.getMessage());

            }
        }
    }

    /**
     * Moves the camera, without animation and with zero padding, to fit every given point. Null or
     * empty input is ignored, and failures such as an unready map are swallowed.
     */
    public void zoomMapToBounds(LatLng... locationList) {
        if (locationList == null)
            return;
        if (locationList.length <= 0)
            return;
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng loc : locationList) {
                builder.include(loc);
            }
            LatLngBounds newBounds = builder.build();
            CameraUpdate newBoundsUpdate = CameraUpdateFactory.newLatLngBounds(newBounds, 0);
            this.googleMap.moveCamera(newBoundsUpdate);
        } catch (Exception ignored) {

        }
    }

    /**
     * Takes the current camera target as searchLatLng before animating to the point at zoom 3, and
     * reads radiusInMeters from the pre-animation view. onCameraIdle later overwrites both from
     * the final view. A null map or point skips the animation but still recomputes the width.
     */
    private void animateToLatLng(LatLng latLng) {
        if (this.googleMap != null && latLng != null) {
            this.searchLatLng = this.googleMap.getCameraPosition().target;
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 3));

        }
        this.radiusInMeters = this.getCurrentRadiusInMeters();
    }

    /**
     * Centers on the point at once, then posts the bounds zoom through a view so it runs after
     * layout, because a bounds update needs the map's measured size.
     */
    private void moveToLatLngWithRadius(final LatLng latlang, final double radius) {
        this.searchLatLng = latlang;
        if (this.googleMap != null) {
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlang));
        }
        this.mIconRight.post(() -> this.zoomToRadiusBounds(radius, latlang));
    }

    /**
     * Fits a square whose side equals radius around the center. Offsetting by radius divided by √2
     * along the 45° and 225° diagonals places the corners radius/2 north and east, and radius/2
     * south and west. Example: a radius of 1000 m gives 707.1 m diagonal offsets, corners 500 m
     * each way, and a 1000 m wide box, which matches how getCurrentRadiusInMeters measures the
     * visible width.
     */
    private void zoomToRadiusBounds(double radius, LatLng latLng) {

        final double distanceInMeters = radius / Math.sqrt(2);
        final LatLng northeast = SphericalUtil.computeOffset(latLng, distanceInMeters, 45);
        final LatLng southwest = SphericalUtil.computeOffset(latLng, distanceInMeters, 225);
        final LatLngBounds bounds = LatLngBounds.builder().include(northeast)
                .include(southwest).build();

        CameraUpdate newBoundsUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);

        this.googleMap.moveCamera(newBoundsUpdate);
    }

    @Override
    public void onTextChanged(final CharSequence arg0, final int arg1, final int arg2, final int arg3) {

    }

    /**
     * When request code 1234 comes back cancelled, a toast says that Google Play services are
     * required.
     */
    @Override
    public void onReceiveActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_CANCELED) {
                this.showToast(this.getResources().getString(R.string.msg_google_play_service_required), false, false);

            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void hideKeyboard(View view) {
        String serviceName = StringDecoder.substring(102, "");
        final InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(serviceName);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows a modal prompt prefilled with name. Save hides the keyboard and submits the typed text
     * with the same canNavigateAtBack flag; Cancel does nothing.
     */
    public void regionNameChange(final boolean canNavigateAtBack, final String name) {
        final DialogClickListenerWithInput inputListener = new DialogClickListenerWithInput() {
            @Override
            public void onButton1Click(final Object inputString) {
                AddRegionActivity.this.hideKeyBoardView(AddRegionActivity.getSearchEditText(AddRegionActivity.this));
                AddRegionActivity.dispatchSubmitRegion(AddRegionActivity.this, inputString.toString(), canNavigateAtBack);
            }

            @Override
            public void onButton2Click(final Object inputString) {

            }

            @Override
            public void onButton3Click(final Object inputString) {

            }
        };
        this.showBlockingMessageWithInput(inputListener, this
                        .getString(R.string.app_region_enterRegionName_text), null,
                this.getString(R.string.app_region_RegionNameHint_text), name,
                new String[]{this.getString(R.string.app_global_save_text),
                        this.getString(R.string.app_global_cancel_text), null});
    }

    /**
     * Search-icon counterpart of onEditorAction: it rejects empty text with a dialog, and
     * otherwise hides the keyboard and searches.
     */
    @Override
    public void searchIconClicked() {
        String str = this.searchEditText.getText().toString();
        if (str.isEmpty()) {
            this.showBlockingMessage(null, this.getString(R.string.app_appName_value), this.getString(R.string.app_region_enterSearchString_text), this.getString(R.string.app_global_ok_text), null, null);
            return;
        }

        // close keypad before the search starts
        this.hideKeyBoardView(this.searchEditText);
        this.searchLocation(str);
    }

    /**
     * Applies one search result unless the screen is finishing, stopped or destroyed, and throws
     * JSONException when an expected entry is absent. It reads a center and two corner points from
     * nested objects, makes the center the save position, fits the corners and measures the
     * visible width. A width at or below the minimum-radius resource is animated around the center
     * to one level below what zoomLevel gives for that width; otherwise the corners are fitted
     * again.
     */
    public void setSearchedLocationGeoPoint(JSONObject geoPointRootJsonObj) throws JSONException {
        if (!this.isFinishing() && !this.isStopped() && !this.isDestroyed()) {
            double centerLat = ((JSONObject) geoPointRootJsonObj.get(StringDecoder.replace("", 4)))
                    .getJSONObject(StringDecoder.replace("", 627))
                    .getDouble(StringDecoder.replace("", 23));
            double centerLong = ((JSONObject) geoPointRootJsonObj.get(StringDecoder.replace("", 4)))
                    .getJSONObject(StringDecoder.replace("", 4))
                    .getDouble(StringDecoder.replace("", 40));
            double northLat = ((JSONObject) geoPointRootJsonObj.get(StringDecoder.replace("", 4)))
                    .getJSONObject(StringDecoder.replace("", 171))
                    .getJSONObject(StringDecoder.replace("", 1215))
                    .getDouble(StringDecoder.replace("", 142));
            double northLong = ((JSONObject) geoPointRootJsonObj.get(StringDecoder.replace("", -10)))
                    .getJSONObject(StringDecoder.replace("", 3))
                    .getJSONObject(StringDecoder.replace("", 65))
                    .getDouble(StringDecoder.replace("", 50));
            double southLat = ((JSONObject) geoPointRootJsonObj.get(StringDecoder.replace("", -12)))
                    .getJSONObject(StringDecoder.replace("", 4))
                    .getJSONObject(StringDecoder.replace("", 513))
                    .getDouble(StringDecoder.replace("", 1581));
            double southLong = ((JSONObject) geoPointRootJsonObj.get(StringDecoder.replace("", 169)))
                    .getJSONObject(StringDecoder.replace("", 48))
                    .getJSONObject(StringDecoder.replace("", 4))
                    .getDouble(StringDecoder.replace("", 24));

            LatLng northLatLng = new LatLng(northLat, northLong);
            LatLng southLatLng = new LatLng(southLat, southLong);
            LatLng centerLatLng = new LatLng(centerLat, centerLong);

            this.searchLatLng = centerLatLng;

            if (this.googleMap != null) {
                this.googleMap.moveCamera(CameraUpdateFactory
                        .newLatLng(this.searchLatLng));

                this.zoomMapToBounds(new LatLng[]{northLatLng, southLatLng});

                // Read right after moveCamera, so it measures the fitted view.
                this.radiusInMeters = this.getCurrentRadiusInMeters();

                if (this.radiusInMeters <= this.getResources()
                        .getInteger(R.integer.app_locationpreference_minRegionRadius_value)) {
                    this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng,
                            zoomLevel(this.radiusInMeters, this) - 1));
                } else {
                    this.zoomMapToBounds(new LatLng[]{northLatLng, southLatLng});
                }
            }
        }
    }

    /**
     * @return true if the searched position is set and neither coordinate is zero, else false
     */
    private boolean hasValidSearchLatLng(){
        try {
            return this.searchLatLng != null && this.searchLatLng.longitude != 0 && this.searchLatLng.latitude != 0;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Sets the save button's visibility; failures are swallowed.
     */
    @SuppressLint("RestrictedApi")
    public void showHideActionButton(int visiblity) {
        try {
            this.mActionButton.setVisibility(visiblity);
        } catch (final Exception ignored) {

        }
    }


    /**
     * Closes any showing dialog first, then builds a non-cancelable dialog with a tinted spinner
     * and a search message. It blocks input until dismissProgressDialog runs from onData.
     */
    public void showProgressDialog() {
        this.dismissProgressDialog();
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater
                .inflate(R.layout.progress_dialog, null);
        final View progressView = view.findViewById(R.id.progress_dialog);
        final Drawable drawable = ((ProgressBar) progressView).getIndeterminateDrawable();
        final int color = ContextCompat.getColor(this,
                R.color.color_primary_button_background);
        drawable.setTint(color);
        ((TextView) view.findViewById(R.id.loading_msg)).setText(this
                .getString(R.string.msg_add_region_location_search_dialog));
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(false);
        this.progressDialog = dialogBuilder.create();
        this.progressDialog.show();

    }

    /**
     * The field is cleared only when the dialog was showing, so a dialog that was created but is
     * not showing stays referenced until the next showProgressDialog.
     */
    public void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    private void onIconRightClick(View v) {
        try {
            this.showPopupMenu(this.mIconRight);
        } catch (final Exception ignored) {

        }
    }

    /**
     * Empties the field, hides the clear button, and returns input and screen-reader focus to the
     * field.
     */
    private void clearSearch(final View v) {
        this.searchEditText.setText("");
        this.clearButton.setVisibility(View.GONE);
        this.searchEditText.requestFocus();
        this.searchEditText.setFocusable(true);
        this.searchEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        OnDotAppUtils.sendAccessibilityEvent(this.searchEditText, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

    }

    private void onMenuButtonClick(View v) {
        try {


            this.showPopupMenu(this.mIconRight);


        } catch (final Exception ignored) {

        }
    }

    /**
     * Builds the menu anew on each tap, anchored at the end edge, with edit location, edit name
     * and delete in that order (order 0, 1, 2 in group 1). Choices go to onMenuItemSelected.
     */
    private void showPopupMenu(View v) {

        PopupMenu popupMenu = new PopupMenu(this, v,
                Gravity.END);

        Menu menu = popupMenu.getMenu();
        menu.add(1, R.id.menu_edit_location, 0,
                this.getString(R.string.menu_edit_location));
        menu = popupMenu.getMenu();
        menu.add(1, R.id.menu_edit_region, 1,
                this.getString(R.string.menu_edit_region_name));
        menu = popupMenu.getMenu();
        menu.add(1, R.id.menu_delete_location, 2,
                this.getString(R.string.menu_delete_location));

        popupMenu.setOnMenuItemClickListener(item -> this.onMenuItemSelected(item));
        popupMenu.show();
    }

    /**
     * These static accessors and dispatchers let the anonymous listeners reach private members
     * through an explicit activity reference.
     */
    public static CustomEditText getSearchEditText(AddRegionActivity activity) {
        return activity.searchEditText;
    }

    public static ImageButton getClearButton(AddRegionActivity activity) {
        return activity.clearButton;
    }

    /**
     * Called from locationListener for each fix.
     */
    public static void setCurrentLocation(AddRegionActivity activity, Location currentLocation) {
        activity.currentLocation = currentLocation;
    }

    public static void dispatchSubmitRegion(AddRegionActivity activity, String name, boolean canNavigateAtBack) {
        activity.submitRegion(name, canNavigateAtBack);
    }

    /**
     * Used by the Yes button of the leave prompt with canNavigateAtBack false, the same path as a
     * save-button tap.
     */
    public static void dispatchSaveClick(AddRegionActivity activity, boolean canNavigateAtBack) {
        activity.handleSaveClick(canNavigateAtBack);
    }


}
