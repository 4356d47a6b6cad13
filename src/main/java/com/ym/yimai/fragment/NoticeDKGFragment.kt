/*
 * Shows a paged list of jobs fetched by POSTing a page number to the jobsWaitStartJobs endpoint,
 * with the placeholder image shown when there is nothing to display. initView sets up the list and
 * fires the first request, then setAdapter installs DkgAdapter and the refresh and load-more
 * listeners, which reset or advance currentPage before calling jobsWaitStartJobs again. Each
 * response is flattened by getList into header, role and footer rows for the adapter. A response
 * code of 1002 signs the user out, and any other non-200 code shows the server message and
 * switches to the placeholder.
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

class NoticeDKGFragment : BaseFragment() {
    @BindView(R.id.iv_no_data)
    lateinit var iv_no_data: ImageView

    @BindView(R.id.recyclerview)
    lateinit var recyclerview: CustomRecyclerView

    private var adapter: DkgAdapter? = null
    /**
     * Set to an empty ArrayList in initView and handed to the adapter in setAdapter, so the
     * adapter starts with this same instance.
     */
    private var list: List<*>? = null
    /**
     * Page number sent as "page"; it starts at 1, refresh puts it back to 1 and load more
     * increments it before the request.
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

    protected override fun initView() {
        super.initView()
        list = ArrayList<Any>()
        recyclerview!!.setLayoutManager(
            WLinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        // The request starts before setAdapter runs, but onSuccess dereferences adapter with !!,
        // so the adapter must be installed before the response is handled.
        if (!activity!!.isFinishing) {
            jobsWaitStartJobs(1)
        }
        setAdapter()
    }

    /**
     * Flattens each job into one HeadBean, one RoleEntity per role and one DqyFoot, in that order.
     * For example, a job with two roles followed by a job with none gives Head, Role, Role, Foot,
     * Head, Foot, which is six rows. A null input returns null, and a job with null roles still
     * gets its header and footer.
     */
    private fun getList(list: List<SignUpJobBean>?): List<Any>? {
        if (list == null) {
            return null
        }
        val list_: MutableList<Any> = ArrayList()

        for (i in list.indices) {
            HeadBean(list[i].job_id, list[i].title).apply { list_.add(this) }
            val roles = list[i].roles
            if (roles != null) {
                for (j in roles.indices) {
                    RoleEntity(roles[j].name, roles[j].apply_count, roles[j].role_id).apply {
                        list_.add(
                            this
                        )
                    }
                }
            }
            DqyFoot(list[i].job_id).apply { list_.add(this) }
        }
        return list_
    }

    private fun setAdapter() {
        // The cast passes the ArrayList created in initView as the adapter's backing list.
        adapter = DkgAdapter(mContext, list as MutableList<Any>?, 1)
        recyclerview.setAdapter(adapter)
        recyclerview.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                // The page is advanced before the request, so the request asks for the next page.
                currentPage++
                jobsWaitStartJobs(3)
            }
        })
        recyclerview.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                currentPage = 1
                jobsWaitStartJobs(2)
            }
        })
        adapter!!.setViewInviteListener(object : DkgAdapter.ViewInviteListener {
            // Opens the detail screen for the chosen id, always with startUpType 1.
            override fun viewInvite(startup_id: Int, startup_status: String) {
                val intent = Intent(mContext, ViewStartUpDetailActivity::class.java)
                intent.putExtra("id", startup_id)
                intent.putExtra("startUpType", 1)
                startActivity(intent)
            }
        })
    }

    // dataType: 1 = initial load, 2 = pull to refresh, anything else = load more
    fun jobsWaitStartJobs(dataType: Int) {
        // The request body is the JSON object {"page": currentPage}.
        val map: MutableMap<String, Any> = HashMap()
        map["page"] = currentPage
        RxHttpUtils.post(YmApi.jobsWaitStartJobs)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(map))
            .execute(object : SimpleCallBack<String?>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                    setVisibility(false)
                }

                override fun onSuccess(t: String?) {
                    Logger.d(t)
                    val response = JSON.parseObject(t)
                    val code = response.getInteger("code")
                    // A missing code is treated the same as any non-200 code.
                    if (code == null || 200 != code) {
                        if (code != null && 1002 == code) {
                            showShortToast(getString(R.string.failure_tips))
                            // A code of 1002 closes every activity, clears the stored access_token
                            // and opens the login screen, without touching the list views.
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            setVisibility(false)
                            val msg = response.getString("msg")
                            showShortToast(msg)
                        }
                    } else {
                        val data = response.getJSONObject("data")
                        val is_last_page = data.getBoolean("is_last_page")
                        val list = JSON.parseArray(data.getString("data"), SignUpJobBean::class.java)
                        // The initial load and the refresh both replace the adapter contents, and
                        // an empty or missing page switches to the placeholder instead.
                        if (dataType == 1) {
                            if (list == null || list.size == 0) {
                                setVisibility(false)
                                return
                            }
                            setVisibility(true)
                            adapter!!.removeData()
                            adapter!!.addData(getList(list))
                            adapter!!.notifyDataSetChanged()
                        } else if (dataType == 2) {
                            if (list == null || list.size == 0) {
                                setVisibility(false)
                                return
                            }
                            setVisibility(true)
                            adapter!!.removeData()
                            adapter!!.addData(getList(list))
                            adapter!!.notifyDataSetChanged()
                            // The refresh indicator is stopped here, once the new data has been
                            // shown.
                            recyclerview.setRefreshing(false)
                        } else {
                            // Load more appends after the existing rows without clearing them.
                            adapter!!.addData(getList(list))
                            adapter!!.notifyDataSetChanged()
                            // The is_last_page flag picks loadMoreEnd, which ends paging, over
                            // loadMoreComplete, which allows another load.
                            if (is_last_page) {
                                recyclerview.loadMoreEnd()
                            } else {
                                recyclerview.loadMoreComplete()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Only one of the list and the placeholder image is visible at a time: true shows the list and
     * false shows the image.
     */
    private fun setVisibility(visible: Boolean) {
        if (visible) {
            recyclerview.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.GONE
        } else {
            recyclerview.visibility = View.GONE
            iv_no_data!!.visibility = View.VISIBLE
        }
    }
}
