/*
 * Keeps a horizontal category menu and a ViewPager in step, so that menu position i and page i
 * always show the same category. initView starts both lists with a single index entry and
 * IndexFragment. Both menu clicks and pager swipes go through onPageSelected. While the fragment
 * is visible and no category response has been applied yet, it requests the category tree. send
 * then appends one Category and one CategoryProductFragment per result to the shared lists, and
 * reply shows a network error. initView must run before any response arrives, because it creates
 * those lists.
 */
package com.zalranex.zhongjunchuang.fragment

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.CategoryAdapter2
import com.zalranex.zhongjunchuang.bean.Category
import com.zalranex.zhongjunchuang.bean.NoticeOrder
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.TabPagerBinding
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.adapter.FragmentAdapter
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient

class HomeFragment : BaseZjcFragment() , ViewPager.OnPageChangeListener, JsBridge{
    private var homeBind: TabPagerBinding? = null
    private var fragments: ArrayList<BaseZjcFragment>? = null
    private var pagerAdapter: FragmentAdapter<BaseZjcFragment>? = null
    private var categories: ArrayList<Category>? = null
    private var menuAdapter: CategoryAdapter2? = null
    private var categoryLoaded = false
    private var currentPage = 0
    private var cache: HashMap<*, *>? = null

    /**
     * Notices reach only page 0, which is the IndexFragment that initView adds first, so the cast
     * holds there; a notice sent while another page is showing is dropped.
     */
    fun dispatchNotice(notice: NoticeOrder) {
        if (currentPage == 0) {
            fragments?.get(currentPage)?.run {
                (this as IndexFragment).showNotice(notice)
            }
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The first result is expected to be an array whose element 0 is an ArrayList of Category;
        // any other shape throws a ClassCastException.
        val arr = result[0] as Array<*>
        when (tag) {
            "category_all" -> {
                arr[0].run {
                    this as ArrayList<Category>
                    // Both lists grow together and keep the index entry at 0, so the first
                    // returned category lands at menu and page position 1.
                    this.forEach {
                        val fragment = CategoryProductFragment()
                        fragment.setParentCategory(it)
                        fragments?.add(fragment)
                        categories?.add(it)
                    }
                }
                pagerAdapter?.notifyDataSetChanged()
                menuAdapter?.notifyDataSetChanged()
                // Only a successful response sets this flag; after a failure, onVisible asks
                // again.
                categoryLoaded = true
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "category_all" -> {
                showMessageRes(R.string.error_network)
            }
        }
    }

    override fun initData() {
        super.initData()
        layoutRes = R.layout.frag_home
    }

    override fun clearViewCache() {
        cache?.clear()
    }

    override fun initView() {
        title = getString(R.string.home)
        homeBind = binding as TabPagerBinding
        // A recreated view rebuilds both lists with only the index entry, so categories must be
        // fetched again.
        categoryLoaded = false
        categories = ArrayList<Category>().apply {
            add(Category("", getString(R.string.index), "", "", null))
        }
        menuAdapter = CategoryAdapter2(homeBind!!.recyclerView, categories!!, R.layout.item_home_menu, false)
        homeBind!!.recyclerView.layoutManager = ZjcLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        homeBind!!.recyclerView.adapter = menuAdapter
        // A menu click goes through onPageSelected, which also moves the pager, so the two stay in
        // step.
        menuAdapter!!.setOnItemClickListener { _, position -> onPageSelected(position) }
        fragments = ArrayList<BaseZjcFragment>().apply {
            add(IndexFragment())
        }
        pagerAdapter = FragmentAdapter(childFragmentManager, fragments!!)
        homeBind!!.viewPager.adapter = pagerAdapter
        homeBind!!.viewPager.addOnPageChangeListener(this)
        // Applies currentPage to the new menu and pager.
        onPageSelected(currentPage)
    }

    override fun onVisible() {
        // This registration is paired with the removal in onInvisible.
        MallResponseHandler.instance.addListener(this)
        // categories are requested until one response has been applied
        if (!categoryLoaded) {
            onReady()
        }
    }

    override fun onInvisible() {
        MallResponseHandler.instance.removeListener(this)
    }

    override fun onReady() {
        // The tag must match the "category_all" branches in send and reply.
        HttpClient.instance.get("category_all", "https://www.mall.example/aosuite/notokenapi/app/v1/get_goods_category_tree.jhtml", null, MallResponseHandler.instance)
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * This is called both by the pager listener and by menu clicks. It updates the menu highlight,
     * the scroll position and the pager item together.
     */
    override fun onPageSelected(position: Int) {
        currentPage = position
        menuAdapter?.selectedPosition = position
        homeBind?.recyclerView?.scrollToPosition(position)
        homeBind?.viewPager?.currentItem = position
    }
}
