/*
 * Shows saved products and saved stores as two pager pages tied to a radio group. onPageSelected
 * is the single path that moves the pager and checks the matching tab, for swipes and tab clicks
 * alike. startIndex comes from the intent extra "index" (default 0) in afterCreate, and initViews
 * opens that page, so afterCreate must run before initViews.
 */
package com.zalranex.zhongjunchuang.activity

import android.support.v4.view.ViewPager
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.FavoritesBinding
import com.zalranex.zhongjunchuang.fragment.CollectProductFragment
import com.zalranex.zhongjunchuang.fragment.CollectStoreFragment
import com.galsavel.core.adapter.FragmentAdapter
import com.galsavel.core.base.BaseFragment

class MyCollectionActivity : BaseZjcActivity(), ViewPager.OnPageChangeListener {
	private lateinit var thisBind: FavoritesBinding
	private lateinit var adapter: FragmentAdapter<BaseFragment>
	private lateinit var fragList: ArrayList<BaseFragment>
	private var tabIds: IntArray? = null
	override fun onPageScrollStateChanged(state: Int) {

	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

	}

	/**
	 * Clearing the group before checking leaves exactly one tab checked; position 0 maps to
	 * fav_product and 1 to fav_shop.
	 */
	override fun onPageSelected(position: Int) {
		thisBind.viewPager.currentItem = position
		thisBind.selectGroup.clearCheck()
		thisBind.selectGroup.check(tabIds!![position])
	}

	override fun initViews() {
		setTitle(R.string.my_collection)
		setLayout(R.layout.act_my_collection)
		thisBind = childBinding as FavoritesBinding
		fragList = arrayListOf()
		fragList.add(CollectProductFragment())
		fragList.add(CollectStoreFragment())
		adapter = FragmentAdapter(supportFragmentManager, fragList)
		thisBind.viewPager.adapter = adapter
		thisBind.viewPager.addOnPageChangeListener(this)
		// The order must match fragList, because onPageSelected uses the page position as the
		// index here.
		tabIds = intArrayOf(R.id.fav_product, R.id.fav_shop)
		onPageSelected(startIndex)
	}

	override fun afterCreate() {
		startIndex = intent.getIntExtra("index", 0)
	}

	override fun onClick(v: View?) {
		super.onClick(v)
		when (v?.id) {
			R.id.fav_product, R.id.fav_shop -> {
				// Each tab's tag holds its page index as text, so a tag of "1" selects the store
				// page.
				onPageSelected(Integer.valueOf((v?.tag) as String)!!)
			}
		}
	}

	private var startIndex: Int = 0
}
