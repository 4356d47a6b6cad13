/*
 * Shows a paged list of job sign-ups fetched from the server, with pull-to-refresh, load-more and
 * per-job deletion. initView starts the first request and then calls setAdapter. Each response is
 * flattened by getList into header, role and footer rows for HzqyAdapter. currentPage and adapter
 * are shared by every request path. A response code of 200 updates the list. Code 1002 closes all
 * activities, clears access_token and opens LoginActivity. Any other code shows the server's msg.
 */
package com.ym.yimai.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.ym.yimai.R
import com.ym.yimai.activity.LoginActivity
import com.ym.yimai.activity.ViewSignUpOrStayPayListActivity
import com.ym.yimai.adapter.HzqyAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseFragment
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.base.rxhttp.request.PostRequest
import com.ym.yimai.bean.DqyFoot
import com.ym.yimai.bean.HeadBean
import com.ym.yimai.bean.RoleEntity
import com.ym.yimai.bean.SignUpJobBean
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView
import com.ym.yimai.widget.dialog.BindViewHolder
import com.ym.yimai.widget.dialog.OnBindViewListener
import com.ym.yimai.widget.dialog.OnViewClickListener
import com.ym.yimai.widget.dialog.RDialog

import java.util.ArrayList
import java.util.HashMap

class NoticeQYZFragment : BaseFragment() {

    @BindView(R.id.recyclerview)
    lateinit var recyclerview: CustomRecyclerView
    @BindView(R.id.iv_no_data)
    lateinit var iv_no_data: ImageView
    /**
     * Assigned only in setAdapter. Every response handler dereferences it with !!, so it must be
     * set before any request completes.
     */
    private var adapter: HzqyAdapter? = null
    /**
     * Starts as an empty ArrayList and is handed to the adapter as its initial backing data.
     * Responses never write to it; they go through the adapter's removeData/addData instead.
     */
    private var list: List<SignUpJobBean?>? = null
    /**
     * Page number sent with every list request. Refresh sets it to 1, and load-more increments it
     * before requesting. The first load and the post-delete reload leave it unchanged.
     */
    var currentPage = 1
    override fun getLayoutId(): Int {
        return R.layout.fragment_common
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView() {
        super.initView()
        list = ArrayList()
        recyclerview.setLayoutManager(WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        // The first request is sent before setAdapter runs, so its callback relies on adapter
        // having been assigned by the time the response arrives.
        if (!activity!!.isFinishing) {
            jobsSignWaiting(1)
        }
        setAdapter()
    }

    /**
     * Posts {"id": id} to the delete endpoint. On success it re-requests the list with dataType 1,
     * which replaces the adapter content rather than appending to it.
     */
    private fun jobsDelete(id: Int) {
        val map = HashMap<String, Any>()
        map["id"] = id
        val request = RxHttpUtils.post(YmApi.jobsDelete)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(map)) as PostRequest
        request.execute(object : SimpleCallBack<String?>() {
            override fun onError(e: ApiException) {
                Logger.d("请求失败：" + e.message)
                showShortToast(e.message)
            }

            override fun onSuccess(s: String?) {
                Logger.d(s)
                val jsonObject = JSON.parseObject(s)
                val code = jsonObject.getInteger("code")
                if (code != null && 200 == code) {
                    // Skips the reload if the fragment has lost its activity or the activity is
                    // finishing while the request was in flight.
                    if (activity == null || activity!!.isFinishing) {
                        return
                    }
                    jobsSignWaiting(1)
                } else if (code != null && 1002 == code) {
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
     * 获取等待中的报名工作列表，dataType：1 初次加载，2 下拉刷新，其他为加载更多
     */
    fun jobsSignWaiting(dataType: Int) {
        // The body carries only the page number. For example, currentPage 3 is sent as {"page":3}.
        val map = HashMap<String, Any>()
        map["page"] = currentPage
        val request = RxHttpUtils.post(YmApi.jobsSignWaiting)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(map)) as PostRequest
        request.execute(object : SimpleCallBack<String?>() {
            override fun onError(e: ApiException) {
                Logger.d("请求失败：" + e.message)
                showShortToast(e.message)
                // Any network or API error swaps the list for the no-data image, even during
                // load-more.
                setVisibility(false)
            }

            override fun onSuccess(s: String?) {
                Logger.d(s)
                val jsonObject = JSON.parseObject(s)
                val code = jsonObject.getInteger("code")
                if (code != null && 200 == code) {
                    val data = jsonObject.getJSONObject("data")
                    // Read from the wrapper object and used only in the load-more branch, to
                    // choose between loadMoreEnd and loadMoreComplete.
                    val is_last_page = data.getBoolean("is_last_page")
                    // The nested "data" field is parsed as a JSON array of SignUpJobBean. This
                    // local shadows the fragment's list field.
                    val list = JSON.parseArray(data.getString("data"),
                        SignUpJobBean::class.java)
                    // First load: an empty or missing page shows the placeholder and returns.
                    // Otherwise the adapter's data is replaced with the flattened rows.
                    if (1 == dataType) {
                        if (list == null || list!!.size == 0) {
                            setVisibility(false)
                            return
                        }
                        setVisibility(true)
                        adapter!!.removeData()
                        adapter!!.addData(getList(list))
                        adapter!!.notifyDataSetChanged()
                    } else if (2 == dataType) {
                        if (list == null || list!!.size == 0) {
                            setVisibility(false)
                            return
                        }
                        setVisibility(true)
                        adapter!!.removeData()
                        adapter!!.addData(getList(list))
                        adapter!!.notifyDataSetChanged()
                        recyclerview.setRefreshing(false)
                    } else {
                        adapter!!.addData(getList(list))
                        adapter!!.notifyDataSetChanged()
                        if (is_last_page) {
                            recyclerview.loadMoreEnd()
                        } else {
                            recyclerview.loadMoreComplete()
                        }
                    }
                } else if (code != null && 1002 == code) {
                    showShortToast(getString(R.string.failure_tips))
                    ActivityManagers.getInstance().finishAllActivity()
                    SpCache.getInstance(mContext).put("access_token", "")
                    launchActivity(Intent(mContext, LoginActivity::class.java))
                } else {
                    setVisibility(false)
                    val msg = jsonObject.getString("msg")
                    showShortToast(msg)
                }
            }
        })
    }

    /**
     * Flattens each job into consecutive adapter items: a HeadBean, one RoleEntity per role, then
     * a DqyFoot. For example, a job with two roles yields four items: head, role, role, foot. A
     * null list returns null, and a null element throws at bean!!.
     */
    private fun getList(list: List<SignUpJobBean?>?): List<Any?>? {
        if (list == null) {
            return null
        }
        val mList: MutableList<Any> = ArrayList()
        for (i in list.indices) {
            val bean = list[i]
            val job_id = bean!!.job_id
            val title = bean.title
            mList.add(HeadBean(job_id, title))
            // A job with null roles contributes only its head and foot rows.
            if (bean.roles != null) {
                for (j in bean.roles!!.indices) {
                    val bean1 = bean.roles!![j]
                    val apply_count = bean1.apply_count
                    val name = bean1.name
                    val role_id = bean1.role_id
                    mList.add(RoleEntity(name, apply_count, role_id))
                }
            }
            mList.add(DqyFoot(job_id))
        }
        return mList
    }

    private fun setAdapter() {
        adapter = HzqyAdapter(mContext, list, 2)
        recyclerview.setAdapter(adapter)
        // Load-more advances the page first, so the request asks for the next page and appends it.
        recyclerview.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                currentPage += 1
                jobsSignWaiting(3)
            }
        })
        // Refresh restarts at page 1, and dataType 2 makes the response replace the existing rows.
        recyclerview.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                currentPage = 1
                jobsSignWaiting(2)
            }
        })
        // The adapter passes the job id, which is shown in a confirmation dialog before anything
        // is deleted.
        adapter!!.setDelListener { showDelDialogs(it) }
        // Opens ViewSignUpOrStayPayListActivity for the given id with isStayPay set to false. The
        // listener's second argument is ignored.
        adapter!!.setViewInviteListener { id, _ ->
            val i = Intent(mContext, ViewSignUpOrStayPayListActivity::class.java)
            i.putExtra("id", id)
            i.putExtra("isStayPay", false)
            startActivity(i)
        }
    }

    /**
     * Exactly one of the list and the no-data image is visible at a time.
     */
    private fun setVisibility(show: Boolean) {
        if (show) {
            recyclerview.visibility = View.VISIBLE
            iv_no_data.visibility = View.GONE
        } else {
            recyclerview.visibility = View.GONE
            iv_no_data.visibility = View.VISIBLE
        }
    }


    /**
     * 删除确认对话框
     */
    fun showDelDialogs(id: Int) {
        // Skips the dialog when the fragment is detached or its activity is finishing.
        if (activity == null) {
            return
        }
        if (activity!!.isFinishing) {
            return
        }

        // Builds a dialog whose clicks are reported for tv_cancel and tv_think only. Other view
        // ids fall into the empty else branch.
        RDialog.Builder(fragmentManager)
            .setLayoutRes(R.layout.dialog_common)
            .setDimAmount(0.5f)
            .setScreenWidthAspect(mContext, 0.85f)
            .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
            .setDialogAnimationRes(R.style.animate_dialog_default)
            .setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(viewHolder: BindViewHolder) {
                    val tv_des = viewHolder.bindView.findViewById<TextView>(R.id.tv_des)
                    val tv_cancel = viewHolder.bindView.findViewById<TextView>(R.id.tv_cancel)
                    val tv_think = viewHolder.bindView.findViewById<TextView>(R.id.tv_think)
                    tv_des.text = getString(R.string.del_notice_tips)
                    // The view with id tv_cancel is labelled as the delete action, and tv_think is
                    // labelled cancel.
                    tv_cancel.text = getString(R.string.immediately_delete)
                    tv_think.text = getString(R.string.cancel)
                }
            })
            .setOnViewClickListener(object : OnViewClickListener {
                override fun onViewClick(viewHolder: BindViewHolder, view: View, dialog: RDialog) {
                    when (view.id) {
                        // Tapping the view labelled delete sends the delete request and closes the
                        // dialog. The list reloads only after the server confirms.
                        R.id.tv_cancel -> {
                            jobsDelete(id)
                            dialog.dismiss()
                        }
                        R.id.tv_think -> dialog.dismiss()
                        else -> {
                        }
                    }
                }
            })
            .setCancelableOutside(false)
            .create()
            .show()
    }


}
