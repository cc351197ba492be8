/*
 * Shows paged product search results in a pull-to-refresh list that can switch between a
 * two-column grid and a single-column list. Calling search stores the keyword and resets paging
 * through onChanged, which requests page 1 again through onReady. Results arrive in send and
 * errors in reply. These callbacks run only while the fragment is registered with
 * MallResponseHandler, which happens in onVisible and ends in onInvisible. The mode value serves
 * as the current page number, and pageMap records which pages have finished loading.
 */
package com.zalranex.zhongjunchuang.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.ListImageBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

/**
 * 商品搜索结果列表
 * 列表布局类型：网格布局，线性布局
 */
class SearProductFragment : BaseZjcFragment(), JsBridge, PullToRefreshView.OnRefreshListener {
	private val TAG_SEARCH_PRODUCT = "search_product"

	private var keyword: String? = null

	private lateinit var listBinding: ListImageBinding

	private lateinit var products: ArrayList<Product>

	private lateinit var adapter: ProductAdapter2
	//记录各页是否已加载完成
	private lateinit var pageMap: HashMap<Int, Boolean>

	override fun send(tag: String, message: String, vararg result: Any?) {
		// The result is expected to be an array holding the new product list and then a Boolean;
		// any other shape throws ClassCastException in the casts below.
		val os = result[0] as Array<*>
		when (tag) {
			TAG_SEARCH_PRODUCT -> {
				// Page 1 replaces the list, so old data is cleared and the pull-refresh indicator
				// ends; later pages only end the load-more indicator.
				if (mode == 1) {
					loadDialog.dismiss()
					products.clear()
					adapter.clear()
					listBinding.refreshList.refreshComplete()
				} else {
					listBinding.refreshList.loadMoreComplete()
				}
				// Marking the page done lets onLoadMore advance past it and stops onVisible from
				// fetching it again.
				pageMap[mode] = true
				val newProducts = os[0] as ArrayList<Product>
				// onLoadMore requests another page only while this flag is true.
				isLoading = os[1] as Boolean
				adapter.addData(newProducts)
			}
		}
	}

	/**
	 * On failure the page stays false in pageMap, so the next load-more or visibility change asks
	 * for the same page again.
	 */
	override fun reply(tag: String, message: String) {
		when (tag) {
			TAG_SEARCH_PRODUCT -> {
				showMessage(message)
				listBinding.refreshList.refreshComplete()
				listBinding.refreshList.loadMoreComplete()
			}
		}
	}

	/**
	 * 数据列表显示类型：网格，列表
	 */
	fun setupList(isHorizontal: Boolean) {
		val layoutManager = listBinding.refreshList.recyclerView?.layoutManager
		// The first visible position is kept so that switching layouts does not jump back to the
		// top; it stays 0 when there is no LinearLayoutManager.
		var first = 0
		if (layoutManager is LinearLayoutManager) {
			first = layoutManager.findFirstVisibleItemPosition()
		}
		if (!isHorizontal) {
			adapter = ProductAdapter2(listBinding.refreshList.recyclerView, products, R.layout.item_product)
			listBinding.refreshList.recyclerView.layoutManager = ZjcGridLayoutManager(hostActivity, 2)
			listBinding.refreshList.recyclerView.adapter = adapter
			adapter.setHorizontal(isHorizontal)
		} else {
			adapter = ProductAdapter2(listBinding.refreshList.recyclerView, products, R.layout.item_product_horizontal)
			adapter.setHorizontal(isHorizontal)
			listBinding.refreshList.recyclerView.layoutManager = ZjcLinearLayoutManager(hostActivity)
			listBinding.refreshList.recyclerView.adapter = adapter
		}
		listBinding.refreshList.recyclerView.scrollToPosition(first)
		adapter.setRootClickListener { t: Product, _: Int ->
			ActivityNavigator.openProductInfo(hostActivity, t.goodsId)
		}
		adapter.setButtonClickListener { t: Product, _: Int ->
			ActivityNavigator.openCategoryProductList(hostActivity, -1, t.categoryId, t.childCategoryId)
		}

	}

	override fun initData() {
		super.initData()
		setLayoutRes(R.layout.frag_list)
	}

	override fun initView() {
		listBinding = binding as ListImageBinding
		listBinding.setFragment(this)
		listBinding.refreshList.setRefreshListener(this)
		products = ArrayList()
		pageMap = HashMap()
		setupList(false)
		listBinding.refreshList.setLoadMoreHolder(ViewHolder(hostActivity, listBinding.refreshList.recyclerView as ViewGroup, R.layout.load_more, false))
		listBinding.refreshList.setOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(view: RecyclerView?, newState: Int) {

			}

			override fun onScrolled(view: RecyclerView?, dx: Int, dy: Int) {
				var layoutManager = view?.layoutManager
				// The back-to-top button shows once the first visible item is past position 0.
				var visible = layoutManager is LinearLayoutManager && layoutManager.findFirstVisibleItemPosition() > 0
				listBinding.setVisible(visible)
			}
		})
	}

	override fun onVisible() {
		MallResponseHandler.instance.register(this)
		// A page that is missing from pageMap, or marked false, is fetched; only a completed page
		// is skipped.
		if (java.lang.Boolean.valueOf(true) != pageMap[mode]) {
			onReady()
		}
	}

	override fun onInvisible() {
		MallResponseHandler.instance.unregister(this)
	}

	override fun onReady() {
		var params = HttpParams("page", mode.toString() + "")
		// False marks this page as requested but not yet finished.
		pageMap[mode] = false
		// An empty keyword asks for recommended products; a null keyword takes the else branch.
		if ("" == keyword) {
			params.put("is_recommend", 1)
		} else {
			params.put("keywords", keyword)
		}
		// The page was already given as a string in the constructor; here it is put again as an
		// Int.
		params.put("page", mode)
		HttpClient.instance.request(TAG_SEARCH_PRODUCT, "https://www.mall.example/aosuite/notokenapi/app/v1/GoodsLists.jhtml", params, MallResponseHandler.instance)
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.btn_top -> listBinding.refreshList.recyclerView.smoothScrollToPosition(0)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onChanged() {
		mode = 1
		products.clear()
		pageMap.clear()
		isLoading = false
		adapter.clear()
		// Any pending search request is cancelled by tag before page 1 is requested.
		HttpClient.instance.cancel(TAG_SEARCH_PRODUCT)
		onReady()
	}

	override fun onLoadMore() {
		if (isLoading) {
			// For example, if page 2 has finished, mode goes from 2 to 3 and page 3 is requested;
			// if page 2 is still false, page 2 is requested again.
			if (java.lang.Boolean.valueOf(true) == pageMap[mode]) {
				mode++
			}
			onReady()
		} else {
			// No further pages are expected, so the load-more indicator just closes.
			listBinding.refreshList.loadMoreComplete()
		}
	}

	/**
	 * 按关键字重新搜索
	 */
	fun search(keyword: String?) {
		this.keyword = keyword
		onChanged()
	}
}
