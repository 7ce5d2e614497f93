/*
 * Plays the user guide video named by a string resource in full screen, with a media controller
 * anchored on the video. The screen closes when playback completes or when the skip view is
 * tapped, and playback pauses when the activity pauses. If the resource is empty, the video view
 * is hidden and only skip is left.
 */
package com.beltera.mcs.views;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.beltera.mcs.R;

/**
 * The user guide video, full screen (BaseActivity hides the title and status bar for it); it
 * closes when the video ends or the user skips it.
 */
public class UserGuideVideoPlay extends BaseActivity implements View.OnClickListener {

    private VideoView videoView;

    @Override
    public void buildUserInterface() {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_card_user_guide_video, null);
        setMainContent(layout);
        videoView = findViewById(R.id.user_guide_video);
        TextView skip = findViewById(R.id.user_guide_skip);
        skip.setOnClickListener(this);

        String videoUrl = getString(R.string.app_userGuide_video_url);
        // An empty URL hides the player and sets up no controller or completion listener, so only
        // skip closes the screen.
        if (TextUtils.isEmpty(videoUrl)) {
            videoView.setVisibility(View.GONE);
            return;
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Ending the video closes the screen.
        videoView.setOnCompletionListener(player -> finish());
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.user_guide_skip) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before buildUserInterface has found the view.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
