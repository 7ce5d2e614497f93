/*
 * Loads the URL from the intent's URL extra into the screen's web view under the crypto toolbar,
 * and closes at once when that extra is missing or empty.
 */
package com.banking.nydig.flow.webview.controller

import android.os.Bundle
import android.webkit.WebViewClient
import app.databinding.WebViewBinding
import com.banking.nydig.flow.base.CryptoBaseController

/** Shows a page that a crypto screen links to (extra "URL") inside the program. */
class NydigWebViewController : CryptoBaseController() {

    lateinit var binding: WebViewBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root, true)
        setSupportActionBar(binding.toolbar.cryptoToolbar, false)
        setupToolbar(binding.toolbar.cryptoToolbar)
        // With a plain WebViewClient set, links the page follows load inside this web view instead
        // of being handed to another app.
        binding.webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra(URL)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        binding.webView.loadUrl(url)
    }

    companion object {
        const val URL = "URL"
    }
}
