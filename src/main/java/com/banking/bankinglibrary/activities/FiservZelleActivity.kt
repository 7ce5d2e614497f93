/*
 * Hosts a fragment that provides a token, then swaps in the view of an SDK Bridge. onCreate
 * inflates the container, takes the title from navigation items and sets the back button. When
 * ZelleFragment calls onToken, the activity reads FiservZelleConfiguration, builds a ZelleConfig
 * and Bridge, and replaces the container's fragment with the bridge's view. Fragment errors,
 * network events and a failed launch all go through errorHandler into showError2.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.ZelleFragment
import com.banking.bankinglibrary.components.errorhandler.ErrorDialog
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.JSON.LocalizationLabel
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.model.JSON.userConfiguration.FiservZelleConfiguration
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.fiserv.dps.mobile.sdk.bridge.controller.Bridge
import config.UserConfigLoader as UserConfigStore
import logging.Logger
import navigation.NavigationManager as NavigationMenu
import locator.ServiceLocator
import session.AppSession
import zelle.ZelleConfig

/**
 * Hosts the Fiserv Zelle SDK screen.
 */
class FiservZelleActivity : IFSActivityController(), ZelleFragment.MessageListener {
    /**
     * Taken from ServiceLocator when the activity is constructed, so the locator must already have
     * an ErrorHandler before this activity is created.
     */
    private val errorHandler: ErrorHandler

    init {
        this.errorHandler = ServiceLocator.get(ErrorHandler::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateWithFragmentIds(R.layout.activity_fiserv_zelle, intArrayOf(R.id.fiserv_zelle_fragment))
        // A launch from the bottom navigation sets supportsBack, which turns off the action bar
        // back button at the end of onCreate.
        supportsBack = getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false)

        // Title from the Zelle navigation item, falling back to the Zelle SSO link item
        val instance: NavigationMenu = NavigationMenu.instance
        val fiservItem: Item? = instance.findItem("FiservZelle")
        var title: String? = null
        if (fiservItem != null) {
            val label: LocalizationLabel? = fiservItem.getLabel()
            if (label != null) {
                title = label.getString()
            }
        }

        // An empty primary label falls back just like a missing one; if the fallback is also null
        // or empty, the action bar title is left unchanged.
        if (title.isNullOrEmpty()) {
            var ssoTitle: String? = null
            val sso: Item? = instance.findItem("BBZelleSSO.Link")
            if (sso != null) {
                val ssoLabel: LocalizationLabel? = sso.getLabel()
                if (ssoLabel != null) {
                    ssoTitle = ssoLabel.getString()
                }
            }
            title = ssoTitle
        }
        if (!title.isNullOrEmpty()) {
            actionBarWrapper.setTitle(title)
        }

        actionBarWrapper.setBackButtonEnabled(!supportsBack)
    }

    override fun getCurrentNavigationItem(): StaticNavigationItem? {
        return StaticNavigationItem.FISERVZELLE
    }

    override fun onError(errorData: ErrorDataContainer?) {
        val error: ErrorStatus = errorHandler.handleError(errorData)
        showError2(error)
    }

    override fun showError2(error: ErrorStatus) {
        // Only BACK and DISMISS finish the activity; any other action leaves it running.
        ErrorDialog.newInstance(error, { action ->
            if (ErrorStatus.Action.BACK == action || ErrorStatus.Action.DISMISS == action) {
                finish()
            }
        })
            .show(supportFragmentManager, ErrorDialog::class.java.getSimpleName())
    }

    override fun onToken(token: String?) {
        Logger.instance.info("Zelle token received")
        launchZelle(token)
    }

    private fun launchZelle(token: String?) {
        // A missing configuration or a null token throws inside the try below. It is then reported
        // as a generic error built from an empty ErrorDataContainer.
        val config: FiservZelleConfiguration? = UserConfigStore.get(
            FiservZelleConfiguration::class.java
        )
        try {
            val zelleConfig: ZelleConfig = ZelleConfig(
                config!!.getApplicationName(),
                config.getBaseURL(),
                config.getInstitutionId(),
                config.getProduct(),
                token!!
            )
            zelleConfig.setLoggingEnabled(true)
            val controller: Bridge = Bridge(this, zelleConfig)
            val transaction = supportFragmentManager.beginTransaction()
            // Replaces whatever is in the fiserv_zelle_fragment container with the fragment
            // returned by controller.view().
            transaction.replace(R.id.fiserv_zelle_fragment, controller.view())
            transaction.commit()
        } catch (ex: Exception) {
            Logger.instance.error("Error Launching Fiserv Zelle: " + ex.message)
            val data = ErrorDataContainer()
            val status: ErrorStatus = errorHandler.handleError(data)
            showError2(status)
        }
    }

    override fun onNetworkEvent(status: NetworkEventListener.Status?, requestType: Int) {
        Logger.instance.info(status?.name)
        // Every network event ends in an error dialog. The error data comes from the current
        // session for this request type; status is only logged.
        val data: ErrorDataContainer = AppSession.current().errorDataFor(requestType)
        val errorCode: ErrorStatus = errorHandler.handleError(data)
        showError2(errorCode)
    }
}
