/*
 * Shows a single user's details in a WebView page whose address is built from the session's FI
 * base URL. onCreate takes the User from the intent or from saved state, reads fiBaseUrl from the
 * UserConfigurationDataContainer in AppSession, and wraps both in a DetailUrlInfo. onCreateView
 * then configures the WebView, sets a cookie carrying the user id for the page URL and loads it
 * with the Utils request headers. The WebViewClient re-sets that cookie on overridden navigations
 * and shows or hides the loading indicator through the shared pageLoading flag.
 */
package com.banking.bankinglibrary.activities.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.User
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer
import com.banking.bankinglibrary.utils.Utils
import session.AppSession
import logging.Logger
import base.BankingFragment

class UserDetailFragment : BankingFragment() {
    private var user: User? = null

    private var webView: WebView? = null
    private var cookieManager: CookieManager? = null
    private var urlInfo: DetailUrlInfo? = null
    private var fiBaseUrl: String? = null
    private var pageLoading = false

    /**
     * pageLoading makes redirects within one load call showLoading only once. onPageFinished
     * clears the flag and hides the indicator.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            Logger.debug("in onPageFinished, url: $url")
            pageLoading = false
            hideLoading()
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            Logger.debug("in onPageStarted, url: $url")
            if (!pageLoading) {
                pageLoading = true
                showLoading()
            }
            super.onPageStarted(view, url, bitmap)
        }

        // The existing cookie is read only to log whether one exists, then overwritten with
        // buildCookie. Returning the super result leaves the navigation to the WebView.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger.debug("in shouldOverrideUrlLoading(), url: $url")
            SystemClock.sleep(1000)
            // Get current cookie value
            var cookie = cookieManager!!.getCookie(url)
            Logger.debug("cookie ------>" + if (cookie.isNullOrEmpty()) "none" else "set")
            // Re-set cookie
            cookieManager!!.setAcceptCookie(true)
            cookie = buildCookie()
            cookieManager!!.setCookie(url, cookie)
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Produces "key=value; domain=host". For example, user id 42 with base "h/p/" gives
     * "bbViewCustomerId=42; domain=h". If urlInfo is null, each part is appended as "null".
     */
    private fun buildCookie(): String {
        val builder = StringBuilder()
        builder.append(urlInfo?.getCallbackKey())
            .append("=")
            .append(urlInfo?.callbackValue)
            .append("; domain=")
            .append(urlInfo?.domain)
        return builder.toString()
    }

    /**
     * Splits the base URL at its first '/' into a domain, used for the cookie, and the rest.
     */
    class DetailUrlInfo {
        private val baseUrl: String?
        val domain: String
        private val path: String
        private val detailPath: String
        private val callbackKey: String
        val callbackValue: String

        /**
         * Uses the fixed print-view path and cookie key. A null user yields an empty cookie value.
         */
        constructor(baseUrl: String?, user: User?) : this(
            baseUrl,
            "/app/launchapp?appcode=BBEntitlementsPrintView.Page",
            "bbViewCustomerId",
            user?.userId ?: ""
        )

        constructor(
            mBaseUrl: String?,
            detailUrl: String,
            callBackLookUpKey: String,
            callBackLookUpValue: String
        ) {
            baseUrl = mBaseUrl
            // The base URL must be non-null and contain '/'. Otherwise the !! or substring throws.
            // For example, "h/p/" gives the domain "h" and the path "p/".
            val n = mBaseUrl!!.indexOf("/")
            domain = mBaseUrl.substring(0, n)
            path = mBaseUrl.substring(n + 1)
            // "/app/launchapp?appcode=…" becomes "/app/m?appcode=…".
            detailPath = detailUrl.replace("launchapp", "m")
            callbackKey = callBackLookUpKey
            callbackValue = callBackLookUpValue
        }

        val url: String
            get() {
                val url = StringBuffer("https://").append(baseUrl)
                url.append(detailPath.substring(1))
                return url.toString()
            }

        fun getCallbackKey(): String {
            return callbackKey
        }
    }

    /**
     * The cookie is set before loadUrl so the first request already carries it. Nothing loads when
     * fiBaseUrl is null.
     */
    private fun setupWebView() {
        if (webView != null) {
            webView!!.settings.builtInZoomControls = true
            webView!!.settings.javaScriptEnabled = true
            webView!!.webViewClient = webViewClient
            if (fiBaseUrl != null && urlInfo != null) {
                cookieManager!!.setCookie(urlInfo!!.url, buildCookie())
                webView!!.loadUrl(urlInfo!!.url, Utils.getRequestHeaders())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = if (savedInstanceState == null) {
            intent.getParcelableExtra(Utils.getStringForId(R.string.target))
        } else {
            savedInstanceState.getParcelable(Utils.getStringForId(R.string.target))
        }
        // The cast assumes AppSession holds a UserConfigurationDataContainer under that class
        // name.
        val container = AppSession.getInstance().getDataContainer(
            UserConfigurationDataContainer::class.java.name
        ) as UserConfigurationDataContainer
        fiBaseUrl = container.fiBaseUrl
        if (fiBaseUrl != null) {
            urlInfo = DetailUrlInfo(fiBaseUrl, user)
        }
        cookieManager = CookieManager.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mParentView = inflater.inflate(R.layout.user_detail_layout, container, false)
        webView = findViewById(R.id.userDetailWebView) as WebView
        setupWebView()
        return mParentView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same resource key that onCreate reads, so a recreated fragment shows the
        // same user.
        outState.putParcelable(Utils.getStringForId(R.string.target), user)
    }
}
