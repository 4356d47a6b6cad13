/*
 * Shows the signed-in user's jobs that are awaiting selection as a paged list, with
 * pull-to-refresh, load-more, deletion and sharing. Each server page is flattened by getList into
 * header, role and footer rows for XzhxrAdapter. currentPage is shared by the load-more and
 * refresh listeners and by jobsWaitSelectJobs, which reads it when building each request. The row
 * callbacks lead to a delete confirmation dialog, a job-detail request that renders a share image,
 * or a detail/candidate screen. Every request treats code 200 as success and code 1002 as an
 * expired login.
 */
package com.ym.yimai.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.ym.yimai.R
import com.ym.yimai.activity.LoginActivity
import com.ym.yimai.activity.NoticeDetailWebActivity
import com.ym.yimai.activity.ViewCandidateListActivity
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
 * Implements ShareUtils.ShareCallbackListener so the share dialog opened in jobsDetail reports
 * back through success and failed.
 */
class NoticeYXHXRFragment : BaseFragment(), ShareUtils.ShareCallbackListener {


	/**
	 * 布局资源
	 */
	override fun getLayoutId() = R.layout.fragment_common

	/**
	 * 适配器的初始数据
	 */
	private var list:List<*>? = null

	/**
	 * RecyclerView的适配器
	 */
	private var adapter:XzhxrAdapter?=null

	/**
	 * 初始化沉浸式
	 */
	override fun initImmersionBar() {
		super.initImmersionBar()
		ImmersionBar.with(this)
				.statusBarColor(R.color.white)
				.statusBarDarkFont(true)
				.init()
	}

	override fun initView() {
		super.initView()
		// Registers this fragment as the listener on the ShareUtils singleton; results of later
		// share dialogs arrive at success or failed below.
		ShareUtils.getInstance().setShareCallbackListener(this)
		// The list starts empty and is handed to the adapter at construction; server rows are
		// added later through addData.
		list = ArrayList<Any>()
		recyclerview.layoutManager = WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
		// The adapter must exist before the first request, because every response branch
		// dereferences adapter!!.
		setWaitSelectJobAdapter()
		if(activity != null){
		    // The first load (type 1) runs only while the host activity is present and not
		    // finishing.
		    if(!activity!!.isFinishing){
                jobsWaitSelectJobs(1)
            }
        }
	}

	@BindView(R.id.recyclerview)
	lateinit var recyclerview:CustomRecyclerView

	@BindView(R.id.iv_no_data)
	lateinit var iv_no_data:ImageView

	/**
	 * Builds the adapter over the empty list, then wires the list's refresh and load-more
	 * callbacks and the adapter's delete, share and view callbacks.
	 */
	private fun setWaitSelectJobAdapter(){
		adapter = XzhxrAdapter(mContext, list, true)
		recyclerview.adapter = adapter
		recyclerview.setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
			override fun onLoadMore() {
				Logger.d("onLoadMore")
				// The page number is advanced before the request, so after the first page a
				// load-more sends page 2, then page 3, and so on.
				currentPage++
				jobsWaitSelectJobs(3)
			}
		})
		recyclerview.setOnRefreshListener(object : CustomRecyclerView.OnRefreshListener {
			override fun onRefresh() {
				Logger.d("onRefresh")
				// Resetting to page 1 makes the type-2 response replace the adapter contents
				// instead of appending.
				currentPage = 1
				jobsWaitSelectJobs(2)
			}
		})
		// Deletion goes through a confirmation dialog and is never sent directly from the row.
		adapter!!.setDelListener(object : XzhxrAdapter.DelListener{
			override fun del(id: Int) {
				showDelDialogs(id)
			}
		})
		// The id is fetched as a job detail, and the share dialog is built from that response.
		adapter!!.setShareListener(object :XzhxrAdapter.ShareListener{
			override fun share(id: Int) {
				jobsDetail(id)
			}
		})
		adapter!!.setViewInviteListener(object : XzhxrAdapter.ViewInviteListener{
			override fun viewInvite(id: Int, jobType: Int) {
				// jobType 0 opens the web detail page under the extra "noticeId"; any other value
				// opens the candidate list under the extra "id".
				if(jobType == 0){
					val intent = Intent(mContext, NoticeDetailWebActivity::class.java)
					intent.putExtra("noticeId", id)
					startActivity(intent)
				}else {
					val intent = Intent(mContext, ViewCandidateListActivity::class.java)
					intent.putExtra("id", id)
					startActivity(intent)
				}
			}
		})
	}

	/**
	 * 开始分页加载的页数
	 */
	var currentPage:Int = 1

	/**
	 * 待选角色列表，type：1 首次加载，2 下拉刷新，其他为加载更多
	 */
	private fun jobsWaitSelectJobs(type:Int){
		// The body sent is JSON such as {"is_check":true,"page":2}.
		val mapStr = HashMap<String,Any>()
		mapStr["is_check"] = true
		mapStr["page"] = currentPage
		RxHttpUtils.post(YmApi.jobsWaitSelectJobs)
				.baseUrl(YmApi.BaseCommand)
				.upJson(JSON.toJSONString(mapStr))
				.execute(object : SimpleCallBack<String>() {
					override fun onError(e: ApiException) {
						Logger.d("请求失败：" + e.message)
						showShortToast(e.message)
						// Any network or API error shows the no-data image whatever the load type.
						setVisibility(false)
					}

					override fun onSuccess(response: String) {
						Logger.d(response)
						val obj = JSON.parseObject(response)
						val code = obj.getInteger("code")
						if (200 == code) {
							val dataObj = obj.getJSONObject("data")
							// The response is expected as data.is_last_page together with
							// data.data, a JSON array of jobs.
							val isLast = dataObj.getBoolean("is_last_page")
							val sData = dataObj.getString("data")
							// This local list shadows the adapter's initial list field.
							val list = JSON.parseArray<WaitSelectJobBean>(sData, WaitSelectJobBean::class.java)
							when(type){
								// For the first load and for refresh, an empty page shows the
								// no-data image; otherwise the old rows are cleared and replaced.
								1 -> if(list == null || list.size == 0){
									setVisibility(false)
								}else {
									setVisibility(true)
									adapter!!.removeData()
									adapter!!.addData(getList(list))
									adapter!!.notifyDataSetChanged()
								}
								2 -> if(list == null || list.size == 0){
									setVisibility(false)
								}else {
									setVisibility(true)
									adapter!!.removeData()
									adapter!!.addData(getList(list))
									adapter!!.notifyDataSetChanged()
									recyclerview.setRefreshing(false)
								}
								else -> {
									// Load-more appends. is_last_page true calls loadMoreEnd to
									// stop further paging; otherwise loadMoreComplete allows the
									// next page.
									adapter!!.addData(getList(list))
									adapter!!.notifyDataSetChanged()
									if(isLast){
										recyclerview.loadMoreEnd()
									}else{
										recyclerview.loadMoreComplete()
									}
								}
							}
						} else if (1002 == code) {
							// 登录失效：清除token并跳转登录页
							showShortToast(getString(R.string.failure_tips))
							// All activities are finished first, the stored access_token is
							// overwritten with an empty string, and then the login screen is
							// started from this fragment.
							ActivityManagers.getInstance().finishAllActivity()
							SpCache.getInstance(mContext).put("access_token", "")
							launchActivity(Intent(mContext, LoginActivity::class.java))
						} else {
							// Any other code hides the list and shows the server's "msg" text.
							setVisibility(false)
							showShortToast(obj.getString("msg"))
						}
					}
				})
	}

	/**
	 * 设置展示效果
	 */
	private fun setVisibility(type:Boolean){
		// Exactly one of the list and the no-data image is visible after each call.
		if(type){
			recyclerview.visibility = View.VISIBLE
			iv_no_data.visibility = View.GONE
		}else{
			recyclerview.visibility = View.GONE
			iv_no_data.visibility = View.VISIBLE
		}
	}

	/**
	 * Flattens the jobs into display rows. A job with two roles yields four rows: HeadBean,
	 * RoleEntity, RoleEntity and DqyFoot. A job with null roles yields two rows. Each role row
	 * carries its job_id. Null input returns null.
	 */
	private fun getList(list:List<WaitSelectJobBean>?):List<*>?{
		if(list == null){
			return null
		}
		val mList = ArrayList<Any>()
		list.forEach { job ->
			mList.add(HeadBean(job.job_id,job.title))
			job.roles?.forEach { role ->
				mList.add(RoleEntity(role.name,role.apply_count,role.role_id,job.job_id))
			}
			mList.add(DqyFoot(job.job_id))
		}
		return mList
	}



	public fun showDelDialogs(id:Int) {
		// No dialog is shown when the fragment is detached or its activity is finishing.
		if(activity == null){
			return
		}
		if(activity!!.isFinishing){
			return
		}
		RDialog.Builder(fragmentManager)
				.setLayoutRes(R.layout.dialog_common)
				.setDimAmount(0.5f)
				.setScreenWidthAspect(mContext, 0.85f)
				.addOnClickListener(R.id.tv_cancel, R.id.tv_think)
				.setDialogAnimationRes(R.style.animate_dialog_default)
				.setOnBindViewListener(object:OnBindViewListener{
					override fun bindView(view: BindViewHolder?) {
						val tv_des = view!!.bindView.findViewById<TextView>(R.id.tv_des)
						val tv_cancel = view!!.bindView.findViewById<TextView>(R.id.tv_cancel)
						val tv_think = view!!.bindView.findViewById<TextView>(R.id.tv_think)
						tv_des.text = getString(R.string.del_notice_tips)
						// The view with id tv_cancel carries the delete label and tv_think carries
						// the cancel label; the click handling below follows the ids, not the
						// labels.
						tv_cancel.text = getString(R.string.immediately_delete)
						tv_think.text = getString(R.string.cancel)
					}
				})
				.setOnViewClickListener(object :OnViewClickListener{
					override fun onViewClick(view: BindViewHolder?, v: View?, tag: RDialog?) {
						when (v!!.id) {
							// Deletion is requested first and the dialog is dismissed afterwards,
							// without waiting for the response.
							R.id.tv_cancel -> {
								jobsDelete(id)
								tag!!.dismiss()
							}
							R.id.tv_think -> tag!!.dismiss()
						}
					}
				})
				.setCancelableOutside(false)
				.create().show()
	}

	private fun jobsDelete(jobId: Int) {
		val map = HashMap<String, Any>()
		// Sends the JSON body {"id": jobId}.
		map["id"] = jobId
		RxHttpUtils
				.post(YmApi.jobsDelete)
				.baseUrl(YmApi.BaseCommand)
				.upJson(JSON.toJSONString(map))
				.execute(object : SimpleCallBack<String>() {
					override fun onError(e: ApiException) {
						Logger.d("请求失败：" + e.message)
						showShortToast(e.message)
					}
					override fun onSuccess(response: String) {
						Logger.d(response)
						val obj = JSON.parseObject(response)
						val code = obj.getInteger("code")
						if (200 == code) {
							activity?.let {
								if(!activity!!.isFinishing){
									// After a successful delete, the list is reloaded as a first
									// load (type 1), which clears and replaces the rows.
									jobsWaitSelectJobs(1)
								}
							}
						} else if (1002 == code) {
							// 登录失效：清除token并跳转登录页
							showShortToast(getString(R.string.failure_tips))
							ActivityManagers.getInstance().finishAllActivity()
							SpCache.getInstance(mContext).put("access_token", "")
							launchActivity(Intent(mContext, LoginActivity::class.java))
						} else {
							showShortToast(obj.getString("msg"))
						}
					}
				})
	}

	/**
	 * 我的职位详情
	 */
	private fun jobsDetail(pos: Int) {
		val mapStr = HashMap<String, Any>()
		// The parameter is the job id passed from the share listener, sent as {"id": ...}.
		mapStr["id"] = pos
		RxHttpUtils
				.post(YmApi.jobsDetail)
				.baseUrl(YmApi.BaseCommand)
				.upJson(JSON.toJSONString(mapStr))
				.execute(object : SimpleCallBack<String>() {
					override fun onError(e: ApiException) {
						Logger.d("请求失败：" + e.message)
						showShortToast(e.message)
					}

					override fun onSuccess(response: String) {
						val obj = JSON.parseObject(response)
						val code = obj.getInteger("code")
						if (200 == code) {
							val bean = JSON.toJavaObject<NoticeDetailBean>(obj.getJSONObject("data"),
									NoticeDetailBean::class.java)
							if (bean != null) {
								val noticeShare = NoticeShareBean()
								// The poster's avatar and nickname become the image and title
								// drawn on the share card.
								noticeShare.image = bean.poseter.avatar
								noticeShare.title = bean.poseter.nick_name
								// job_type 1 gives the film-crew label; every other value gives
								// the performance label.
								if (1 == bean.job_type) {
									noticeShare.noticeType = mContext.getString(R.string.film_crew)
								} else {
									noticeShare.noticeType = mContext.getString(R.string.performance)
								}
								if (bean.job_roles != null && bean.job_roles!!.isNotEmpty()) {
									// The demand text is built only from the first role: the
									// recruit string, tag_name, sex, numbers and the
									// reputation_num string, joined in that order.
									noticeShare.noticeDemand = (mContext.getString(R.string.recruit)
											+ bean.job_roles!![0].tag_name + bean.job_roles!![0].sex
											+ bean.job_roles!![0].numbers
											+ mContext.getString(R.string.reputation_num))

									noticeShare.remuneration = bean.job_roles!![0].max_budget
								}
								random = Random()
								// The view count shown on the card is a fresh random value from 0
								// to 999 on each share.
								noticeShare.viewNum = random!!.nextInt(1000)
								// Renders the filled NoticeShareBean into a bitmap, which becomes
								// the image of the share payload.
								val jobImage = ViewBitmapUtils.getInstance().noticeToBitmap(activity, noticeShare)
								val share = CommonShareBean()
								share.imageBitmap = jobImage
								share.noticeId = if (bean.job_roles != null && bean.job_roles!!.isNotEmpty() && bean.job_roles!![0] != null) bean.job_roles!![0].id else 0
								share.title = "【十万火急】热门通告全网紧急招募艺人"
								share.type = 2
								share.imageUrl = bean.poseter.avatar
								share.noticeId = bean.job_id
								share.shareUrl = ""
								// Opens the share dialog; its outcome is reported to success or
								// failed.
								ShareUtils.getInstance().showShareDialog(activity, fragmentManager, share, true)
							}
						} else if (1002 == code) {
							// 登录失效：清除token并跳转登录页
							showShortToast(getString(R.string.failure_tips))
							ActivityManagers.getInstance().finishAllActivity()
							SpCache.getInstance(mContext).put("access_token", "")
							launchActivity(Intent(mContext, LoginActivity::class.java))
						} else {
							showShortToast(obj.getString("msg"))
						}
					}
				})
	}

	/**
	 * Used only in jobsDetail, where it is replaced on every share.
	 */
	private var random: Random? = null

	/**
	 * The platform argument is ignored; only the message is logged.
	 */
	override fun success(platform: Int, msg: String) {
		Logger.d(msg)
	}

	override fun failed(msg: String) {
		Logger.d(msg)
	}

}
