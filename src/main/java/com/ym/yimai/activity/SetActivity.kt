/*
 * A settings screen with entries for account security, language choice and signing out. initData
 * shows a language label based on the stored "last_language" value, which defaults to 2.
 * onMainThread updates both the stored value and the label when an event with code 9031 carries a
 * LanguageBean list. LanguageMultiActivty is launched with "isSystemLang" set to true. Signing out
 * finishes the activities tracked by ActivityManagers, overwrites the stored access token, logs
 * out of RongIM and opens LoginActivity.
 */
package com.ym.yimai.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.ym.yimai.R
import com.ym.yimai.base.ActivityManagers
import com.ym.yimai.base.BaseActivity
import com.ym.yimai.base.SpCache
import com.ym.yimai.bean.EventMessage
import com.ym.yimai.bean.LanguageBean
import com.ym.yimai.widget.SwitchButton
import com.ym.yimai.widget.YmToolbar
import io.rong.imkit.RongIM

class SetActivity : BaseActivity() {

    @BindView(R.id.ymToolbar)
    lateinit var ymToolbar: YmToolbar

    @BindView(R.id.rl_account_security)
    lateinit var rl_account_security:RelativeLayout

    @BindView(R.id.rl_multilingual)
    lateinit var rl_multilingual:RelativeLayout

    @BindView(R.id.tv_multilingual)
    lateinit var tv_multilingual:TextView

    @BindView(R.id.rl_quite_current_account)
    lateinit var rl_quite_current_account:RelativeLayout

    @BindView(R.id.sw_accept)
    lateinit var sw_accept: SwitchButton

    /**
     * Mirrors the sw_accept state through the listener set in initData.
     */
    private var isCheck:Boolean = false

    private var savedLanguageType:Long = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_set
    }

    override fun initData() {
        super.initData()

        //toolbar
        ymToolbar.setCenterText(getString(R.string.set))
        ymToolbar.setBackListener(View.OnClickListener { finish() })

        sw_accept.setOnCheckedChangeListener(object: SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                isCheck = isChecked
            }
        })

        // Only the value 2 selects the simplified Chinese label, and any other value shows
        // English. With no stored key, the default 2 gives simplified Chinese.
        savedLanguageType = SpCache.getInstance(mContext).getLong("last_language",2)
        if (2L == savedLanguageType){
            tv_multilingual.text = getString(R.string.simplified_chinese)
        }else{
            tv_multilingual.text = getString(R.string.english)
        }

    }

    @OnClick(R.id.rl_account_security,R.id.rl_multilingual,R.id.rl_quite_current_account)
    fun onClick(view: View){
        when(view.id){
            R.id.rl_account_security->{
                launchActivity(Intent(mContext,AccountSecurityActivity::class.java))
            }
            R.id.rl_multilingual->{
                val lIntent = Intent(mContext,LanguageMultiActivty::class.java)
                lIntent.putExtra("isSystemLang",true)
                startActivity(lIntent)
            }
            R.id.rl_quite_current_account->{
                // Tracked activities are asked to finish before the token is overwritten, the
                // RongIM session is ended and LoginActivity is launched.
                ActivityManagers.getInstance().finishAllActivity()
                SpCache.getInstance(mContext).put("access_token","")
                RongIM.getInstance().logout()
                launchActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
    }

    /**
     * A null message is ignored, and only code 9031 is handled.
     */
    override fun onMainThread(message: EventMessage<*>?) {
        super.onMainThread(message)
        if(message != null) {
            when(message.code){
                9031->{
                    val list = message.event as List<LanguageBean>
                    val  size = list.size
                    // Each entry marked isChoice writes the value and relabels, so if several are
                    // marked the last one wins; if none is marked, nothing changes. For example,
                    // with ids [1, 2] and the second marked, 2L is stored and the simplified
                    // Chinese label is shown.
                    for (i in 0 until size) {
                        if (list[i].isChoice) {
                            // Kept for LanguagesManager, which applies it at the next start.
                            SpCache.getInstance(mContext).put("last_language", list[i].id.toLong())
                            // This uses the same mapping as initData, with id 2 giving simplified
                            // Chinese and anything else English.
                            if (2 == list[i].id) {
                                tv_multilingual.text = getString(R.string.simplified_chinese)
                            } else {
                                tv_multilingual.text = getString(R.string.english)
                            }
                        }
                    }
                }
            }
        }
    }
}
