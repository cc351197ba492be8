/*
 * Binds each ShareFriend row to one of two binding types, chosen once by the constructor's type
 * argument and used for every row.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.ShareFriend
import com.zalranex.zhongjunchuang.databinding.ShareFriendItemBinding
import com.zalranex.zhongjunchuang.databinding.ShareFriendAvatarBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

/**
 * 共享好友
 *
 * @param type 为0时使用ItemShareFriendBinding, 否则使用ItemShareFriend2Binding
 */
class ShareFriendAdapter(recyclerView: RecyclerView, data: Collection<ShareFriend>, layoutRes:
Int, private val type: Int)
    : HeaderFooterRecyclerAdapter<ShareFriend>(recyclerView, data, layoutRes) {

    override fun bindData(holder: ViewHolder?, item: ShareFriend, position: Int) {
        // type 0 selects ShareFriendAvatarBinding and any other value ShareFriendItemBinding;
        // layoutRes must inflate the matching binding or the cast throws ClassCastException.
        if (type == 0) {
            val friendBind = holder?.binding as ShareFriendAvatarBinding
            friendBind.setShareFriend(item)
            return
        }

        val itemBind = holder?.binding as ShareFriendItemBinding
        itemBind.setShareFriend(item)
    }
}
