/*
 * Shows a disclosure web page whose URL comes from the FI-specific configuration, and lets the
 * user accept it only after the page finishes loading with a title that does not contain "404".
 * onViewCreated sets up the WebView and its client, starts the load, then adds a disabled accept
 * button; onPageFinished either enables that button or shows an alert tagged with invalidUrlCode.
 * The alert's DialogConfirmationEvent comes back through the event bus, which this fragment is
 * registered on only between onResume and onPause, and closes the fragment. Links with the tel and
 * mailto schemes are handled by the app instead of the WebView, and accepting opens
 * SettingsActivity with a flag before finishing.
 */
package com.banking.bankinglibrary.activities.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import tracking.Analytics2

import binding.ProfileSwitchingDisclosureBinding

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.SettingsActivity
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.components.IFSButton
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.utils.PermissionUtils
import com.banking.bankinglibrary.utils.ThemeUtils
import com.banking.bankinglibrary.utils.Utils

import config.ConfigLoader
import base.BankingFragment

import logging.Logger

import com.squareup.otto.Subscribe
class ProfileSwitchingDisclosureFragment : BankingFragment() {

    private var webView: WebView? = null
    private var acceptButton: IFSButton? = null
    /**
     * Code attached to the 404 alert, so onConfirmationEvent can tell that dialog's confirmation
     * apart from others.
     */
    private val invalidUrlCode = 1
    private lateinit var profileSwitchingDisclosureLayoutBinding: ProfileSwitchingDisclosureBinding

    lateinit var analyticsHelper :  Analytics2


    /**
     * An empty number does nothing. The call goes through at once on pre-Marshmallow devices or
     * when CALL_PHONE is not denied, and only then is the CALL analytics event logged; otherwise
     * only the permission request is made.
     */
    private fun callPhoneNumber(phoneNumber: String) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (PermissionUtils.isPreMarshmallow() || !PermissionUtils.isPermissionDenied(activity, Manifest.permission.CALL_PHONE)) {
                Utils.dialPhoneNumber(phoneNumber)
                Analytics2.logEvent(IfsAppEvent.CALL)
            } else {
                // 5 is the request code of the call permission request
                PermissionUtils.requestPermission(this, Manifest.permission.CALL_PHONE, 5)
            }
        }
    }

    /**
     * The !! throws a NullPointerException if the configured disclosure URL is null, so the
     * configuration must supply one.
     */
    private fun getDisclosureUrl(): String {
        val configuration = ConfigLoader.load(FISpecificConfiguration::class.java)
        return configuration.userProfile.switching.disclosure.url!!
    }

    /**
     * If Utils.isValidUrl rejects the URL, nothing is loaded, no page ever finishes, and the
     * accept button stays disabled.
     */
    private fun loadDisclosure() {
        Logger.debug("Loading Profile Switching Disclosure.")
        val url = getDisclosureUrl()
        Logger.debug("Loading up Profile Switching Disclosure with URL: $url")
        if (Utils.isValidUrl(url)) {
            webView?.loadUrl(url)
            webView?.visibility = View.VISIBLE
        }
    }

    /**
     * The 102 passed to showProgress and hideProgress pairs the progress shown at page start with
     * its removal at page finish.
     */
    private val webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            Logger.debug("onPageFinished URL: $url \n view.getTitle(): ${view.title}")
            hideProgress(102)
            val title = view.title
            // The match is on any title containing "404", so a title such as "Error 404" or "Plan
            // 404" triggers the alert. The early return keeps the accept button disabled.
            if (title != null) {
                if (title.contains("404")) {
                    Logger.debug("onPageFinished 404 Not Found")
                    Utils.showAlertDialog(
                        activity as IFSActivityController,
                        Utils.getString(R.string.AlertTitle_Sorry),
                        Utils.getString(R.string.AlertMessage_BackendServerError),
                        DialogConfirmationEvent(invalidUrlCode)
                    )
                    return
                }
            }
            // The safe call tolerates a button that has not been assigned yet; setupAcceptButton
            // runs after loadDisclosure in onViewCreated.
            acceptButton?.let {
                it.isEnabled = true
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            Logger.debug("onPageStarted URL: $url \n view.getTitle(): ${view.title}")
            showProgress(102)
        }

        // Returning true stops the WebView from loading the link itself; every scheme other than
        // tel and mailto returns false and loads in the page. For tel:123, schemeSpecificPart is
        // "123".
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

            Logger.debug("in shouldOverrideUrlLoading(), url: ${request.url}, method: ${request.method}, uri: ${request.url}")

            val uri = request.url
            val scheme = uri.scheme
            val activity = this@ProfileSwitchingDisclosureFragment.activity


            return when {
                "tel".equals(scheme, true) -> {
                    val phoneNumber = uri.schemeSpecificPart
                    if (ThemeUtils.isTelephonyAvailable()) {
                        this@ProfileSwitchingDisclosureFragment.callPhoneNumber(phoneNumber!!)
                    } else {
                        // When telephony is missing, only a toast is shown, and only while the
                        // fragment is attached to an activity.
                        activity?.let {
                            Toast.makeText(it, Utils.getString(R.string.AlertMessage_TelephoneNotPresent), Toast.LENGTH_LONG).show()
                        }
                    }
                    true
                }
                "mailto".equals(scheme, true) -> {
                    activity?.let {
                        Utils.openEmail(uri.toString(), it)
                    }
                    true
                }
                else -> false
            }

        }
    }

    /**
     * JavaScript is enabled and caching is off, so every load fetches the page again. The client
     * must be assigned here, before loadDisclosure, or onPageFinished would never enable the
     * accept button.
     */
    private fun setupWebView() {
        Logger.debug("Setting up Profile Switching Disclosure Web View")
        webView = profileSwitchingDisclosureLayoutBinding.webView
        webView?.let {

            with(it) {
                settings.builtInZoomControls = false
                settings.loadsImagesAutomatically = true
                settings.javaScriptEnabled = true
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                isScrollbarFadingEnabled = true
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                setBackgroundColor(Color.TRANSPARENT)


                webViewClient = this@ProfileSwitchingDisclosureFragment.webViewClient
                webChromeClient = WebChromeClient()


            }


        }

    }

    /**
     * Settings is started before this fragment finishes, so the new activity is launched while the
     * host is still present.
     */
    private fun onDisclosureAccepted() {
        Logger.debug("Switching Profile Disclosures are accepted, switching profiles....")
        navigateToSettings()
        finish()
    }

     fun navigateToSettings() {
        val intent = Intent(requireContext(), SettingsActivity::class.java)
        // Carries true under the "switchingDisclosureAccepted" key to the settings screen.
        intent.putExtra("switchingDisclosureAccepted", true)
        startActivity(intent)
    }


    private fun setupAcceptButton() {
        acceptButton = profileSwitchingDisclosureLayoutBinding.acceptButton

        acceptButton?.let {
            // The new background only sets rounded corners from profile_switch_button_radius,
            // replacing whatever background the layout gave.
            applicationContext.resources.apply {
                val newShape = GradientDrawable()
                newShape.cornerRadius = getDimension(R.dimen.profile_switch_button_radius)
                it.background = newShape
            }

            it.setOnClickListener { onDisclosureAccepted() }
            // Starts disabled; only onPageFinished on a page without "404" in its title turns it
            // on.
            it.isEnabled = false
        }
    }

    @Subscribe
    @Suppress("unused")
    fun onConfirmationEvent(event: DialogConfirmationEvent) {
        // Both branches dismiss the loader and finish the fragment; they differ only in what is
        // logged, so any confirmation delivered while resumed closes this screen.
        if (event.code == invalidUrlCode) {
            Logger.debug("Invalid URL")
            dismissLoader()
            finish()
        } else {
            dismissLoader()
            Logger.debug("On Confirmation event: ${event.code}")
            finish()
        }
    }


    override fun onPause() {
        // Registration is paired with onResume, so bus events reach this fragment only while it is
        // resumed.
        Utils.getEventBus().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        Utils.getEventBus().register(this)
        super.onResume()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit and is read in onViewCreated, so it must be set here first.
        profileSwitchingDisclosureLayoutBinding = ProfileSwitchingDisclosureBinding.inflate(layoutInflater, container, false)
        return profileSwitchingDisclosureLayoutBinding.root
    }

    /**
     * Nothing extra is saved, so a recreated fragment loads the disclosure again from
     * onViewCreated.
     */
    override fun onSaveInstanceState(saveState: Bundle) {
        super.onSaveInstanceState(saveState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        loadDisclosure()
        setupAcceptButton()

    }
}
