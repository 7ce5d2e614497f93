package ya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.CryptoBalanceFragmentBinding
import eb.UserSession

/** Shows the user's bitcoin holding of the crypto account (argument ACCOUNT_ID) on a trade screen. */
class CryptoBalanceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CryptoBalanceFragmentBinding.inflate(inflater, container, false)
        val configs = UserSession.tradeConfigs()
        binding.balanceView.showBalance(configs.bitcoinBalance ?: 0.0, configs.bitcoinPrice ?: 0.0)
        return binding.root
    }
}
