/*
 * Drives a screen that shows ATM and branch locations on a Google map and in a list, inside
 * LocationActivity. Once the map is ready, saved state is restored, fine-location permission is
 * checked, and LocationService is started with an optional search bundle kept in mBundle; a
 * progress layout stays up until status comes back. Results are read from the
 * LocationDataContainer in AppSession and drawn as markers whose snippet holds the list index, and
 * are also fed to a list adapter; marker taps and list taps both reach onLocationTapped, which
 * opens LocationDetailActivity. Service status arrives through handleLocationStatus, either
 * directly or queued via ResumeHandler, and zoom, map center and search text survive recreation
 * through onSaveInstanceState and restoreState. Many methods read and write the same public fields
 * (googleMap, locations, latitude, longitude, isRetrivingLocation), so the order in which the
 * callbacks run matters.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LocationActivity;
import com.banking.bankinglibrary.activities.LocationDetailActivity;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.LocationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.LocationStatusDataContainer;
import com.banking.bankinglibrary.model.datacontainer.location.Location;
import com.banking.bankinglibrary.services.LocationService;
import com.banking.bankinglibrary.tab.components.CustomSupportMapFragment;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import session.AppSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import base.BankingFragment;

import app.accountlist.LocationListAdapter;
import app.accountlist.MessageListAdapter;

import x7.ListStateCallback;
import x7.LocationCallback;

/**
 * LocationFragment represents the actual display and its handling in the
 * LocationActivity.
 * LocationFragment class handles all the display & handling related content for
 * it's counterpart.
 */
public class LocationFragment extends BankingFragment implements AdapterView.OnItemClickListener, ListStateCallback, LocationCallback
{
	/**
	 * Assigned to the hosting LocationActivity in onActivityCreated; updateLoadingState checks it
	 * for null before calling setBusy.
	 */
	public ViewHost viewHost;

	/**
	 * Sent with the permission request and matched again in onRequestPermissionsResult.
	 */
	private static final int LOCATION_PERMISSIONS_REQUEST_CODE = 3;
	/**
	 * Null until onMapReady runs and set back to null by clearState; most map work checks for null
	 * first.
	 */
	public GoogleMap googleMap;

	public CustomSupportMapFragment mapFragment;
	public ListView locationList;
	public ProgressBar progressBar;
	public EditText mFragmentSearchField;
	public ImageButton mMapLocation;
	public ImageButton mListLocation;
	public Button mSearchAreaLayout;

	/**
	 * Loaded from LocationDataContainer; each marker snippet and each list row position is an
	 * index into this list, and null switches the list to a single "not found" message.
	 */
	public List<com.banking.bankinglibrary.model.datacontainer.location.Location> locations;

	/**
	 * Search text that gets copied back into searchText when a lookup fails or reports no
	 * location.
	 */
	public String currentLocationText = "";

	public ResumeHandler mResumeHandler;

	public boolean isListShown = false;

	/**
	 * True while a LocationService request is outstanding; requestLocationService will not start a
	 * second request, handleLocationStatus acts only while it is true, and
	 * updateLoadingState(true) clears it.
	 */
	public boolean isRetrivingLocation;

	/**
	 * Search parameters passed to LocationService as the "bundle" extra; null means a plain
	 * current-location lookup.
	 */
	public Bundle mBundle;
	public String searchText;

	public View mMapViewContainer;

	public View mProgressBarLayout;

	public View mHintLayout;
	public String latitude;
	public String longitude;
	public String mSearchThisAreaLatitude;
	public String mSearchThisAreaLongitude;

	/**
	 * Camera target captured when a location is tapped; restoreMapCamera returns to it, and errors
	 * or empty results clear it.
	 */
	public LatLng previousPoint;

	/**
	 * Camera target stored in onPause; retry and the editor listener reset it to (0,0) so
	 * loadLocation sees a center that differs from the camera.
	 */
	public LatLng mMapCenter = new LatLng(0, 0);

	/**
	 * A negative value means no zoom has been chosen yet, so setupMap picks a default;
	 * CameraChangeListener keeps it current.
	 */
	public float zoomLevel = -1f;

	/**
	 * Static, so it outlives a single fragment instance; when it is set, onMapReady centers the
	 * map on it and skips the normal location load.
	 */
	public static LatLng pendingLatLng;
	/**
	 * Set from the first coordinates setupMap parses and not replaced there afterwards, so the
	 * current-location marker stays at that first fix.
	 */
	public LatLng oldCurrentLoc;
	public ItemClickHandler mMessageHandler;
	/**
	 * Set while markers are being added and cleared by MapLoadedListener; while set, camera moves
	 * do not reveal the search-this-area button.
	 */
	public boolean isLoadingMarkers;
	/**
	 * True during a search-this-area request, which makes loadLocation skip setupMap so the camera
	 * is not moved back to the start coordinates.
	 */
	public boolean isSearcingArea;

	/**
	 * Saved-state bundle from onActivityCreated; null on a fresh start or after a new intent,
	 * which initLocationState and loadLocation treat as a fresh lookup.
	 */
	public Bundle mInstance;

	/**
	 * Host activity callbacks for busy state and search field state.
	 */
	public interface ViewHost
	{
		/**
		 * Receives the same flag that updateLoadingState receives.
		 */
		void setBusy(boolean busy);

		void setSearchEnabled(boolean enabled);
	}

	/**
	 * Holds the fragment through a weak reference so a queued message does not keep it reachable;
	 * once the fragment is collected, messages are ignored.
	 */
	public static class ResumeHandler extends Handler
	{
		public WeakReference<LocationFragment> mfrag;

		public ResumeHandler(LocationFragment fragment)
		{
			mfrag = new WeakReference<LocationFragment>(fragment);
		}

		@Override
		public void handleMessage(Message message)
		{
			LocationFragment fragment = mfrag.get();
			if (fragment != null)
			{
				try
				{
					// peekData returns null when notifyResumeHandler had no saved bundle to
					// attach.
					Bundle bundle = message.peekData();

					if (bundle == null)
					{
						// With no saved state, status is handled only when the launching intent
						// lacks KEY_DO_NOT_HITGPS.
						if (!fragment.getIntent().hasExtra("KEY_DO_NOT_HITGPS"))
							fragment.handleLocationStatus(null);
					}
					else
						fragment.handleLocationStatus(bundle);
				}
				catch (Exception e)
				{
					// Any failure while handling status is logged and then dropped.
					Utils.log("on resume", e + ":" + e.getMessage());
				}
			}
		}
	}

	/**
	 * One shared listener for every action button, which dispatches on the view id.
	 */
	public final class ActionClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View view)
		{
			int viewId = view.getId();

			if (viewId == R.id.map_action_current_location)
			{
				// Clearing the typed text lets the retry fall back to a plain current-location
				// lookup.
				if (mFragmentSearchField != null)
				{
					Editable editable = mFragmentSearchField.getEditableText();
					editable.clear();
				}
				retryCurrentLocation();
			} else if (viewId == R.id.map_action_map_location || viewId == R.id.map_action_list_location)
			{
				// Toggling views ends search-area mode so a later loadLocation calls setupMap
				// again.
				isSearcingArea = false;
				toggleView();
			} else if (viewId == R.id.search_this_area)
			{
				searchThisArea();
			} else if (viewId == R.id.map_action_location_search)
			{
				// Tapping the search field hides the search-this-area button.
				if (mSearchAreaLayout != null)
				{
					mSearchAreaLayout.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Stores the map, binds views and processes saved status, then loads location only if
	 * permission is held and nothing is pending. checkLocationPermission may start an asynchronous
	 * permission request, and that flow continues in onRequestPermissionsResult. A pending
	 * location is centred on once and then cleared so a later map-ready call does not reuse it.
	 */
	public class MapReadyCallback implements OnMapReadyCallback
	{
		@Override
		public void onMapReady(GoogleMap googleMap)
		{
			LocationFragment.this.googleMap = googleMap;

			initLocationState();

			if (LocationFragment.this.googleMap != null
					&& checkLocationPermission() && getPendingLocation() == null)
			{
				loadLocation();
			}

			if (getPendingLocation() != null)
			{
				centerOnPendingLocation();
				setPendingLocation(null);
			}
		}
	}


	/**
	 * Coordinates are stored first, but loadLocationData replaces them with the container's start
	 * coordinates whenever those are non-null.
	 */
	@Override
	public void updateCoordinates(String lat, String lng)
	{
		latitude = lat;
		longitude = lng;
		loadLocationData();
	}

	/**
	 * Reads the session container, takes its start coordinates only when they are non-null, then
	 * adds markers and refreshes the list. Markers are added on top of existing ones; only
	 * setupMap clears the map.
	 */
	public final void loadLocationData()
	{
		LocationDataContainer locationDataContainer = (LocationDataContainer) AppSession
				.getInstance().getDataContainer(LocationDataContainer.class.getName());

		if (locationDataContainer != null)
		{
			if (locationDataContainer.getStartLatitude() != null)
			{
				latitude = locationDataContainer.getStartLatitude();
			}

			if (locationDataContainer.getStartLongitude() != null)
			{
				longitude = locationDataContainer.getStartLongitude();
			}
			locations = locationDataContainer.getList();
		}
		displayMarkers();
		updateListClickListener();
	}

	/**
	 * Static accessors for the pending location that is shared across instances.
	 */
	public static LatLng getPendingLocation() {
		return pendingLatLng;
	}

	public static void setPendingLocation(LatLng latLng) {
		pendingLatLng = latLng;
	}

	/**
	 * Restores the search text, drops the saved tap point and ends the loading state; note that
	 * updateLoadingState(true) runs setupMap again.
	 */
	@Override
	public void showLocationError(String error, String errorCode)
	{
		searchText = currentLocationText;
		previousPoint = null;
		updateLoadingState(true);
		final ErrorDataContainer errorDataContainer = new ErrorDataContainer();
		errorDataContainer.setErrorCode(errorCode);
		errorDataContainer.setErrorMessage(error);


		// errorCode can be null (startLocationResolution passes null), so the container's code is
		// checked before equals is called; such a call falls through to the plain warning alert.
		if (null != errorDataContainer.getErrorCode() && errorCode.equals(getResources().getString(R.string.app_update_error_code)))
		{
			showDialog(1005);
		} else if (null != errorDataContainer.getErrorCode() && errorCode.equals(getResources().getString(R.string.os_update_error_code))) {
			showDialog(1006);
		}else
		{
			showAlertMessage(error, R.string.AlertTitle_Warning);
		}
	}

	/**
	 * Warns when the container is missing or its list is empty, and always ends the loading state,
	 * which also runs setupMap.
	 */
	@Override
	public void showNoResultsIfEmpty()
	{
		LocationDataContainer locationDataContainer = (LocationDataContainer) AppSession.getInstance().getDataContainer(LocationDataContainer.class.getName());

		if (locationDataContainer == null || locationDataContainer.getList().isEmpty())
		{
			showAlertResource(R.string.AlertMessage_Locator_NoResultsFound, R.string.AlertTitle_Warning);
		}

		previousPoint = null;
		updateLoadingState(true);
	}

	/**
	 * Resetting zoomLevel to -1 makes the next setupMap choose a default zoom.
	 */
	@Override
	public void clearState()
	{
		mapFragment = null;
		mMapViewContainer = null;
		googleMap = null;
		zoomLevel = -1f;
		locations = null;
		locationList = null;
	}

	/**
	 * S and Z are consumed with no action. Back clears state and finishes here only when the
	 * session does not manage navigation; otherwise it falls through to super.
	 */
	@Override
	public boolean handleKey(int virtualKey, KeyEvent event)
	{
		switch (virtualKey)
		{
			case (KeyEvent.KEYCODE_S):
				return true;
			case (KeyEvent.KEYCODE_Z):
				return true;
			case (KeyEvent.KEYCODE_BACK):
				clearState();
				if (!AppSession.getInstance().isNavigationManaged())
				{
					finish();
					return true;
				}
				break;
		}

		return super.handleKey(virtualKey, event);
	}


	/**
	 * Clearing mInstance makes initLocationState treat the new intent as a fresh start.
	 */
	@Override
	public void onNewIntentReceived(Intent intent)
	{
		super.onNewIntentReceived(intent);

		mInstance = null;
		initLocationState();

	}
	/**
	 * Views are bound again on every call, then status is handled either fresh (unless
	 * KEY_DO_NOT_HITGPS is present) or from the saved bundle.
	 */
	public void initLocationState()
	{
		bindViews();
		hideListIfShown();
		if (mInstance == null)
		{
			if (!getIntent().hasExtra("KEY_DO_NOT_HITGPS"))
			{
				handleLocationStatus(null);
			}

		} else
		{
			handleLocationStatus(mInstance);
		}
	}

	/**
	 * Skips setupMap during a search-this-area request so the camera stays on the searched area.
	 */
	public void loadLocation()
	{
		if(!isSearcingArea)
		{
			setupMap();
		}

		hideListIfShown();
		// With no saved state the service is always asked; with saved state it is asked only when
		// the stored center differs from the camera target.
		if (mInstance == null)
		{
			requestLocationService();
			resetToCurrentLocation();
		} else
		{
			if(googleMap != null && mMapCenter != null)
			{
				LatLng stayLatLng = googleMap.getCameraPosition().target;
				// Both coordinates must differ: mMapCenter (0,0) against a target of (51.5, -0.1)
				// triggers a request, while a target of (0, 5) does not.
				if(mMapCenter.latitude != stayLatLng.latitude
						&& mMapCenter.longitude != stayLatLng.longitude)
				{
					requestLocationService();
					resetToCurrentLocation();
				}
			}

		}
	}

	/**
	 * Installs the map listeners and clears all markers, reloads the container, sets the camera,
	 * draws the current-location marker, installs marker click handling and finally redraws the
	 * location markers through loadLocationData.
	 */
	public final void setupMap()
	{
		if (googleMap != null)
		{
			googleMap.getUiSettings().setZoomControlsEnabled(false);
			googleMap.setOnCameraChangeListener(new CameraChangeListener());
			googleMap.setOnMapLoadedCallback(new MapLoadedListener());
			googleMap.clear();
		}

		System.gc();
		LocationDataContainer locationDataContainer = (LocationDataContainer) AppSession
				.getInstance().getDataContainer(LocationDataContainer.class.getName());

		if (locationDataContainer != null)
		{
			if (locationDataContainer.getStartLatitude() != null)
			{
				latitude = locationDataContainer.getStartLatitude();
			}

			if (locationDataContainer.getStartLongitude() != null)
			{
				longitude = locationDataContainer.getStartLongitude();
			}
			locations = locationDataContainer.getList();
		}

		// restore the previous zoom level, or pick a default one
		if (googleMap != null)
		{
			// For example, after clearState sets zoomLevel to -1, it becomes 14 with known
			// coordinates or 1 at (0,0) without them.
			if (0.0 > zoomLevel)
			{
				if (latitude != null && longitude != null)
				{
					zoomLevel = 14.0f;
					float lat = Float.parseFloat(latitude);
					float lng = Float.parseFloat(longitude);
					CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new
							LatLng(lat, lng), zoomLevel);
					googleMap.moveCamera(cameraUpdate);
				} else
				{
					zoomLevel = 1.0f;
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), zoomLevel));
				}
			} else
			{
				googleMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
			}
		}

		try
		{
			// A Float.parseFloat failure lands in the catch below, which falls back to (0,0) at
			// zoom 14.
			if (latitude == null || longitude == null)
			{
				LatLng latLng = new LatLng(0, 0);
				zoomLevel = 14.0f;
				animateCameraSafely(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f), 200, null);
			} else
			{
				float lat = Float.parseFloat(latitude);
				float lng = Float.parseFloat(longitude);
				LatLng _latLngMap = new LatLng(lat, lng);

				// Only the first parsed position is kept, so later fixes move the camera but not
				// the current-location marker.
				if(oldCurrentLoc == null)
				{
					oldCurrentLoc = _latLngMap;
				}
				animateCameraSafely(CameraUpdateFactory.newLatLng(_latLngMap), 500, null);

				MarkerOptions markerOption = new MarkerOptions()
						.position(oldCurrentLoc)
						.icon(BitmapDescriptorFactory.fromResource(Utils.resolveDrawable(R.drawable.currentloc))).anchor(0.5f, 1.0f)
						.draggable(false).title("CURRENT_LOC").snippet("0");

				if (googleMap != null)
				{
					googleMap.addMarker(markerOption);
				}

			}
		} catch (Exception e)
		{
			Utils.log("createMapView", "setLocationFailed:" + e.toString());
			LatLng _latLngMap = new LatLng(0, 0);

			zoomLevel = 14.0f;
			animateCameraSafely(CameraUpdateFactory.newLatLngZoom(_latLngMap, 14.0f), 200, null);
		}

		if (googleMap != null)
		{
			googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
			{
				@Override
				public boolean onMarkerClick(Marker marker)
				{
					// The current-location marker is titled CURRENT_LOC, so tapping it falls
					// through and does nothing.
					if (marker.getTitle().equalsIgnoreCase("ATM")
							|| marker.getTitle().equalsIgnoreCase("Branch")
							|| marker.getTitle().equalsIgnoreCase("ATM & Branch"))
					{
						int position = -1;
						try
						{
							// The snippet carries the index given in displayMarkers; if it fails
							// to parse, position stays -1 and the tap is ignored.
							position = Integer.parseInt(marker.getSnippet());
						} catch (Exception e)
						{
							Utils.log("LocationFragment",
									"onMarkerClick exception: " + e.getMessage());
						}
						if (position >= 0)
						{
							onLocationTapped(position);
						}
					}
					// Returning true consumes the tap, so the map does not run its default marker
					// behaviour.
					return true;
				}

			});
		}

		loadLocationData();
	}

	/**
	 * Adds one marker for each location and stores its list index in the snippet so click handlers
	 * can map it back. A parse failure or other exception on one entry is logged and only that
	 * marker is skipped.
	 */
	public final void displayMarkers()
	{
		isLoadingMarkers = true;
		MarkerOptions markerOption = null;
		Marker marker = null;
		if (locations != null)
		{
			for (int index = 0; index < locations.size(); index++)
			{
				com.banking.bankinglibrary.model.datacontainer.location.Location location = locations.get(index);
				try
				{
					float subLatitude = Float.parseFloat(location.getLatitude());
					float subLongitude = Float.parseFloat(location.getLongitude());
					LatLng _latLngMap = new LatLng(subLatitude, subLongitude);
					int marker_id = R.drawable.atm_tab;
					String locationType = location.getLocationType();
					String markerType;
					// Type matching ignores case, and keep-alive mode picks the _tab drawable
					// variants.
					if (null != locationType)
					{
						if ("ATM & Branch".equalsIgnoreCase(locationType))
						{
							markerType = locationType;
							marker_id = (IFSActivityController.isKeepAliveEnabled()) ? R.drawable.bank_tab : R.drawable.bank;
						} else if ("ATM".equalsIgnoreCase(locationType))
						{
							markerType = locationType;
							marker_id = (IFSActivityController.isKeepAliveEnabled()) ? R.drawable.atm_tab : R.drawable.atm;
						} else if ("Branch".equalsIgnoreCase(locationType))
						{
							markerType = locationType;
							marker_id = (IFSActivityController.isKeepAliveEnabled()) ? R.drawable.bank_tab : R.drawable.bank;
						} else
						{
							// An unknown type gets the ATM title but keeps the default atm_tab
							// icon whatever the mode.
							markerType = "ATM";
						}
					} else
					{
						markerType = "ATM";
						marker_id = (IFSActivityController.isKeepAliveEnabled()) ? R.drawable.atm_tab : R.drawable.atm;
					}

					markerOption = new MarkerOptions()
							.position(_latLngMap)
							.icon(BitmapDescriptorFactory.fromResource(marker_id)).anchor(0.4f, 1.0f).draggable(false)
							.title(markerType).visible(true).snippet("" + (index));

					// A null googleMap throws here, which the per-item catch absorbs.
					marker = googleMap.addMarker(markerOption);
					marker.setVisible(true);

				} catch (Exception e)
				{
					Utils.log("LocationFragment",
							"displayMarker exception: " + e.getMessage());
				}

			}
		}
	}

	/**
	 * true means loading is finished: search is enabled, progress is hidden, the retrieval flag is
	 * cleared and setupMap runs. false shows progress (only once progressBar is bound) and hides
	 * the search-this-area button.
	 */
	public void updateLoadingState(boolean value)
	{
		setSearchEnabled(value);
		if (null != viewHost)
		{
			viewHost.setBusy(value);
		}

		if (value)
		{
			hideProgressLayout();
			isRetrivingLocation = false;
			setupMap();
		} else if (progressBar != null)
		{
			showProgressLayout();
			if(mSearchAreaLayout != null)
			{
				mSearchAreaLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * In keep-alive mode the search field belongs to the host, so the change goes through
	 * viewHost; otherwise the fragment's own field is toggled.
	 */
	public final void setSearchEnabled(boolean enable)
	{
		if (IFSActivityController.isKeepAliveEnabled())
		{
			if (viewHost != null)
			{
				viewHost.setSearchEnabled(enable);
			}
		} else
		{
			if (mFragmentSearchField != null)
			{
				mFragmentSearchField.setFocusable(enable);
				mFragmentSearchField.setEnabled(enable);
				mFragmentSearchField.setFocusableInTouchMode(enable);
			}
		}
	}

	/**
	 * Resets both the search text and the fallback text to the current-location label.
	 */
	public void resetSearchField()
	{
		if (mFragmentSearchField != null)
		{
			Editable editable = mFragmentSearchField.getEditableText();
			editable.clear();
		}
		if (mSearchAreaLayout != null)
		{
			mSearchAreaLayout.setVisibility(View.GONE);
		}
		searchText = Utils.getStringResource(R.string.current_location);
		currentLocationText = Utils.getStringResource(R.string.current_location);
	}


	/**
	 * Saving the tap point as the pending location lets the map re-center there the next time it
	 * becomes ready.
	 */
	public void selectLocation(int position)
	{
		pendingLatLng = previousPoint;
		openLocationDetail(position);
	}

	/**
	 * Blank input shows an alert and stops there. Otherwise the keyboard is hidden, a new search
	 * bundle is built and loadLocation passes it to the service.
	 */
	public void performSearch(String searchTxt)
	{
		if (searchTxt == null || searchTxt.trim().isEmpty())
		{
			showAlertResource(R.string.AlertMessage_Shouldbealphanumeric, R.string.AlertTitle_Error);
		} else
		{
			InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
			inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

			mBundle = new Bundle();
			searchText = searchTxt;
			currentLocationText = searchText;

			//search key formatting if needed
			String searchKey = searchText.replace(",", " ");
			// Example: "Main St, 10-12" becomes "Main St  10 12".
			searchKey = searchKey.replace("-", " ");

			mBundle.putString("search", searchKey);
			Utils.log("Fire Search on location screen", "Search key==" + searchKey);
			loadLocation();
		}
	}

	public void resetToCurrentLocation()
	{
		final LocationDataContainer currentLocationDataContainer = (LocationDataContainer) AppSession
				.getInstance().getDataContainer(LocationDataContainer.class.getName());

		// Works only when the session has no location container; if one already exists, nothing
		// changes.
		final boolean isAppStoredException = currentLocationDataContainer == null;

		if (isAppStoredException)
		{
			showProgressLayout();

			if (mSearchAreaLayout != null)
			{
				mSearchAreaLayout.setVisibility(View.GONE);
			}
			searchText = Utils.getStringResource(R.string.current_location);

			currentLocationText = Utils.getStringResource(R.string.current_location);

			locations = null;
		}
	}

	/**
	 * Toggle between list view & map view.
	 */
	public void toggleView()
	{
		if (isListShown)
		{
			showMap();
		} else
		{
			showList();
		}
	}

	/**
	 * @return true, if list is displayed
	 */
	@Override
	public boolean isListShown()
	{
		return isListShown;
	}

	/**
	 * The map container is hidden only in single-pane layouts; in dual pane the map stays visible
	 * next to the list.
	 */
	public final void showList()
	{
		if (mHintLayout != null)
			mHintLayout.setVisibility(View.GONE);
		isListShown = true;
		if (!ThemeUtils.isDualPane())
		{
			if (null != mMapViewContainer)
			{
				mMapViewContainer.setVisibility(View.GONE);
			}
		}

		if (null != locationList)
		{
			locationList.setVisibility(View.VISIBLE);
		}

		if (null != mSearchAreaLayout)
		{
			mSearchAreaLayout.setVisibility(View.GONE);
		}

		if (null != mListLocation)
		{
			mListLocation.setVisibility(View.GONE);
		}
		if (null != mMapLocation)
		{
			mMapLocation.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the map and swaps the toggle buttons.
	 */
	public final void showMap()
	{
		if (mHintLayout != null)
			mHintLayout.setVisibility(View.VISIBLE);
		isListShown = false;
		if (null != mMapViewContainer)
		{
			mMapViewContainer.setVisibility(View.VISIBLE);
		}

		if (null != locationList)
		{
			locationList.setVisibility(View.GONE);
		}

		if (null != mMapLocation)
		{
			mMapLocation.setVisibility(View.GONE);
		}
		if (null != mListLocation)
		{
			mListLocation.setVisibility(View.VISIBLE);
		}
		// Also ends the loading state and reruns setupMap, and warns if there are no results.
		showNoResultsIfEmpty();
	}


	/**
	 * Passes the index with the current coordinates and list mode; restoreState reads LIST_SHOW
	 * from the intent when there is no saved state.
	 */
	public void openLocationDetail(int position)
	{
		Intent intent = new Intent(getApplicationContext(), LocationDetailActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("KEY_LATITUDE", latitude);
		intent.putExtra("KEY_LONGITUDE", longitude);
		intent.putExtra("LIST_SHOW", isListShown);
		startActivity(intent);
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{

	}

	public void showProgressLayout()
	{
		if (mProgressBarLayout != null)
			mProgressBarLayout.setVisibility(View.VISIBLE);
	}

	public final void hideProgressLayout()
	{
		if (mProgressBarLayout != null)
			mProgressBarLayout.setVisibility(View.GONE);
	}


	/**
	 * Runs only with permission (otherwise a request is started). It drops the search bundle for a
	 * plain lookup and resets mMapCenter so loadLocation's center comparison asks the service
	 * again.
	 */
	@Override
	public void retryCurrentLocation()
	{
		if (checkLocationPermission())
		{
			mBundle = null;
			isSearcingArea = false;
			mMapCenter = new LatLng(0,0);
			loadLocation();
		}
	}

	/**
	 * Registers this fragment as the session's active listener while it is visible; onPause
	 * removes it.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		AppSession.getInstance().setActiveListener(this);

		restoreMapCamera();
	}

	/**
	 * Queues mInstance so ResumeHandler handles saved status after the current work finishes.
	 */
	@Override
	public void notifyResumeHandler()
	{
		super.notifyResumeHandler();

		final Message message = new Message();
		message.setData(mInstance);

		// send the data to the handler
		mResumeHandler.sendMessage(message);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		AppSession.getInstance().setActiveListener(null);

		//store center for screen re orientation changes
		if (googleMap != null)
		{
			mMapCenter = googleMap.getCameraPosition().target;
		}

	}

	/**
	 * Writes the keys that restoreState reads back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putBoolean("LIST_SHOW", isListShown);
		outState.putBoolean("IS_RETRIEVING_LOCATION", isRetrivingLocation);
		outState.putFloat("ZOOM_LEVEL", zoomLevel);
		outState.putParcelable("MAP_CENTER", mMapCenter);
		outState.putString("SEARCH_LINE", searchText);
		outState.putString("CURRENT_LOCATION", currentLocationText);
		outState.putParcelable("CURRENT_LOC", oldCurrentLoc);
		outState.putString("STR_LATITUDE", latitude);
		outState.putString("STR_LONGITUDE", longitude);

		outState.putParcelable("PREV_GEO_POINTS", previousPoint);
		outState.putString("SEARCH_THIS_AREA_LATITUDE", mSearchThisAreaLatitude);
		outState.putString("SEARCH_THIS_AREA_LONGITUDE", mSearchThisAreaLongitude);
		outState.putBundle("IS_BUNDLE", mBundle);
		// The bundle is cleared after saving, so a pending search is not reused by this instance.
		mBundle = null;
	}

	/**
	 * Cancels any touch in progress on the map, then posts the position with a 50 ms delay to
	 * ItemClickHandler.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id)
	{
		// cancel any touch in progress on the map before handling the tap
		MotionEvent cancel = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);

		if (mMapViewContainer != null)
			mMapViewContainer.dispatchTouchEvent(cancel);
		cancel.recycle();
		Message message = new Message();
		message.arg1 = position;
		message.what = 0;
		mMessageHandler.sendMessageDelayed(message, 50);
	}

	/**
	 * A list footer sits at position locations.size(), so the bound check ignores taps on it;
	 * negative marker indexes are filtered before this call. A null list or map is caught and
	 * logged. Always returns true.
	 */
	public boolean onLocationTapped(int position)
	{
		MotionEvent cancel = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);

		if (mMapViewContainer != null)
			mMapViewContainer.dispatchTouchEvent(cancel);
		cancel.recycle();

		try
		{
			if (position < locations.size())
			{
				Toast.makeText(getActivity(), locations.get(position).getAddressLine(),
						Toast.LENGTH_SHORT).show();

				// Captured before selectLocation copies it into the pending location.
				previousPoint = googleMap.getCameraPosition().target;

				selectLocation(position);
			}

		} catch (Exception e)
		{
			Utils.log("Exception in LocationFragment",
					"onTapPerformed::::" + position);
		}
		return true;
	}

	/**
	 * Delivers delayed list taps (what 0) to onLocationTapped via a weak reference.
	 */
	public static class ItemClickHandler extends Handler
	{
		public final WeakReference<LocationFragment> fragRef;

		public ItemClickHandler(LocationFragment fragment)
		{
			fragRef = new WeakReference<LocationFragment>(fragment);
		}

		@Override
		public void handleMessage(Message message)
		{
			if (message.what == 0)
			{
				LocationFragment fragment = fragRef.get();
				if (fragment != null)
				{
					fragment.onLocationTapped(message.arg1);
				}
			}
		}
	}

	public void searchThisArea()
	{
		searchAreaFromCamera();
	}

	/**
	 * Runs only when keep-alive mode is off. It prefers the last tap point; otherwise it returns
	 * to the saved center, but only when both coordinates differ from the current target.
	 */
	public final void restoreMapCamera()
	{
		if(!IFSActivityController.isKeepAliveEnabled())
		{
			if (googleMap != null)
			{
				if (googleMap != null)
				{
					LatLng stayLatLng = googleMap.getCameraPosition().target;
					if (previousPoint != null)
					{
						googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(previousPoint, zoomLevel));
					} else
					{
						if (mMapCenter != null)
						{
							if (mMapCenter != null && mMapCenter.latitude != stayLatLng.latitude && mMapCenter.longitude != stayLatLng.longitude)
							{
								googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMapCenter, zoomLevel));
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Same snippet-to-index handling as the listener set in setupMap; centerOnPendingLocation
	 * installs this one.
	 */
	public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener
	{
		@Override
		public boolean onMarkerClick(Marker marker)
		{
			if (marker.getTitle().equalsIgnoreCase("ATM")
					|| marker.getTitle().equalsIgnoreCase("Branch")
					|| marker.getTitle().equalsIgnoreCase("ATM & Branch"))
			{
				int position = -1;
				try
				{
					position = Integer.parseInt(marker.getSnippet());
				} catch (Exception e)
				{
					Utils.log("LocationFragment", "onMarkerClick exception: " + e.getMessage());
				}
				if (position >= 0)
				{
					onLocationTapped(position);
				}
			}
			return true;
		}
	}


	public final class CameraChangeListener implements GoogleMap.OnCameraChangeListener
	{

		/**
		 * Records the zoom and updates the search-this-area button.
		 */
		@Override
		public void onCameraChange(CameraPosition position) {
			zoomLevel = position.zoom;

			if (mProgressBarLayout != null
					&& mSearchAreaLayout != null)
			{
				// With progress visible and no search bundle the button is hidden; with progress
				// visible and a bundle set, neither branch runs and the button keeps its state.
				if (mProgressBarLayout.getVisibility() == View.VISIBLE
						&& mBundle == null)
				{
					mSearchAreaLayout.setVisibility(View.GONE);

				} else if (mProgressBarLayout.getVisibility() != View.VISIBLE
						&& locationList.getVisibility() != View.VISIBLE
						&& !isLoadingMarkers)
				{
					// Shown only once loading is done, the list is hidden and markers are not
					// being added.
					mSearchAreaLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Expects a non-null pending location whenever the map exists. Without a map only zoomLevel
	 * changes, because animateCameraSafely skips a null map.
	 */
	public void centerOnPendingLocation()
	{
		if (googleMap != null)
		{
			LatLng latLng = getPendingLocation();
			LatLng _latLngMap = new LatLng(latLng.latitude, latLng.longitude);
			zoomLevel = 14.0f;
			animateCameraSafely(CameraUpdateFactory.newLatLngZoom(_latLngMap, 14.0f), 500, null);
			googleMap.setOnMarkerClickListener(new MarkerClickListener());
			// oldCurrentLoc is passed here, so the null check in addCurrentMarker also guards the
			// position that is used.
			addCurrentMarker(oldCurrentLoc, "CURRENT_LOC");
			loadLocationData();
		} else
		{
			LatLng latLng = new LatLng(0, 0);
			zoomLevel = 14.0f;
			animateCameraSafely(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f), 200, null);
		}
	}

	/**
	 * Returns true only when a map exists to receive the marker; the marker is always placed at
	 * oldCurrentLoc.
	 */
	public final boolean addCurrentMarker(LatLng point, String markerName)
	{
		boolean isMarkerAdded = false;
		if (point != null)
		{
			MarkerOptions markerOption = new MarkerOptions()
					.position(oldCurrentLoc)
					.icon(BitmapDescriptorFactory.fromResource(Utils.resolveDrawable(R.drawable.currentloc))).anchor(0.5f, 1.0f)
					.draggable(false).title(markerName).snippet("0");
			if (googleMap != null)
			{
				googleMap.addMarker(markerOption);
				isMarkerAdded = true;
			}
		}
		return isMarkerAdded;
	}

	/**
	 * Does nothing when no map is attached.
	 */
	public final void animateCameraSafely(CameraUpdate cameraUpdate, int durationMs, GoogleMap.CancelableCallback callback)
	{
		if (googleMap != null)
		{
			googleMap.animateCamera(cameraUpdate, durationMs, callback);
		}
	}

	/**
	 * For IME action buttons the key event is null, which throws and reaches the catch, so both
	 * the Enter key and the action button start a search. Returning false lets default editor
	 * handling go on.
	 */
	public final class SearchEditorActionListener implements TextView.OnEditorActionListener
	{
		@Override
		public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
		{
			try
			{
				// Resetting the center makes loadLocation's comparison ask the service again when
				// state was saved.
				mMapCenter = new LatLng(0, 0);
				if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				{
					performSearch(textView.getText().toString());
					InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
					inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
				}
			} catch (Exception e)
			{
				performSearch(textView.getText().toString());
				InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
				inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
			return false;
		}
	}

	/**
	 * Same handling for the host's search field in keep-alive mode, without resetting mMapCenter.
	 */
	@Override
	public boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
	{
		try
		{
			if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
			{
				performSearch(textView.getText().toString());
				InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
				inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
		} catch (Exception e)
		{
			performSearch(textView.getText().toString());
			InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
			inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
		return false;
	}

	/**
	 * Marks marker loading as finished and hides the search-this-area button.
	 */
	public final class MapLoadedListener implements GoogleMap.OnMapLoadedCallback
	{
		@Override
		public void onMapLoaded()
		{
			if (null != mSearchAreaLayout)
			{
				mSearchAreaLayout.setVisibility(View.GONE);
			}
			isLoadingMarkers = false;
		}
	}

	/**
	 * Leaves search-area mode, switches view and ends the loading state.
	 */
	@Override
	public void onSearchReset()
	{
		isSearcingArea = false;
		toggleView();
		updateLoadingState(true);
	}

	/**
	 * Order matters: the map is requested asynchronously, then the resume handler and map
	 * container are set before restoreState and before later view lookups that use the container
	 * fallback. The host must be a LocationActivity for the cast to succeed.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		final FragmentManager fm = getChildFragmentManager();
		mapFragment = (CustomSupportMapFragment) fm.findFragmentById(R.id.map_fragment);
		if (googleMap == null && mapFragment != null)
		{
			mapFragment.getMapAsync(new MapReadyCallback());
		}
		mResumeHandler = new ResumeHandler(this);

		mMapViewContainer = findViewById(R.id.map_view_container);

		restoreState(savedInstanceState);

		LocationActivity locationActivity = (LocationActivity) getActivity();
		viewHost = locationActivity;
		locationActivity.setLocationFragment(this);

		if (isTabletMode())
		{
			setScreenOrientation(0);
		}

		// Saved after restoreState, so initLocationState and loadLocation can tell a restored
		// start from a fresh one.
		mInstance = savedInstanceState;

		mMessageHandler = new ItemClickHandler(this);
	}

	/**
	 * On recreation, reads back the keys written by onSaveInstanceState; without saved state, only
	 * the LIST_SHOW intent extra is applied.
	 */
	public final void restoreState(Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			super.onSaveInstanceState(savedInstanceState);

			isListShown = savedInstanceState.getBoolean("LIST_SHOW");
			isRetrivingLocation = savedInstanceState.getBoolean("IS_RETRIEVING_LOCATION");
			zoomLevel = savedInstanceState.getFloat("ZOOM_LEVEL");
			mMapCenter = savedInstanceState.getParcelable("MAP_CENTER");
			searchText = savedInstanceState.getString("SEARCH_LINE");
			currentLocationText = savedInstanceState.getString("CURRENT_LOCATION");
			oldCurrentLoc = savedInstanceState.getParcelable("CURRENT_LOC");
			latitude = savedInstanceState.getString("STR_LATITUDE");
			longitude = savedInstanceState.getString("STR_LONGITUDE");
			previousPoint = savedInstanceState.getParcelable("PREV_GEO_POINTS");
			mBundle = savedInstanceState.getBundle("IS_BUNDLE");
		} else
		{
			if (getIntent().hasExtra("LIST_SHOW"))
			{
				isListShown = getIntent().getBooleanExtra("LIST_SHOW", false);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LayoutInflater localInflater = getThemedInflater(inflater);

		rootView = localInflater.inflate(R.layout.map_common_layout, container, false);

		return rootView;
	}

	/**
	 * Falls back to the map container, which must already be set when a view is missing from the
	 * root.
	 */
	@Override
	public View findViewById(int id)
	{
		View view = super.findViewById(id);
		// fall back to the map container when the view is not found directly
		return view == null ? mMapViewContainer.findViewById(id) : view;
	}

	/**
	 * The search-this-area button and progress layout come from rootView; the other views go
	 * through findViewById's map-container fallback. The action layout must exist, since its
	 * children are looked up without a check.
	 */
	public void bindViews()
	{

		final ActionClickListener actionClickListener = new ActionClickListener();
		mSearchAreaLayout = (Button) rootView.findViewById(R.id.search_this_area);

		if (mSearchAreaLayout != null)
		{
			mSearchAreaLayout.setOnClickListener(actionClickListener);
		}
		mProgressBarLayout = rootView.findViewById(R.id.progress_bar_layout);

		progressBar = (ProgressBar) findViewById(R.id.location_progress_bar);
		locationList = (ListView) findViewById(R.id.map_locations_list);

		View actionLayout = findViewById(R.id.map_common_actions_layout);

		mFragmentSearchField = (EditText) actionLayout.findViewById(R.id.map_action_location_search);

		if (mFragmentSearchField != null)
		{
			mFragmentSearchField.setEnabled(true);
			mFragmentSearchField.setOnEditorActionListener(new SearchEditorActionListener());
			mFragmentSearchField.setOnClickListener(actionClickListener);
		}

		mMapLocation = (ImageButton) actionLayout.findViewById(R.id.map_action_map_location);

		if (null != mMapLocation)
		{
			mMapLocation.setOnClickListener(actionClickListener);
		}

		mListLocation = (ImageButton) actionLayout.findViewById(R.id.map_action_list_location);
		if (null != mListLocation)
		{
			mListLocation.setOnClickListener(actionClickListener);
		}

		ImageButton currentLocation =
				(ImageButton) actionLayout.findViewById(R.id.map_action_current_location);

		if (currentLocation != null)
		{
			currentLocation.setOnClickListener(actionClickListener);
		}


		mHintLayout = findViewById(R.id.hint_layout);

	}

	/**
	 * Returns true when checks are skipped or fine location is granted. Otherwise it starts a
	 * request and returns false, and the flow resumes in onRequestPermissionsResult.
	 */
	public final boolean checkLocationPermission()
	{
		boolean hasLocationPermission = true;

		if (!PermissionUtils.isPermissionCheckSkipped())
		{
			if (PermissionUtils.isPermissionMissing(getContext(), "android.permission.ACCESS_FINE_LOCATION"))
			{
				PermissionUtils.requestPermission(this, "android.permission.ACCESS_FINE_LOCATION", LOCATION_PERMISSIONS_REQUEST_CODE);
				hasLocationPermission = false;
			}
		}

		return hasLocationPermission;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE)
		{
			PermissionUtils.setRequestInProgress(false);
			if (PermissionUtils.isGranted(grantResults))
			{
				// With a pending location the camera just moves there; this path uses googleMap
				// without a null check.
				if( pendingLatLng != null){
					googleMap.moveCamera(
							CameraUpdateFactory.newLatLngZoom(pendingLatLng, zoomLevel));
					pendingLatLng = null;
				}else {
					// Otherwise runs the same steps as loadLocation's fresh path.
					setupMap();
					hideListIfShown();
					requestLocationService();
					resetToCurrentLocation();
				}
			} else
			{
				showPermissionDeniedDialog(getActivity(), R.string.location_permission_explanation_title,
						R.string.error_location_permission_denied);
			}
		}
	}

	/**
	 * The dialog cannot be dismissed by touching outside or by cancelling, so one of the two
	 * buttons must be chosen.
	 */
	public final void showPermissionDeniedDialog(final Activity activity, final int title, final int message)
	{
		PermissionUtils.setRequestInProgress(false);
		AlertDialog alertDialog = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(R.string.Back, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						updateListClickListener();
					}
				})
				.setPositiveButton(R.string.gotosetting_btn, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						activity.onBackPressed();

						Intent intent = new Intent();
						// NEW_TASK is set because the settings screen is started from the
						// application context, not from an activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts(PermissionUtils.PACKAGE_SCHEME, Utils.getAppContext().getPackageName(), null);
						intent.setData(uri);
						Utils.getAppContext().startActivity(intent);
					}

				}).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	/**
	 * Enables row clicks only when there is data, then rebuilds the adapter.
	 */
	public final void updateListClickListener()
	{
		if (locationList != null)
		{
			if (locations != null)
			{
				locationList.setOnItemClickListener(this);
			} else
			{
				locationList.setOnItemClickListener(null);
			}
		}
		updateListAdapter();
	}

	/**
	 * Starts the service only if no request is outstanding, but always enters the loading state.
	 * Two quick retries therefore start one request, and the second only shows progress.
	 */
	public final void requestLocationService()
	{
		if (!isRetrivingLocation)
		{
			Intent locationIntent = new Intent(getApplicationContext(), LocationService.class);

			if (mBundle != null)
				locationIntent.putExtra("bundle", mBundle);

			isRetrivingLocation = true;
			startService(locationIntent);
		}
		updateLoadingState(false);
	}

	/**
	 * Hands the resolution intent to the activity with request code 11111 and ends the loading
	 * state. If sending fails, the error path runs with a null code and shows the generic warning.
	 */
	@Override
	public void startLocationResolution(PendingIntent intent) {
		try {
			getActivity().startIntentSenderForResult(intent.getIntentSender(),
					11111, null, 0, 0, 0);
			updateLoadingState(true);
		} catch (IntentSender.SendIntentException e) {
			Utils.log("LocationFragment", "Exception handling location status intent: " + e.getMessage());
			showLocationError(Utils.getStringResource(R.string.AlertMessage_Locator_LocationNotAvailable), null);
		}
	}

	/**
	 * Acts only on a non-null bundle while a request is outstanding. Known status codes map to an
	 * alert or to the no-results check; any other code just ends loading. The status container is
	 * removed afterwards so the same status is not handled twice, and if no status has arrived yet
	 * the screen stays busy.
	 */
	public void handleLocationStatus(Bundle bundle)
	{
		AppSession currentSession = AppSession.getInstance();
		LocationStatusDataContainer locationStatus = (LocationStatusDataContainer) currentSession.getDataContainer(LocationStatusDataContainer.class.getName());

		if (bundle != null)
		{
			if (isRetrivingLocation)
			{
				if (locationStatus != null)
				{
					latitude = Double.toString(locationStatus.getLatitude());
					longitude = Double.toString(locationStatus.getLongitude());

					switch (locationStatus.getLocationRetrivalStatus())
					{
						case 1001:
							showAlertResource(R.string.AlertMessage_Locator_LocationNotAvailable, R.string.AlertTitle_Warning);
							searchText = currentLocationText;
							break;
						case 1002:
							showAlertMessage(locationStatus.getLocationErrorMessage(), R.string.AlertTitle_Warning);
							searchText = currentLocationText;
							break;
						case 1003:
							showNoResultsIfEmpty();
							break;
						default:
							break;
					}
					updateLoadingState(true);
					currentSession.removeDataContainer(LocationStatusDataContainer.class.getName());
				} else
				{
					updateLoadingState(false);
				}
			}
		}
	}

	/**
	 * The footer count check keeps repeated calls from stacking footers. A null list shows a
	 * one-row message adapter instead.
	 */
	public void updateListAdapter() {
		if (locationList != null) {
			if (locations != null) {
				if (locationList.getFooterViewsCount() == 0) {
					final LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");

					View v = inflater.inflate(R.layout.empty_footer, locationList, false);

					locationList.addFooterView(v);
				}
				locationList.setAdapter(new LocationListAdapter(getApplicationContext(),
						0, locations));
			} else {
				List<String> noLocationFound = new ArrayList<String>();
				noLocationFound.add(Utils.getStringResource(R.string.Location_not_found));

				locationList.setAdapter(new MessageListAdapter(getApplicationContext(),
						0, noLocationFound));
			}
		}
	}

	/**
	 * When list mode is on, re-applies the list layout and marks the host busy; otherwise does
	 * nothing.
	 */
	public void hideListIfShown()
	{
		if (isListShown == true)
		{
			showList();
			viewHost.setBusy(true);
		}
	}

	/**
	 * Searches for locations around the current map center.
	 */
	public final void searchAreaFromCamera()
	{
		// Needs a ready map. The camera target becomes the search coordinates, and isSearcingArea
		// keeps loadLocation from moving the camera away.
		LatLng stayLatLng = googleMap.getCameraPosition().target;
		mSearchThisAreaLatitude = String.valueOf(stayLatLng.latitude);
		mSearchThisAreaLongitude = String.valueOf(stayLatLng.longitude);

		mBundle = new Bundle();
		mBundle.putString("SEARCH_THIS_AREA_LATITUDE", mSearchThisAreaLatitude);
		mBundle.putString("SEARCH_THIS_AREA_LONGITUDE", mSearchThisAreaLongitude);
		isSearcingArea = true;

		resetSearchField();

		// Redraws markers at once from the current container; the start coordinates it holds may
		// replace these values.
		updateCoordinates(String.valueOf(stayLatLng.latitude), String.valueOf(stayLatLng.longitude));

		// Sends the area bundle to the service and shows progress.
		loadLocation();
	}

}
