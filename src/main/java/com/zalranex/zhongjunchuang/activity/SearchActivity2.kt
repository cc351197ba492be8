/*
 * Runs a two-tab search screen with products at index 0 and stores at index 1, each a fragment
 * shown in one ViewPager. The binding's tabIndex records the current tab. Search, permission
 * results and the list-style toggle are all routed to the fragment at that index. onPageSelected
 * keeps the pager, the radio tabs and the right button in step, and is called from setup, from tab
 * clicks and from swipes. The shared keyword box keeps a separate keyword for each tab.
 */
package com.zalranex.zhongjunchuang.activity

import android.support.v4.view.ViewPager
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.SearchTabBinding
import com.zalranex.zhongjunchuang.fragment.SearProductFragment
import com.zalranex.zhongjunchuang.fragment.StoreListFragment
import com.galsavel.core.adapter.FragmentAdapter
import com.galsavel.core.base.BaseFragment

/**
 * 搜索
 */

class SearchActivity2 : BaseZjcActivity(), ViewPager.OnPageChangeListener {

    private lateinit var search2Binding: SearchTabBinding

    private lateinit var adapter: FragmentAdapter<BaseFragment>

    private lateinit var fragmentList: ArrayList<BaseFragment>

    /**
     * Holds the other tab's keyword. For example, typing "shoe" on products and switching to
     * stores shows "" and stores "shoe". Switching back shows "shoe" again.
     */
    private var previousKeyword = ""

    override fun onPermissionsDenied(deniedPermissions: Array<String>) {
        // Only the store tab reacts to permission results; on the product tab they are dropped.
        when (search2Binding.tabIndex) {
            1 -> (fragmentList[1] as StoreListFragment).onPermissionsDenied(deniedPermissions)
        }
    }

    override fun initViews() {
        setTitle(R.string.search2)
        setLayout(R.layout.act_search2)
        baseBind.rightButton.setImageResource(R.drawable.list_style)
        baseBind.rightButton.visibility = View.VISIBLE
        // Must be assigned before onPageSelected(0) below, which writes through this binding.
        search2Binding = childBinding as SearchTabBinding
        fragmentList = ArrayList()
        fragmentList.add(SearProductFragment())
        fragmentList.add(StoreListFragment())
        adapter = FragmentAdapter(supportFragmentManager, fragmentList)
        search2Binding.viewPager.adapter = adapter
        search2Binding.viewPager.addOnPageChangeListener(this)
        onPageSelected(0)
    }

    override fun onPermissionsGranted() {
        when (search2Binding.tabIndex) {
            1 -> (fragmentList[1] as StoreListFragment).onPrepare()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.menu_product, R.id.menu_store -> {
                // The tab views' tags must be numeric strings equal to their fragmentList index.
                val index = (v.tag as String).toInt()
                if (search2Binding.tabIndex == index) return
                val keyword = search2Binding.editKeyword.text.toString().trim()
                search2Binding.editKeyword.setText(previousKeyword)
                previousKeyword = keyword
                onPageSelected(index)
            }
            R.id.btn_right -> {
                // The toggled selection state becomes the list-style flag passed to the product
                // fragment.
                baseBind.rightButton.isSelected = !baseBind.rightButton.isSelected
                (fragmentList[0] as SearProductFragment).setupList(baseBind.rightButton.isSelected)
            }
            R.id.btn_search -> {
                val keyword = search2Binding.editKeyword.text.toString().trim()
                when (search2Binding.tabIndex) {
                    0 -> (fragmentList[0] as SearProductFragment).search(keyword)
                    1 -> (fragmentList[1] as StoreListFragment).setKeyword(keyword)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        search2Binding.tabIndex = position
        search2Binding.viewPager.currentItem = position
        search2Binding.menuTab.clearCheck()
        // The list-style button applies only to the product list, so it is hidden on the store
        // tab.
        baseBind.rightButton.visibility = if (0 == position) View.VISIBLE else View.GONE
        search2Binding.menuTab.check(when (position) {
            1 -> R.id.menu_store
            else -> R.id.menu_product
        })
    }
}
