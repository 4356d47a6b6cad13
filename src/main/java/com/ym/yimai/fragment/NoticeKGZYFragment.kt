/*
 * Shows a paged list of jobs from the server (requested with sign_status 2). Users can pull to
 * refresh, load more, chat with the other party, or end a job after confirming in a dialog.
 * initView fires the first request and builds the adapter. setAdapter wires refresh and load-more
 * so they reset or advance currentPage before calling jobsStartingJobs with a mode code.
 * jobsStartingJobs posts the page number and either replaces or appends rows depending on that
 * mode. Both requests treat code 1002 alike: they close every activity, blank the stored access
 * token and open the login screen.
 */
package com.ym.yimai.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.ym.yimai.R
import com.ym.yimai.activity.LoginActivity
import com.ym.yimai.activity.RYChatActivity
import com.ym.yimai.adapter.PendingSignInAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseFragment
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.bean.PendingSignInBean
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView
import com.ym.yimai.widget.dialog.OnBindViewListener
import com.ym.yimai.widget.dialog.OnViewClickListener
import com.ym.yimai.widget.dialog.RDialog

/**
 * describe：工作状态提醒-开工提醒Fragment
 */
class NoticeKGZYFragment:BaseFragment(){
    /**
     * Page number sent with every list request. Refresh resets it to 1, and load-more increments
     * it before requesting, so the first load-more asks for page 2.
     */
    var currentPage = 1
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: CustomRecyclerView
    @BindView(R.id.iv_no_data)
    lateinit var iv_no_data: ImageView
    private var adapter: PendingSignInAdapter? = null
    /**
     * Starts as an empty list handed to the adapter. Each successful list response reassigns it to
     * just the parsed page; rows reach the adapter through addData, not through this field.
     */
    private var beans: MutableList<PendingSignInBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_common
    }

    override fun initView() {
        super.initView()
        beans = ArrayList()
        // The request below runs before setAdapter, yet its callback dereferences adapter with !!.
        // It therefore relies on setAdapter having run by the time a response arrives.
        recyclerview.setLayoutManager(WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false))
        // activity!! throws if the fragment is not attached when initView runs.
        if (!activity!!.isFinishing) {
            jobsStartingJobs(1)
        }
        setAdapter()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
    }

    private fun setAdapter() {
        this.adapter = PendingSignInAdapter(mContext, beans, 2)
        this.recyclerview.setAdapter(this.adapter)
        this.recyclerview.setOnLoadMoreListener(object :CustomRecyclerView.OnLoadMoreListener{
            // Advances the page first, so the request in mode 3 fetches the next page rather than
            // the one already shown.
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                currentPage ++
                jobsStartingJobs(3)
            }
        })
        this.recyclerview.setOnRefreshListener(object :CustomRecyclerView.OnRefreshListener{
            // Resets to page 1 and uses mode 2, so the current rows are replaced rather than
            // appended to.
            override fun onRefresh() {
                Logger.d("onRefresh")
                currentPage = 1
                jobsStartingJobs(2)
            }
        })
        //List通讯点击
        this.adapter!!.setOnCommunicationListener(object:PendingSignInAdapter.OnCommunicationListener{
            override fun communication(view: View?, position: Int) {
                // Looks up the tapped row and passes its im_target and role_name to the chat
                // screen as the extras it reads on start.
                val bean =
                    adapter!!.getItemData(position as Int) as PendingSignInBean //得到当前点击的Item
                val intent = Intent(mContext,RYChatActivity::class.java)
                intent.putExtra("oppositeUserId",bean.im_target)//对方id  用于初始化通讯界面用
                intent.putExtra("conversationTitle",bean.role_name)//对方姓名  用于初始化通讯界面用
                startActivity(intent)
            }
        })
        //评价或结束本次任务
        this.adapter!!.setEvaluateOrEndWorkListener(object : PendingSignInAdapter.EvaluateOrEndWorkListener{
            override fun evaluateOrEndWork(view: View?, position: Int, flag: String) {
                val bean =
                    adapter!!.getItemData(position as Int) as PendingSignInBean //得到当前点击的Item
                // Only the "endWork" flag is handled here; any other flag from the adapter does
                // nothing.
                if (flag.equals("endWork")) {
                    //结束工作
                    showEndWorkDialog(bean.appl_id)
                }
            }

        })
    }

    /**
     * true shows the list and hides the empty-state image; false does the reverse.
     */
    private fun setVisibility(flag: Boolean) {
        if (flag) {
            recyclerview.setVisibility(View.VISIBLE)
            iv_no_data.setVisibility(View.GONE)
        } else {
            recyclerview.setVisibility(View.GONE)
            iv_no_data.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 获取待开工的列表
     * dataType:1=开始请求，2=下拉，3=上拉
     */
    fun jobsStartingJobs(dataType: Int) {
        // Request body is JSON such as {"page":1,"sign_status":2}, built by fastjson from this
        // map.
        val map = HashMap<String, Any>()
        map["page"] = currentPage
        map["sign_status"] = 2
        val postRequest =
            RxHttpUtils.post(YmApi.jobsArtWaitSignStartListArt).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map))
        postRequest.execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {
                Logger.d("请求失败：" + e.message)
                showShortToast(e.message)
                setVisibility(false)
            }
            override fun onSuccess(s: String) {
                Logger.d(s)
                val `object` = JSON.parseObject(s)
                val code = `object`.getInteger("code")
                // Only 200 counts as success. 1002 triggers the forced re-login below, and any
                // other code, or a missing code, hides the list and toasts the server's msg.
                if (code != null && 200 == code) {
                    val data = `object`.getJSONObject("data")
                    val isLastPage = data.getBoolean("is_last_page")
                    beans = JSON.parseArray(
                        data.getString("data"),
                        PendingSignInBean::class.java
                    )
                    // Modes 1 and 2 replace the adapter's rows. For example, a page of 3 rows
                    // clears the old rows, adds the 3 and redraws. An empty page shows the
                    // empty-state image instead.
                    if (1 == dataType) {
                        if (beans != null && beans!!.size != 0) {
                            setVisibility(true)
                            adapter!!.removeData()
                            adapter!!.addData(beans)
                            adapter!!.notifyDataSetChanged()
                        } else {
                            setVisibility(false)
                        }
                    } else if (2 == dataType) {//下拉刷新
                        if (beans != null && beans!!.size != 0) {
                            setVisibility(true)
                            adapter!!.removeData()
                            adapter!!.addData(beans)
                            adapter!!.notifyDataSetChanged()
                            // Only this branch stops the pull-to-refresh indicator.
                            recyclerview.setRefreshing(false)
                        } else {
                            setVisibility(false)
                        }
                    } else {//上拉加载
                        // Mode 3 appends the page even when it is empty, then uses is_last_page to
                        // pick the footer. For example, page 2 with is_last_page true appends its
                        // rows and shows the no-more view.
                        adapter!!.addData(beans)
                        adapter!!.notifyDataSetChanged()
                        if (isLastPage) {
                            recyclerview.loadMoreEnd() //显示没有更多的视图
                        } else {
                            recyclerview.loadMoreComplete() //恢复原状
                        }
                    }
                } else if (code != null && 1002 == code){
                    // Code 1002 closes every activity and overwrites the cached token with an
                    // empty string. It then starts the login screen, so the user must sign in
                    // again.
                    showShortToast(getString(R.string.failure_tips))
                    ActivityManagers.getInstance().finishAllActivity()
                    //清除缓存的token
                    SpCache.getInstance(mContext).put("access_token","")
                    //返回登录页面
                    launchActivity(Intent(mContext, LoginActivity::class.java))
                } else {
                    setVisibility(false)
                    val msg = `object`.getString("msg")
                    showShortToast(msg)
                }
            }
        })
    }

    //工作结束弹框
    private fun showEndWorkDialog(applId:Int) {
        // Returns without showing anything when the fragment is detached or its activity is
        // finishing, since the dialog is built from this fragment's fragmentManager.
        if (activity == null) {
            return
        }
        if (activity!!.isFinishing) {
            return
        }
        // Builds a confirmation dialog 85% of the screen width with a 0.5 dim. Clicks are
        // delivered only for the two ids registered here, and tapping outside does not close it.
        RDialog.Builder(fragmentManager)
            .setLayoutRes(R.layout.dialog_common)
            .setDimAmount(0.5f)
            .setScreenWidthAspect(mContext, 0.85f)
            .addOnClickListener(R.id.tv_cancel,R.id.tv_think)
            .setDialogAnimationRes(R.style.animate_dialog_default)
            .setOnBindViewListener(OnBindViewListener { viewHolder ->
                val tv_des = viewHolder.bindView.findViewById<TextView>(R.id.tv_des)
                val tv_cancel =
                    viewHolder.bindView.findViewById<TextView>(R.id.tv_cancel)
                val tv_think =
                    viewHolder.bindView.findViewById<TextView>(R.id.tv_think)
                // Fills the shared dialog layout with the end-work prompt, a cancel label and an
                // end-work label.
                tv_des.setText(getString(R.string.end_work_tips))
                tv_cancel.setText(getString(R.string.cancel))
                tv_think.setText(getString(R.string.end_work))
            }) // 设置dialog布局等操作
            .setOnViewClickListener(OnViewClickListener { viewHolder, view, tDialog ->
                when (view.getId()) {
                    R.id.tv_cancel -> {
                        tDialog.dismiss()
                    }
                    // Confirming sends the end-work request and closes the dialog at once, without
                    // waiting for the response.
                    R.id.tv_think -> {
                        //结束本次工作
                        jobsEndWorkArt(applId)
                        tDialog.dismiss()
                    }
                    else -> {}
                }
            }) // 设置dialog的控件点击事件
            .setCancelableOutside(false) //点击dialog外部不消失
            .create()
            .show()
    }

    //结束本次工作
    private fun jobsEndWorkArt(applId:Int) {
        val map = HashMap<String, Any>()
        // Request body is {"id": applId}, the application id taken from the tapped row.
        map["id"] = applId
        val postRequest =
            RxHttpUtils.post(YmApi.jobsEndWorkArt).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map))
        postRequest.execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {
                Logger.d("请求失败：" + e.message)
                showShortToast(e.message)
            }
            override fun onSuccess(s: String) {
                Logger.d(s)
                val `object` = JSON.parseObject(s)
                val code = `object`.getInteger("code")
                // On success the list is requested again in mode 1, replacing the rows so the
                // ended job's new state is shown.
                if (code != null && 200 == code) {
                    //结束本次任务成功后，刷新列表
                    jobsStartingJobs(1)
                } else if (code != null && 1002 == code){
                    showShortToast(getString(R.string.failure_tips))
                    ActivityManagers.getInstance().finishAllActivity()
                    //清除缓存的token
                    SpCache.getInstance(mContext).put("access_token","")
                    //返回登录页面
                    launchActivity(Intent(mContext, LoginActivity::class.java))
                } else {
                    // Any other code hides the list entirely and shows the server's msg, the same
                    // fallback the list request uses.
                    setVisibility(false)
                    val msg = `object`.getString("msg")
                    showShortToast(msg)
                }
            }
        })
    }
}
