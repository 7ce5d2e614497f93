package com.banking.bankinglibrary.activities.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.activities.P2PRegistrationErrorActivity;
import com.banking.bankinglibrary.model.JSON.userConfiguration.P2PConfiguration;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PUserDataContainer;
import com.banking.bankinglibrary.utils.HeaderProvider;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import config.UserConfigLoader;

import java.util.Map;

import routing.Router;

import session.AppSession;

public class P2PRegistrationFragment extends IFSBaseFragment
{

	public WebView registrationWebView;
	/**
	 * Set by the tel: link handler and read again in onRequestPermissionsResult, so a call can go
	 * ahead once the permission is granted.
	 */
	public String phoneNumber;
	/**
	 * Kept as a string because it is appended directly as the newUser and deferred query values;
	 * it becomes "false" only for the AGREEMENT_NOT_ACCEPTED registration type.
	 */
	public String newUserFlag = "true";
	public Router sessionInfo;

	public final void cancelRegistration(DialogInterface dialog, int id)
	{
		IntentLauncher.launch(sessionInfo, getActivity(), null);
	}

	/**
	 * The negative button only dismisses the progress dialog, so the user stays on the
	 * registration page; the positive button leaves through cancelRegistration.
	 */
	public Dialog createCancelDialog()
	{
		Utils.logDebug("P2PRegistrationFragment", "showP2PCancelDialog ");
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
		dialogBuilder.setMessage(Utils.getString(R.string.p2p_registration_cancel_message))
				.setTitle(Utils.getString(R.string.AlertTitle_Are_you)).setNegativeButton(R.string.ActionSheetButton_Cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dismissProgressDialog();
							}

						}).setPositiveButton(R.string.AlertButton_OK, (dialog,id) -> cancelRegistration(dialog, id));
		return dialogBuilder.create();
	}

	public void showFailScreen()
	{
		Utils.logDebug("P2PRegistrationFragment", "showP2PFailDialog ");
		Intent errorPage = new Intent(activityContext, P2PRegistrationErrorActivity.class);
		startActivity(errorPage);
		// Finishing after the start means Back from the error screen does not return to the
		// registration page.
		finish();
	}

	public void openP2PHome()
	{
		// Drops the cached P2P user data container from the session before the home screen opens.
		AppSession.getInstance().removeDataContainer(P2PUserDataContainer.class.getName());
		Intent intent = new Intent(activityContext, P2PActivity.class);
		// Any value other than "false" (ignoring case) marks the user as just registered,
		// including the default "true".
		if(!newUserFlag.equalsIgnoreCase("false")) {
			intent.putExtra("P2P_REGISTERED_USER", true);
		}
		startActivity(intent);
		finish();

	}

	public Dialog createSuccessDialog()
	{
		Utils.logDebug("P2PRegistrationFragment", "showP2PSuccessDialog ");
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
		dialogBuilder.setMessage(Utils.getString(R.string.p2p_registration_success_message))
				.setTitle(Utils.getString(R.string.terminal_success_screen_title))
				.setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						IntentLauncher.launch(sessionInfo, P2PRegistrationFragment.this.getActivity(), null);
						finish();
					}
				});
		return dialogBuilder.create();
	}

	@Override
	public Dialog onCreateDialog(int whichDialog)
	{
		// Runs first so any loading indicator is gone before the chosen dialog appears, including
		// for ids passed on to super.
		dismissProgressDialog();

		if (whichDialog == 1001)
		{
			return createSuccessDialog();
		}
		else if (whichDialog == 1002)
		{
			return createCancelDialog();
		}
		else
		{
			return super.onCreateDialog(whichDialog);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first moves through the WebView's own page history; only when no earlier page
		// exists does the key reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.registrationWebView.canGoBack())
		{

			this.registrationWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Must run before findViewById so the WebView lookup has a layout to search.
		this.initLayout(0);

		registrationWebView = (WebView) this.findViewById(R.id.p2p_registration_view);
		registrationWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		registrationWebView.setScrollbarFadingEnabled(true);
		Map<String, String> headers = HeaderProvider.getRequestHeaders();
		headers.entrySet().iterator();

		final WebSettings webSettings = registrationWebView.getSettings();
		webSettings.setBuiltInZoomControls(false);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		registrationWebView.setWebViewClient(new P2PWebViewClient());
		registrationWebView.setWebChromeClient(new WebChromeClient());
		// newUserFlag is already settled here, because onCreateView runs before onActivityCreated
		// in the fragment lifecycle.
		String registrationURL = UserConfigLoader.getConfiguration(P2PConfiguration.class).getRegistration().getUrl();
		if (!TextUtils.isEmpty(registrationURL))
		{
			// Parameters are appended in this order; for a default new user both newUser and
			// deferred carry "true", and locale carries only the language code.
			Uri.Builder builder = Uri.parse(registrationURL).buildUpon();
			builder.appendQueryParameter("source", "ANDROID");
			builder.appendQueryParameter("newUser", newUserFlag);
			builder.appendQueryParameter("productName", "pop_money");
			builder.appendQueryParameter("deferred", newUserFlag);
			builder.appendQueryParameter("locale", Utils.getLocale().getLanguage());
			Utils.logDebug("P2P Registration URL ", builder.toString());
			registrationWebView.loadUrl(builder.toString(), headers);				
		}
		else
		{
			// An empty or null configured URL never reaches the WebView and goes straight to the
			// error screen.
			showFailScreen();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.rootView = getThemedInflater(inflater).inflate(R.layout.p2p_registration_fragment_layout, null);

		// The intent is read only on a first creation; on a recreation newUserFlag is restored
		// from the saved state.
		if (savedInstanceState == null)
		{
			Intent generatorIntent = getIntent();
			if (generatorIntent != null)
			{
				if (generatorIntent.getStringExtra("REGISTRATION_TYPE") != null)
				{
					String inputParam = generatorIntent.getStringExtra("REGISTRATION_TYPE");
					// The match ignores case, so "agreement_not_accepted" also switches the flag
					// to "false".
					if(inputParam.equalsIgnoreCase("AGREEMENT_NOT_ACCEPTED")) {
						newUserFlag = "false";
					}
					Utils.logDebug("P2PRegistrationFragment", inputParam);
				}
			}
		}
		else
		{
			newUserFlag = savedInstanceState.getString("newUserFlag", newUserFlag);
		}

		return this.rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("newUserFlag", newUserFlag);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Child views are removed before destroy() releases the WebView.
		registrationWebView.removeAllViews();
		registrationWebView.destroy();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Analog to onActivityResult.
        if (requestCode == 5) {
            // Clears the pending-request marker whether or not the permission was granted.
            PermissionUtils.setPermissionRequestActive(false);

            if (PermissionUtils.allGranted(grantResults)) {
                Utils.callPhoneNumber(this.phoneNumber);
            } else {
                PermissionUtils.showPermissionDeniedDialog(getActivity(),
                        R.string.phonecall_permission_explanation_title, R.string.error_phonecall_permission_denied);
            }
        }
    }

    public class P2PWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView webView, String url) {

			CookieSyncManager.getInstance().sync();
			Utils.logDebug("P2PRegistrationFragment", "onPageFinished " + url);
			// Paired with showDialog(102) in onPageStarted, so the progress dialog covers each
			// page load from start to finish.
			removeDialog(102);

		}

		@Override
		public void onPageStarted(WebView webView, String url,Bitmap icon) {

			Utils.logDebug("P2PRegistrationFragment", "onPageStarted " + url);
			showDialog(102);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			Utils.logDebug("P2PRegistrationFragment", "shouldOverrideUrlLoading " + url);
			if (url.startsWith("tel:"))
			{
				if (ThemeUtils.isTelephonyAvailable())
				{
					// Only the "tel:" prefix is removed; for example, "tel:5551234" stores
					// "5551234".
					phoneNumber = Uri.parse(url.replace("tel:", "")).toString();

					// The call is placed at once if the check is skipped or the permission is
					// already held; otherwise the request goes out with code 5, which
					// onRequestPermissionsResult matches.
					if (PermissionUtils.isPermissionCheckSkipped() || !PermissionUtils.needsPermission(getContext(), Manifest.permission.CALL_PHONE)) {
						Utils.callPhoneNumber(phoneNumber);
					} else {
						PermissionUtils.requestPermission(P2PRegistrationFragment.this, Manifest.permission.CALL_PHONE,
								5);

					}
				}

				// Returns true even when telephony is unavailable, so the WebView never tries to
				// load a tel: URL itself.
				return true;
			}

			else if (url.startsWith("cma://P2PReg-"))
			{
				// Strip the "cma://P2PReg-" prefix to get the workflow result
				String workflow = url.substring(13);
				Utils.logDebug("P2PRegistrationFragment", "Url " +workflow);
				if (workflow.equalsIgnoreCase("Fail"))
				{
					Utils.logDebug("P2PRegistrationFragment", "Inside Fail workflow " + workflow);
					showFailScreen();

				}
				else if (workflow.equalsIgnoreCase("Success"))
				{
					Utils.logDebug("P2PRegistrationFragment", "Inside success workflow " + workflow);
					openP2PHome();
				}
				else if(workflow.equalsIgnoreCase("Cancel"))
				{
					Utils.logDebug("P2PRegistrationFragment", "Inside Cancel workflow " + workflow);
					showDialog(1002);

				}

				return true;
			}

			// Every other URL is left to the WebView to load normally.
			return false;

		}

	}

}
