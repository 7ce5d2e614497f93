/*
 * Builds a two-tab crypto trading screen inside a LinearLayout and routes links tapped within it.
 * setUpView stores the TradingWidgetModel and CryptoBuyListener first, then setUpViewPager fills the
 * pager from fragment factories and labels the tabs from a string resource and the model's
 * transactions heading. openLink hands tel: links to the system and everything else to the in-app
 * web view.
 */
package com.banking.nydig.flow.trade.view

import adapter.CryptoTradePagerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ib.CryptoBuyListener
import com.banking.nydig.R
import com.banking.nydig.flow.trade.models.TradingWidgetModel
import com.banking.nydig.flow.webview.controller.NydigWebViewController
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.ViewCryptoTradeBinding
import link.LinkHandler
import logging.Logger

class CryptoTradeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LinkHandler {

  /**
   * Inflating with attachToParent true makes the layout's views children of this view, so nothing
   * else has to add them.
   */
  private val binding =
    ViewCryptoTradeBinding.inflate(
      LayoutInflater.from(context),
      this,
      true
    )

  private var widgetModel: TradingWidgetModel? = null
  /**
   * Reading this before setUpView has run throws UninitializedPropertyAccessException.
   */
  lateinit var controllerListener: CryptoBuyListener

  fun setWidgetModel(viewModel: TradingWidgetModel) {
    this.widgetModel = viewModel
  }

  override fun openLink(action: String) {
    try {
      // Only the tel: prefix is checked, so any other scheme or plain text is opened in the web
      // view.
      if (action.startsWith("tel:")) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action))
        context.startActivity(intent)
      } else {
        val nydigWebViewIntent = Intent(context, NydigWebViewController::class.java)
        nydigWebViewIntent.putExtra("URL", action)
        context.startActivity(nydigWebViewIntent)
      }
    } catch (e: Exception) {
      // Any exception thrown while starting either activity is logged here and not rethrown, so a
      // bad link leaves the screen as it is.
      Logger.e(e, "There was an error parsing hyperlinks. Action is not an URL")
    }
  }

  fun setUpView(
    tradingWidgetModel: TradingWidgetModel,
    controllerListener: CryptoBuyListener
  ) {
    this.widgetModel = tradingWidgetModel
    this.controllerListener = controllerListener
  }

  fun setUpViewPager(
    activity: AppCompatActivity,
    fragmentConstructors: List<() -> Fragment>
  ) {
    // Index 0 is the trade label and index 1 the heading, which must match the order of
    // fragmentConstructors; the model has to be set before this runs so the second tab gets its
    // heading.
    val titles = arrayListOf(
      context.getString(R.string.trade_label),
      widgetModel?.transactionsHeadingText.toString()
    )
    binding.pager.adapter = CryptoTradePagerAdapter(fragmentConstructors, activity)
    TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
      tab.text = titles[position]
    }.attach()
  }
}
