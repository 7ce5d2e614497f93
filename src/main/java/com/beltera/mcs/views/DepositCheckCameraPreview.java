/*
 * Shows which side is being captured, starts the camera app with ACTION_IMAGE_CAPTURE, and writes
 * the returned bitmap as a JPEG in the app's files directory. The side defaults to front and
 * becomes back if any extra's value equals the back label string, whatever its key. The file name
 * depends only on the side, so a new capture of the same side overwrites the earlier file. Only a
 * saved picture finishes with RESULT_OK; cancel finishes with RESULT_CANCELED, and any other
 * failure leaves the screen open.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Taking the picture of one side of a check to deposit (front or back, as the deposit screen
 * names it). The picture comes from the device's camera app and is kept in the app's files; the
 * deposit screen gets RESULT_OK with the picture's path, or RESULT_CANCELED.
 */
public class DepositCheckCameraPreview extends AppCompatActivity {
    public static final String EXTRA_IMAGE_PATH = "checkImagePath";
    static final int REQUEST_CAPTURE = 7001;

    TextView sideLabel;
    String side;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_deposit_check_camera_preview);
        side = getString(R.string.camera_front);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (getString(R.string.camera_back).equals(value)) {
                    side = getString(R.string.camera_back);
                }
            }
        }
        sideLabel = findViewById(R.id.camera_side_label);
        sideLabel.setText(side);
        Button capture = findViewById(R.id.button_capture);
        capture.setOnClickListener(v -> openCamera());
        Button cancel = findViewById(R.id.button_cancel);
        cancel.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }

    void openCamera() {
        try {
            // No output URI is given, so the camera app returns its picture as a small bitmap in
            // the "data" extra, which onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // Without a camera app the label shows the error and the screen stays open, so the
            // user can still cancel.
            sideLabel.setText(R.string.camera_not_available);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A canceled capture, a missing result intent or a missing bitmap yields null, and the
        // screen stays open to capture again or cancel.
        Bitmap picture = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (picture == null) {
            return;
        }
        File file = new File(getFilesDir(), (getString(R.string.camera_back).equals(side) ? "check_back" : "check_front") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100; try-with-resources closes the stream even when compress or the
            // write fails.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            sideLabel.setText(R.string.camera_not_available);
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_IMAGE_PATH, file.getAbsolutePath());
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
