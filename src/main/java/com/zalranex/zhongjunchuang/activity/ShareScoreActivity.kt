/*
 * Shows a paged list of friends from the share-score request with a score text, in a list that can
 * pull to refresh from page 1 or load the next page. Requests go out through HttpClient tagged
 * "shareScore", and ShareResponseHandler calls send on success or reply on failure while the
 * activity is registered between afterResume and beforePause. The inherited loadStatus holds the
 * current page, and pageMap records whether that page's response has arrived.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.ViewGroup
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ShareFriendAdapter
import com.zalranex.zhongjunchuang.bean.ShareFriend
import com.zalranex.zhongjunchuang.callback.ShareResponseHandler
import com.zalranex.zhongjunchuang.databinding.ShareScoreBinding
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

//分享得积分
class ShareScoreActivity:BaseZjcActivity(),JsBridge,PullToRefreshView.RefreshListener{

    private lateinit var scoreBind:ShareScoreBinding

    //记录每页是否已加载完成
    private lateinit var pageMap:HashMap<Int,Boolean>

    private lateinit var data:ArrayList<ShareFriend>

    private lateinit var adapter: ShareFriendAdapter


    //分享列表
    private fun  loadShareUsers(){
        val params=HttpParams("user_id",loginUser?.userId)
        params.put("page",loadStatus)
        params.put("token",loginUser?.token)
        // Marks the page as pending before the request; send sets it to true, and afterResume and
        // onLoadMore read it to decide whether to request that page again or move on.
        pageMap.put(loadStatus,false)
        HttpClient.getInstance().request("shareScore","https://www.mall.example/aosuite/api/activity/v1/shareUser.jhtml",params,ShareResponseHandler.getInstance())
    }

    override fun send(tag: String, message: String, vararg result:Any?) {
        //返回数据都在第一个参数中
        val values=result[0] as Array<*>
        when(tag) {
            "shareScore"->{
                // Page 1 means a first load or a refresh, so old rows are dropped and the refresh
                // spinner stopped; later pages only stop the load-more footer.
                if(loadStatus==1) {
                    loadDialog.dismiss()
                    data.clear()
                    adapter.notifyDataSetChanged()
                    scoreBind.refreshView.stopRefresh()
                }else {
                    scoreBind.refreshView.stopLoadMore()
                }
                pageMap.put(loadStatus,true)
               @Suppress("UNCHECKED_CAST")
               val list=values[0] as ArrayList<ShareFriend>
                // This second value gates onLoadMore: while it is false, pulling up only stops the
                // footer and sends no request.
                isRequireLogin=values[1] as Boolean
                scoreBind.setShareScore(values[2] as String)
                adapter.addData(list)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when(tag){
            "shareScore"-> {
                loadDialog.dismiss()
                showToast(message)
                scoreBind.refreshView.stopRefresh()
                scoreBind.refreshView.stopLoadMore()
            }
        }
    }

    override fun initViews() {
        setTitle(R.string.my_share_score)
        setLayout(R.layout.act_share_score)
        pageMap= HashMap()
        scoreBind=childBinding as ShareScoreBinding
        scoreBind.setShareScore("0")
        scoreBind.refreshView.setRefreshListener(this)
        pageMap= HashMap()
        data= ArrayList()
        adapter=ShareFriendAdapter(scoreBind.refreshView.recyclerView,data,R.layout.item_share_friend2,1)
        scoreBind.refreshView.recyclerView.layoutManager=ZjcLinearLayoutManager(this)
        scoreBind.refreshView.recyclerView.adapter=adapter
        scoreBind.refreshView.setLoadMoreHolder(ViewHolder(this,scoreBind.refreshView.recyclerView as ViewGroup,R.layout.load_more,false))
        loadDialog.show()
    }
    override fun afterResume() {
        ShareResponseHandler.getInstance().register(this)
        // Requests only when the current page has no arrived response, e.g. on the first resume
        // (map empty, get returns null) or after a failed page, so a loaded page is not fetched
        // again on return.
        if(pageMap.get(loadStatus)!=true) {
            loadShareUsers()
        }
    }

    override fun beforePause(){
        ShareResponseHandler.getInstance().unregister(this)
    }

    //refresh
    override fun onChanged() {
        // Refresh restarts at page 1 and forgets all page states and the gate flag, so the next
        // response rebuilds the list.
        loadStatus=1
        data.clear()
        pageMap.clear()
        isRequireLogin=false
        adapter.footers.clear()
        adapter.notifyDataSetChanged()
        loadShareUsers()
    }

    //loadmore
    override fun onLoadMore() {
        if(isRequireLogin){
            // Advances only if the current page arrived; if its entry is still false the same page
            // is requested again, e.g. page 2 failed, so loadStatus stays 2.
            if(pageMap.get(loadStatus)==true)
                ++loadStatus
            loadShareUsers()
        }else{
            scoreBind.refreshView.stopLoadMore()
        }

    }

}
