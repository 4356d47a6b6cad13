/*
 * Shows a paged list of pending sign-up items loaded from the server, and lets the user open a
 * signing screen or a chat for any item. initView sets up the toolbar and layout manager, asks for
 * the first page, then builds the adapter. Every load goes through jobsArtWaitSignListArt: a
 * refreshType of 1 (initial) or 2 (pull-to-refresh) replaces the adapter's items, and any other
 * value (load-more) appends them. currentPage is shared between the listeners and the request:
 * refresh resets it to 1, and load-more raises it before sending.
 */
package com.ym.yimai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.ym.yimai.R
import com.ym.yimai.adapter.PendingSignUpAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseActivity
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.bean.EventMessage
import com.ym.yimai.bean.PendingSignUpBean
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.YmToolbar
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView
import android.content.Intent
import java.util.ArrayList
import java.util.HashMap

class NoticeDQRQYActivity : BaseActivity() {

    @JvmField
    @BindView(R.id.tv_tips)
    var tv_tips: TextView? = null
    @JvmField
    @BindView(R.id.recyclerview)
    var recyclerview: CustomRecyclerView? = null
    @JvmField
    @BindView(R.id.iv_no_data)
    var iv_no_data: ImageView? = null
    @JvmField
    @BindView(R.id.toobar_e)
    var toobar_e: YmToolbar? = null

    /**
     * Backing list handed to the adapter at construction; later loads change it only through the
     * adapter's removeData and addData calls.
     */
    private val beans = ArrayList<PendingSignUpBean>()
    /**
     * Page number sent as "page" in each request; it starts at 1, so the first load asks for page
     * 1.
     */
    var currentPage = 1

    private lateinit var adapter: PendingSignUpAdapter

    /**
     * Wires the adapter and its listeners; it must run before the first response arrives, because
     * onSuccess uses the lateinit adapter.
     */
    private fun setAdapter() {
        adapter = PendingSignUpAdapter(mContext, beans)
        recyclerview!!.setAdapter(this.adapter)
        recyclerview!!.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                // Raised before the request so that it asks for the next page; after page 1 has
                // loaded, load-more sends page 2.
                currentPage += 1
                jobsArtWaitSignListArt(3)
            }
        })
        recyclerview!!.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                // Reset so the refresh fetches from the first page again and the list is rebuilt
                // from it.
                currentPage = 1
                jobsArtWaitSignListArt(2)
            }
        })
        adapter.setViewOrConfirmContListener(object : PendingSignUpAdapter.ViewOrConfirmContListener {
            override fun viewOrConfirm(view: View, position: Int) {
                val pendingSignUpBean = adapter.getItemData(position)
                // setIntent replaces the activity's own intent, so the intent filled in and
                // started below is this new one, carrying appl_id as noticeId and isArtist true.
                setIntent(Intent(mContext, SignCooperationRightsActivity::class.java))
                intent.putExtra("noticeId", pendingSignUpBean.appl_id)
                intent.putExtra("isArtist", true)
                startActivity(intent)
            }
        })
        adapter.setOnCommunicationListener { view, position ->
            val pendingSignUpBean = adapter.getItemData(position)
            // A local intent here, unlike the signing branch above; it passes the item's im_target
            // and role_name to the chat screen.
            val intent = Intent(mContext, RYChatActivity::class.java)
            intent.putExtra("oppositeUserId", pendingSignUpBean.im_target)
            intent.putExtra("conversationTitle", pendingSignUpBean.role_name)
            startActivity(intent)
        }
    }

    /**
     * true shows the list and the tip text and hides the empty-state image; false does the
     * reverse.
     */
    private fun setVisibility(isData: Boolean) {
        if (isData) {
            recyclerview!!.visibility = View.VISIBLE
            tv_tips!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.GONE
        } else {
            recyclerview!!.visibility = View.GONE
            tv_tips!!.visibility = View.GONE
            iv_no_data!!.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        super.initView()
        toobar_e!!.setCenterText(getString(R.string.unconfirmed_signing))
        toobar_e!!.setBackListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        val linearLayoutManager = WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerview!!.setLayoutManager(linearLayoutManager)
        // The first load is skipped if the activity is already finishing.
        if (!isFinishing) {
            jobsArtWaitSignListArt(1)
        }
        setAdapter()
    }

    fun jobsArtWaitSignListArt(refreshType: Int) {
        val params = HashMap<String, Any>()
        params["page"] = currentPage
        RxHttpUtils.post(YmApi.jobsArtWaitSignListArt).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(object : SimpleCallBack<String>() {
                    override fun onSuccess(t: String) {

                        Logger.d(t)
                        val jsonObject = JSON.parseObject(t)
                        val integer = jsonObject.getInteger("code")
                        // Only code 200 is handled as success; a missing code falls through to the
                        // error branch.
                        if (integer != null && 200 == integer) {
                            val data = jsonObject.getJSONObject("data")
                            val isLastPage = data.getBoolean("is_last_page")
                            // This local list shadows the field of the same name and may be null,
                            // which the empty checks below allow for.
                            val beans = JSON.parseArray(data.getString("data"), PendingSignUpBean::class.java)
                            if (1 == refreshType) {
                                // On an initial load, an empty or null page switches to the
                                // empty-state view instead of clearing the adapter.
                                if (beans == null || beans.size == 0) {
                                    setVisibility(false)
                                } else {
                                    setVisibility(true)
                                    adapter.removeData()
                                    adapter.addData(beans)
                                    adapter.notifyDataSetChanged()
                                }
                            } else if (2 == refreshType) {
                                if (beans == null || beans.size == 0) {
                                    setVisibility(false)
                                } else {
                                    setVisibility(true)
                                    adapter.removeData()
                                    adapter.addData(beans)
                                    adapter.notifyDataSetChanged()
                                    // The refresh spinner is stopped only when the refresh returns
                                    // items.
                                    recyclerview!!.setRefreshing(false)
                                }
                            } else {
                                // Load-more appends; isLastPage picks loadMoreEnd, which ends
                                // further paging, or loadMoreComplete, which allows the next page.
                                adapter.addData(beans)
                                adapter.notifyDataSetChanged()
                                if (isLastPage) {
                                    recyclerview!!.loadMoreEnd()
                                } else {
                                    recyclerview!!.loadMoreComplete()
                                }
                            }
                        } else if (integer != null && 1002 == integer) {
                            // Code 1002 shows a toast, closes every activity, empties the stored
                            // access_token and opens the login screen.
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))
                        } else {
                            // Any other code hides the list and shows the server's msg text.
                            setVisibility(false)
                            val msg = jsonObject.getString("msg")
                            showShortToast(msg)
                        }
                    }

                    // On a request failure the error message is shown and the empty state is
                    // displayed.
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                        setVisibility(false)
                    }
                })
    }


    override fun onMainThread(event: EventMessage<*>?) {
        super.onMainThread(event)
        if (event != null) {
            // An event with code 9014 repeats the request as an initial load, using whatever value
            // currentPage holds.
            if (9014 == event.code) {
                jobsArtWaitSignListArt(1)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notice_dqy_y
    }
}
