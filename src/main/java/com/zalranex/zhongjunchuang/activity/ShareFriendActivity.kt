/*
 * Shows the friends list for one goods id. The id is read from the intent in afterCreate, and the
 * list and adapter are built in initViews. Each resume registers with ShareResponseHandler and
 * repeats the request until one response succeeds, tracked by the loaded flag. Results are
 * appended to the adapter; when loadStatus is 1, the old rows are cleared first.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ShareFriendAdapter
import com.zalranex.zhongjunchuang.bean.ShareFriend
import com.zalranex.zhongjunchuang.callback.ShareResponseHandler
import com.zalranex.zhongjunchuang.databinding.RuleListBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient

class ShareFriendActivity : BaseZjcActivity(), JsBridge {
    private lateinit var friendBind: RuleListBinding
    /**
     * The adapter holds this list, so clearing it and notifying the adapter empties the view.
     */
    private lateinit var data: ArrayList<ShareFriend>
    private lateinit var adapter: ShareFriendAdapter
    private var goodsId: String? = null
    /**
     * The flag stays false until a successful response arrives. While it is false, every resume
     * sends the request again.
     */
    private var loaded = false

    override fun initViews() {
        setTitle(R.string.share_friend)
        setLayout(R.layout.act_share_friend)
        friendBind = getBinding() as RuleListBinding

        data = arrayListOf()
        adapter = ShareFriendAdapter(friendBind.listView, data,
                R.layout.item_share_friend, 0)

        friendBind.listView.layoutManager = ZjcLinearLayoutManager(this)
        friendBind.listView.adapter = adapter
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.btn_rule -> {
                ActivityNavigator.openCareInfo(this, "1269", 0, false)
            }
        }
    }

    /**
     * Builds the request from the user id, token and goodsId, any of which may be null.
     */
    private fun onChanged() {
        val params = HttpParams("user_id", loginUser?.userId)
        params.put("token", loginUser?.token)
        params.put("goods_id", goodsId)

        // The flag is reset before sending, so pausing before the response arrives causes another
        // request on the next resume.
        loaded = false
        HttpClient.getInstance().request("shareFriend", "https://www.mall.example/aosuite/api/activity/v1/appShareFriends.jhtml", params,
                ShareResponseHandler.getInstance())
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // result[0] is cast to an array before the tag is checked.
        val values = result[0] as Array<*>
        when(tag) {
            "shareFriend" -> {
                // When loadStatus is 1, the dialog is dismissed and existing rows are cleared,
                // replacing the list. Otherwise the new rows are appended to what is already
                // shown.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    data.clear()
                    adapter.notifyDataSetChanged()
                }
                loaded = true
                // values[0] must be an ArrayList of ShareFriend.
                adapter.addData(values[0] as ArrayList<ShareFriend>)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when(tag) {
            "shareFriend" -> {
                // A failure leaves loaded false, so the request is retried on the next resume.
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun afterResume() {
        ShareResponseHandler.getInstance().addCallback(this)
        if (!loaded) onChanged()
    }

    override fun beforePause() {
        ShareResponseHandler.getInstance().removeCallback(this)
    }

    override fun afterCreate() {
        goodsId = intent.getStringExtra("goodsId")
    }
}
