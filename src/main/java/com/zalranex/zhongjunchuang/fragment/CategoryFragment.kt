/*
 * Shows a two-level category picker (a top list and a four-column child grid) above a paged
 * product list, and loads both over HTTP. Requests go out through HttpClient tagged "category_all"
 * or "category_product", with MallResponseHandler as the callback. Results come back into send,
 * and messages for those tags come back into reply. The fragment registers with that handler only
 * while it is visible. Any selection change goes through onChanged, which resets paging to page 1
 * before onReady requests products.
 */
package com.zalranex.zhongjunchuang.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.CategoryAdapter
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.Category
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.CategoryListBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.view.PullToRefreshView

class CategoryFragment: BaseZjcFragment(), JsBridge, PullToRefreshView.OnRefreshListener {

    private lateinit var categoryBind: CategoryListBinding

    /**
     * The same list is handed to every adapter that setupProductList builds, so loaded products
     * survive switching between grid and list.
     */
    private lateinit var data: ArrayList<Product>
    private lateinit var adapter: ProductAdapter2

    private lateinit var categoryData: ArrayList<Category>
    private lateinit var childCategoryData: ArrayList<Category>
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var childCategoryAdapter: CategoryAdapter

    /**
     * Stays null until the category tree has arrived; onVisible uses that to decide whether to
     * fetch the tree.
     */
    private var categoryId: String? = null
    /**
     * Null means no child filter, so onReady leaves out cat_id2.
     */
    private var childCategoryId: String? = null

    // page number -> whether the response for that page has arrived
    private lateinit var pageMap: HashMap<Int, Boolean>

    // rebuilds the product list as a grid or, when horizontal, as a linear list, keeping the scroll position
    private fun setupProductList(horizontal: Boolean) {
        val p = categoryBind.refreshList.recyclerView?.layoutManager
        // Scrolling starts from 0 when the current manager is missing (first setup) or is not a
        // LinearLayoutManager.
        val pos = if (p is LinearLayoutManager) p.findFirstVisibleItemPosition() else 0
        if (!horizontal) {
            adapter = ProductAdapter2(categoryBind.refreshList.recyclerView, data, R.layout.item_product)
            adapter.useImageHeight = true
            categoryBind.refreshList.recyclerView.layoutManager = ZjcGridLayoutManager(baseActivity, 2)
            categoryBind.refreshList.recyclerView.adapter = adapter
            adapter.setHorizontal(horizontal)
            // The image height is scaled from 400 design units when expanded and 520 when
            // collapsed, the same rule the btn_category toggle applies.
            val width = ScreenAdapter.get().scale(if (categoryBind.expanded) 400 else 520)
            adapter.imageHeight = width
        } else {
            adapter = ProductAdapter2(categoryBind.refreshList.recyclerView, data, R.layout.item_product_horizontal)
            adapter.setHorizontal(horizontal)
            adapter.setChecked(categoryBind.expanded)
            categoryBind.refreshList.recyclerView.layoutManager = ZjcLinearLayoutManager(baseActivity)
            categoryBind.refreshList.recyclerView.adapter = adapter
        }
        // Restores the position read before the layout manager was swapped.
        categoryBind.refreshList.recyclerView.scrollToPosition(pos)
        adapter.setRootClickListener { item, _ -> ActivityNavigator.openProductInfo(baseActivity, item.goodsId) }
        adapter.setButtonClickListener { item, _ -> ActivityNavigator.openCategoryProductList(baseActivity, -1, item.categoryId, item.childCategoryId) }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The reply is expected to carry its payload array as the first vararg; for products,
        // args[0] holds the items and args[1] the more-pages flag.
        val args = result[0] as Array<Any?>
        when(tag) {
            "category_all" -> {
                val categories = args[0] as ArrayList<Category>
                categoryData.clear()
                categoryData.addAll(categories)
                categoryAdapter.notifyDataSetChanged()
                // The first top-level category becomes the default selection, and products are
                // then loaded for it.
                val child = categories[0].child
                this.categoryId = categories[0].id
                if (child != null) {
                    childCategoryData.clear()
                    childCategoryData.addAll(child)
                    // Passing -1, which is no row position, leaves no child entry marked as
                    // selected.
                    childCategoryAdapter.changeSelected(-1)
                    childCategoryAdapter.notifyDataSetChanged()
                }
                onReady()
            }
            "category_product" -> {
                // Marking the page as answered lets onLoadMore move on to the next page and stops
                // onVisible from requesting it again.
                pageMap[mode] = true
                // Page 1 comes from a refresh or a selection change, and later pages come from
                // load-more, so only the matching indicator is stopped.
                if (mode != 1) categoryBind.refreshList.stopLoadMore() else categoryBind.refreshList.stopRefresh()
                val array = args[0] as ArrayList<Product>
                // This flag decides whether onLoadMore asks for another page.
                this.isLoading = args[1] as Boolean
                // Items are appended; onChanged clears the list before page 1 is fetched.
                adapter.addData(array)
            }
            else -> {}
        }
    }

    override fun reply(tag: String, message: String) {
        when(tag) {
            "category_all" -> showMessage(message)
            "category_product" -> {
                // Both indicators are stopped because the failed request may have been either a
                // refresh or a load-more.
                categoryBind.refreshList.stopRefresh()
                categoryBind.refreshList.stopLoadMore()
                showMessage(message)
            }
            else -> {}
        }
    }

    override fun initData() {
        super.initData()
        layoutRes = R.layout.fragment_category
    }

    override fun initView() {
        title = getString(R.string.category)
        // This cast relies on layoutRes, set in initData, producing a CategoryListBinding.
        categoryBind = binding as CategoryListBinding
        categoryBind.setFragment(this)
        categoryBind.expanded = true
        categoryBind.refreshList.setRefreshListener(this)
        pageMap = HashMap()
        data = ArrayList()
        // The list starts as a grid, which matches the unselected icon that btn_right toggles.
        setupProductList(false)

        val footer = categoryBind.refreshList.recyclerView as ViewGroup
        val footHolder = ViewHolder(baseActivity, footer, R.layout.load_more, false)
        categoryBind.refreshList.setLoadMoreHolder(footHolder)
        categoryBind.refreshList.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView?, newState: Int) {}
            override fun onScrolled(view: RecyclerView?, dx: Int, dy: Int) {
                val l = (view?.layoutManager)
                // Sets the binding's visible flag to true only once the first visible item is past
                // position 0.
                categoryBind.setVisible(l is LinearLayoutManager && l.findFirstVisibleItemPosition() > 0)
            }
        })

        categoryData = ArrayList()
        childCategoryData = ArrayList()
        categoryAdapter = CategoryAdapter(categoryBind.topList, categoryData, R.layout.item_category)
        childCategoryAdapter = CategoryAdapter(categoryBind.bottomList, childCategoryData, R.layout.item_category)
        childCategoryAdapter.highlightMode = true
        // Choosing a top category drops the child filter and replaces the child grid with that
        // category's children, then reloads.
        categoryAdapter.setOnItemClick { _, item, position ->
            this.categoryId = item.id
            this.categoryAdapter.changeSelected(position)
            this.categoryAdapter.notifyDataSetChanged()
            this.childCategoryId = null
            this.childCategoryData.clear()
            val child = item.child
            if (child != null) this.childCategoryData.addAll(child)
            this.childCategoryAdapter.changeSelected(-1)
            this.childCategoryAdapter.notifyDataSetChanged()
            onChanged()
        }
        // Choosing a child keeps categoryId and adds childCategoryId as a second filter.
        childCategoryAdapter.setOnItemClick { _, item, position ->
            this.childCategoryAdapter.changeSelected(position)
            this.childCategoryAdapter.notifyDataSetChanged()
            this.childCategoryId = item.id
            onChanged()
        }
        categoryBind.topList.layoutManager = ZjcLinearLayoutManager(baseActivity)
        categoryBind.topList.adapter = this.categoryAdapter
        categoryBind.bottomList.layoutManager = ZjcGridLayoutManager(baseActivity, 4)
        categoryBind.bottomList.adapter = this.childCategoryAdapter
    }

    override fun onVisible() {
        MallResponseHandler.get().register(this)
        // Later showings re-request the current page only if its reply never came. For example, if
        // page 2 was sent and the fragment was hidden first, pageMap[2] is false, so page 2 is
        // sent again.
        if (categoryId == null) onCollectChanged() else if (pageMap[mode] != true) onReady()
    }

    override fun onInvisible() {
        MallResponseHandler.get().unregister(this)
    }

    private fun onCollectChanged() {
        val url = "https://www.mall.example/aosuite/notokenapi/app/v1/get_goods_category_tree.jhtml"
        HttpClient.get().request("category_all", url, null, MallResponseHandler.get())
    }

    override fun onReady() {
        val req = HttpParams("page", mode.toString())
        req.put("cat_id", this.categoryId)
        if (childCategoryId != null) req.put("cat_id2", this.childCategoryId)
        // Marked as pending before sending, so that an answer is required to move past this page.
        pageMap[mode] = false
        val url = "https://www.mall.example/aosuite/notokenapi/app/v1/GoodsLists.jhtml"
        HttpClient.get().request("category_product", url, req, MallResponseHandler.get())
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_back -> ActivityNavigator.openSearch(baseActivity)
            R.id.btn_right -> {
                // The selected state of the icon means the horizontal layout.
                categoryBind.iconImage.isSelected = !categoryBind.iconImage.isSelected
                setupProductList(categoryBind.iconImage.isSelected)
            }
            R.id.btn_category -> {
                // Collapsing or expanding updates the existing adapter in place instead of
                // rebuilding it.
                categoryBind.expanded = !categoryBind.expanded
                adapter.setChecked(categoryBind.expanded)
                val width = ScreenAdapter.get().scale(if (categoryBind.expanded) 400 else 520)
                adapter.imageHeight = width
                adapter.notifyDataSetChanged()
            }
            R.id.btn_top -> categoryBind.refreshList.recyclerView.scrollToPosition(0)
        }
    }

    override fun onChanged() {
        // Paging restarts at page 1 with no page records and the more-pages flag off.
        mode = 1
        data.clear()
        pageMap.clear()
        isLoading = false
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        // Cancels any page still on its way, so a late reply for the old category is not added to
        // the cleared list.
        HttpClient.get().cancel("category_product")
        onReady()
    }

    override fun onLoadMore() {
        if (isLoading) {
            // The page advances only once the current page has been answered; otherwise the same
            // page is requested again. For example, with mode 2 and pageMap[2] true, page 3 is
            // requested.
            if (pageMap[mode] == true) mode++
            onReady()
        } else categoryBind.refreshList.stopLoadMore()
    }
}
