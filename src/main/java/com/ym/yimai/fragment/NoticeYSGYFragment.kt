/*
 * Shows a paged list of sign-in records with sign_status 3, fetched from the
 * jobsArtWaitSignStartListArt endpoint into a PendingSignInAdapter. initView creates an empty
 * beans list, requests page 1 and then builds the adapter and its listeners. Refresh and load-more
 * set currentPage and call jobsStartingJobs with a dataType that decides whether the page replaces
 * the rows or is appended to them. Row buttons read the bean at the tapped position back from the
 * adapter to open a chat or the rating screen. Server code 1002 sends the user to login, and other
 * failures show the no-data image.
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
import com.ym.yimai.activity.RYChatActivity
import com.ym.yimai.activity.RatingActivity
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
import java.util.HashMap

/**
 * 签到状态为 3 的签到列表页面
 */
class NoticeYSGYFragment : BaseFragment() {

    @BindView(R.id.iv_no_data)
    lateinit var iv_no_data: ImageView

    @BindView(R.id.recyclerview)
    lateinit var recyclerview: CustomRecyclerView

    /**
     * Once a response arrives this holds only the latest parsed page, because onSuccess reassigns
     * it; the full set of rows lives in the adapter.
     */
    private var beans: List<PendingSignInBean>? = null
    private var adapter: PendingSignInAdapter? = null

    //当前显示的是第几页，第一页就是1
    var currentPage = 1

    private fun setAdapter() {
        // The adapter is built while beans is still the empty list from initView.
        adapter = PendingSignInAdapter(mContext, beans, 3)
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
        // Opens a chat whose other user is the row's im_target, titled with its role_name.
        adapter!!.setOnCommunicationListener(object : PendingSignInAdapter.OnCommunicationListener {
            override fun communication(view: View?, position: Int) {
                // The cast throws a ClassCastException if the adapter item at this position is not
                // a PendingSignInBean.
                val bean = adapter!!.getItemData(position) as PendingSignInBean
                val intent = Intent(mContext, RYChatActivity::class.java)
                intent.putExtra("oppositeUserId", bean.im_target)
                intent.putExtra("conversationTitle", bean.role_name)
                startActivity(intent)
            }
        })
        // Only the "evaluate" flag is handled, opening RatingActivity with the row's appl_id; any
        // other flag does nothing.
        adapter!!.setEvaluateOrEndWorkListener(object : PendingSignInAdapter.EvaluateOrEndWorkListener {
            override fun evaluateOrEndWork(view: View?, position: Int, flag: String) {
                val bean = adapter!!.getItemData(position) as PendingSignInBean
                if (flag == "evaluate") {
                    val intent = Intent(mContext, RatingActivity::class.java)
                    intent.putExtra("appl_id", bean.appl_id)
                    startActivity(intent)
                }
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
        beans = mutableListOf()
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
     * 分页请求 sign_status 为 3 的签到列表；dataType：1 首次加载，2 下拉刷新，3 加载更多
     */
    fun jobsStartingJobs(dataType: Int) {
        // Posts {"page": currentPage, "sign_status": 3} as JSON to BaseCommand; pages are counted
        // from 1.
        val postRequest = RxHttpUtils.post(YmApi.jobsArtWaitSignStartListArt)
        //请求参数
        val map = HashMap<String, Any>()
        map["page"] = currentPage
        map["sign_status"] = 3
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
                        // parseArray may yield null, which the checks below treat the same as an
                        // empty page.
                        beans = JSON.parseArray(dataObject.getString("data"), PendingSignInBean::class.java)

                        // First load and refresh replace the rows with page 1; an empty or null
                        // page shows the no-data image and leaves the old rows in the adapter.
                        if (1 == dataType) {
                            if (null != beans && beans!!.size != 0) {
                                setVisibility(true)
                                adapter!!.removeData()
                                adapter!!.addData(beans)
                                adapter!!.notifyDataSetChanged()
                            } else {
                                setVisibility(false)
                            }
                        } else if (2 == dataType) {
                            if (null != beans && beans!!.size != 0) {
                                setVisibility(true)
                                adapter!!.removeData()
                                adapter!!.addData(beans)
                                adapter!!.notifyDataSetChanged()
                                recyclerview.setRefreshing(false)
                            } else {
                                setVisibility(false)
                            }
                        } else {
                            // Load-more appends the page without an emptiness check, then either
                            // ends paging or re-arms it for the next page.
                            adapter!!.addData(beans)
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
