/*
 * Shows the user's posted notices as a paged list and lets each row be put on shelves, deleted or
 * edited. initData sets up the list, adapter and listeners, then loads page one through
 * jobsMyPosted. Refresh, load-more and the success paths of the shelf and delete requests all call
 * jobsMyPosted with a mode that decides whether rows are replaced or appended. currentPage is
 * shared state read when each list request is built, so callers set it before the call. Every
 * request treats code 200 as success and code 1002 as an expired token, which finishes all
 * activities, clears the stored token and opens the login screen.
 */
package com.ym.yimai.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.ym.yimai.R
import com.ym.yimai.activity.EditNoticeActivity
import com.ym.yimai.activity.LoginActivity
import com.ym.yimai.adapter.NoticesIssuedAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseFragment
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.bean.NoticeManageBean
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView

import java.util.ArrayList
import java.util.HashMap

class NoticeYXJIAFragment : BaseFragment() {
    @JvmField
    @BindView(R.id.iv_no_data)
    var iv_no_data:ImageView? = null
    @JvmField
    @BindView(R.id.recyclerview)
    var recyclerview: CustomRecyclerView? = null

    /**
     * Page number sent with each list request. Refresh and edit reset it to 1, as does every
     * visibility change, and load-more increments it before requesting. Example: a first load
     * sends 1, then two load-mores send 2 and 3.
     */
    private var currentPage = 1
    /**
     * Adapter position of the row whose put-away button was last tapped; jobsJobShelvesAction uses
     * it to pick the row's id from manageBeans.
     */
    private var currentPos = 0
    /**
     * Created in initData and handed to the adapter constructor; jobsJobShelvesAction indexes into
     * it by currentPos.
     */
    private var manageBeans: MutableList<NoticeManageBean>? = null
        private var issuedAdapter: NoticesIssuedAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_notice_issued
    }

    override fun initData() {
        // Order matters: the list must exist before setAdapter passes it on, and the first load
        // runs only while the host activity is alive.
        super.initData()
        manageBeans = ArrayList()
        recyclerview?.layoutManager =  WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        setAdapter()
        if(activity!=null&&!activity!!.isFinishing){
            jobsMyPosted(1)
        }

    }

    /**
     * 设置适配器
     */
    private fun setAdapter() {
        issuedAdapter = NoticesIssuedAdapter(manageBeans, mContext,2)
        recyclerview?.adapter = issuedAdapter
        // Load-more bumps the page first, so the request in mode 3 asks for the next page and
        // appends its rows.
        recyclerview?.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                currentPage++
                jobsMyPosted(3)
            }
        })
        // Refresh starts again from page 1 and uses mode 2, which replaces the adapter's rows and
        // stops the refresh indicator.
        recyclerview?.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                currentPage = 1
                jobsMyPosted(2)
            }
        })
        issuedAdapter!!.setItemListener(object : NoticesIssuedAdapter.ItemListener {
            override fun itemClick(v: View, position: Int) {}
        })
        // Stores the tapped position before sending, because the request reads the id through
        // currentPos rather than taking a parameter.
        issuedAdapter!!.setPutawayListener(object : NoticesIssuedAdapter.PutawayListener {
            override fun putaway(v: View, position: Int) {
                currentPos = position
                if (activity != null && !activity!!.isFinishing) {
                    jobsJobShelvesAction()
                }
            }
        })
        // Deletes by the id of the bean at the tapped adapter position.
        issuedAdapter!!.setDelListener(object : NoticesIssuedAdapter.DelListener {
            override fun del(v: View, position: Int) {
                currentPage = position
                val manageBean = issuedAdapter!!.getItemData(position) as NoticeManageBean
                jobsDelete(manageBean.id)
            }
        })
        // Opens the editor with the row's id under the "noticeId" extra and resets the page to 1.
        issuedAdapter!!.setEditListener(object : NoticesIssuedAdapter.EditListener {
            override fun edit(v: View, position: Int) {
                currentPage = 1
                val manageBean = issuedAdapter!!.getItemData(position) as NoticeManageBean
                val intent = Intent(mContext, EditNoticeActivity::class.java)
                intent.putExtra("noticeId", manageBean.id)
                startActivity(intent)
            }
        })
    }


    /**
     * Posts {"id": id} as JSON. On code 200 the list is reloaded in mode 1 with whatever
     * currentPage holds; other codes show the server's "msg".
     */
    private fun jobsDelete(id: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = id
            RxHttpUtils.post(YmApi.jobsDelete)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                    }

                    override fun onSuccess(t: String) {
                        Logger.d(t)
                        val jsonObject = JSON.parseObject(t)
                        val code = jsonObject.getInteger("code")
                        if (200 == code) {
                            if(activity!=null&&!activity!!.isFinishing){
                                jobsMyPosted(1)
                            }

                        } else if (1002 == code) { // token过期
                            // Expired token: finish every activity, clear the saved access_token,
                            // then launch the login screen.
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            val msg = jsonObject.getString("msg")
                            showShortToast(msg)
                        }
                    }
                })
    }

    /**
     * Posts the id of the row at currentPos with is_shelves set to true, while the list query
     * sends false; on success the list is reloaded in mode 1.
     */
    private fun jobsJobShelvesAction() {
        val params: MutableMap<String, Any> = HashMap()
        params["is_shelves"] = true
        params["id"]=manageBeans!![currentPos].id
        RxHttpUtils.post(YmApi.jobsJobShelvesAction)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(params))
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                }

                override fun onSuccess(t: String) {
                    Logger.d(t)
                    val jsonObject = JSON.parseObject(t)
                    val code = jsonObject.getInteger("code")
                    if (200 == code) {
                        if(activity!=null&&!activity!!.isFinishing){
                            jobsMyPosted(1)
                        }
                    } else if (1002 == code) { // token过期
                        showShortToast(getString(R.string.failure_tips))
                        ActivityManagers.getInstance().finishAllActivity()
                        SpCache.getInstance(mContext).put("access_token", "")
                        launchActivity(Intent(mContext, LoginActivity::class.java))
                    } else {
                        val msg = jsonObject.getString("msg")
                        showShortToast(msg)
                    }
                }
            })
    }

    /**
     * 查询职位列表
     * @param p 1 首次加载，2 刷新，其他 加载更多
     */
    private fun jobsMyPosted(p: Int) {
        // Request body is {"is_shelves": false, "page": currentPage}; after one load-more it is
        // {"is_shelves": false, "page": 2}.
        val params: MutableMap<String, Any> = HashMap()
        params["is_shelves"] = false
        params["page"] = currentPage

        RxHttpUtils.post(YmApi.jobsMyPosted)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(params))
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                    // A failed request shows the empty-state image instead of the list.
                    setVisibility(false)
                }

                override fun onSuccess(t: String) {
                    Logger.d(t)
                    val jsonObject = JSON.parseObject(t)
                    val code = jsonObject.getInteger("code")
                    if (200 == code) {
                        // The response's "data" object carries is_last_page and an inner "data"
                        // array that is parsed into NoticeManageBean rows.
                        val data = jsonObject.getJSONObject("data")
                        val isLastPage = data.getBoolean("is_last_page")
                        val totalList = JSON.parseArray(
                            data.getString("data"),
                            NoticeManageBean::class.java
                        )
                        // Modes 1 and 2 replace all rows when the page is non-empty; an empty or
                        // missing page only switches to the empty-state image and leaves the
                        // adapter's rows as they were.
                        if (1 == p) {//第一次加载
                            if (null==totalList||totalList.size==0) {
                                setVisibility(false)
                            } else {
                                setVisibility(true)
                                issuedAdapter!!.removeData()
                                issuedAdapter!!.addData(totalList)
                                issuedAdapter!!.notifyDataSetChanged()
                            }
                        } else if (2 == p) { //刷新成功
                            if (null==totalList||totalList.size==0) {
                                setVisibility(false)
                            } else {
                                setVisibility(true)
                                issuedAdapter!!.removeData()
                                issuedAdapter!!.addData(totalList)
                                issuedAdapter!!.notifyDataSetChanged()
                                recyclerview?.setRefreshing(false)
                            }
                        } else {//加载更多成功
                            // Mode 3 appends without checking for an empty page; is_last_page then
                            // chooses loadMoreEnd, which stops further loading, or
                            // loadMoreComplete, which allows another load.
                            issuedAdapter!!.addData(totalList)
                            issuedAdapter!!.notifyDataSetChanged()
                            if (isLastPage) {
                                recyclerview?.loadMoreEnd()
                            } else {
                                recyclerview?.loadMoreComplete()
                            }
                        }
                    } else if (1002 == code) { // token过期
                        showShortToast(getString(R.string.failure_tips))
                        ActivityManagers.getInstance().finishAllActivity()
                        SpCache.getInstance(mContext).put("access_token", "")
                        launchActivity(Intent(mContext, LoginActivity::class.java))
                    } else {
                        // Any other code hides the list, shows the empty-state image and toasts
                        // the server's "msg".
                        setVisibility(false)
                        val msg = jsonObject.getString("msg")
                        showShortToast(msg)
                    }
                }
            })
    }

    /**
     * true shows the list and hides the image; false does the reverse. Both views are
     * force-unwrapped, so this needs the binding to be done.
     */
    private fun setVisibility(visibility: Boolean){
        if(visibility){
            recyclerview!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.GONE
        }else{
            recyclerview!!.visibility = View.GONE
            iv_no_data!!.visibility = View.VISIBLE
        }
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        // White status bar with dark icons so they stay readable on it.
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }


    /**
     * Resets the page to 1 on every visibility change, whether the fragment is being shown or
     * hidden; no request is sent here, only a log line.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        currentPage = 1
        if (isVisibleToUser) {
            //可见
            Logger.d("可见")

        } else {
            //不可见
            Logger.d("不可见")
        }
    }
}
