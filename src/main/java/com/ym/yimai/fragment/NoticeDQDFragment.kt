/*
 * Shows a paged list of pending sign-in entries fetched from the server and handles the actions
 * users take on them. initView creates an empty list, requests the first page and then builds the
 * adapter; every network reply arrives through a SimpleCallBack that fills, replaces or appends
 * adapter data. currentPage is shared state: the refresh and load-more listeners change it before
 * each request reads it. The adapter's item callbacks lead to cancel, chat or QR-scan flows, and
 * the scan result comes back through onActivityResult to start work, after which the list is
 * requested again.
 */
package com.ym.yimai.fragment

import android.app.Activity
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
import com.ym.yimai.activity.RYChatActivity
import com.ym.yimai.activity.StartWorkActivity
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
import com.ym.yimai.widget.dialog.BindViewHolder
import com.ym.yimai.widget.dialog.OnBindViewListener
import com.ym.yimai.widget.dialog.OnViewClickListener
import com.ym.yimai.widget.dialog.RDialog
import com.ym.yimai.zxing.CaptureActivity

import java.util.ArrayList
import java.util.HashMap

class NoticeDQDFragment : BaseFragment() {

    /**
     * Empty-state image; setVisibility shows it whenever the list is hidden.
     */
    @BindView(R.id.iv_no_data)
    @JvmField
    var iv_no_data: ImageView? = null

    /**
     * Custom list that owns pull-to-refresh and load-more; its listeners are attached in
     * setAdapter.
     */
    @BindView(R.id.recyclerview)
    @JvmField
    var recyclerview: CustomRecyclerView? = null

    private var adapter: PendingSignInAdapter? = null

    /**
     * Starts as an empty list handed to the adapter, then is reassigned on each successful
     * response to hold only the page just parsed.
     */
    private var beans: List<PendingSignInBean>? = null

    /**
     * Page number sent with each list request. Example: from 1, a load-more raises it to 2 and
     * requests page 2; a later refresh sets it back to 1.
     */
    var currentPage = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_common
    }

    /**
     * The request is started before setAdapter runs, but its callbacks dereference adapter with
     * !!, so the adapter must exist before any response is handled.
     */
    override fun initView() {
        super.initView()

        beans = ArrayList()
        recyclerview!!.layoutManager = WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        // Skips the first load when the host activity is already finishing.
        if (!activity!!.isFinishing) {
            jobsSignWaitCheck(1)
        }

        this.setAdapter()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
    }

    /**
     * Receives the scanner result started by the scan listener in setAdapter; the request code
     * must match the 10002 used there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK && data != null) {
            val scanResult = data.getStringExtra("codedContent")
            try {
                val json = JSON.parseObject(scanResult)
                // A payload that is not JSON, or one with no appl_id, makes this block throw, and
                // the catch shows a toast instead of calling the server.
                val apply_id = json.getInteger("appl_id")
                // The scanned appl_id starts the work, as the about-to-start list does.
                this.jobsScanQRStartWork(apply_id)
            } catch (ex: Exception) {
                showShortToast("请扫描正确的二维码")
            }

        }
    }

    //通知中心 - 待签到
    //dataType: 1 首次加载, 2 下拉刷新, 3 加载更多
    fun jobsSignWaitCheck(dataType: Int) {

        //参数
        val paramMap = HashMap<String, Any>()
        // Server pages are requested by currentPage, which the listeners update before calling
        // this method.
        paramMap.put("page", currentPage)
        paramMap.put("sign_status", 1)


        // The reply is JSON with an integer code; only 200 carries list data under data.data,
        // together with an is_last_page flag.
        RxHttpUtils.post(YmApi.jobsArtWaitSignStartListArt)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paramMap))
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                        setVisibility(false)
                    }

                    override fun onSuccess(string: String) {
                        Logger.d(string)
                        //解析json数据
                        val jsonObject = JSON.parseObject(string)
                        val `object` = jsonObject.getInteger("code")
                        // A missing code counts as a failure just like any code other than 200.
                        // Example: code 500 goes to the else branch, which hides the list and
                        // toasts msg.
                        if (`object` == null || 200 != `object`) {
                            // Code 1002 takes the logout path: it finishes every activity tracked
                            // by ActivityManagers, overwrites the cached access_token and opens
                            // LoginActivity.
                            if (`object` != null && 1002 == `object`) {
                                showShortToast(getString(R.string.failure_tips))
                                ActivityManagers.getInstance().finishAllActivity()
                                SpCache.getInstance(mContext).put("access_token", "")
                                val mainIntent = Intent(mContext, LoginActivity::class.java)
                                launchActivity(mainIntent)
                            } else {
                                setVisibility(false)
                                showShortToast(jsonObject.getString("msg"))
                            }
                        } else {
                            val dataObject = jsonObject.getJSONObject("data")
                            // getBoolean yields a nullable Boolean, and it is read only in the
                            // load-more branch.
                            val is_last_page = dataObject.getBoolean("is_last_page")
                            beans = JSON.parseArray(dataObject.getString("data"), PendingSignInBean::class.java)

                            // First load and refresh both replace the adapter contents; an empty
                            // page hides the list and shows the empty image.
                            if (1 == dataType) {
                                if (beans != null && !beans!!.isEmpty()) {
                                    setVisibility(true)
                                    adapter!!.removeData()
                                    adapter!!.addData(beans)
                                    adapter!!.notifyDataSetChanged()
                                } else {
                                    setVisibility(false)
                                }
                            } else if (2 == dataType) {
                                if (beans != null && !beans!!.isEmpty()) {
                                    setVisibility(true)
                                    adapter!!.removeData()
                                    adapter!!.addData(beans)
                                    adapter!!.notifyDataSetChanged()
                                    // Only the refresh branch ends the refresh indicator, and it
                                    // does so only when the page has items.
                                    recyclerview!!.isRefreshing = false
                                } else {
                                    setVisibility(false)
                                }
                            } else {
                                // Load-more appends the page without an emptiness check;
                                // is_last_page decides whether the list stops offering more pages
                                // or just ends the current load.
                                adapter!!.addData(beans)
                                adapter!!.notifyDataSetChanged()
                                if (is_last_page) {
                                    recyclerview!!.loadMoreEnd()
                                } else {
                                    recyclerview!!.loadMoreComplete()
                                }
                            }
                        }
                    }
                })
    }


    //扫码开工：成功后打开开工页并刷新列表
    private fun jobsScanQRStartWork(id: Int) {
        // The server expects the scanned appl_id under the key id.
        val paramMap = HashMap<String, Any>()
        paramMap.put("id", id)
        RxHttpUtils.post(YmApi.jobsScanQRStartWork)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paramMap))
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        showShortToast(e.message)
                    }

                    override fun onSuccess(string: String) {
                        val jsonObject = JSON.parseObject(string)
                        // A null code compares unequal to 200. Unlike the other requests, code
                        // 1002 gets no special handling here and only shows msg.
                        if (200 == jsonObject.getInteger("code")) {
                            // Re-requests the list as a first load, so its adapter contents are
                            // replaced before the start-work screen opens.
                            jobsSignWaitCheck(1)
                            launchActivity(Intent(mContext, StartWorkActivity::class.java))
                        } else {
                            showShortToast(jsonObject.getString("msg"))
                        }
                    }
                })
    }

    //取消合作
    private fun jobsCancelCooperation(id: Int) {

        //参数
        val paramMap = HashMap<String, Any>()
        paramMap.put("id", id)


        RxHttpUtils.post(YmApi.jobsCancelCooperation)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paramMap))
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                    }

                    override fun onSuccess(string: String) {
                        Logger.d(string)
                        //解析json数据
                        val jsonObject = JSON.parseObject(string)
                        val `object` = jsonObject.getInteger("code")
                        // Same code handling as the list request, except that a failure here
                        // leaves the list visible.
                        if (`object` == null || 200 != `object`) {
                            if (`object` != null && 1002 == `object`) {
                                showShortToast(getString(R.string.failure_tips))
                                ActivityManagers.getInstance().finishAllActivity()
                                SpCache.getInstance(mContext).put("access_token", "")
                                val mainIntent = Intent(mContext, LoginActivity::class.java)
                                launchActivity(mainIntent)
                            } else {
                                showShortToast(jsonObject.getString("msg"))
                            }
                        } else {
                            // On success, the whole list is re-requested as a first load rather
                            // than one row being removed.
                            jobsSignWaitCheck(1)
                        }
                    }
                })
    }

    //通知中心 - 删除通知
    private fun jobsDelete(id: Int, position: Int) {

        //参数
        val paramMap = HashMap<String, Any>()
        // Deletion is keyed by id on the server; position only locates the row to drop locally
        // afterwards.
        paramMap.put("id", id)


        RxHttpUtils.post(YmApi.jobsDelete)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paramMap))
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                        showShortToast(e.message)
                    }

                    override fun onSuccess(string: String) {
                        Logger.d(string)
                        //解析json数据
                        val jsonObject = JSON.parseObject(string)
                        val `object` = jsonObject.getInteger("code")
                        if (`object` == null || 200 != `object`) {
                            if (`object` != null && 1002 == `object`) {
                                showShortToast(getString(R.string.failure_tips))
                                ActivityManagers.getInstance().finishAllActivity()
                                SpCache.getInstance(mContext).put("access_token", "")
                                val mainIntent = Intent(mContext, LoginActivity::class.java)
                                launchActivity(mainIntent)
                            } else {
                                showShortToast(jsonObject.getString("msg"))
                            }
                        } else {
                            // The reply can arrive after the host is gone, so the adapter is
                            // touched only while the activity is alive.
                            if (activity != null && !activity!!.isFinishing) {
                                // Removes only the row at the stored position; if the list changed
                                // while the request was pending, that position may point to a
                                // different row.
                                adapter!!.removeData(position)
                            }
                        }
                    }
                })
    }


    private fun setAdapter() {
        // The adapter receives the initial empty beans list; later pages go in through addData
        // rather than through this field.
        adapter = PendingSignInAdapter(mContext, beans, 1)
        recyclerview!!.adapter = adapter
        recyclerview!!.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                // The page is advanced before the request, and nothing rolls it back if the
                // request fails.
                currentPage++
                jobsSignWaitCheck(3)
            }
        })
        recyclerview!!.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                // A refresh restarts paging from the first page whatever page load-more had
                // reached.
                currentPage = 1
                jobsSignWaitCheck(2)
            }
        })

        adapter!!.setCancelCooperationListener(object : PendingSignInAdapter.CancelCooperationListener {
            override fun cancel(view: View, position: Int) {
                val bean = adapter!!.getItemData(position)
                // The item's appl_id is sent as the id of the cooperation to cancel.
                jobsCancelCooperation(bean.appl_id)
            }
        })
        adapter!!.setOnCommunicationListener(object : PendingSignInAdapter.OnCommunicationListener {
            override fun communication(view: View, position: Int) {
                val bean = adapter!!.getItemData(position)
                val intent = Intent(mContext, RYChatActivity::class.java)
                // The chat screen receives the item's im_target as the other party and role_name
                // as the conversation title.
                intent.putExtra("oppositeUserId", bean.im_target)
                intent.putExtra("conversationTitle", bean.role_name)
                startActivity(intent)
            }
        })
        adapter!!.setScanSignInListener(object : PendingSignInAdapter.ScanSignInListener {
            override fun scanSignIn(view: View, position: Int) {
                val bean = adapter!!.getItemData(position)
                val intent = Intent(mContext, CaptureActivity::class.java)
                // Started from the fragment rather than the activity, so the result is delivered
                // to this fragment's onActivityResult under 10002.
                this@NoticeDQDFragment.startActivityForResult(intent, 10002)
            }
        })
    }


    //提示弹框
    fun showDelDialogs(itemId: Int, position: Int) {
        // Builds no dialog when the activity is missing or finishing.
        if (activity == null || activity!!.isFinishing) {
            return
        }
        // Uses the shared dialog_common layout; the bind listener below swaps its texts so that it
        // asks about deleting a notice.
        RDialog.Builder(fragmentManager)
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(object : OnBindViewListener {
                    override fun bindView(bindViewHolder: BindViewHolder) {
                        val tv_des = bindViewHolder.bindView.findViewById<TextView>(R.id.tv_des)
                        val tv_cancel = bindViewHolder.bindView.findViewById<TextView>(R.id.tv_cancel)
                        val tv_think = bindViewHolder.bindView.findViewById<TextView>(R.id.tv_think)
                        tv_des.text = getString(R.string.del_notice_tips)
                        // The tv_cancel view is labelled with the immediately_delete text, and
                        // clicking it runs the deletion; tv_think carries the cancel text and only
                        // closes the dialog.
                        tv_cancel.text = getString(R.string.immediately_delete)
                        tv_think.text = getString(R.string.cancel)
                    }
                })
                .setOnViewClickListener(object : OnViewClickListener {
                    override fun onViewClick(viewHolder: BindViewHolder, view: View, tDialog: RDialog) {
                        when (view.id) {
                            R.id.tv_cancel -> {
                                // Deletion runs before dismiss; its result arrives later through
                                // jobsDelete's callback.
                                jobsDelete(itemId, position)
                                tDialog.dismiss()
                            }
                            R.id.tv_think -> tDialog.dismiss()
                        }// 点击这里消失

                    }
                })
                .setCancelableOutside(false)
                .create()
                .show()
    }

    /**
     * The list and the empty image are always opposite: true shows the list, false shows the
     * image.
     */
    private fun setVisibility(flag: Boolean) {
        if (flag) {
            recyclerview!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.GONE
        } else {
            recyclerview!!.visibility = View.GONE
            iv_no_data!!.visibility = View.VISIBLE
        }
    }
}
