package com.banking.bankinglibrary.activities.fragment

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BankingFragment
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer
import com.banking.bankinglibrary.model.request.beans.ZelleTokenInfoObj
import com.banking.bankinglibrary.services.NetworkService

/**
 * The Zelle screen's place in its host: asks the bank's server for the Zelle token and tells the
 * host, which opens the Zelle SDK's screen here, or tells it of the error.
 */
class ZelleFragment : BankingFragment() {

    /** The host: told of the token, of an error the server explained, or of any other failure. */
    interface MessageListener {
        fun onError(errorData: ErrorDataContainer?)
        fun onToken(token: String?)
        fun onNetworkEvent(status: NetworkEventListener.Status?, requestType: Int)
    }

    private var listener: MessageListener? = null
    private var request: ZelleTokenInfoObj? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? MessageListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            request = ZelleTokenInfoObj().also { sendRequest(it, true) }
        }
    }

    override fun handleMessage(msg: Message?) {
        hideLoading()
        if (msg == null || !isAdded) return
        when (msg.arg1) {
            NetworkService.SUCCESS -> listener?.onToken(request?.token)
            NetworkService.SERVER_ERROR -> listener?.onError(ServiceManager.getInstance().getErrorDataContainer(msg.arg2))
            else -> listener?.onNetworkEvent(NetworkEventListener.Status.fromCode(msg.arg1), msg.arg2)
        }
    }
}
