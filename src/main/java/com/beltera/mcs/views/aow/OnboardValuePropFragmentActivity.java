/*
 * Shows an onboarding screen that plays a video in a VideoViewFragment. getLaunchIntent stores a
 * State in the Intent under a StringDecoder key. On a fresh start, onCreate sets a white status
 * bar and builds fragment arguments from that State, read back by getStateFromBundle, and from a
 * video URI string made by getVideoUriString, then adds the fragment to fragmentContainer.
 * buildUserInterface inflates activity_onboard_value_prop as the main content, while back presses
 * and requestData do nothing. getVideoUri builds the same kind of URI statically from any Context.
 */
package com.beltera.mcs.views.aow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.videoview.VideoViewFragment;

public class OnboardValuePropFragmentActivity extends BaseActivity {


    /**
     * The extra keys used by getLaunchIntent and getStateFromBundle are computed through
     * StringDecoder, not read from this constant.
     */
    public static final String EXTRA_STATE = "";

    /**
     * Set only in setupVideoFragment, so it stays null when the activity starts with a non-null
     * savedInstanceState.
     */
    private VideoViewFragment videoFragment;

    /**
     * Any RuntimeException while building the intent or its extra key yields null, so callers must
     * check the result before starting the activity.
     */
    public static Intent getLaunchIntent(final Context context, final State state) {
        try {
			Intent intent = new Intent(context, OnboardValuePropFragmentActivity.class);
			final int seed = StringDecoder.replace();
			intent.putExtra(StringDecoder.replace(seed * 4 % seed != 0
				? StringDecoder.substring(12, "") : "", 161), state);

			return intent;
		} catch ( RuntimeException ex ) {
			return null;
		}
    }

    @Override
    public void buildUserInterface() {
        final int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
        final String serviceName = StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : 95,
			seed * 5 % seed == 0 ? "" : StringDecoder.substring(126, ""));

        final LayoutInflater inflater = (LayoutInflater) getSystemService(serviceName);

        // With a null root, no parent layout params are applied; the view is handed whole to
        // setMainContent.
        final View view = inflater.inflate(R.layout.activity_onboard_value_prop, null);

        if (Integer.parseInt("")== 0) {
			setMainContent(view);
		}
        // All three flags are false and the title is empty.
        setTitleBar(false, false, false, "");
    }

    /**
     * Back presses are swallowed, so the back button cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getColor(int) resolves the White colour resource against the current theme.
        OnDotAppUtils.setStatusBarColor(Integer.parseInt("") != 0 ? 1 : getColor(R.color.White), this);

        // Runs after super.onCreate so the support FragmentManager is available for the
        // transaction.
        setupVideoFragment(savedInstanceState);
    }

    @Override
    public void requestData() {
        // do nothing
    }

    /**
     * Returns null when the bundle is null or lacks the key. The key that is checked and the key
     * that is read each come from separate StringDecoder calls, and both must equal the key
     * getLaunchIntent writes for the State to be found.
     */
    private State getStateFromBundle(final Bundle bundle) {
        State state = null;

        if (bundle != null) {
            final int keySeed = StringDecoder.replace();
            if (bundle.containsKey(StringDecoder.replace(keySeed * 5 % keySeed != 0
                    ? StringDecoder.replace("", 23) : "", 96))) {
                final int valueSeed = StringDecoder.replace();
                // bundle.get returns Object; the cast throws ClassCastException if the stored
                // value is not a State.
                state = (State) bundle.get(StringDecoder.replace(valueSeed * 3 % valueSeed != 0
                        ? StringDecoder.substring(48, "") : "", 1215));
            }
        }

        return state;
    }

    /**
     * Looks up a resource id by a name and type produced through StringDecoder, uses a second name
     * and type pair when DeviceUtils reports dark mode, then joins a decoded prefix, the package
     * name and the id into one string.
     */
    private String getVideoUriString() {
        final Resources resources = getResources();
        final String packageName = getPackageName();

        // resource name and type are decoded at runtime
        final int nameIndex = Integer.parseInt("") != 0 ? 1 : 4;
        final int nameSeed = StringDecoder.substring();
        final String resourceName = StringDecoder.substring(nameIndex,
				nameSeed * 3 % nameSeed == 0 ? "" : StringDecoder.replace("", 106));
        final int typeIndex = Integer.parseInt("") != 0 ? 1 : 1537;
        final int typeSeed = StringDecoder.substring();
        final String resourceType = StringDecoder.substring(typeIndex,
				typeSeed * 2 % typeSeed == 0 ? "" : StringDecoder.replace("``````", 113));

        // getIdentifier returns 0 when no matching resource exists, and the string then ends in 0.
        int resId = Integer.parseInt("") != 0 ? 1 : resources.getIdentifier(resourceName, resourceType, packageName);

        // The dark-mode lookup replaces resId outright, so a failed dark lookup gives 0 rather
        // than falling back to the light-mode id.
        if (DeviceUtils.isDarkModeEnabled(this)) {
            final Resources darkModeRes = getResources();
            final int darkNameIndex = Integer.parseInt("") != 0 ? 0 : 33 * 53;
            final int darkNameSeed = StringDecoder.substring();
            final String darkName = StringDecoder.substring(darkNameIndex,
					darkNameSeed * 4 % darkNameSeed != 0 ? StringDecoder.replace("", 12) : "");
            final int darkTypeIndex = Integer.parseInt("") != 0 ? 1 : 375;
            final int darkTypeSeed = StringDecoder.substring();
            resId = darkModeRes.getIdentifier(darkName,
				StringDecoder.substring(darkTypeIndex,
					darkTypeSeed * 4 % darkTypeSeed != 0 ? StringDecoder.substring(105, "") : ""), packageName);
        }

        final StringBuilder buffer = new StringBuilder();
        final int prefixIndex = Integer.parseInt("") != 0 ? 1 : 6;
        final int prefixSeed = StringDecoder.substring();
        buffer.append(StringDecoder.substring(prefixIndex,
				prefixSeed * 3 % prefixSeed != 0 ? StringDecoder.substring(89, "") : ""));
        buffer.append(packageName);
        // Appending the empty string adds nothing, so the package name and the id are joined with
        // no separator here.
        buffer.append("");
        buffer.append(resId);

        // The string is parsed into a Uri and turned back into a string, which is then stored in
        // the fragment arguments.
        return Uri.parse(buffer.toString()).toString();
    }

    /**
     * Only on first creation: after recreation the FragmentManager restores the fragment added
     * earlier, and adding it again would create a duplicate.
     */
    private void setupVideoFragment(final Bundle savedInstanceState) {
        if (savedInstanceState == null)
		{
			final Bundle bundle = new Bundle();
        
			final int stateKeySeed = StringDecoder.substring();
			// The arguments carry the State, which may be null, and the video URI string, each
			// under a key produced through StringDecoder.
			bundle.putSerializable(StringDecoder.substring(6,
				stateKeySeed * 4 % stateKeySeed != 0 ? StringDecoder.replace("", 22) : ""), 
				getStateFromBundle(getIntent().getExtras()));
			
			final int uriKeySeed = StringDecoder.substring();
			bundle.putSerializable(StringDecoder.substring(41,
				uriKeySeed * 3 % uriKeySeed != 0 ? StringDecoder.substring(9, "") : ""),
				getVideoUriString());
				
			videoFragment = Integer.parseInt("")== 0 ? 
				VideoViewFragment.getInstance(bundle) : null;
				
			FragmentManager fragmentManager = getSupportFragmentManager();

			// setReorderingAllowed(true) lets the FragmentManager optimise the operations inside
			// this transaction.
			final FragmentTransaction transaction = Integer.parseInt("")== 0 ? 
				fragmentManager.beginTransaction().setReorderingAllowed(true) :  
                null;
            
			// commit is asynchronous, so the fragment is attached on a later pass of the main
			// thread, not before this method returns.
			transaction.add(R.id.fragmentContainer, videoFragment).commit();
        }
    }

    /**
     * Static counterpart of getVideoUriString that works from any Context and returns the Uri
     * itself rather than its string.
     */
    public static Uri getVideoUri(final Context context) {
        final Resources resources = context.getResources();
        final String packageName = context.getPackageName();

        // resource name and type are decoded at runtime
        final int nameIndex = Integer.parseInt("") != 0 ? 1 : -49;
        final int nameSeed = StringDecoder.substring();
        final String resourceName = StringDecoder.substring(nameIndex,
				nameSeed * 3 % nameSeed == 0 ? "" : StringDecoder.substring(52, ""));
        final int typeIndex = Integer.parseInt("") != 0 ? 1 : 1539;
        final int typeSeed = StringDecoder.substring();
        final String resourceType = StringDecoder.substring(typeIndex,
				typeSeed * 4 % typeSeed != 0 ? StringDecoder.substring(49, "") : "");

        int resId = Integer.parseInt("") != 0 ? 1 : resources.getIdentifier(resourceName, resourceType, packageName);

        // As in getVideoUriString, the dark-mode lookup overwrites resId, so a miss gives 0.
        if (DeviceUtils.isDarkModeEnabled(context)) {
            final Resources darkModeRes = context.getResources();
            final int darkNameIndex = Integer.parseInt("") != 0 ? 1 : -42;
            final int darkNameSeed = StringDecoder.substring();
            final String darkName = StringDecoder.substring(darkNameIndex,
					darkNameSeed * 4 % darkNameSeed == 0 ? "" : StringDecoder.substring(44, ""));
            final int darkTypeIndex = Integer.parseInt("") != 0 ? 1 : 78;
            final int darkTypeSeed = StringDecoder.substring();
            resId = darkModeRes.getIdentifier(darkName,
				StringDecoder.substring(darkTypeIndex,
					darkTypeSeed * 5 % darkTypeSeed == 0 ? "" : StringDecoder.substring(108, "")),
				packageName);
        }

        final StringBuilder buffer = new StringBuilder();
        final int prefixIndex = Integer.parseInt("") == 0 ? 4 : 1;
        final int prefixSeed = StringDecoder.substring();
        buffer.append(StringDecoder.substring(prefixIndex,
			prefixSeed * 5 % prefixSeed != 0 ? StringDecoder.substring(20, "") : ""));
        buffer.append(packageName);
        buffer.append("");
        buffer.append(resId);

        // Uri.parse does not validate its input, so a malformed string still produces a Uri.
        final Uri uri = Uri.parse(buffer.toString());

        return uri;
    }
}
