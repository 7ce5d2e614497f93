package com.banking.cardhub

import android.app.Application
import android.content.Intent
import com.banking.cardhub.controllers.CardHubDetailController
import com.beltera.mcs.sdk.CardAppError
import com.beltera.mcs.sdk.CardAppScreenParams
import com.beltera.mcs.sdk.CardAppSDK

/**
 * The bank's side of opening the card SDK: shows the SDK's screens the SDK asks for in the card
 * hub detail screen, and tells the card hub when the SDK is up or could not open.
 */
class CardAppLaunchHandler(private val application: Application) : CardAppSDK.CardAppLaunchListener {
    override fun onCardAppLaunched() {
        CardHubHelper.setShowingCardHub(false)
    }

    override fun onCardAppLaunchFailed(error: CardAppError) {
        CardHubHelper.setShowingCardHub(false)
    }

    override fun launchScreen(screenParams: CardAppScreenParams) {
        val intent = Intent(application, CardHubDetailController::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("sdk_screen_param", screenParams)
        application.startActivity(intent)
    }

    override fun showLoadingIndicator(show: Boolean) {
    }

    override fun exitFromCardApp() {
        CardHubHelper.setShowingCardHub(false)
    }
}
