/*
 * Shows the store map screen, setting only its layout resource.
 */
package com.zalranex.zhongjunchuang.fragment

import com.zalranex.zhongjunchuang.R

class StoreMapFragment : BaseZjcFragment() {

    override fun initData() {
        super.initData()
        layoutRes = R.layout.frag_map
    }

    override fun initView() {

    }

}
