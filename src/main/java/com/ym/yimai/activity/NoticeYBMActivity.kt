/*
 * Shows the job applications the user has made as a paged list fetched from the server, with an
 * image in place of the list when there is nothing to show, and lets the user cancel or close each
 * entry. initData sets up the toolbar, layout manager and adapter, then loads the first page.
 * jobsApplierList sends the shared currentPage and uses its mode argument (1 first load, 2
 * pull-to-refresh, 3 load more) to choose between replacing and appending adapter data. Refresh,
 * load-more and the 9014 event reset or advance currentPage before calling it. A row button stores
 * currentPos and then either opens a confirm dialog or sends a close request at once, and a
 * successful reply removes the row at currentPos. A 1002 reply clears the stored token and sends
 * the user to login.
 */
package com.ym.yimai.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.ym.yimai.R
import com.ym.yimai.adapter.ApplyedNoticeAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseActivity
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.bean.EnrollNoticeBean
import com.ym.yimai.bean.EventMessage
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.YmToolbar
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView
import com.ym.yimai.widget.dialog.BindViewHolder
import com.ym.yimai.widget.dialog.OnBindViewListener
import com.ym.yimai.widget.dialog.OnViewClickListener
import com.ym.yimai.widget.dialog.RDialog

import java.util.ArrayList
import java.util.HashMap

/**
 * 通知报名、已报名
 */
class NoticeYBMActivity : BaseActivity() {
    @BindView(R.id.toobar_e)
    @JvmField
    var toobar_e: YmToolbar? = null
    @BindView(R.id.recyclerview)
    @JvmField
    var recyclerview: CustomRecyclerView? = null
    @BindView(R.id.iv_no_data)
    @JvmField
    var iv_no_data: ImageView? = null

    /**
     * Created once in setAdapter; every load and delete afterwards works on this same instance.
     */
    private var adapter: ApplyedNoticeAdapter? = null
    /**
     * Page number sent with the next list request: reset to 1 on refresh or the 9014 event, and
     * incremented before each load-more request.
     */
    private var currentPage = 1
    /**
     * Position of the row whose button was last clicked; the delete callback removes whatever
     * position is stored here when the reply arrives.
     */
    private var currentPos: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_enrolment_notice
    }

    /**
     * Empty starting data handed to the adapter; it must be assigned before setAdapter runs.
     */
    private var list: List<EnrollNoticeBean>? = null

    override fun initData() {
        super.initData()
        toobar_e!!.setCenterText(getString(R.string.notice_enrolment))
        toobar_e!!.setBackListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        // Must come before setAdapter, which passes this list to the adapter constructor.
        list = ArrayList()
        recyclerview!!.layoutManager = WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        setAdapter()
        // Mode 1 with currentPage still at its initial value of 1.
        jobsApplierList(1)
    }

    override fun onMainThread(message: EventMessage<*>?) {
        super.onMainThread(message)
        if (message != null) {
            // Event code 9014 reloads from page 1 using the first-load mode, so the list is
            // replaced rather than appended.
            if (9014 == message.code) {//刷新
                currentPage = 1
                jobsApplierList(1)
            }
        }
    }

    /**
     * 获取报名通知列表
     */
    private fun jobsApplierList(get_data_type: Int) {
        // The body holds only the page number, for example {"page":2} for the first load-more.
        val map = HashMap<String, Any>()
        map["page"] = currentPage
        RxHttpUtils.post(YmApi.jobsApplierListArt)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                        setVisibility(false)
                    }

                    override fun onSuccess(response: String) {
                        Logger.d(response)
                        val parseObject = JSON.parseObject(response)
                        val code = parseObject.getInteger("code")
                        // A 200 reply carries data.is_last_page and the rows as data.data;
                        // is_last_page is only used by the load-more branch.
                        if (200 == code) {
                            val data = parseObject.getJSONObject("data")
                            val is_last_page = data.getBoolean("is_last_page")
                            val array = data.getString("data")
                            val dataBeans = JSON.parseArray(array, EnrollNoticeBean::class.java)
                            if (1 == get_data_type) {//初次进入获取
                                // An empty first page hides the list and shows the no-data image
                                // but leaves the adapter contents untouched.
                                if (dataBeans == null || dataBeans.size == 0) {//全部为空
                                    setVisibility(false)
                                } else {//有数据不为空
                                    setVisibility(true)
                                    adapter!!.removeData()
                                    adapter!!.addData(dataBeans)
                                    adapter!!.notifyDataSetChanged()
                                }
                            } else if (2 == get_data_type) {//刷新
                                // Same handling as mode 1; only the non-empty branch also ends the
                                // pull-to-refresh indicator.
                                if (dataBeans == null || dataBeans.size == 0) {//全部为空
                                    setVisibility(false)
                                } else {//有数据不为空
                                    setVisibility(true)
                                    adapter!!.removeData()
                                    adapter!!.addData(dataBeans)
                                    adapter!!.notifyDataSetChanged()
                                    recyclerview!!.isRefreshing = false
                                }
                            } else {//加载更多
                                // Appends after the rows already shown, so page 2 follows page 1
                                // without clearing anything.
                                adapter!!.addData(dataBeans)
                                adapter!!.notifyDataSetChanged()
                                // Tells the list there are no more pages, or that this load
                                // finished so the next scroll can trigger another.
                                if (is_last_page) {
                                    recyclerview!!.loadMoreEnd()
                                } else {
                                    recyclerview!!.loadMoreComplete()
                                }
                            }
                        } else if (1002 == code) {
                            // Code 1002: after the toast, every activity is finished, the stored
                            // access token is blanked and the login screen is opened.
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            // Any other code shows the server's msg text and hides the list.
                            val message = parseObject.getString("msg")
                            showShortToast(message)
                            setVisibility(false)
                        }
                    }
                })
    }


    /**
     * 删除
     */
    private fun jobsCloseOrCancelApplyRole(id: Int, url: String) {
        // The body is {"id": id}; the url argument decides whether the entry is cancelled or
        // closed.
        val map = HashMap<String, Any>()
        map["id"] = id
        RxHttpUtils.post(url)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                    }

                    override fun onSuccess(response: String) {
                        Logger.d(response)
                        val parseObject = JSON.parseObject(response)
                        val code = parseObject.getInteger("code")
                        if (200 == code) {
                            // The row is removed locally at currentPos without reloading the list
                            // from the server.
                            if (adapter != null) {
                                adapter!!.removeData(currentPos)
                            }
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            val message = parseObject.getString("msg")
                            showShortToast(message)
                        }
                    }
                })
    }


    /**
     * 设置适配器
     */
    private fun setAdapter() {
        adapter = ApplyedNoticeAdapter(mContext, list)
        recyclerview!!.setAdapter(adapter)
        // Advances currentPage before requesting, so each load-more asks for the next page in mode
        // 3.
        recyclerview!!.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                currentPage++
                jobsApplierList(3)
            }
        })
        recyclerview!!.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                // Pull-to-refresh starts again from page 1 in mode 2, which replaces the adapter
                // data.
                currentPage = 1
                jobsApplierList(2)
            }
        })
        adapter!!.setButtonListener(object : ApplyedNoticeAdapter.ButtonListener {
            override fun click(v: View?, position: Int) {
                // Stored here because the delete reply arrives later and needs to know which row
                // to remove.
                currentPos = position
                val enrollNoticeBean = adapter!!.getItemData(position) as EnrollNoticeBean?
                if (enrollNoticeBean!!.is_shelves == 1) {//弹窗确认后取消报名
                    showDialogs(enrollNoticeBean.appl_id, YmApi.jobsCancelApplyRoles)
                } else {//直接关闭
                    jobsCloseOrCancelApplyRole(enrollNoticeBean.appl_id, YmApi.jobsCloseApplyRoles)
                }
            }
        })
    }


    /**
     * 有数据时显示列表，否则显示无数据图
     */
    private fun setVisibility(is_have_data: Boolean) {
        if (is_have_data) {
            recyclerview!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.GONE
        } else {
            recyclerview!!.visibility = View.GONE
            iv_no_data!!.visibility = View.VISIBLE
        }
    }



    /**
     * 删除Dialog
     */
    fun showDialogs(id: Int, url: String) {
        // Returns early so no dialog is attached to an activity that is finishing.
        if (isFinishing) return
        RDialog.Builder(supportFragmentManager)
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(object : OnBindViewListener {
                    override fun bindView(viewHolder: BindViewHolder) {
                        val tv_des: TextView = viewHolder.bindView.findViewById<TextView>(R.id.tv_des)
                        val tv_cancel: TextView = viewHolder.bindView.findViewById<TextView>(R.id.tv_cancel)
                        val tv_think: TextView = viewHolder.bindView.findViewById<TextView>(R.id.tv_think)
                        tv_des.setText(getString(R.string.employ_information))
                        // tv_cancel shows the keep-thinking text and only dismisses, while
                        // tv_think carries the confirm text and sends the request.
                        tv_cancel.setText(getString(R.string.i_think_1))
                        tv_think.setText(getString(R.string.confirm_cancel))
                    }
                })
                .setOnViewClickListener(object : OnViewClickListener {
                    override fun onViewClick(holder: BindViewHolder?, view: View, tDialog: RDialog) {
                        when (view.id) {
                            R.id.tv_cancel
                            -> tDialog.dismiss()
                            R.id.tv_think //确定取消
                            -> {
                                // The request is sent before dismissing; its reply is handled in
                                // the callback, whether or not the dialog is still shown.
                                jobsCloseOrCancelApplyRole(id,url)
                                tDialog.dismiss()
                            }
                            else -> {
                            }
                        }
                    }
                })
                .setCancelableOutside(false)
                .create().show()
    }


}
