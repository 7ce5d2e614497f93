package adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The crypto trade screen's tabs: one page per fragment factory, in their order. */
class CryptoTradePagerAdapter(
    private val fragmentConstructors: List<() -> Fragment>,
    activity: AppCompatActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragmentConstructors.size

    override fun createFragment(position: Int): Fragment = fragmentConstructors[position]()
}
