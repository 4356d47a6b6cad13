/*
 * Shows a paged list of role applications awaiting check, loaded from the server, and lets the
 * user cancel an application or open a chat about it. initView sets up the toolbar and list,
 * starts the first load with type 1, then setAdapter wires the adapter and its listeners. The
 * refresh and load-more listeners change currentPage before calling jobsWaitCheckRoleListArt with
 * types 2 and 3, and that method reads the page when it builds the request. currentPos carries the
 * tapped row from the cancel listener to the cancel request's success handler. In both requests, a
 * response code of 1002 clears the stored token, finishes all activities and opens the login
 * screen.
 */
package com.ym.yimai.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.ym.yimai.R
import com.ym.yimai.adapter.PendingAngleAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseActivity
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.base.rxhttp.request.PostRequest
import com.ym.yimai.bean.PendingAngleBean
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.YmToolbar
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView

/**
 * 报名通知 Activity
 */
class NoticeCWHXRActivity : BaseActivity() {

    @BindView(R.id.iv_no_data)
    lateinit var iv_no_data: ImageView
    @BindView(R.id.toobar_e)
    lateinit var toobar_e: YmToolbar
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: CustomRecyclerView

    /**
     * Stays null until setAdapter runs; the listeners and response handlers dereference it with
     * !!, so they depend on setAdapter having run first.
     */
    private var adapter: PendingAngleAdapter? = null

    /**
     * One-based page number sent in each list request. Refresh resets it to 1 and load-more
     * increments it first, so two load-mores after the first page request page 3.
     */
    var currentPage = 1//页数
    /**
     * Created in initView and handed to the adapter as its backing list before any data arrives.
     */
    private var beans: MutableList<PendingAngleBean>? = null
    /**
     * Position of the most recent cancel tap. The cancel success handler removes whatever row this
     * holds when the response arrives.
     */
    var currentPos: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_enrolment_notice
    }

    /**
     * The first load is started here before setAdapter, so its response handler relies on the
     * callback arriving after setAdapter has assigned the adapter.
     */
    override fun initView() {
        super.initView()
        beans = ArrayList()
        toobar_e.setCenterText(getString(R.string.be_candidate))
        toobar_e.setBackListener { this@NoticeCWHXRActivity.finish() }
        recyclerview.setLayoutManager(WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        // Skips the initial request if the activity is already closing.
        if (!this@NoticeCWHXRActivity.isFinishing) {
            jobsWaitCheckRoleListArt(1)
        }
        setAdapter()
    }

    private fun setAdapter() {
        adapter = PendingAngleAdapter(mContext, beans)
        recyclerview.setAdapter(adapter)
        recyclerview.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                // Advanced before the request so that jobsWaitCheckRoleListArt sends the next page
                // number.
                currentPage++
                jobsWaitCheckRoleListArt(3)
            }

        })
        recyclerview.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                // Resetting to 1 makes type 2 replace the list with the first page instead of
                // appending to it.
                currentPage = 1
                jobsWaitCheckRoleListArt(2)
            }

        })

        //设置取消申请监听
        adapter!!.setCancelApplyListener(object : PendingAngleAdapter.CancelApplyListener {
            override fun cancel(view: View?, position: Int) {
                // The position indexes the adapter's current data, so the bean's appl_id is read
                // from the row that was tapped.
                var item : PendingAngleBean = adapter!!.getItemData(position)
                currentPos = position
                jobsCloseOrCancelApplyRole(item.appl_id)
            }

        })

        //设置沟通
        adapter!!.setOnCommunicationListener(object : PendingAngleAdapter.OnCommunicationListener {
            override fun communication(view: View?, position: Int) {
                var item : PendingAngleBean = adapter!!.getItemData(position)
                // The chat screen receives the bean's im_target as the other user's id and
                // role_name as the conversation title.
                startActivity(Intent(mContext, RYChatActivity::class.java)
                        .putExtra("oppositeUserId", item.im_target)
                        .putExtra("conversationTitle", item.role_name))
            }

        })
    }

    /**
     * 取消角色申请
     */
    private fun jobsCloseOrCancelApplyRole(id: Int) {
        // The request body is {"id": id}, where id is the application's appl_id.
        val map = HashMap<String, Any>()
        map["id"] = id
        (RxHttpUtils.post(YmApi.jobsCancelApplyRoles)
                .baseUrl(YmApi.BaseCommand) as PostRequest)
                .upJson(JSON.toJSONString(map))
                .execute(object : SimpleCallBack<String>() {

                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                    }

                    // The response body is parsed as JSON, and its code field chooses the branch.
                    override fun onSuccess(s: String?) {
                        Logger.d(s)
                        val response = JSON.parseObject(s)
                        val code = response.getInteger("code")
                        when (code) {
                            200 -> {
                                if (adapter != null) {
                                    // Only the local row at currentPos is removed; the list is not
                                    // reloaded from the server.
                                    adapter!!.removeData(currentPos)
                                }
                            }
                            1002 -> {
                                showShortToast(getString(R.string.failure_tips))
                                ActivityManagers.getInstance().finishAllActivity()
                                // The token is emptied after all activities are finished and
                                // before login is launched, so the login screen starts with no
                                // stored token.
                                SpCache.getInstance(mContext).put("access_token", "")
                                launchActivity(Intent(mContext, LoginActivity::class.java))
                            }
                            else -> {
                                val msg = response.getString("msg")
                                showShortToast(msg)
                            }
                        }
                    }

                })
    }

    /**
     * dataType 1 is the first load, 2 is a pull-to-refresh, and any other value appends a
     * load-more page. The request body is {"page": currentPage}.
     */
    fun jobsWaitCheckRoleListArt(dataType: Int) {
        val map = HashMap<String, Any>()
        map["page"] = currentPage
        (RxHttpUtils.post(YmApi.jobsWaitCheckRoleListArt)
                .baseUrl(YmApi.BaseCommand) as PostRequest)
                .upJson(JSON.toJSONString(map))
                .execute(object : SimpleCallBack<String>() {

                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                        // Any failure hides the list and shows the empty image, even if earlier
                        // pages were already on screen.
                        setVisibility(false)
                    }

                    override fun onSuccess(s: String?) {
                        Logger.d(s)
                        val response = JSON.parseObject(s)
                        val code = response.getInteger("code")
                        when (code) {
                            200 -> {
                                // Expects data to be an object that holds is_last_page and a
                                // nested data array, which is parsed into PendingAngleBean items.
                                val jsonObject = response.getJSONObject("data")
                                val isLastPage = jsonObject.getBoolean("is_last_page")
                                val data: List<PendingAngleBean>? = JSON.parseArray(jsonObject.getString("data"), PendingAngleBean::class.java)
                                when (dataType) {
                                    1 -> {
                                        // An empty or missing first page shows only the no-data
                                        // image.
                                        if (data == null || data.size == 0) {
                                            setVisibility(false)
                                        } else {
                                            setVisibility(true)
                                            // Clears the adapter before adding, so the first page
                                            // replaces anything already listed.
                                            adapter!!.removeData()
                                            adapter!!.addData(data)
                                            adapter!!.notifyDataSetChanged()
                                        }

                                    }
                                    2 -> {
                                        if (data == null || data.size == 0) {
                                            setVisibility(false)
                                        } else {
                                            setVisibility(true)
                                            adapter!!.removeData()
                                            adapter!!.addData(data)
                                            adapter!!.notifyDataSetChanged()
                                            // Ends the pull-to-refresh indicator once the new
                                            // first page is shown.
                                            recyclerview.setRefreshing(false)
                                        }

                                    }
                                    else -> {
                                        // Appends this page after the rows already loaded.
                                        adapter!!.addData(data)
                                        adapter!!.notifyDataSetChanged()
                                        // loadMoreEnd is called when the server reports the last
                                        // page, and loadMoreComplete otherwise, so the list's
                                        // further load-more calls depend on is_last_page.
                                        if (isLastPage) {
                                            recyclerview.loadMoreEnd()
                                        } else {
                                            recyclerview.loadMoreComplete()
                                        }
                                    }

                                }
                            }
                            1002 -> {
                                showShortToast(getString(R.string.failure_tips))
                                ActivityManagers.getInstance().finishAllActivity()
                                SpCache.getInstance(mContext).put("access_token", "")
                                launchActivity(Intent(mContext, LoginActivity::class.java))
                            }
                            else -> {
                                setVisibility(false)
                                val msg = response.getString("msg")
                                showShortToast(msg)
                            }
                        }
                    }

                })
    }

    //控制recyclerview、iv_no_data显示隐藏
    private fun setVisibility(show: Boolean) {
        // Exactly one of the list and the no-data image is visible at a time: show true displays
        // the list, and false displays the image.
        if (show) {
            recyclerview.setVisibility(View.VISIBLE)
            iv_no_data.setVisibility(View.GONE)
        } else {
            recyclerview.setVisibility(View.GONE)
            iv_no_data.setVisibility(View.VISIBLE)
        }
    }
}
