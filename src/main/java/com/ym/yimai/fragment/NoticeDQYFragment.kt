/*
 * Shows the user's posted notices that are waiting for review as a paged list, and lets the user
 * delete a notice, share it, or open a role's applicants. initView sets the layout manager and
 * calls jobsSignWaitCheck with type 1, and setAdapter wires the refresh, load-more and adapter row
 * callbacks. Each page from the server is flattened by getList into header, role and footer rows
 * for HzqyAdapter. currentPage is shared state: refresh resets it to 1, and load-more raises it
 * before its request. Every request callback treats code 200 as success, 1002 as an expired login,
 * and any other code as an error whose msg is shown.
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
import com.ym.yimai.activity.ViewCandidateListActivity
import com.ym.yimai.adapter.HzqyAdapter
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
import com.ym.yimai.bean.SignUpJobBean
import com.ym.yimai.utils.ShareUtils
import com.ym.yimai.utils.ViewBitmapUtils
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView
import com.ym.yimai.widget.dialog.BindViewHolder
import com.ym.yimai.widget.dialog.OnBindViewListener
import com.ym.yimai.widget.dialog.OnViewClickListener
import com.ym.yimai.widget.dialog.RDialog

import java.util.HashMap
import java.util.Random

class NoticeDQYFragment : BaseFragment() {
    @BindView(R.id.recyclerview)
    @JvmField
    var recyclerview: CustomRecyclerView? = null
    @BindView(R.id.iv_no_data)
    @JvmField
    var iv_no_data: ImageView? = null
    /**
     * Empty list handed to the adapter at creation; later pages reach the adapter through addData
     * and removeData, not through this field.
     */
    private var list: List<Any>? = null
    private var adapter: HzqyAdapter? =null
    /**
     * Page number sent as "page" in every list request; it starts at 1, refresh sets it back to 1,
     * and each load-more adds 1 before requesting.
     */
    var currentPage = 1
    /**
     * Replaced with a new Random on every share, and used only to fill the share card's view
     * count.
     */
    private var random: Random?= null
    override fun getLayoutId(): Int {
        return R.layout.fragment_common
    }

    /**
     * Flattens each job into one header row, one row per role, then one footer row, all in server
     * order. For example, three jobs with 2, 0 and 1 roles give 4 + 2 + 3 = 9 rows. A null input
     * returns null, and an empty input returns an empty list.
     */
    private fun getList(list: List<SignUpJobBean>?): List<Any>? {
        if (list == null) {
            return null
        }
        val list2: MutableList<Any> = java.util.ArrayList<Any>()
        val size = list.size
        for (i in 0 until size) {
            val signUpJobBean = list[i]
            val jobId = signUpJobBean.getJob_id()
            val title = signUpJobBean.getTitle()
            list2.add(HeadBean(jobId, title))
            val rolesBeans = signUpJobBean.getRoles()
            // A job with null roles still gets its header and footer, so it shows as a group with
            // no role rows.
            if (rolesBeans != null) {
                val rSize = rolesBeans.size
                for (j in 0 until rSize) {
                    val rolesBean = rolesBeans[j]
                    val count = rolesBean.apply_count
                    val roleTitle = rolesBean.name
                    val roleId = rolesBean.role_id
                    list2.add(RoleEntity(roleTitle, count, roleId))
                }
            }
            // The footer closes each job group and carries the same job id as its header.
            list2.add(DqyFoot(jobId))
        }
        return list2
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
    }

    override fun initView() {
        super.initView()
        list = java.util.ArrayList<Any>()
        recyclerview!!.layoutManager = WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // The first page is requested only while the host activity is not finishing.
        if (!activity!!.isFinishing) {
            jobsSignWaitCheck(1)
        }
        setAdapter()
    }

    private fun setAdapter() {
        adapter = HzqyAdapter(mContext, list, 1)
        recyclerview!!.adapter = adapter
        // Load-more raises the page first, so the request fetches the next page; dataType 3 makes
        // the reply append rows instead of replacing them.
        recyclerview!!.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                currentPage++
                jobsSignWaitCheck(3)
            }
        })
        // Refresh goes back to page 1, and dataType 2 makes the reply replace all rows and stop
        // the refresh spinner.
        recyclerview!!.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                currentPage = 1
                jobsSignWaitCheck(2)
            }
        })
        // Delete taps first open a confirmation dialog; the delete request is sent only from that
        // dialog.
        adapter!!.setDelListener(object : HzqyAdapter.DelListener {
            override fun del(id: Int) {
                showDelDialogs(id)
            }
        })
        // Share taps fetch the job detail, because the share card is built from that reply and not
        // from the list row.
        adapter!!.setShareListener(object : HzqyAdapter.ShareListener {
            override fun share(id: Int) {
                jobsDetail(id)
            }
        })
        adapter!!.setViewInviteListener(object : HzqyAdapter.ViewInviteListener {
            override fun viewInvite(roleId: Int, roleTitle: String) {
                // The applicant screen receives the role id under the "id" extra.
                val intent = Intent(mContext, ViewCandidateListActivity::class.java)
                intent.putExtra("id", roleId)
                startActivity(intent)
            }
        })
    }

    /**
     * @param dataType 1：首次加载，2：下拉刷新，其他：加载更多
     */
    fun jobsSignWaitCheck(dataType: Int) {
        // The request body is the JSON object {"page": currentPage}.
        val params: MutableMap<String, Any> = HashMap()
        params["page"] = currentPage
        RxHttpUtils.post(YmApi.jobsSignWaitCheck)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(params))
            .execute(object : SimpleCallBack<String?>() {
                // On a failed request the list is hidden and the empty image shown, whatever
                // dataType was passed.
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                    setVisibility(false)
                }

                override fun onSuccess(s: String?) {
                    Logger.d(s)
                    val jsonObject = JSON.parseObject(s)
                    val code = jsonObject.getInteger("code")
                    // A missing code is null, skips both checked branches and ends in the generic
                    // error branch.
                    if (code != null && 200 == code.toInt()) {
                        val data = jsonObject.getJSONObject("data")
                        // is_last_page is read for every reply but is used only on the load-more
                        // path.
                        val isLastPage = data.getBoolean("is_last_page")
                        // The reply nests the job array under data.data, and it is parsed into
                        // SignUpJobBean objects.
                        val list = JSON.parseArray(
                            data.getString("data"),
                            SignUpJobBean::class.java
                        )
                        // First load: an empty page shows the empty image, otherwise the adapter
                        // is cleared before the flattened rows are added, so earlier rows never
                        // remain.
                        if (1 == dataType) {
                            if (list == null || list.size == 0) {
                                setVisibility(false)
                            } else {
                                setVisibility(true)
                                adapter!!.removeData()
                                adapter!!.addData(getList(list))
                                adapter!!.notifyDataSetChanged()
                            }
                        } else if (2 == dataType) {
                            if (list == null || list.size == 0) {
                                setVisibility(false)
                            } else {
                                setVisibility(true)
                                adapter!!.removeData()
                                adapter!!.addData(getList(list))
                                adapter!!.notifyDataSetChanged()
                                recyclerview!!.setRefreshing(false) //刷新数据结束加载数据
                            }
                        } else {
                            adapter!!.addData(getList(list))
                            adapter!!.notifyDataSetChanged()
                            if (isLastPage) {
                                recyclerview!!.loadMoreEnd()
                            } else {
                                recyclerview!!.loadMoreComplete()
                            }
                        }
                    } else if (code != null && 1002 == code.toInt()) {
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
     * 删除弹窗
     */
    fun showDelDialogs(id: Int) {
        // The dialog is built only while the fragment has an activity that is not finishing,
        // because it needs the fragment manager and the context.
        if (activity != null && !activity!!.isFinishing) {
            RDialog.Builder(fragmentManager)
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(object : OnBindViewListener {
                    override fun bindView(holder: BindViewHolder) {
                        val des = holder.bindView.findViewById<TextView>(R.id.tv_des)
                        val cancel = holder.bindView.findViewById<TextView>(R.id.tv_cancel)
                        val think = holder.bindView.findViewById<TextView>(R.id.tv_think)
                        des.text = getString(R.string.del_notice_tips)
                        // The view with id tv_cancel is labelled as the delete action and tv_think
                        // as cancel; the click handler below matches these ids, so these labels
                        // must stay in step with it.
                        cancel.text = getString(R.string.immediately_delete)
                        think.text = getString(R.string.cancel)
                    }
                })
                .setOnViewClickListener(object : OnViewClickListener {
                    override fun onViewClick(
                        holder: BindViewHolder,
                        view: View,
                        dialog1: RDialog
                    ) {
                        when (view.id) {
                            R.id.tv_cancel -> {
                                // The dialog closes right after the delete request is sent,
                                // without waiting for the reply.
                                jobsDelete(id)
                                dialog1.dismiss()
                            }
                            R.id.tv_think -> dialog1.dismiss()
                        }
                    }
                })
                .setCancelableOutside(false)
                .create().show()
        }
    }

    /**
     * Sends {"id": id}, and on code 200 reloads the list with dataType 1, which replaces all
     * adapter rows; that reload sends currentPage unchanged.
     */
    private fun jobsDelete(id: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = id
        RxHttpUtils.post(YmApi.jobsDelete)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(params))
            .execute(object : SimpleCallBack<String?>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                }

                override fun onSuccess(s: String?) {
                    Logger.d(s)
                    val jsonObject = JSON.parseObject(s)
                    val code = jsonObject.getInteger("code")
                    if (code != null && 200 == code.toInt()) {
                        if (activity != null && !activity!!.isFinishing) {
                            jobsSignWaitCheck(1)
                        }
                    } else if (code != null && 1002 == code.toInt()) {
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
     * 分享弹窗
     *
     * @param id 请求id
     */
    private fun jobsDetail(id: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = id
        RxHttpUtils.post(YmApi.jobsDetail)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(params))
            .execute(object : SimpleCallBack<String?>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                }

                override fun onSuccess(s: String?) {
                    val jsonObject = JSON.parseObject(s)
                    val code = jsonObject.getInteger("code")
                    if (code != null && 200 == code.toInt()) {
                        val noticeBean = JSON.toJavaObject(
                            jsonObject.getJSONObject("data"),
                            NoticeDetailBean::class.java
                        )
                        if (noticeBean != null) {
                            val noticeShareBean = NoticeShareBean()
                            // poseter is dereferenced with !!, so a detail without a poster throws
                            // here.
                            noticeShareBean.image = noticeBean.poseter!!.avatar
                            noticeShareBean.title = noticeBean.poseter!!.nick_name
                            // job_type 1 picks the film crew label, and any other value picks the
                            // performance label.
                            if (1 == noticeBean.job_type) {
                                noticeShareBean.noticeType = mContext.getString(R.string.film_crew)
                            } else {
                                noticeShareBean.noticeType = mContext.getString(R.string.performance)
                            }
                            val jobRolesBeans = noticeBean.job_roles
                            // Only the first role is used. The demand text joins the recruit
                            // string, tag name, sex, numbers and the closing string with no
                            // separators, and remuneration is that role's max_budget.
                            if (jobRolesBeans != null) {
                                noticeShareBean.noticeDemand =
                                    mContext.getString(R.string.recruit) +
                                            jobRolesBeans[0].tag_name +
                                            jobRolesBeans[0].sex +
                                            jobRolesBeans[0].numbers +
                                            mContext.getString(R.string.reputation_num)
                                noticeShareBean.remuneration = jobRolesBeans[0].max_budget
                            }
                            random = Random()
                            // nextInt(1000) gives a view count from 0 to 999, drawn again on every
                            // share.
                            noticeShareBean.viewNum = random!!.nextInt(1000)
                            // The bitmap is rendered with the host activity, so the card's
                            // appearance comes from ViewBitmapUtils.
                            val bitmap = ViewBitmapUtils.getInstance().noticeToBitmap(
                                activity,
                                noticeShareBean
                            )
                            val shareBean = CommonShareBean()
                            shareBean.imageBitmap = bitmap
                            shareBean.noticeId =jobRolesBeans?.get(0)?.id?:0
                            shareBean.title = "【十万火急】热门通告全网紧急招募艺人"
                            shareBean.type = 2
                            shareBean.imageUrl = noticeBean.poseter!!.avatar
                            shareBean.noticeId = noticeBean.job_id
                            shareBean.shareUrl = ""
                            ShareUtils.getInstance().showShareDialog(
                                activity,
                                fragmentManager ,
                                shareBean, true
                            )
                        }
                    } else if (code != null && 1002 == code.toInt()) {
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
     * Shows exactly one of the two views: the list when has is true, the empty image when it is
     * false.
     */
    private fun setVisibility(has: Boolean) {
        if (has) {
            recyclerview!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.GONE
        } else {
            recyclerview!!.visibility = View.GONE
            iv_no_data!!.visibility = View.VISIBLE
        }
    }

}
