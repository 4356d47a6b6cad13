/*
 * Hosts two fragment pages, issued notices and removal notices, in a pager whose page is chosen
 * through a radio group with a slider underneath. initData sets up the toolbar and adapter, opens
 * the page given by currentPosition, and installs two listeners that keep the pager, the checked
 * button and the bold text in step. Checking a button moves the pager, and selecting a page checks
 * the matching button. While the pager scrolls, the slider follows it. setFakeBoldText makes the
 * current tab's label bold and the other's normal.
 */
package com.ym.yimai.activity

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.ym.yimai.R
import com.ym.yimai.adapter.NoticeIssuedAdapter
import com.ym.yimai.base.BaseActivity
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager
import com.ym.yimai.widget.SliderRadioGroup
import com.ym.yimai.widget.YmToolbar

/**
 * 发布通知
 * 通知解聘
 */
class NoticeYFBActivity : BaseActivity() {
    @BindView(R.id.toobar_d)
    @JvmField
    var toobar_d: YmToolbar? = null
    @BindView(R.id.viewpager)
    @JvmField
    var viewpager: CustomViewPager? = null
    @BindView(R.id.slider_radiogroup)
    @JvmField
    var slider_radiogroup: SliderRadioGroup? = null
    @BindView(R.id.rb_notice_issued)
    @JvmField
    var rb_notice_issued: RadioButton? = null
    @BindView(R.id.rb_notice_removal)
    @JvmField
    var rb_notice_removal: RadioButton? = null

    /**
     * Built on supportFragmentManager and supplies the two pages, index 0 for issued and 1 for
     * removal.
     */
    var noticeIssuedAdapter: NoticeIssuedAdapter? = null
    /**
     * Current tab index, 0 or 1; it starts at 0, so the first page is opened unless it is changed
     * before initData.
     */
    private var currentPosition: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_notice_issued
    }

    override fun initData() {
        super.initData()
        toobar_d!!.setCenterText(getString(R.string.notice_issued))
        toobar_d!!.setBackListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        noticeIssuedAdapter = NoticeIssuedAdapter(supportFragmentManager)
        viewpager!!.setAdapter(noticeIssuedAdapter)
        viewpager!!.setCanScroll(false)
        viewpager!!.setOffscreenPageLimit(0) //左右缓存的界面总数
        val paragh1 = rb_notice_issued!!.paint
        paragh1.isFakeBoldText = true
        // Each branch checks the button, bolds its label and shows the page for the same index.
        if (currentPosition == 0) {
            rb_notice_issued!!.isChecked = true
            setFakeBoldText(0)
            viewpager!!.setCurrentItem(0)
        } else if (currentPosition == 1) {
            setFakeBoldText(1)
            rb_notice_removal!!.isChecked = true
            viewpager!!.setCurrentItem(1)
        }
        //设置滑块位置
        slider_radiogroup!!.setSliderGravity(SliderRadioGroup.SliderGravity.BOTTOM)
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the slider in step with the scroll, for example position 0 with offset 0.5
                // puts it halfway between the two buttons.
                slider_radiogroup!!.move(position, positionOffset)
            }

            // Checking the button here also triggers the radio group listener below, which sets
            // the same page again.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        currentPosition = 0
                        setFakeBoldText(0)
                        rb_notice_issued!!.isChecked = true
                    }
                    1 -> {
                        setFakeBoldText(1)
                        currentPosition = 1
                        rb_notice_removal!!.isChecked = true
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        slider_radiogroup!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Maps each button id to its page index and keeps currentPosition and the bold
                // label in step with it.
                when (checkedId) {
                    R.id.rb_notice_issued -> {
                        setFakeBoldText(0)
                        currentPosition = 0
                        viewpager!!.setCurrentItem(0)
                    }
                    R.id.rb_notice_removal -> {
                        setFakeBoldText(1)
                        currentPosition = 1
                        viewpager!!.setCurrentItem(1)
                    }
                }
            }
        })
    }

    /**
     * 设置加粗效果
     */
    private fun setFakeBoldText(i: Int) {
        // Exactly one of the two labels is bold after a call with 0 or 1; any other value leaves
        // both paints unchanged.
        when (i) {
            0 //加粗
            -> {
                val paragh1 = rb_notice_issued!!.paint
                paragh1.isFakeBoldText = true
                val paragh2 = rb_notice_removal!!.paint
                paragh2.isFakeBoldText = false
            }
            1 -> {
                val paragh3 = rb_notice_issued!!.paint
                paragh3.isFakeBoldText = false
                val paragh4 = rb_notice_removal!!.paint
                paragh4.isFakeBoldText = true
            }
        }
    }
}
