/*
 * Lists nearby stores on two pages, a list and a map, held in a ViewPager with a tab group above
 * it. The tab buttons and the pager both go through onPageSelected, which checks the matching tab
 * and moves the pager so the two stay in step. Permission results go to whichever fragment is
 * currently showing. Keyword edits are debounced by one second, and then the trimmed keyword goes
 * to the list fragment when the list page is showing.
 */
package com.zalranex.zhongjunchuang.activity

import android.os.Handler
import android.support.v4.view.ViewPager
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.ActNearStoreBinding
import com.zalranex.zhongjunchuang.fragment.BaseZjcFragment
import com.zalranex.zhongjunchuang.fragment.StoreListFragment
import com.zalranex.zhongjunchuang.fragment.StoreMapFragment
import com.galsavel.core.adapter.FragmentAdapter
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper
import com.galsavel.core.view.ConditionEditTextView

class NearStoreActivity: BaseZjcActivity(), ViewPager.OnPageChangeListener, ConditionEditTextView.ConditionChangeListener {
    private lateinit var nearStoreBind: ActNearStoreBinding
    private lateinit var fragmentList: ArrayList<BaseZjcFragment>
    private lateinit var adapter: FragmentAdapter<BaseZjcFragment>

    override fun initViews() {
        setTitle(R.string.near_store1)
        setLayout(R.layout.act_near_store)
        nearStoreBind = childBinding as ActNearStoreBinding
        // The same scaled size is used for both width and height of the tab icons.
        val minWidth = ScreenAdapter.instance.getSize(60)
        ViewHelper.scaleCompoundDrawables(nearStoreBind.menuTab, minWidth, minWidth)
        fragmentList = ArrayList()
        // The order here fixes the page indices: 0 is the list and 1 is the map, matching
        // onPageSelected and changeSuccess.
        fragmentList.add(StoreListFragment())
        fragmentList.add(StoreMapFragment())
        adapter = FragmentAdapter(supportFragmentManager, fragmentList)
        nearStoreBind.viewPager.adapter = adapter
        nearStoreBind.viewPager.addOnPageChangeListener(this)
        nearStoreBind.keywordInput.addChangeListener(this)
        // Starting on page 0 checks the list tab so that the tab state matches the pager from the
        // first frame.
        onPageSelected(0)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id ?: return) {
            R.id.btn_list -> {
                onPageSelected(0)
            }
            R.id.btn_map -> {
                onPageSelected(1)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        when(position) {
            0 -> {
                nearStoreBind.menuTab.check(R.id.btn_list)
            }
            1 -> {
                nearStoreBind.menuTab.check(R.id.btn_map)
            }
        }
        // When the pager itself reports a page, currentItem already equals position, so this
        // assignment does not move it again.
        nearStoreBind.viewPager.currentItem = position
    }

    override fun onPermissionsGranted() {
        // Only the fragment on the current page is told to prepare. The other one gets nothing
        // from this callback.
        fragmentList[nearStoreBind.viewPager.currentItem].onPrepare()
    }

    override fun onPermissionsDenied(deniedPermissions: Array<String>) {
        fragmentList[nearStoreBind.viewPager.currentItem].onPermissionsDenied(deniedPermissions)
    }

    private var handler: Handler? = null
    private var searchRunnable: Runnable?=null

    override fun changeSuccess(viewId: Int, success: Boolean) {
        // The handler and runnable are created once on the first change and reused, so
        // removeCallbacks always targets the same runnable.
        if(handler == null) {
            handler = Handler()
            searchRunnable = Runnable {
                var keyword: String? = nearStoreBind.keywordInput.text.toString().trim()
                // An empty or whitespace-only box passes null rather than an empty string.
                if (keyword == "") keyword = null
                when(nearStoreBind.viewPager.currentItem) {
                    0 -> {
                        (fragmentList[0] as StoreListFragment).setKeyword(keyword)
                    }
                    1 -> {
                        fragmentList[1] as StoreMapFragment
                    }
                }
            }
        }
        // Cancelling the pending run before reposting means only the last change within 1000 ms
        // triggers a search. For example, three keystrokes 300 ms apart produce one search, one
        // second after the third.
        handler?.removeCallbacks(searchRunnable)
        handler?.postDelayed(searchRunnable, 1000)
    }

    override fun onDestroy() {
        // Dropping the pending search keeps the runnable from reading the binding after the
        // activity is destroyed.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
