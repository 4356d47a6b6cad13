/*
 * Shows two notice fragments in a pager switched by two radio buttons, keeping the page, the
 * checked button, the bold label and the slider in step. initData builds the pages and selects the
 * first, then wires page changes to check buttons and button checks to move the pager. Both
 * listeners call setFakeBoldText and store the page in currentPosition, so button order must match
 * fragment order.
 */
package com.ym.yimai.activity

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.ym.yimai.R
import com.ym.yimai.adapter.CommonFragmentAdapter
import com.ym.yimai.base.BaseActivity
import com.ym.yimai.fragment.NoticeDXHXRFragment
import com.ym.yimai.fragment.NoticeYXHXRFragment
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager
import com.ym.yimai.widget.SliderRadioGroup
import com.ym.yimai.widget.YmToolbar

import java.util.ArrayList

class NoticeXZHXRActivity : BaseActivity() {
    @JvmField
    @BindView(R.id.toobar_d)
    var toobar_d: YmToolbar? = null
    @JvmField
    @BindView(R.id.slider_radiogroup)
    var slider_radiogroup: SliderRadioGroup? = null

    @JvmField
    @BindView(R.id.rb_notice_issued)
    var rb_notice_issued: RadioButton? = null

    @JvmField
    @BindView(R.id.rb_notice_removal)
    var rb_notice_removal: RadioButton? = null

    @JvmField
    @BindView(R.id.viewpager)
    var viewpager: CustomViewPager? = null
    var adapter: CommonFragmentAdapter? = null
    private var currentPosition = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_notice_for_cast
    }
    /**
     * Only 0 and 1 are handled; any other pos leaves both labels as they were.
     */
    private fun setFakeBoldText(pos:Int){
        when (pos) {
            0 -> {
                rb_notice_issued!!.paint.isFakeBoldText = true
                rb_notice_removal!!.paint.isFakeBoldText = false
            }
            1 -> {
                rb_notice_issued!!.paint.isFakeBoldText = false
                rb_notice_removal!!.paint.isFakeBoldText = true
            }
        }
    }
    override fun initData() {
        super.initData()
        toobar_d!!.setCenterText(getString(R.string.chosse_be_announced))
        toobar_d!!.setBackListener(View.OnClickListener {
            finish()
        })
        // Index 0 pairs with rb_notice_issued and index 1 with rb_notice_removal, matching the
        // when branches below.
        val fragmentList:MutableList<Fragment> = ArrayList()
        val noticeDXHXRFragment = NoticeDXHXRFragment()
        val noticeYXHXRFragment = NoticeYXHXRFragment()

        fragmentList.add(noticeDXHXRFragment)
        fragmentList.add(noticeYXHXRFragment)
        adapter = CommonFragmentAdapter(supportFragmentManager,fragmentList)
        viewpager!!.adapter = adapter
        viewpager!!.setCanScroll(false)
        viewpager!!.offscreenPageLimit = 0
        rb_notice_issued!!.paint.isFakeBoldText = true
        // On a first call currentPosition is still 0, so the first branch runs; the checked-change
        // listener is attached later, so this check does not trigger it.
        when (currentPosition) {
            0 -> {
                rb_notice_issued!!.isChecked = true
                setFakeBoldText(0)
                viewpager!!.currentItem = 0
            }
            1 -> {
                setFakeBoldText(1)
                rb_notice_removal!!.isChecked = true
                viewpager!!.currentItem = 1
            }

        }
        slider_radiogroup!!.setSliderGravity(SliderRadioGroup.SliderGravity.BOTTOM)
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
                // Moves the slider with the scroll; e.g. a quarter of the way from page 0 to 1
                // gives i = 0, v = 0.25.
                slider_radiogroup!!.move(i, v)
            }

            // The button check here calls back into the radio-group listener, which sets the same
            // currentItem again; ViewPager ignores an unchanged item, ending the round trip.
            override fun onPageSelected(i: Int) {
                when (i) {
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

            override fun onPageScrollStateChanged(i: Int) {}
        })

        // Taps move the pager; unlisted ids, such as -1 from a cleared check, are ignored.
        slider_radiogroup!!.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.rb_notice_issued -> {
                    setFakeBoldText(0)
                    currentPosition = 0
                    viewpager!!.currentItem = 0
                }
                R.id.rb_notice_removal -> {
                    setFakeBoldText(1)
                    currentPosition = 1
                    viewpager!!.currentItem = 1
                }

            }
        })
    }
}
