/*
 * Shows a paged list of jobs fetched from the server and lets the user remove one or open its
 * detail list. jobsSignWaitPrepay posts the shared currentPage and passes the parsed jobs through
 * getList, which turns them into header, role and footer rows. Depending on dataType, the rows
 * replace or extend the HzqyAdapter contents. The adapter's delete callback opens a confirmation
 * dialog that calls jobsDelete, and a successful delete triggers a fresh initial-type load. The
 * refresh and load-more listeners change currentPage before they request, so every request reads
 * the page value they set.
 */
package com.ym.yimai.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.ym.yimai.R
import com.ym.yimai.activity.LoginActivity
import com.ym.yimai.activity.ViewSignUpOrStayPayListActivity
import com.ym.yimai.adapter.HzqyAdapter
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
import com.ym.yimai.widget.dialog.BindViewHolder
import com.ym.yimai.widget.dialog.OnBindViewListener
import com.ym.yimai.widget.dialog.OnViewClickListener
import com.ym.yimai.widget.dialog.RDialog

class NoticeDYFFragment : BaseFragment() {

    @BindView(R.id.recyclerview)
    lateinit var recyclerview:CustomRecyclerView
    @BindView(R.id.iv_no_data)
    lateinit var iv_no_data: ImageView
    /**
     * Starts as an empty ArrayList handed to the adapter on creation; rows loaded later go through
     * the adapter's removeData/addData, not through this field.
     */
    private var list: List<SignUpJobBean>? = null
    private var adapter: HzqyAdapter? = null
    /**
     * Refresh sets this back to 1 and load-more adds one before requesting. The initial load and
     * the reload after a delete send whatever value it holds at that moment.
     */
    var currentPage = 1

    protected override fun getLayoutId(): Int {
        // This layout supplies the recyclerview and iv_no_data views bound above.
        return R.layout.fragment_common
    }


    override fun initImmersionBar() {
        super.initImmersionBar()

        // A white status bar needs dark icons to stay readable.
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
            .statusBarDarkFont(true).init()

    }

    override fun initView() {
        super.initView()
        list = ArrayList()
        recyclerview.setLayoutManager(WLinearLayoutManager(mContext, WLinearLayoutManager.VERTICAL, false))
        // The activity!! call throws if the fragment is not attached. No request starts while the
        // host activity is finishing.
        if(!activity!!.isFinishing) {
            jobsSignWaitPrepay(1)
        }
        setAdapter()
    }

    // Flattens each job into a header, its roles and a footer for the adapter
    private fun getList(list: MutableList<SignUpJobBean>?): List<Any>? {

        // A null input gives null, which is passed straight to adapter.addData.
        if (list == null) {
            return null
        }
        val data = ArrayList<Any>();
        // Example: job A with roles r1 and r2, then job B with null roles, gives six rows:
        // Head(A), Role(r1), Role(r2), Foot(A), Head(B), Foot(B).
        for(i in 0 until list.size){
            var bean = list[i]
            var job_id = bean.job_id;
            var title = bean.title;
            data.add(HeadBean(job_id,title))
            var roles = bean.roles;
            if(roles != null){
                for(j in 0 until roles.size){
                    var bean = roles[j];
                    var apply_count = bean.apply_count;
                    var name = bean.name;
                    var role_id = bean.role_id;
                    data.add(RoleEntity(name,apply_count,role_id))
                }
            }
            // The footer is added even when roles is null or empty, so every job contributes at
            // least a header and a footer.
            data.add(DqyFoot(job_id));
        }
        return data;
    }

    private fun setAdapter() {
        adapter = HzqyAdapter(mContext, list, 3)
        recyclerview.setAdapter(adapter)
        // The page is incremented before the type 3 request, so the response is appended rather
        // than replacing the rows.
        recyclerview.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                Logger.d("onLoadMore")
                currentPage = currentPage + 1
                jobsSignWaitPrepay(3)
            }
        })

        // The page is reset to 1 and a type 2 request replaces the rows.
        recyclerview.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                Logger.d("onRefresh")
                currentPage = 1
                jobsSignWaitPrepay(2)
            }
        })

        adapter!!.setDelListener(object : HzqyAdapter.DelListener {
            override fun del(id: Int) {
                showDelDialogs(id)
            }
        })

        adapter!!.setViewInviteListener(object : HzqyAdapter.ViewInviteListener {
            override fun viewInvite(id: Int,isStayPay:String) {
                // The clicked id goes in as "id", and the boolean true goes in as "isStayPay".
                var intent1 = Intent(mContext, ViewSignUpOrStayPayListActivity::class.java)
                intent1.putExtra("id",id)
                intent1.putExtra("isStayPay",true)
                startActivity(intent1)
            }
        })

    }


    /**
     * Exactly one of the list and the empty-state image is visible after each call.
     */
    private fun setVisibility(hasData: Boolean) {
        if (hasData) {
            recyclerview.visibility = View.VISIBLE
            iv_no_data.visibility = View.GONE
        } else {
            recyclerview.visibility = View.GONE
            iv_no_data.visibility = View.VISIBLE
        }
    }






    // dataType: 1 initial load, 2 refresh, otherwise load more
    fun jobsSignWaitPrepay(dataType:Int) {

        val map = HashMap<String, Any>()
        // The request body is a JSON object with only the key "page".
        map["page"] = currentPage
        RxHttpUtils
            .post(YmApi.jobsSignWaitPrepay)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(map))
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                    // The list is hidden and the empty image shown for every dataType, including a
                    // failed load-more.
                    setVisibility(false)
                }

                override fun onSuccess(s: String) {
                    Logger.d(s)
                    val json = JSON.parseObject(s)
                    val code = json.getInteger("code")
                    // The nested data object is read only when code is 200.
                    if (code != null && 200 == code) {
                        val data = json.getJSONObject("data")
                        var is_last_page = data.getBoolean("is_last_page")
                        // The job array comes from data.data as a string re-parsed into
                        // SignUpJobBean. is_last_page is used only by the load-more branch.
                        var list = JSON.parseArray(data.getString("data"), SignUpJobBean::class.java)

                        // An empty or null page shows the empty image and leaves the adapter
                        // untouched. Otherwise the adapter is cleared and refilled with the
                        // flattened rows.
                        if(1 == dataType){
                            if (list == null || list.size == 0) {
                                setVisibility(false)
                            } else {
                                setVisibility(true)
                                adapter!!.removeData()
                                adapter!!.addData(getList(list))
                                adapter!!.notifyDataSetChanged()
                            }
                        }else if(2 == dataType){
                            if (list == null || list.size == 0) {
                                setVisibility(false)
                            } else {
                                setVisibility(true)
                                adapter!!.removeData()
                                adapter!!.addData(getList(list))
                                adapter!!.notifyDataSetChanged()

                                // The refresh indicator is stopped only after non-empty data has
                                // replaced the rows.
                                recyclerview.setRefreshing(false)
                            }
                        }else{
                            // For load-more, the rows are appended. is_last_page then picks
                            // between loadMoreEnd, which stops further paging, and
                            // loadMoreComplete.
                            adapter!!.addData(getList(list))
                            adapter!!.notifyDataSetChanged()
                            if (is_last_page)
                                recyclerview.loadMoreEnd()
                            else
                                recyclerview.loadMoreComplete()
                        }

                    } else if (code != null && 1002 == code) {
                        // For code 1002, all activities are finished, the stored access_token is
                        // overwritten with an empty string, and LoginActivity is started.
                        showShortToast(getString(R.string.failure_tips))
                        ActivityManagers.getInstance().finishAllActivity()
                        SpCache.getInstance(mContext).put("access_token", "")
                        launchActivity(Intent(mContext, LoginActivity::class.java))
                    } else {
                        // Any other code hides the list and shows the server's msg text.
                        setVisibility(false)
                        val msg = json.getString("msg")
                        showShortToast(msg)

                    }
                }
            })
    }


    /**
     * Posts {"id": id}; the id comes from the adapter's delete callback through the dialog.
     */
    private fun jobsDelete(id: Int) {
        val map = HashMap<String, Any>()

        map["id"] = id

        RxHttpUtils
            .post(YmApi.jobsDelete)
            .baseUrl(YmApi.BaseCommand)
            .upJson(JSON.toJSONString(map))
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    Logger.d("请求失败：" + e.message)
                    showShortToast(e.message)
                }

                override fun onSuccess(s: String) {
                    Logger.d(s)
                    var json = JSON.parseObject(s)
                    var code = json.getInteger("code")
                    if (code != null && 200 == code) {
                        // The response can arrive after the host activity has gone, so the reload
                        // runs only while it is present and not finishing.
                        if(activity != null && !activity!!.isFinishing){
                            jobsSignWaitPrepay(1)
                        }
                    } else if (code != null && 1002 == code) {
                        showShortToast(getString(R.string.failure_tips))
                        ActivityManagers.getInstance().finishAllActivity()
                        SpCache.getInstance(mContext).put("access_token", "")
                        launchActivity(Intent(mContext, LoginActivity::class.java))
                    } else {
                        var msg = json.getString("msg")
                        showShortToast(msg)
                    }
                }
            })
    }

    fun showDelDialogs(id: Int) {
        // The dialog is built only while the host activity exists and is not finishing.
        if(activity != null && !activity!!.isFinishing){
            val dyDialog = RDialog.Builder(fragmentManager)
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(object : OnBindViewListener {
                    override fun bindView(viewHolder: BindViewHolder) {
                        val tvContent = viewHolder.bindView.findViewById(R.id.tv_des) as TextView
                        val tvCancle = viewHolder.bindView.findViewById(R.id.tv_cancel) as TextView
                        val tvUpdata = viewHolder.bindView.findViewById(R.id.tv_think) as TextView
                        // The button labels are crossed relative to their ids: tv_cancel shows the
                        // delete text and tv_think shows the cancel text. The click handler below
                        // follows the labels, not the ids.
                        tvContent.text = getString(R.string.del_notice_tips)
                        tvCancle.text = getString(R.string.immediately_delete)
                        tvUpdata.text = getString(R.string.cancel)
                    }
                })
                .setOnViewClickListener(object : OnViewClickListener {
                    override fun onViewClick(
                        viewHolder: BindViewHolder,
                        view: View,
                        dyDialog: RDialog
                    ) {
                        when (view.id) {
                            R.id.tv_cancel -> {
                                // The delete request is sent before dismissing. Since the dialog
                                // can't be cancelled from outside, these two buttons are the only
                                // way to close it.
                                jobsDelete(id)
                                dyDialog.dismiss()
                            }
                            R.id.tv_think -> {
                                dyDialog.dismiss()
                            }
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
            dyDialog.show()
        }
    }


}
