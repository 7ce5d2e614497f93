/*
 * Shows a single help-tour screen with a welcome message naming the app on a set background
 * colour, and closes itself when its cancel button is pressed.
 */
package com.beltera.mcs.views;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class AppTourActivity extends BaseActivity {

    /**
     * Nothing is fetched, because the screen is built entirely from layout and string resources.
     */
    @Override
    public void requestData() {
    }

    @Override
    public void buildUserInterface() {
        int seed = StringDecoder.replace();
        String serviceName = seed * 5 % seed == 0 ? "" : StringDecoder.substring(2, "");
        if (Integer.parseInt("") == 0) {
            serviceName = StringDecoder.replace(serviceName, -33);
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(serviceName);
        View activityView = inflater.inflate(R.layout.layout_app_help_tour, null);
        this.setMainContent(activityView);

        seed = StringDecoder.replace();
        String backgroundColor = seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 92);
        if (Integer.parseInt("") == 0) {
            backgroundColor = StringDecoder.replace(backgroundColor, 9);
        }
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a
        // recognised colour, so a bad value stops the whole screen build.
        this.setLayoutBackground(Color.parseColor(backgroundColor));

        String messageText;
        if (Integer.parseInt("") != 0) {
            messageText = null;
        }
        else {
            messageText = this.getResources().getString(R.string.app_landingpage_userWelcomeMessage_text);
        }

        TextView textView = this.findViewById(R.id.label);
        if (Integer.parseInt("") == 0) {
            // The welcome text is a format string filled with the app name.
            textView.setText(String.format
                    (messageText,
                            this.getResources().getString(R.string.app_appName_value)));
        }

        Button cancelButton = (Button) this.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this.cancelListener2);
    }

    /**
     * Created when the activity is constructed, so it is already set when buildUserInterface
     * attaches it. It delegates to handleCancelClick, which finishes only for the button_cancel
     * id.
     */
    View.OnClickListener cancelListener2 = view -> handleCancelClick(view);

    private void handleCancelClick(View view) {
        if (view.getId() == R.id.button_cancel) {
            this.finish();
        }
    }
}
