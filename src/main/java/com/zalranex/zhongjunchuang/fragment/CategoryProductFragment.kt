/*
 * Shows the products of one parent category as a two-column paged grid, with a horizontal menu of
 * its child categories above it. onVisible registers this fragment with MallResponseHandler and
 * calls onReady when the current page has not finished. onReady posts the page request; its answer
 * comes back through send, or through reply otherwise. mode holds the page number, pageMap records
 * which pages have finished, and loading, taken from each answer, decides whether onLoadMore asks
 * for another page.
 */
package com.zalranex.zhongjunchuang.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.CategoryAdapter2
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.Category
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.MenuListFragmentBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class CategoryProductFragment : BaseZjcFragment(), JsBridge, PullToRefreshView.RefreshListener {

    private lateinit var cateBind: MenuListFragmentBinding
    /**
     * Entry 0 is the added "all" item with empty id; the rest are parentCategory's children in
     * their order.
     */
    private lateinit var menuData: ArrayList<Category>
    private lateinit var menuAdapter: CategoryAdapter2
    // page number -> whether the request for that page has finished
    private lateinit var pageMap: HashMap<Int, Boolean>
    private lateinit var data: ArrayList<Product>
    private lateinit var adapter: ProductAdapter2
    private var pageMapCache: HashMap<Int, Boolean>? = null
    private var parentCategory: Category? = null
    private var subCategory: Category? = null

    /**
     * Read by initView for the title and menu, so it must be set before the view is built; while
     * it is null, onReady sends no request.
     */
    fun setParentCategory(parentCategory: Category?) {
        this.parentCategory = parentCategory
    }

    fun setSubCategory(category: Category?) {
        this.subCategory = category
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // result[0] must be an array holding the product list at index 0 and a Boolean at index 1;
        // any other shape fails the casts.
        val objs = result[0] as Array<*>
        when (tag) {
            "category_product" -> {
                // Marking the page finished lets onLoadMore move past it and keeps onVisible from
                // asking for it again.
                pageMap[mode] = true
                // Page 1 comes from a refresh or a reset in onChanged, so its indicator is the
                // refresh one; later pages end the load-more indicator.
                if (mode == 1) {
                    cateBind.list.finishRefresh()
                } else {
                    cateBind.list.finishLoadMore()
                }

                @Suppress("UNCHECKED_CAST")
                val list = objs[0] as ArrayList<Product>
                // This flag gates onLoadMore: when false, further load-more requests only close
                // the indicator.
                loading = objs[1] as Boolean
                adapter.addData(list)
            }
        }
    }

    /**
     * pageMap[mode] stays false here, so the same page is asked for again on the next onVisible or
     * onLoadMore.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "category_product" -> {
                cateBind.list.finishRefresh()
                cateBind.list.finishLoadMore()
                showMessage(message)
            }
        }
    }

    override fun initData() {
        super.initData()
        layoutRes = R.layout.frag_category
    }

    override fun clearViewCache() {
        pageMapCache?.clear()
    }

    override fun initView() {
        title = parentCategory?.name ?: ""
        cateBind = binding as MenuListFragmentBinding
        cateBind.setFragment(this)

        menuData = ArrayList()
        menuData.add(Category("", getString(R.string.all), "", "", null))
        parentCategory?.child?.forEach {
            menuData.add(it)
        }
        menuAdapter = CategoryAdapter2(cateBind.menuList, menuData, R.layout.item_home_child_menu, true)
        cateBind.menuList.layoutManager = ZjcLinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false)
        cateBind.menuList.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { item, position ->
            if (position != menuAdapter.selectedPosition) {
                menuAdapter.selectedPosition = position
                // Position 0 is the "all" entry, so subCategory becomes null and onReady leaves
                // out cat_id2.
                subCategory = if (position == 0) null else (item as Category)
                onChanged()
            }
        }

        pageMap = HashMap()
        data = ArrayList()
        cateBind.list.setRefreshListener(this)

        adapter = ProductAdapter2(cateBind.list.recyclerView, data, R.layout.item_product)
        adapter.setRootClickListener { item, _ ->
            ActivityNavigator.openProductInfo(hostActivity, item.goodsId)
        }
        cateBind.list.recyclerView.layoutManager = ZjcGridLayoutManager(hostActivity, 2)
        cateBind.list.recyclerView.adapter = adapter
        cateBind.list.setLoadMoreHolder(ViewHolder(hostActivity, cateBind.list.recyclerView, R.layout.load_more, false))
        cateBind.list.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val layoutManager = recyclerView?.layoutManager
                // The menu is shown only once the first visible item is past position 0; any
                // layout manager other than a LinearLayoutManager keeps it hidden.
                cateBind.setMenuVisible(if (layoutManager is LinearLayoutManager) layoutManager.findFirstVisibleItemPosition() > 0 else false)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {}
        })
    }

    override fun onVisible() {
        MallResponseHandler.getInstance().addListener(this)
        // Comparing with true covers both a missing entry and false, meaning the page was never
        // asked for or has not been answered.
        if (true != pageMap[mode]) {
            onReady()
        }
    }

    override fun onInvisible() {
        MallResponseHandler.getInstance().removeListener(this)
    }

    override fun onReady() {
        if (parentCategory != null) {
            // The page number sent is mode itself, starting at 1 after onChanged.
            val params = HttpParams("page", mode.toString())
            params.put("cat_id", parentCategory?.id)
            if (subCategory != null) params.put("cat_id2", subCategory?.id)

            // Set before sending so that onLoadMore does not advance mode while this page is still
            // pending.
            pageMap[mode] = false
            HttpClient.getInstance().request(
                    "category_product",
                    "https://www.mall.example/aosuite/notokenapi/app/v1/GoodsLists.jhtml",
                    params,
                    MallResponseHandler.getInstance()
            )
        }

    }

    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.btn_top -> cateBind.list.recyclerView.scrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onChanged() {
        // Resets paging to page 1 and empties both the list and pageMap, so every page is fetched
        // fresh for the new sub-category.
        mode = 1
        data.clear()
        pageMap.clear()
        loading = false
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        // Cancels any page still on its way, so a late reply for the old sub-category is not added
        // to the cleared list.
        HttpClient.getInstance().cancel("category_product")
        onReady()
    }

    override fun onLoadMore() {
        if (loading) {
            // Example: page 1 answered sets pageMap[1] to true, so mode becomes 2 and page 2 is
            // requested; if page 2 is still pending, mode stays 2 and onReady is called for page 2
            // again.
            if (true == pageMap[mode]) mode++
            onReady()
        } else {
            // With no further pages, only the load-more indicator is closed and nothing is sent.
            cateBind.list.finishLoadMore()
        }
    }

}
