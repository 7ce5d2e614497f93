package common;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the bank's activities: an AppCompat activity. */
public abstract class BridgeResponse extends AppCompatActivity {
}
