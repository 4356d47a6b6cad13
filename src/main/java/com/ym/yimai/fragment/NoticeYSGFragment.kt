/*
 * Shows a paged list of jobs from the jobsEndWorkJobsDem endpoint, turning each job into header,
 * role and footer rows for DkgAdapter. initView creates the empty list, requests page 1 and then
 * builds the adapter and its listeners. Refresh and load-more set currentPage and call
 * jobsStartingJobs with a dataType that tells the response handler whether to replace the rows or
 * append to them. The handler branches on the server code: 1002 sends the user to login, any other
 * non-200 code shows the no-data image, and 200 feeds the parsed page into the adapter.
 */
package com.ym.yimai.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.ym.yimai.R
import com.ym.yimai.activity.LoginActivity
import com.ym.yimai.activity.ViewStartUpDetailActivity
import com.ym.yimai.adapter.DkgAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseFragment
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.bean.DqyFoot
import com.ym.yimai.bean.HeadBean
import com.ym.yimai.bean.RoleEntity
import com.ym.yimai.bean.SignUpJobBean
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView
import java.util.HashMap

/**
 * 已收工页面
 */
class NoticeYSGFragment : BaseFragment() {

    @BindView(R.id.iv_no_data)
    lateinit var iv_no_data: ImageView

    @BindView(R.id.recyclerview)
    lateinit var recyclerview: CustomRecyclerView

    /**
     * Set to an empty list in initView before setAdapter hands it to DkgAdapter; fetched rows are
     * added through the adapter's own removeData and addData.
     */
    private var list: MutableList<Any>? = null
    private var adapter: DkgAdapter? = null

    //当前显示的是第几页，第一页就是1
    var currentPage = 1

    /**
     * Flattens jobs into adapter rows: for each job a HeadBean, one RoleEntity per role, then a
     * DqyFoot with the same job_id. For example, a job with two roles followed by a job with no
     * roles gives head, role, role, foot, head, foot, which is six rows. Null input returns null,
     * and a job whose roles is null still gets its head and foot.
     */
    private fun getList(list: List<SignUpJobBean>?): MutableList<Any>? {
        if (list == null) {
            return null
        }
        val newList = mutableListOf<Any>();
        for (i in list) {
            val jId = i.job_id
            newList.add(HeadBean(jId, i.title))
            // let alone does not skip a null roles list; the explicit null check inside it does.
            i.roles.let {
                if (null != it) {
                    for (j in it) {
                        newList.add(RoleEntity(j.name, j.apply_count, j.role_id))
                    }
                }
            }
            newList.add(DqyFoot(jId))
        }
        return newList;
    }

    private fun setAdapter() {
        adapter = DkgAdapter(mContext, list, 3)
        recyclerview.setAdapter(adapter)
        // Load-more moves to the next page before requesting, and dataType 3 makes the handler
        // append instead of replace.
        recyclerview.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                currentPage++
                jobsStartingJobs(3)
            }
        })
        // Refresh goes back to page 1 with dataType 2, which replaces every row and stops the
        // refresh indicator.
        recyclerview.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                currentPage = 1
                jobsStartingJobs(2)
            }
        })
        // The detail screen gets the row's id and startUpType 3, the same mode value this fragment
        // passes to DkgAdapter.
        adapter!!.setViewInviteListener(object : DkgAdapter.ViewInviteListener {
            override fun viewInvite(id: Int, inviteStatus: String) {
                val intent = Intent(mContext, ViewStartUpDetailActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("startUpType", 3)
                startActivity(intent)
            }
        })
    }

    /**
     * Exactly one of the list and the no-data image is visible at any time.
     */
    private fun setVisibility(isShow: Boolean) {
        if (isShow) {
            recyclerview.visibility = View.VISIBLE
            iv_no_data.visibility = View.GONE
        } else {
            recyclerview.visibility = View.GONE
            iv_no_data.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
    }

    override fun initView() {
        super.initView()
        list = mutableListOf()
        recyclerview.layoutManager = WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Skips the first request when the host activity is already finishing; activity!! throws
        // if the fragment has no activity here.
        if (!activity!!.isFinishing) {
            jobsStartingJobs(1)
        }

        // The response handlers dereference adapter with !!, so this must have run before any
        // response is handled.
        setAdapter()
    }

    /**
     * 分页请求已收工职位列表；dataType：1 首次加载，2 下拉刷新，3 加载更多
     */
    fun jobsStartingJobs(dataType: Int) {
        // Posts {"page": currentPage} as JSON to BaseCommand; pages are counted from 1.
        val postRequest = RxHttpUtils.post(YmApi.jobsEndWorkJobsDem)
        //请求参数
        val map = HashMap<String, Any>()
        map["page"] = currentPage
        postRequest.baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(map))
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(s: String) {
                    Logger.d(s)
                    val jsonObject = JSON.parseObject(s)
                    val code = jsonObject.getInteger("code")
                    // A missing code takes the same path as any code other than 200.
                    if (null == code || code != 200) {
                        // Code 1002 logs the user out: every tracked activity is finished, the
                        // stored access_token is blanked and the login screen is opened.
                        if (null != code && code == 1002) {
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            setVisibility(false)
                            val msg = jsonObject.getString("msg")
                            showShortToast(msg)
                        }
                    } else {
                        val dataObject = jsonObject.getJSONObject("data")
                        // is_last_page is only read in the load-more branch, where it decides
                        // whether the list stops asking for more pages.
                        val isLastPage = dataObject.getBoolean("is_last_page")
                        val rentListBeans = JSON.parseArray(dataObject.getString("data"), SignUpJobBean::class.java)

                        // First load and refresh replace the rows with page 1; an empty or null
                        // page shows the no-data image and leaves the old rows in the adapter.
                        if (1 == dataType) {
                            if (null != rentListBeans && rentListBeans.size != 0) {
                                setVisibility(true)
                                adapter!!.removeData()
                                adapter!!.addData(getList(rentListBeans!!))
                                adapter!!.notifyDataSetChanged()
                            } else {
                                setVisibility(false)
                            }
                        } else if (2 == dataType) {
                            if (null != rentListBeans && rentListBeans.size != 0) {
                                setVisibility(true)
                                adapter!!.removeData()
                                adapter!!.addData(getList(rentListBeans!!))
                                adapter!!.notifyDataSetChanged()
                                recyclerview.setRefreshing(false)
                            } else {
                                setVisibility(false)
                            }
                        } else {
                            // Load-more appends without an emptiness check, then either ends
                            // paging or re-arms it for the next page.
                            adapter!!.addData(getList(rentListBeans))
                            adapter!!.notifyDataSetChanged()
                            if (isLastPage) {
                                recyclerview.loadMoreEnd()
                            } else {
                                recyclerview.loadMoreComplete()
                            }
                        }
                    }
                }

                // Request failures hide the list; only a non-empty first load or refresh makes it
                // visible again.
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                    setVisibility(false)
                }
            })
    }

}
