/*
 * Shows the camera fragment only once camera permission is held. onCreate asks PermissionUtils to
 * request the permission with code 4 if needed. When the permission is already present, the
 * fragment is inflated at once. Otherwise onRequestPermissionsResult inflates it on grant or shows
 * a denied dialog, and other request codes go to the superclass.
 */
package com.banking.bankinglibrary.activities;

import android.Manifest;
import android.os.Bundle;
import android.view.Window;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.utils.PermissionUtils;

/**
 * An activity to display the camera fragment.
 */
public class CameraActivity extends IFSActivityController {

    /**
     * Left empty so the inherited asset theme is not applied to the camera screen.
     */
    @Override
    public void applyThemeForAsset() {
        // Intentionally empty.
    }

    @Override
    public int getScreenId() {
        return 6;
    }

    /**
     * Shows the Camera Fragment.
     */
    public final void showCameraFragment() {
    	actionBar.setDisplayShowTitleEnabled(false);
    	inflateWithFragmentIds(R.layout.rdc_camera_activity, new int[] {R.id.fragment_rdccamera});
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	// Window features must be requested before any content is added, so this call comes before
    	// super.onCreate and the later layout inflation.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Code 4 must match the case in onRequestPermissionsResult; when this returns false, the
        // fragment waits for that callback.
        if (PermissionUtils.requestPermissionIfNeeded(this, Manifest.permission.CAMERA, 4)) {
            showCameraFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
        
            // Camera permission request
            case 4: {
                if (PermissionUtils.areAllGranted(grantResults)) {
                    showCameraFragment();
                } else {
                	
                	PermissionUtils.showPermissionDeniedDialog(this, R.string.camera_permission_explanation_title, 
                			R.string.error_camera_permission_denied);	

                }
                // Returning here keeps a handled camera result from also reaching the superclass
                // in the default branch.
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
