/*
 * Shows five order lists in a pager, one OrderFragment for each order status 0 to 4, and keeps a
 * tab group in step with the visible page. The status passed in the intent picks the starting
 * page. Tab clicks, swipes and that start all go through onPageSelected, which also records the
 * fragment that receives forwarded activity results.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.OrderTabsBinding
import com.zalranex.zhongjunchuang.fragment.BaseZjcFragment
import com.zalranex.zhongjunchuang.fragment.OrderFragment
import com.galsavel.core.adapter.FragmentAdapter

class OrderCenterActivity : BaseZjcActivity(), ViewPager.OnPageChangeListener {

    /**
     * Read in afterCreate and used once in initViews, so the starting page takes effect only if
     * afterCreate has run first.
     */
    private var orderStatus = 0
    private lateinit var binding: OrderTabsBinding
    private lateinit var fragmentList: ArrayList<BaseZjcFragment>
    private lateinit var adapter: FragmentAdapter<BaseZjcFragment>
    private var currentFragment: BaseZjcFragment? = null

    override fun afterCreate() {
        orderStatus = intent.getIntExtra("orderStatus", 0)
    }

    /**
     * Results go only to the fragment last set by onPageSelected; the elvis to Unit keeps the
     * expression body typed as Unit while no page has been selected yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = currentFragment?.onActivityResult(requestCode, resultCode, data) ?: Unit

    override fun initViews() {
        setTitle(R.string.my_order)
        setLayout(R.layout.act_my_order)

        binding = getBinding() as OrderTabsBinding
        fragmentList = ArrayList()
        // Each fragment's status equals its index, so a page position serves both as a status and
        // as an index into fragmentList.
        fragmentList.add(OrderFragment().setOrderStatus(0))
        fragmentList.add(OrderFragment().setOrderStatus(1))
        fragmentList.add(OrderFragment().setOrderStatus(2))
        fragmentList.add(OrderFragment().setOrderStatus(3))
        fragmentList.add(OrderFragment().setOrderStatus(4))
        adapter = FragmentAdapter(supportFragmentManager, fragmentList)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(this)
        // A value outside 0 to 4 matches no branch, so no tab is checked and currentFragment stays
        // null.
        when (orderStatus) {
            0 -> onPageSelected(0)
            1 -> onPageSelected(1)
            2 -> onPageSelected(2)
            3 -> onPageSelected(3)
            4 -> onPageSelected(4)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.menu_pay -> onPageSelected(0)
            R.id.menu_send -> onPageSelected(1)
            R.id.menu_receive -> onPageSelected(2)
            R.id.menu_comment -> onPageSelected(3)
            R.id.menu_finish -> onPageSelected(4)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // When the item changes, ViewPager calls this method again; that nested call finds the
        // page already current, so it goes only one level deep.
        binding.viewPager.currentItem = position
        // Clearing first leaves only the tab for this position checked; positions other than 1 to
        // 4 fall back to the pay tab.
        binding.tabGroup.clearCheck()
        val id = when (position) {
            1 -> R.id.menu_send
            2 -> R.id.menu_receive
            3 -> R.id.menu_comment
            4 -> R.id.menu_finish
            else -> R.id.menu_pay
        }
        binding.tabGroup.check(id)
        currentFragment = fragmentList[position]
    }
}
