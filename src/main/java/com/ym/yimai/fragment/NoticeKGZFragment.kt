/*
 * Loads a paged list of jobs from the server and shows it in a recycler view as one flat run of
 * header, role and footer items. initView sets the layout manager, asks for the first page, then
 * builds the adapter and its refresh, load-more and invite-click listeners. Each list listener
 * sets currentPage before calling jobsStartingJobs, which posts that page and handles the reply
 * according to dataType. A reply with code 200 replaces or appends adapter data, code 1002 sends
 * the user back to login, and any other code or a request error shows the empty image instead of
 * the list.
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
import java.util.ArrayList
import java.util.HashMap

class NoticeKGZFragment : BaseFragment() {
    /**
     * Starts as an empty list in initView and is handed to the adapter when setAdapter builds it.
     */
    private var list: List<*>? = null
    private var adapter: DkgAdapter? = null
    /**
     * Page number sent with every request: it starts at 1, goes back to 1 on refresh and is
     * increased before each load-more request.
     */
    var currentPage = 1
    @JvmField
    @BindView(R.id.recyclerview)
    var recyclerview: CustomRecyclerView? = null
    @JvmField
    @BindView(R.id.iv_no_data)
    var iv_no_data: ImageView? = null


    /**
     * Turns each job into a header, then one item per role, then a footer, so one job with two
     * roles gives four items in that order. A null input gives null, and a job whose roles are
     * null gives only its header and footer.
     */
    private fun getList(orderBeenList: List<SignUpJobBean>?): List<Any>? {
        if (orderBeenList == null) {
            return null
        }
        val list: MutableList<Any> = ArrayList()
        for (i in orderBeenList.indices) {
            val dataBean = orderBeenList[i]
            val job_id = dataBean.job_id
            val title = dataBean.title
            list.add(HeadBean(job_id, title))
            val roles = dataBean.roles
            if (roles != null) {
                for (j in roles.indices) {
                    val rolesBean = roles[j]
                    val apply_count = rolesBean.apply_count
                    val name = rolesBean.name
                    val role_id = rolesBean.role_id
                    list.add(RoleEntity(name, apply_count, role_id))
                }
            }
            list.add(DqyFoot(job_id)) //最后一个空白项
        }
        return list
    }

    private fun setAdapter() {
        adapter = DkgAdapter(mContext, this.list, 2)
        recyclerview!!.setAdapter(adapter)
        recyclerview!!.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                // The page is increased before the request so the request asks for the next page.
                currentPage++
                jobsStartingJobs(3)
            }
        })
        recyclerview!!.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                currentPage = 1
                jobsStartingJobs(2)
            }
        })
        // A tap on a role's invite opens the detail screen with that role id and startUpType 2.
        adapter!!.setViewInviteListener(object : DkgAdapter.ViewInviteListener {
            override fun viewInvite(roleId: Int, jobName: String) {
                val VS = Intent(mContext, ViewStartUpDetailActivity::class.java)
                VS.putExtra("id", roleId)
                VS.putExtra("startUpType", 2)
                startActivity(VS)
            }
        })
    }

    /**
     * Shows exactly one of the list and the empty image.
     */
    private fun setVisibility(isVisibility: Boolean) {
        if (isVisibility) {
            recyclerview!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.GONE
        } else {
            recyclerview!!.visibility = View.GONE
            iv_no_data!!.visibility = View.VISIBLE
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init()
    }

    override fun getLayoutId(): Int = R.layout.fragment_common

    override fun initView() {
        list = ArrayList<Any>()
        // The layout manager is set here, before setAdapter attaches the adapter.
        recyclerview!!.layoutManager = WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // The first page is requested only while the host activity is not finishing.
        if (!activity!!.isFinishing) {
            jobsStartingJobs(1)
        }
        setAdapter()
    }

    /**
     * 待开工项目集合
     * @param dataType 1 首次加载，2 刷新，其他为加载更多
     */
    fun jobsStartingJobs(dataType: Int) {
        // The request body is a JSON object holding only the page number.
        val params: MutableMap<String, Any> = HashMap()
        params["page"] = currentPage
        RxHttpUtils.post(YmApi.jobsStartingJobs)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(object : SimpleCallBack<String?>() {

                    // A failed request hides the list and shows the empty image, whichever
                    // dataType started it.
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                        setVisibility(false)
                    }

                    override fun onSuccess(s: String?) {
                        Logger.d(s)
                        val parse = JSON.parseObject(s)
                        val code = parse.getInteger("code")
                        // A missing code is handled like any other code that is not 200 or 1002.
                        if (code != null && 200 == code) {
                            val data = parse.getJSONObject("data")
                            // The last-page flag and the job array both sit in a nested data
                            // object, and the flag is only read when loading more.
                            val isLastPage = data.getBoolean("is_last_page")
                            val parseArray = JSON.parseArray(data.getString("data"),
                                    SignUpJobBean::class.java)
                            // First load and refresh replace the whole adapter content, and an
                            // empty page shows the empty image instead.
                            if (1 == dataType) {
                                if (parseArray != null && parseArray.size != 0) {
                                    setVisibility(true)
                                    adapter!!.removeData()
                                    adapter!!.addData(getList(parseArray))
                                    adapter!!.notifyDataSetChanged()
                                } else {
                                    setVisibility(false)
                                }
                            } else if (2 == dataType) {
                                if (parseArray != null && parseArray.size != 0) {
                                    setVisibility(true)
                                    adapter!!.removeData()
                                    adapter!!.addData(getList(parseArray))
                                    adapter!!.notifyDataSetChanged()
                                    // Only a refresh that returns jobs turns off the refresh
                                    // indicator here.
                                    recyclerview!!.setRefreshing(false)
                                } else {
                                    setVisibility(false)
                                }
                            } else {
                                // Load-more appends to the existing items and does not check
                                // whether the page is empty.
                                adapter!!.addData(getList(parseArray))
                                adapter!!.notifyDataSetChanged()
                                // On the last page the list ends loading more, otherwise it stays
                                // ready for the next page.
                                if (isLastPage) {
                                    recyclerview!!.loadMoreEnd()
                                } else {
                                    recyclerview!!.loadMoreComplete()
                                }
                            }
                        } else if (code != null && 1002 == code) {
                            // With this code every activity is closed, the stored access token is
                            // overwritten and the login screen is opened.
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            // For any other code the list is hidden and the server's msg text is
                            // shown as a toast.
                            setVisibility(false)
                            val msg = parse.getString("msg")
                            showShortToast(msg)
                        }
                    }
                })
    }
}
