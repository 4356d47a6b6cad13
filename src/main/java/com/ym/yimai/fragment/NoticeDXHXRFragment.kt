/*
 * Shows a paged list of jobs awaiting role selection, fetched as JSON from the server, and lets
 * the user delete a job, share it as a rendered image, or open its detail or applicant list.
 * initView builds the adapter once over the beans list, and every later load, refresh or paging
 * result is pushed into that adapter. jobsWaitSelectJobs is the single loader: its dataType
 * argument decides whether results replace the list or are appended, and currentPage, shared by
 * the refresh and load-more listeners, decides which page is requested. Each request callback
 * treats code 200 as success and sends the user back to login on 1002.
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
import com.ym.yimai.activity.NoticeDetailWebActivity
import com.ym.yimai.activity.ViewApplyListActivity
import com.ym.yimai.adapter.XzhxrAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseFragment
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.bean.CommonShareBean
import com.ym.yimai.bean.DqyFoot
import com.ym.yimai.bean.HeadBean
import com.ym.yimai.bean.NoticeDetailBean
import com.ym.yimai.bean.NoticeShareBean
import com.ym.yimai.bean.RoleEntity
import com.ym.yimai.bean.WaitSelectJobBean
import com.ym.yimai.utils.ShareUtils
import com.ym.yimai.utils.ViewBitmapUtils
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView
import com.ym.yimai.widget.dialog.BindViewHolder
import com.ym.yimai.widget.dialog.OnBindViewListener
import com.ym.yimai.widget.dialog.OnViewClickListener
import com.ym.yimai.widget.dialog.RDialog

import java.util.ArrayList
import java.util.HashMap
import java.util.Random

/**
 * Implements ShareUtils.ShareCallbackListener so that it can be registered in initView as the
 * share listener, with success and failed as its callbacks.
 */
class NoticeDXHXRFragment : BaseFragment(), ShareUtils.ShareCallbackListener {

    @BindView(R.id.recyclerview)
    @JvmField
    var recyclerview: CustomRecyclerView? = null
    @BindView(R.id.iv_no_data)
    @JvmField
    var iv_no_data: ImageView? = null
    /**
     * Backing list handed to the adapter in setAdapter. It must be created in initView before
     * setAdapter runs, otherwise the adapter is built over null.
     */
    private var beans: MutableList<*>? = null
    private var adapter: XzhxrAdapter? = null
    /**
     * Recreated on each share in jobsDetail and used only to produce the view count drawn on the
     * share image.
     */
    private var random: Random? = null
    /**
     * Page number sent with every list request. It starts at 1, is set back to 1 on
     * pull-to-refresh, and is increased by one before each load-more request, so after two
     * load-mores it is 3.
     */
    var currentPage = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_common
    }

    /**
     * Order matters: the list must exist and the adapter and listeners must be attached before the
     * first request, because the success callback writes straight into adapter. The first load
     * runs only while the host activity exists and is not finishing.
     */
    override fun initView() {
        super.initView()
        ShareUtils.getInstance().setShareCallbackListener(this)
        beans = ArrayList<Any>()
        recyclerview!!.layoutManager = WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        setAdapter()
        activity?.apply {
            if (!isFinishing) {
                jobsWaitSelectJobs(1)
            }
        }
    }

    /**
     * Share outcome callbacks only log the message; the list is not changed by a share.
     */
    override fun success(code: Int, msg: String?) {
        Logger.d(msg)
    }

    override fun failed(msg: String?) {
        Logger.d(msg)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Sets a white status bar with dark icons so the icons stay readable against the white
        // bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
    }

    /**
     * 待选角任务
     */
    private fun jobsWaitSelectJobs(dataType: Int) {
        // Requests one page of jobs awaiting selection, sending is_check as false and page as
        // currentPage. dataType 1 means initial load, 2 means pull-to-refresh, and any other value
        // means load-more. The value is read only in the success callback.
        val params = HashMap<String, Any>()
        params["is_check"] = false
        params["page"] = currentPage
        RxHttpUtils.post(YmApi.jobsWaitSelectJobs).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                        // A failed request hides the list and shows the empty-state image,
                        // whatever page was being loaded.
                        setVisibility(false)
                    }

                    override fun onSuccess(t: String) {
                        Logger.d(t)
                        val jsonObject = JSON.parseObject(t)
                        val code = jsonObject.getInteger("code")
                        if (code != null && 200 == code) {//成功
                            val js = jsonObject.getJSONObject("data")
                            // is_last_page is consulted only on load-more, to tell the list
                            // whether more paging is possible.
                            val is_last_page = js.getBoolean("is_last_page")
                            val datas = JSON.parseArray(js.getString("data"), WaitSelectJobBean::class.java)
                            // Initial load: an empty or missing page shows the empty-state image.
                            // Otherwise the old rows are cleared and replaced with the flattened
                            // rows from getList.
                            if (1 == dataType) {//第一次
                                if (datas == null || datas.size == 0) {
                                    setVisibility(false)
                                } else {
                                    setVisibility(true)
                                    adapter!!.removeData()
                                    adapter!!.addData(getList(datas))
                                    adapter!!.notifyDataSetChanged()
                                }

                            } else if (2 == dataType) {//刷新
                                // Refresh behaves like the initial load, and on a non-empty page
                                // it also stops the refresh indicator.
                                if (datas == null || datas.size == 0) {
                                    setVisibility(false)
                                } else {
                                    setVisibility(true)
                                    adapter!!.removeData()
                                    adapter!!.addData(getList(datas))
                                    adapter!!.notifyDataSetChanged()
                                    recyclerview!!.setRefreshing(false)
                                }
                            } else {//加载更多
                                // Load-more appends without clearing, so earlier pages stay on
                                // screen. With is_last_page true the list is told no more pages
                                // exist; otherwise the paging indicator is reset so the next
                                // scroll can trigger another load.
                                adapter!!.addData(getList(datas))
                                adapter!!.notifyDataSetChanged()
                                if (is_last_page) {
                                    recyclerview!!.loadMoreEnd()
                                } else {
                                    recyclerview!!.loadMoreComplete()
                                }
                            }
                        } else if (code != null && 1002 == code) {//token过期，需要重新登录
                            // Code 1002: the user sees a notice, all activities are finished, the
                            // stored access_token is overwritten, and the login screen is started.
                            // The same four steps appear in every request in this class.
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            // Any other code hides the list and shows the server's msg text.
                            setVisibility(false)
                            showShortToast(jsonObject.getString("msg"))
                        }
                    }
                })
    }

    /**
     * 删除
     */
    private fun jobsDelete(id: Int) {
        // Deletes one job by id. On success it reloads with dataType 1, which clears and refills
        // the list using whatever page currentPage holds at that moment.
        val params = HashMap<String, Any>()
        params["id"] = id
        RxHttpUtils.post(YmApi.jobsDelete).baseUrl(YmApi.BaseCommand)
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
                        if (code != null && 200 == code) {//成功
                            activity?.apply {
                                if (!isFinishing) {
                                    jobsWaitSelectJobs(1)
                                }
                            }
                        } else if (code != null && 1002 == code) {//token过期，需要重新登录
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            showShortToast(jsonObject.getString("msg"))
                        }
                    }
                })
    }

    /**
     * 通告详情
     */
    private fun jobsDetail(id: Int) {
        // Fetches a job's details and turns them into a share: a notice card drawn to a bitmap
        // plus a share descriptor, after which the share dialog opens. The adapter's share button
        // triggers it.
        val params = HashMap<String, Any>()
        params["id"] = id
        RxHttpUtils.post(YmApi.jobsDetail).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                    }

                    override fun onSuccess(t: String) {
                        val jsonObject = JSON.parseObject(t)
                        val code = jsonObject.getInteger("code")
                        if (code != null && 200 == code) {//成功
                            val jsonData = jsonObject.getJSONObject("data")
                            val bean = JSON.toJavaObject(jsonData, NoticeDetailBean::class.java)
                            if (bean != null) {
                                val shareBean = NoticeShareBean()
                                shareBean.image = bean.poseter.avatar
                                shareBean.title = bean.poseter.nick_name
                                // job_type 1 labels the card as film crew; every other value
                                // labels it as performance.
                                if (1 == bean.getJob_type()) {
                                    shareBean.setNoticeType(mContext.getString(R.string.film_crew))
                                } else {
                                    shareBean.setNoticeType(mContext.getString(R.string.performance))
                                }
                                // Only the first role feeds the demand line and the pay, so a
                                // non-null job_roles is expected to hold at least one entry.
                                if (bean.job_roles != null) {
                                    shareBean.setNoticeDemand(mContext.getString(R.string.recruit) + bean.job_roles!![0].tag_name + bean.job_roles!![0].sex + bean.job_roles!![0].numbers + mContext.getString(R.string.reputation_num))
                                    shareBean.setRemuneration(bean.job_roles!![0].max_budget)
                                }
                                random = Random()
                                // The view count on the image is a random number from 0 to 999,
                                // not a value from the server.
                                shareBean.setViewNum(random!!.nextInt(1000))
                                val bitmap = ViewBitmapUtils.getInstance().noticeToBitmap(activity, shareBean)
                                val share = CommonShareBean()
                                share.setImageBitmap(bitmap)
                                // The notice id is first set from the first role's id, or 0
                                // without roles, and setNoticeId is called again further down with
                                // bean.job_id.
                                share.setNoticeId(if (bean.job_roles != null && bean.job_roles!![0] != null) bean.job_roles!![0].id else 0)
                                val noticeTitle = "【十万火急】热门通告全网紧急招募艺人"
                                share.setTitle(noticeTitle)
                                share.setType(2)
                                share.setImageUrl(bean.poseter.avatar)
                                share.setNoticeId(bean.job_id)
                                share.setShareUrl("")
                                // This fragment was registered as the share listener in initView.
                                ShareUtils.getInstance().showShareDialog(activity, fragmentManager, share, true)
                            }
                        } else if (code != null && 1002 == code) {//token过期，需要重新登录
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            showShortToast(jsonObject.getString("msg"))
                        }
                    }
                })
    }

    /**
     * Flattens jobs into the mixed row list the adapter shows. Each job yields a HeadBean, then
     * one RoleEntity per role carrying the job id, then a DqyFoot. Example: two jobs with 3 and 0
     * roles give 1+3+1 plus 1+0+1, so 7 rows. A null input returns null, and a job with null roles
     * still gets its head and foot.
     */
    private fun getList(list: List<WaitSelectJobBean>?): MutableList<Any>? {
        if (list == null) return null
        val beans = ArrayList<Any>()
        for (bean in list) {
            val job_id = bean.job_id
            val title = bean.title
            beans.add(HeadBean(job_id, title))
            val roles = bean.roles
            if (roles != null) {
                for (role in roles) {
                    val apply_count = role.apply_count
                    val name = role.name
                    val role_id = role.role_id
                    beans.add(RoleEntity(name, apply_count, role_id, job_id))
                }
            }
            beans.add(DqyFoot(job_id))
        }
        return beans
    }

    private fun setAdapter() {
        // The cast is needed because beans is declared with a star projection; it holds the
        // ArrayList<Any> created in initView.
        @Suppress("UNCHECKED_CAST")
        adapter = XzhxrAdapter(mContext, beans as MutableList<Any>?, false)
        recyclerview!!.adapter = adapter
        // Load-more increments currentPage before requesting, so the request asks for the next
        // page, and dataType 3 makes the result append.
        recyclerview!!.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                currentPage++
                jobsWaitSelectJobs(3)
            }
        })
        // Refresh resets paging to page 1 and requests with dataType 2, so the result replaces the
        // list.
        recyclerview!!.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                currentPage = 1
                jobsWaitSelectJobs(2)
            }
        })
        // Delete does not call the server directly; it first asks for confirmation.
        adapter!!.setDelListener(object : XzhxrAdapter.DelListener {
            override fun del(id: Int) {
                showDelDialogs(id)
            }
        })
        adapter!!.setShareListener(object : XzhxrAdapter.ShareListener {
            override fun share(id: Int) {
                jobsDetail(id)
            }
        })
        adapter!!.setViewInviteListener(object : XzhxrAdapter.ViewInviteListener {
            override fun viewInvite(id: Int, state: Int) {
                // State 0 opens the web detail page with the id under "noticeId"; any other state
                // opens the applicant list with the id under "id".
                if (state == 0) {
                    val i = Intent(mContext, NoticeDetailWebActivity::class.java)
                    i.putExtra("noticeId", id)
                    startActivity(i)
                } else {
                    val intent = Intent(mContext, ViewApplyListActivity::class.java)
                    intent.putExtra("id", id)
                    startActivity(intent)
                }
            }

        })
    }

    /**
     * Shows a confirmation dialog before deleting, and skips it when the host activity is missing
     * or finishing. Tapping outside does not dismiss the dialog.
     */
    fun showDelDialogs(id: Int) {
        if (activity != null && !activity!!.isFinishing) {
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
                            // The view tv_cancel is labelled as the delete action and tv_think as
                            // cancel, so the click handler below follows these labels rather than
                            // the ids.
                            tv_des.text = getString(R.string.del_notice_tips)
                            tv_cancel.text = getString(R.string.immediately_delete)
                            tv_think.text = getString(R.string.cancel)
                        }
                    })
                    .setOnViewClickListener(object : OnViewClickListener {
                        override fun onViewClick(viewHolder: BindViewHolder, v: View, dialog: RDialog) {
                            when (v.id) {
                                R.id.tv_cancel -> {//立即删除
                                    // The delete request starts before the dialog is dismissed;
                                    // the list reload happens later, in jobsDelete's success
                                    // callback.
                                    jobsDelete(id)
                                    dialog.dismiss()
                                }
                                R.id.tv_think -> {//取消
                                    dialog.dismiss()
                                }
                            }
                        }
                    })
                    .setCancelableOutside(false)
                    .create()
                    .show()
        }
    }

    /**
     * Toggles between the list and the empty-state image, so exactly one of the two is visible
     * after each call.
     */
    private fun setVisibility(isVisible: Boolean) {
        if (isVisible) {
            recyclerview!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.GONE
        } else {
            recyclerview!!.visibility = View.GONE
            iv_no_data!!.visibility = View.VISIBLE
        }
    }
}
