/*
 * Shows three notice fragments in a pager driven by a row of three radio buttons, and keeps the
 * page, the checked button, the bold label and the slider in step. initData builds the pages and
 * selects the first one, then registers two listeners: page changes check the matching button, and
 * button checks move the pager. Both paths call setFakeBoldText and record the page in
 * currentPosition, so button order and fragment order must stay aligned.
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
import com.ym.yimai.fragment.NoticeDQYFragment
import com.ym.yimai.fragment.NoticeDYFFragment
import com.ym.yimai.fragment.NoticeQYZFragment
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager
import com.ym.yimai.widget.SliderRadioGroup
import com.ym.yimai.widget.YmToolbar

import java.util.ArrayList

class NoticeDQYTActivity : BaseActivity() {
    @JvmField
    @BindView(R.id.toobar_d)
    var toobar_d: YmToolbar? = null
    @JvmField
    @BindView(R.id.sliderRadiogroup)
    var sliderRadiogroup: SliderRadioGroup? = null

    @JvmField
    @BindView(R.id.rb_notice_issued)
    var rb_notice_issued: RadioButton? = null

    @JvmField
    @BindView(R.id.rb_notice_removal)
    var rb_notice_removal: RadioButton? = null

    @JvmField
    @BindView(R.id.rb_notice_stay_in_advance)
    var rb_notice_stay_in_advance: RadioButton? = null

    @JvmField
    @BindView(R.id.viewpager)
    var viewpager: CustomViewPager? = null
    var adapter: CommonFragmentAdapter? = null
    private var currentPosition = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_notice_dqy
    }
    /**
     * Bolds the label at pos and clears the other two; a pos outside 0 to 2 matches no branch and
     * leaves every paint unchanged.
     */
    private fun setFakeBoldText(pos:Int){
        when (pos) {
            0 -> {
                rb_notice_issued!!.paint.isFakeBoldText = true
                rb_notice_removal!!.paint.isFakeBoldText = false
                rb_notice_stay_in_advance!!.paint.isFakeBoldText=false
            }
            1 -> {
                rb_notice_issued!!.paint.isFakeBoldText = false
                rb_notice_removal!!.paint.isFakeBoldText = true
                rb_notice_stay_in_advance!!.paint.isFakeBoldText = false
            }
            2 -> {
                rb_notice_issued!!.paint.isFakeBoldText = false
                rb_notice_removal!!.paint.isFakeBoldText = false
                rb_notice_stay_in_advance!!.paint.isFakeBoldText = true
            }
        }
    }
    override fun initData() {
        super.initData()
        toobar_d!!.setCenterText(getString(R.string.cooperation_signing))
        toobar_d!!.setBackListener(View.OnClickListener {
            finish()
        })
        // List order fixes the page index: 0 pairs with rb_notice_issued, 1 with rb_notice_removal
        // and 2 with rb_notice_stay_in_advance.
        val fragmentList:MutableList<Fragment> = ArrayList()
        val noticeDQYFragment = NoticeDQYFragment()
        val noticeQYZFragment = NoticeQYZFragment()
        val noticeDYFFragment = NoticeDYFFragment()
        fragmentList.add(noticeDQYFragment)
        fragmentList.add(noticeQYZFragment)
        fragmentList.add(noticeDYFFragment)
        adapter = CommonFragmentAdapter(supportFragmentManager,fragmentList)
        viewpager!!.adapter = adapter
        viewpager!!.setCanScroll(false)
        viewpager!!.offscreenPageLimit = 0
        rb_notice_issued!!.paint.isFakeBoldText = true
        // currentPosition starts at 0 and only the listeners below change it, so on a first call
        // this takes the 0 branch; the check-change listener is not attached yet, so checking here
        // does not fire it.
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
            2 -> {
                setFakeBoldText(2)
                rb_notice_stay_in_advance!!.isChecked = true
                viewpager!!.currentItem=2
            }
        }
        sliderRadiogroup!!.setSliderGravity(SliderRadioGroup.SliderGravity.BOTTOM)
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
                // Passes the left page index and the fraction scrolled toward the next, e.g.
                // halfway from page 0 to 1 gives i = 0, v = 0.5.
                sliderRadiogroup!!.move(i, v)
            }

            // Checking the button fires the radio-group listener, which sets currentItem to the
            // page already shown; ViewPager sends no new onPageSelected for an unchanged item, so
            // the listeners do not loop.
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
                    2 -> {
                        setFakeBoldText(2)
                        currentPosition = 2
                        rb_notice_stay_in_advance!!.isChecked = true
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        // A checkedId not listed, such as the -1 sent when the check is cleared, changes nothing.
        sliderRadiogroup!!.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->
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
                R.id.rb_notice_stay_in_advance -> {
                    setFakeBoldText(2)
                    currentPosition = 2
                    viewpager!!.currentItem = 2
                }
            }
        })
    }
}
