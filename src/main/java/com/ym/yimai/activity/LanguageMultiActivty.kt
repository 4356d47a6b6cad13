/*
 * Shows a list of languages the user can tick and posts the whole list on the event bus when the
 * right toolbar button is pressed. Languages passed in through the "langs" extra start out ticked.
 * In system-language mode the list holds one fixed entry and ticking is exclusive; otherwise the
 * entries come from the dictLang request and any number may be ticked. setAdapter runs once from
 * initData and again after the request succeeds, marking matches by id and reusing the existing
 * adapter.
 */
package com.ym.yimai.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.ym.yimai.R
import com.ym.yimai.adapter.LanguageAdapter
import com.ym.yimai.api.YmApi
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseActivity
import com.ym.yimai.base.EventBusUtils
import com.ym.yimai.base.SpCache
import com.ym.yimai.base.log.Logger
import com.ym.yimai.base.rxhttp.RxHttpUtils
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack
import com.ym.yimai.base.rxhttp.exception.ApiException
import com.ym.yimai.bean.EventMessage
import com.ym.yimai.bean.LanguageBean
import com.ym.yimai.bean.UserBean
import com.ym.yimai.widget.WLinearLayoutManager
import com.ym.yimai.widget.YmToolbar
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView

class LanguageMultiActivty : BaseActivity() {
    @BindView(R.id.toobar_l)
    lateinit var toobar_l: YmToolbar

    @BindView(R.id.recyclerview)
    lateinit var recyclerview: CustomRecyclerView
    private var adapter: LanguageAdapter? = null
    private var list: MutableList<LanguageBean>? = null
    private var savedLanguageType = 0L
    private var isSystemLang = false
    private var langs: MutableList<UserBean.Langs>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_language_multi
    }

    override fun initData() {
        super.initData()
        list = ArrayList()
        langs = ArrayList()
        toobar_l.setCenterText(getString(R.string.languages))
        toobar_l.setBackListener {
            finish()
        }
        toobar_l.setRightText(getString(R.string.complete))
        toobar_l.setRightClickListener {
            // Completing requires at least one ticked entry. The event carries the entire list,
            // ticked and unticked, with code 9031 in system-language mode and 9008 otherwise.
            if (isChoice) {
                val event = EventMessage.Builder<Any>()
                        .setCode(if (isSystemLang) 9031 else 9008)
                        .setFlag("成功")
                        .setEvent(list)
                        .create()
                EventBusUtils.post(event)
                finish()
            } else {
                showShortToast("请选择您的语言")
            }
        }
        recyclerview.setLayoutManager(WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        // The extra holds languages already chosen. When it is absent, langs stays an empty list,
        // so setAdapter ticks nothing.
        if (intent.getSerializableExtra("langs") != null) {
            langs = intent.getSerializableExtra("langs") as MutableList<UserBean.Langs>
        }
        isSystemLang = intent.getBooleanExtra("isSystemLang", false)
        // System-language mode skips the network and offers a single entry with id 2, already
        // ticked.
        if (isSystemLang) {
            val languageZh = LanguageBean()
            languageZh.id = 2
            languageZh.isChoice = true
            languageZh.name = "简体中文"
            list!!.add(languageZh)
        } else {
            dictLang()
        }
        setAdapter()
    }

    /**
     * True when any entry in list is ticked; false for a null or empty list.
     */
    private val isChoice: Boolean
        private get() {
            if (list == null) return false
            for (i in list!!.indices) {
                if (list!![i].isChoice) return true
            }
            return false
        }

    /**
     * 语言字典
     */
    private fun dictLang() {
        RxHttpUtils.get(YmApi.dictLang)
                .baseUrl(YmApi.BaseCommand)
                .execute(object : SimpleCallBack<String?>() {
                    override fun onError(e: ApiException) {
                        Logger.d("请求失败：" + e.message)
                    }

                    override fun onSuccess(t: String?) {
                        val jsonObject = JSON.parseObject(t)
                        val code = jsonObject.getInteger("code")
                        // Code 200 replaces the contents of the same list object in place, so an
                        // adapter built earlier over that list sees the new entries on notify.
                        if (code != null && 200 == code) {
                            list!!.clear()
                            val data = JSON.parseArray(jsonObject.getString("data"), LanguageBean::class.java)
                            list!!.addAll(data)
                            setAdapter()
                        } else if (code != null && 1002 == code) {
                            showShortToast(getString(R.string.failure_tips))
                            ActivityManagers.getInstance().finishAllActivity()
                            SpCache.getInstance(mContext).put("access_token", "")
                            launchActivity(Intent(mContext, LoginActivity::class.java))//登录
                        } else {
                            Logger.d(jsonObject.getString("msg"))
                        }
                    }
                })
    }

    private fun setAdapter() {
        // An entry is ticked when its id equals the id of any passed-in language; this loop only
        // adds ticks and never clears them. For example, langs with ids 3 and 5 tick dictionary
        // entries 3 and 5.
        if (langs != null && list != null)
            for (i in langs!!.indices) {
                for (j in list!!.indices) {
                    if (langs!![i].id == list!![j].id) list!![j].isChoice = true
                }
            }
        // The first call creates the adapter over list; later calls only refresh it.
        if (adapter == null) {
            adapter = LanguageAdapter(mContext, list)
            recyclerview.setAdapter(adapter)
        } else {
            adapter!!.notifyDataSetChanged()
        }
        // The listener is set again on every call, replacing the previous one.
        adapter!!.setItemListener(object : LanguageAdapter.ItemListener {
            override fun itemClick(view: View?, position: Int) {
                if (list == null) return
                for (i in list!!.indices) {
                    // The tapped entry toggles. In system-language mode every other entry is
                    // cleared, so at most one stays ticked; otherwise other ticks are kept.
                    if (i == position) {
                        list!![i].isChoice = !list!![i].isChoice
                    } else {
                        if (isSystemLang) {
                            list!![i].isChoice = false
                        }
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
        })
    }
}
