/*
 * Shows the outcome of a payment, filling the amount, pay type, address and time from a
 * PayResultBean passed in the intent. initData reads the intent extras first and then calls
 * setData, which also styles tv_set according to isFinalPayment and the bean's start-tip flag. The
 * toolbar back arrow, the system back key and tv_continue each post an EventMessage with code 9017
 * on the event bus before the screen closes. When isFinalPayment is set, tv_set opens
 * SweepSignActivity and passes Appl_id on.
 */
package com.ym.yimai.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.ym.yimai.R
import com.ym.yimai.base.BaseActivity
import com.ym.yimai.base.EventBusUtils
import com.ym.yimai.bean.EventMessage
import com.ym.yimai.bean.PayResultBean
import com.ym.yimai.utils.Utils
import com.ym.yimai.widget.YmToolbar

class PayResultActivity : BaseActivity() {

    @BindView(R.id.tv_set)
    lateinit var tv_set: TextView

    @BindView(R.id.tv_remind)
    lateinit var tv_remind: TextView

    @BindView(R.id.tv_continue)
    lateinit var tv_continue: TextView

    @BindView(R.id.toolbar_p)
    lateinit var toolbar_p: YmToolbar

    @BindView(R.id.tv_payment_amount)
    lateinit var tv_payment_amount: TextView

    @BindView(R.id.tv_pattern_payment)
    lateinit var tv_pattern_payment: TextView

    @BindView(R.id.tv_performance_address)
    lateinit var tv_performance_address: TextView

    @BindView(R.id.tv_performance_time)
    lateinit var tv_performance_time: TextView

    @BindView(R.id.tv_pay_tips)
    lateinit var tv_pay_tips: TextView

    /**
     * Stays null until initData reads the extra, and setData fills nothing while it is null.
     */
    private var bean: PayResultBean? = null
    /**
     * Set from the "isMore" extra, and only decides whether tv_continue is shown.
     */
    private var isMore = false
    /**
     * Switches tv_set between an enabled start button that opens SweepSignActivity and the
     * start-reminder states.
     */
    private var isFinalPayment = false
    /**
     * Defaults to 0 when the extra is absent and is forwarded unchanged to SweepSignActivity.
     */
    private var Appl_id = 0

    override fun getLayoutId(): Int = R.layout.activity_pay_result

    override fun initData() {
        super.initData()
        toolbar_p.setCenterText(getString(R.string.paid))
        // callBack posts before finish, so subscribers get code 9017 while this activity still
        // exists. The isFinishing check skips a second finish call.
        toolbar_p.setBackListener {
            callBack()
            if (!isFinishing) {
                finish()
            }
        }
        // These reads must come before setData, which depends on bean and isFinalPayment.
        bean = intent.getSerializableExtra("PayResultBean") as PayResultBean
        isMore = intent.getBooleanExtra("isMore", false)
        isFinalPayment = intent.getBooleanExtra("isFinalPayment", false)
        Appl_id = intent.getIntExtra("Appl_id", 0)
        if (isMore) {
            tv_continue.visibility = View.VISIBLE
        } else {
            tv_continue.visibility = View.GONE
        }
        setData()
    }

    /**
     * The system back key posts the same event as the toolbar arrow, so both exits notify
     * subscribers the same way.
     */
    override fun onBackPressed() {
        callBack()
        super.onBackPressed()
    }

    private fun callBack() {
        val event = EventMessage.Builder<Any?>()
            .setCode(9017)
            .setFlag("")
            .setEvent(null)
            .create()
        EventBusUtils.post(event)
    }

    private fun setData() {
        bean?.let {
            val money = it.money
            val pay_type = it.pay_type
            val work_time = it.work_time
            val address = it.address
            val start_tip = it.isStart_tip
            // The formatted amount gets the R.string.element text appended.
            tv_payment_amount.text = Utils.formatMoneyII(money) + getString(R.string.element)
            tv_pattern_payment.text = pay_type
            tv_performance_address.text = address
            tv_performance_time.text = work_time
            // There are three states: a final payment gives an enabled purple start button;
            // otherwise start_tip true gives a disabled grey button, and false gives an enabled
            // purple reminder button.
            if (isFinalPayment) {
                tv_set.text = getString(R.string.begin_immediately)
                tv_set.setTextColor(getColor(R.color.purple))
                tv_set.background = getDrawable(R.drawable.bg_in_white_out_purple_radius_4)
                tv_set.isEnabled = true
            } else {
                if (start_tip) {
                    tv_set.text = getString(R.string.set_startup_reminder_y)
                    tv_set.setTextColor(getColor(R.color.gray_999))
                    tv_set.background = getDrawable(R.drawable.bg_in_white_out_gray_radius_4)
                    tv_set.isEnabled = false
                } else {
                    tv_set.text = getString(R.string.set_startup_reminder)
                    tv_set.setTextColor(getColor(R.color.purple))
                    tv_set.background = getDrawable(R.drawable.bg_in_white_out_purple_radius_4)
                    tv_set.isEnabled = true
                }
            }
        }
    }

    @OnClick(R.id.tv_continue, R.id.tv_set)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_continue -> {
                callBack()
                if (!isFinishing) {
                    finish()
                }
            }
            R.id.tv_set -> {
                // A click acts here only in the final-payment state. In the enabled reminder state
                // this branch does nothing.
                if (isFinalPayment) {
                    val intent = Intent(mContext, SweepSignActivity::class.java)
                    intent.putExtra("Appl_id", Appl_id)
                    startActivity(intent)
                }
            }
        }
    }
}
