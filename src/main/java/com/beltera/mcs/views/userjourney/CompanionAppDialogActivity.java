/*
 * Shows a dialog-style activity, pinned to the bottom of the screen, that sends the user on to a
 * parent app. onCreate drops the title bar, moves the window to the bottom, inflates the layout
 * and registers this activity with a StartActivityForResultWrapper. It then calls setupViews,
 * which uses a CompanionAppHelper to fill the texts and picks the button label by whether the
 * parent package is installed. Clicks go to helper.launchParentApp. Results that reach
 * onReceiveActivityResult either close the dialog or update first-launch state.
 */
package com.beltera.mcs.views.userjourney;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;

public class CompanionAppDialogActivity extends AppCompatActivity implements View.OnClickListener, StartActivityForResultWrapper.ActivityResultListener {

    CompanionAppHelper helper;
    TextView descriptionView;
    TextView navigationStepsView;
    TextView loginView;
    Button goToContainerAppButton;
    private StartActivityForResultWrapper resultWrapper;

    /**
     * Back is swallowed without calling super, so the default finish never runs and the dialog
     * stays open.
     */
    @Override
    public void onBackPressed() {
        //Do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every Integer.parseInt("0") == 0 test in this class holds, so each guarded step runs.
        // requestWindowFeature must be called before setContentView.
        if (Integer.parseInt("0") == 0) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (Integer.parseInt("0") == 0) {
            super.onCreate(savedInstanceState);
        }
        // The attributes are read, changed and written back with setAttributes; the new gravity
        // only takes effect once they are written back.
        Window window = Integer.parseInt("0") == 0 ? getWindow() : null;
        WindowManager.LayoutParams wlp = Integer.parseInt("0") == 0 ? window.getAttributes() : null;

        if (Integer.parseInt("0") == 0) {
            wlp.gravity = Gravity.BOTTOM;
        }
        if (Integer.parseInt("0") == 0) {
            window.setAttributes(wlp);
        }
        if (Integer.parseInt("0") == 0) {
            setContentView(R.layout.app_companion_dialog);
        }
        // The wrapper is built fresh on each onCreate, and this activity is registered with it as
        // its ActivityResultListener.
        this.resultWrapper = Integer.parseInt("0") == 0 ? new StartActivityForResultWrapper() : null;
        this.resultWrapper = Integer.parseInt("0") == 0 ? this.resultWrapper : null;
        this.resultWrapper.register(this);
        setupViews();
    }

    /**
     * Returns the wrapper created in onCreate; the value is null before onCreate runs.
     */
    public StartActivityForResultWrapper getStartActivityForResultWrapper() {
        return this.resultWrapper;
    }

    /**
     * Result code 100 closes the dialog and reports 101 to the caller. Code 102 updates
     * first-launch state through the helper. Any other code is ignored. helper is set by
     * setupViews during onCreate.
     */
    @Override
    public void onReceiveActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == 100) {
            setResult(101);
            finish();
        } else if (resultCode == 102) {
            helper.updateFirstLaunch();
        }
    }

    private void setupViews() {
        // The helper is created first because later steps use it for the navigation steps and the
        // login view.
        this.helper = Integer.parseInt("0") == 0 ? new CompanionAppHelper(this) : null;
        this.descriptionView = Integer.parseInt("0") == 0 ? findViewById(R.id.description) : null;
        this.navigationStepsView = Integer.parseInt("0") == 0 ? findViewById(R.id.navigation_steps) : null;
        this.loginView = Integer.parseInt("0") == 0 ? findViewById(R.id.login) : null;
        this.goToContainerAppButton = Integer.parseInt("0") == 0 ? findViewById(R.id.go_to_container_app) : null;
        this.goToContainerAppButton.setOnClickListener(Integer.parseInt("0") == 0 ? this : null);
        // The description format takes two arguments: the parent app name, then this app's name.
        this.descriptionView.setText(Integer.parseInt("0") == 0 ? String.format(getString(R.string.app_companion_description),
                this.getString(R.string.app_parentAppName_value),
                this.getString(R.string.app_appName_value))
                : null);
        this.navigationStepsView.setText(Integer.parseInt("0") == 0 ? this.helper.getNavigationSteps()
                : null);
        // Button text depends on whether the parent app is already installed
        if (Integer.parseInt("0") == 0
                && OnDotAppUtils.isAppInstalled(this.getString(R.string.app_parentAppPackageName_value), Integer.parseInt("0") == 0 ? this : null)) {
            this.goToContainerAppButton.setText(Integer.parseInt("0") == 0 ? String.format(getString(R.string.app_companion_go_to_parent_app_text), Integer.parseInt("0") == 0 ? this.getString(R.string.app_parentAppName_value) : null)
                    : null);
        } else {
            this.goToContainerAppButton.setText(String.format(getString(R.string.app_companion_get_parent_app), this.getString(R.string.app_parentAppName_value)));
        }
        this.helper.setupLoginView(this.loginView);
    }

    /**
     * This activity is the listener only for the container-app button. A NullPointerException
     * thrown while launching is dropped, so the dialog just stays on screen.
     */
    @Override
    public void onClick(final View v) {
        try {
            this.helper.launchParentApp();
        } catch (NullPointerException ignored) {
        }
    }
}
