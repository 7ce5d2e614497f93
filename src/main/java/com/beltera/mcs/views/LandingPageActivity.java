/*
 * Builds the page shown before sign-in: the login and retry buttons, the companion views exposed
 * through getters, and an image switcher started by posting ImageSlideshowTask with a one-image
 * list at index 0. The sign-in button shows by default. When the system configuration holds
 * messages this user has not yet seen, the retry button replaces it and the first message is shown
 * in a blocking dialog handled by SystemMessageClickListener. Login opens LoginActivity; retry
 * restores the sign-in button and calls requestData, which does nothing in this class.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.SystemConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The card app's page before sign-in: a slideshow of the bank's images, the sign-in button (or a
 * retry button while the server cannot be reached), the pending system message, and for a
 * companion app the invitation to get started.
 */
public class LandingPageActivity extends BaseActivity implements View.OnClickListener {

    ImageSwitcher switcher;
    List<Drawable> images;
    int imageIndex;

    private View companionLayout;
    private TextView labelReceivedRequest;
    private TextView labelGetStarted;
    private View loginButton;
    private View retryButton;

    @Override
    public void buildUserInterface() {
        View mainView = LayoutInflater.from(this).inflate(R.layout.activity_card_landing_page, null);
        setMainContent(mainView);
        setTitleBar(true, false, false, getString(R.string.app_appName_value));

        loginButton = mainView.findViewById(R.id.button_landing_login);
        retryButton = mainView.findViewById(R.id.button_landing_retry);
        loginButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        companionLayout = mainView.findViewById(R.id.layout_landing_companion);
        labelReceivedRequest = mainView.findViewById(R.id.label_landing_received_request);
        labelGetStarted = mainView.findViewById(R.id.label_landing_get_started);

        switcher = mainView.findViewById(R.id.landing_image_switcher);
        // The factory supplies the ImageViews that the switcher alternates between, and it must be
        // set before any image is shown.
        switcher.setFactory(() -> new ImageView(LandingPageActivity.this));
        images = new ArrayList<>();
        images.add(ContextCompat.getDrawable(this, R.drawable.landing_page_image));
        imageIndex = 0;
        // Posting defers the slideshow to the main thread's queue, so it starts after
        // buildUserInterface returns; images and imageIndex are set first for that reason.
        switcher.post(new ImageSlideshowTask(this));

        // The page starts in the sign-in state, and showSystemMessage may switch it to retry right
        // after.
        loginVsRetryViewHandler(false);
        showSystemMessage();
    }

    @Override
    public void requestData() {
    }

    /**
     * Shows the retry button instead of the sign-in button while the server cannot be reached.
     */
    public void loginVsRetryViewHandler(boolean showRetry) {
        loginButton.setVisibility(showRetry ? View.GONE : View.VISIBLE);
        retryButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }

    private void showSystemMessage() {
        List<String> messages = SystemConfig.getSharedInstance(getApplicationContext()).getSystemMessages();
        // Null or empty messages, or messages already shown, leave the sign-in button in place.
        // The listener is given the whole list and the starting index 0, and the dialog shows the
        // first message.
        if (messages != null && !messages.isEmpty()
                && !MCSUserModel.getSharedInstance(this).systemMessageAlreadyDisplayed()) {
            loginVsRetryViewHandler(true);
            showBlockingMessage(new SystemMessageClickListener(this, messages, 0),
                    getString(R.string.app_appName_value), messages.get(0),
                    getString(R.string.app_global_ok_text), null, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_landing_login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (view.getId() == R.id.button_landing_retry) {
            // Retry switches back to the sign-in button before asking for data again.
            loginVsRetryViewHandler(false);
            requestData();
        }
    }

    public View getCompanionLayout() {
        return companionLayout;
    }

    public TextView getLabelReceivedRequest() {
        return labelReceivedRequest;
    }

    public TextView getLabelGetStarted() {
        return labelGetStarted;
    }
}
