/*
 * Shows the notices the user has posted and are still listed (is_shelves = true) as a paged list
 * with pull-to-refresh and load-more, fetched by jobsMyPosted, whose dataType argument picks how
 * each page is merged: 1 for the first load, 2 for refresh, anything else to append. Tapping an
 * item's manage button records its position in currentPos and calls jobsDetail, which builds a
 * share image from the notice details and opens the ShareUtils dialog. The dialog reports back
 * through success, which reads currentPos again to edit the notice or to take it down through
 * jobsJobShelvesAction, which then reloads page one. In every request, a missing or non-200 code
 * counts as failure, and 1002 logs the user out and opens the login screen.
 */
package com.ym.yimai.fragment

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.ym.yimai.R
import com.ym.yimai.activity.EditNoticeActivity
import com.ym.yimai.activity.LoginActivity
import com.ym.yimai.activity.ManagerApplayerActivity
import com.ym.yimai.activity.NoticeDetailWebActivity
import com.ym.yimai.adapter.NoticesIssuedAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseFragment
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.bean.CommonShareBean
import com.ym.yimai.bean.NoticeDetailBean
import com.ym.yimai.bean.NoticeManageBean
import com.ym.yimai.bean.NoticeShareBean
import com.ym.yimai.utils.ShareUtils
import com.ym.yimai.utils.ViewBitmapUtils
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

/**
 * Implements ShareUtils.ShareCallbackListener so the share dialog's actions come back through
 * success and failed.
 */
class NoticeYFBFragment : BaseFragment(), ShareUtils.ShareCallbackListener {
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: CustomRecyclerView

    @BindView(R.id.iv_no_data)
    lateinit var iv_no_data: ImageView

    private lateinit var issuedAdapter: NoticesIssuedAdapter

    /**
     * List given to the adapter when it is built; success and jobsJobShelvesAction read it at
     * currentPos.
     */
    private lateinit var manageBeans: MutableList<NoticeManageBean>

    /**
     * Position of the item whose manage button was tapped last; it is set before jobsDetail runs
     * and read when the share dialog reports an edit or take-down.
     */
    private var currentPos: Int = 0

    private lateinit var random: Random

    /**
     * Page number sent as "page", starting at 1; load-more raises it, while refresh, each item
     * callback, visibility changes and a successful take-down set it back to 1.
     */
    private var currentPage: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_notice_issued
    }

    override fun initData() {
        super.initData()
        manageBeans = ArrayList()
        recyclerview.layoutManager = WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Registers this fragment on the ShareUtils singleton, so the dialog opened by jobsDetail
        // reports to this fragment's success and failed.
        ShareUtils.getInstance().setShareCallbackListener(this)
        setIssuedAdapter()

        // The first load runs only while the fragment has an activity that is not finishing.
        if (null != activity && !this@NoticeYFBFragment.activity!!.isFinishing)
            jobsMyPosted(1)
    }


    private fun setIssuedAdapter() {
        issuedAdapter = NoticesIssuedAdapter(manageBeans, mContext, 1)
        recyclerview.adapter = issuedAdapter
        recyclerview.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                // The page number is raised before the request. For example, after page 1 has
                // loaded, reaching the end sends page 2 with dataType 3, which appends it.
                currentPage += 1;
                jobsMyPosted(3)
            }
        })
        recyclerview.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {

            override fun onRefresh() {
                Logger.d("onRefresh")
                // Refresh sends page 1 with dataType 2, which replaces the list contents.
                currentPage = 1;
                jobsMyPosted(2)
            }
        })

        issuedAdapter.setItemListener(object : NoticesIssuedAdapter.ItemListener {
            override fun itemClick(view: View, position: Int) {
                currentPage =1
                val manageBean = issuedAdapter.getItemData(position) as NoticeManageBean
                val intent = Intent(mContext, NoticeDetailWebActivity::class.java)
                intent.putExtra("noticeId", manageBean.id)
                startActivity(intent)
            }
        })

        issuedAdapter.setManageListener(object : NoticesIssuedAdapter.ManageListener {
            override fun manage(view: View, position: Int) {
                currentPage =1
                // Remembered so that success and jobsJobShelvesAction act on this item after the
                // share dialog answers.
                currentPos = position
                val manageBean = issuedAdapter.getItemData(position) as NoticeManageBean
                jobsDetail(manageBean.id)
            }
        })
        issuedAdapter.setViewReferralListener(object : NoticesIssuedAdapter.ViewReferralListener {
            override fun views(view: View, position: Int) {
                currentPage =1
                val noticeManage = issuedAdapter.getItemData(position) as NoticeManageBean
                val intent = Intent(mContext, ManagerApplayerActivity::class.java)
                intent.putExtra("noticeId", noticeManage.id)
                startActivity(intent)
            }
        })
        issuedAdapter.setInviteListener(object : NoticesIssuedAdapter.InviteListener{
            override fun invite(view: View, position: Int) {
                currentPage =1
                val noticeManageBean = issuedAdapter.getItemData(position) as NoticeManageBean
                val intent = Intent(mContext, NoticeDetailWebActivity::class.java)
                intent.putExtra("noticeId", noticeManageBean.id)
                startActivity(intent)

            }

        })
    }

    /**
     * dataType 1 and 2 replace the adapter contents or show the empty image. Any other value
     * appends the page and updates the load-more state.
     */
    private fun jobsMyPosted(dataType: Int) {
        val params = HashMap<String, Any>()
        // Asks only for notices that are currently listed.
        params["is_shelves"] = true
        params["page"] = currentPage

        RxHttpUtils.post(YmApi.jobsMyPosted)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(params))
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                    // On a request error the list is hidden and the no-data image is shown,
                    // whatever dataType was asked for.
                    setVisibility(false)
                }

                override fun onSuccess(s: String) {
                    Logger.d(s)
                    val jsonObject = JSON.parseObject(s)
                    val code = jsonObject.getInteger("code")
                    // A response without a code counts as a failure, like any code other than 200.
                    // Only 1002 is treated as an expired login.
                    if (code == null || code != 200) {
                        if (code != null && code == 1002) {
                            showShortToast(getString(R.string.failure_tips))
                            // The stack is cleared and the saved token is emptied before the login
                            // screen is launched.
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            setVisibility(false)
                            val msg = jsonObject.getString("msg")
                            showShortToast(msg)
                        }
                    } else {
                        val data = jsonObject.getJSONObject("data")
                        // Read only by the append branch, to decide whether load-more may
                        // continue.
                        val isLastPage = data.getBoolean("is_last_page")
                        // The page's items sit in a nested "data" array inside the "data" object.
                        // The parse can give null, and the first two branches check for that.
                        val listTemp = JSON.parseArray(data.getString("data"), NoticeManageBean::class.java)
                        if (1 == dataType) {
                            //初始化
                            if (listTemp == null || listTemp.size == 0) {
                                // An empty first page shows the no-data image instead of the list.
                                setVisibility(false)
                            } else {
                                setVisibility(true)
                                // Clears the old items before adding the new page, so a first load
                                // never shows duplicates.
                                issuedAdapter.removeData()
                                issuedAdapter.addData(listTemp)
                                issuedAdapter.notifyDataSetChanged()
                            }
                        } else if (2 == dataType) {
                            //刷新
                            if (listTemp == null || listTemp.size == 0) {
                                setVisibility(false)
                            } else {
                                setVisibility(true)
                                issuedAdapter.removeData()
                                issuedAdapter.addData(listTemp)
                                issuedAdapter.notifyDataSetChanged()
                                recyclerview.setRefreshing(false)
                            }
                        } else {
                            //加载更多
                            issuedAdapter.addData(listTemp)
                            issuedAdapter.notifyDataSetChanged()
                            if (isLastPage) {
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
     * Shows exactly one of the list and the no-data image: true shows the list, false shows the
     * image.
     */
    private fun setVisibility(_boolean: Boolean) {
        if (_boolean) {
            recyclerview.visibility = View.VISIBLE
            iv_no_data.visibility = View.GONE
        } else {
            recyclerview.visibility = View.GONE
            iv_no_data.visibility = View.VISIBLE
        }
    }


    /**
     * 获取招聘详情
     *
     * @param id 招聘id
     */
    private fun jobsDetail(id: Int) {
        // Fetches one notice by id and turns it into a NoticeShareBean for the rendered image,
        // then into a CommonShareBean for the share dialog.
        val params = HashMap<String, Any>()
        params["id"] = id
        RxHttpUtils.post(YmApi.jobsDetail)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(params))
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                }

                override fun onSuccess(s: String) {
                    val jsonObject = JSON.parseObject(s)
                    val code = jsonObject.getInteger("code")
                    if (code == null || code != 200) {
                        // Failures other than 1002 only show the server's msg; 1002 logs out the
                        // same way as the list request.
                        if (code == null || code != 1002) {
                            val msg = jsonObject.getString("msg")
                            showShortToast(msg)
                        } else {
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        }
                    } else {
                        val dataObject = jsonObject.getJSONObject("data")
                        // The share is built only when the data object converts to a non-null
                        // NoticeDetailBean.
                        val jobData = JSON.toJavaObject(dataObject, NoticeDetailBean::class.java)

                        if (null != jobData) {
                            val noticeShareBean = NoticeShareBean()
                            noticeShareBean.image = jobData.poseter.avatar
                            noticeShareBean.title = jobData.poseter.nick_name
                            // job_type 1 gets the film crew label; any other value gets the
                            // performance label.
                            if (1 == jobData.job_type) {
                                noticeShareBean.noticeType = mContext.getString(R.string.film_crew)
                            } else {
                                noticeShareBean.noticeType = mContext.getString(R.string.performance)
                            }
                            //招聘要求
                            val jobRoles = jobData.job_roles
                            if (null != jobRoles) {
                                // The demand line joins the recruit label, the first role's tag
                                // name, sex and numbers, and the trailing label, with no
                                // separators. Its max_budget becomes the remuneration.
                                val noticeDemand = mContext.getString(R.string.recruit) + jobRoles!![0].tag_name + jobRoles[0].sex +
                                        jobRoles[0].numbers + mContext.getString(R.string.reputation_num)
                                noticeShareBean.noticeDemand = noticeDemand
                                noticeShareBean.remuneration = jobRoles[0].max_budget
                            }

                            random = Random()
                            // Each call makes a new Random and shows a view count from 0 to 999
                            // inclusive on the share image.
                            noticeShareBean.viewNum = random.nextInt(1000)

                            // Renders the share bean into a bitmap with the host activity, and
                            // that bitmap is the image shared.
                            val noticeBitmap = ViewBitmapUtils.getInstance().noticeToBitmap(activity, noticeShareBean)
                            val commonShareBean = CommonShareBean()
                            commonShareBean.imageBitmap = noticeBitmap
                            commonShareBean.noticeId = if (null != jobRoles && null != jobRoles[0]) jobRoles[0].id else 0
                            commonShareBean.title = "【十万火急】热门通告全网紧急招募艺人"
                            commonShareBean.type = 1
                            commonShareBean.imageUrl = jobData.poseter.avatar
                            // This later assignment sets the noticeId passed to the dialog, so the
                            // dialog receives job_id.
                            commonShareBean.noticeId = jobData.job_id
                            commonShareBean.shareUrl = ""
                            ShareUtils.getInstance().showShareDialog(activity, fragmentManager, commonShareBean, true)
                        }
                    }
                }
            })
    }

    /**
     * Only requestCode -1 is handled. "edit" opens the editor for the item at currentPos, "xj"
     * schedules a take-down, "jb" only shows a toast, and any other text is ignored.
     */
    override fun success(requestCode: Int, data: String) {
        if (-1 == requestCode) {
            if ("edit" == data) {
                //编辑
                val intent = Intent(mContext, EditNoticeActivity::class.java)
                intent.putExtra("noticeId", manageBeans!![currentPos].id)
                startActivity(intent)
            } else if ("xj" == data) {
                //下架
                if (null != activity && !this@NoticeYFBFragment.activity!!.isFinishing) {
                    // Waits 300 ms before the take-down request. The no-argument Handler posts to
                    // the Looper of the thread that calls success.
                    Handler().postDelayed(Runnable {
                        jobsJobShelvesAction()
                    }, 300)
                }
            } else if ("jb" == data) {
                showShortToast("举报")
            }
        }
    }

    /**
     * 招聘管理-我发布的-上下架
     */
    private fun jobsJobShelvesAction() {
        // Sends is_shelves = false together with the id of the item at currentPos, the one chosen
        // through the manage button.
        val params = HashMap<String, Any>()
        params["is_shelves"] = false
        params["id"] = manageBeans!![currentPos].id

        RxHttpUtils.post(YmApi.jobsJobShelvesAction)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(params))
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                }

                override fun onSuccess(s: String) {
                    Logger.d(s)
                    val jsonObject = JSON.parseObject(s)
                    val code = jsonObject.getInteger("code")
                    if (null == code || code != 200) {
                        if (code == null || code != 1002) {
                            // On failure two toasts are shown: the fixed take-down failure text,
                            // then the server's msg.
                            showShortToast("下架失败")
                            val msg = jsonObject.getString("msg")
                            showShortToast(msg)
                        } else {
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        }
                    } else {
                        if (null != activity && !this@NoticeYFBFragment.activity!!.isFinishing) {
                            // After a take-down, page 1 is reloaded as a first load (dataType 1),
                            // so the item that was taken down drops off the list.
                            currentPage = 1
                            jobsMyPosted(1)
                        }
                    }
                }
            })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Resets the page whenever visibility changes, in both directions; otherwise it only logs.
        currentPage = 1
        if (isVisibleToUser) {
            Logger.d("可见")
        } else {
            Logger.d("不可见")
        }
    }

    /**
     * A failed share is only logged; nothing is shown to the user.
     */
    override fun failed(error: String) {
        Logger.d(error)
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // White status bar with dark status-bar text and icons.
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }
}
