/*
 * Shows three signing notice lists as fragments in a paged view, with three radio buttons acting
 * as tabs over them. initData fills the pager in order 0, 1, 2 to match rb_notice_issued,
 * rb_notice_removal and rb_notice_stay_in_advance, and opens the page held in currentPosition. It
 * then registers a page listener that checks the matching button and a radio listener that moves
 * the pager. Each path records the index in currentPosition and calls setFakeBoldText, so the bold
 * label follows the selection whichever way it changes.
 */
package com.ym.yimai.activity

import android.text.TextPaint
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.ym.yimai.R
import com.ym.yimai.adapter.CommonFragmentAdapter
import com.ym.yimai.base.BaseActivity
import com.ym.yimai.fragment.NoticeDQDFragment
import com.ym.yimai.fragment.NoticeKGZYFragment
import com.ym.yimai.fragment.NoticeYSGYFragment
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager
import com.ym.yimai.widget.SliderRadioGroup
import com.ym.yimai.widget.YmToolbar

import java.util.ArrayList

class NoticeDQDActivity : BaseActivity() {

    var adapter: CommonFragmentAdapter? = null
    /**
     * Selected page index, 0 to 2; written by both listeners and read once when initData picks the
     * starting tab.
     */
    private var currentPosition : Int = 0

    /**
     * The view fields are used with !! in initData and so must be bound before it runs; a missing
     * id throws on first use.
     */
    @JvmField
    @BindView(R.id.toobar_d)
    var toobar_d: YmToolbar? = null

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
    @BindView(R.id.sliderRadiogroup)
    var sliderRadiogroup: SliderRadioGroup? = null

    @JvmField
    @BindView(R.id.viewpager)
    var viewpager: CustomViewPager? = null


    override fun initData() {
        super.initData()

        toobar_d!!.setCenterText(getString(R.string.signing_in_notice))
        toobar_d!!.setBackListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        // Page index comes from insertion order: 0 is NoticeDQDFragment, 1 NoticeKGZYFragment and
        // 2 NoticeYSGYFragment, matching the radio ids handled below.
        var fragment_list = ArrayList<Fragment>()
        var noticeDQDFragment = NoticeDQDFragment()
        var noticeKGZYFragment = NoticeKGZYFragment()
        var noticeYSGYFragment = NoticeYSGYFragment()

        fragment_list.add(noticeDQDFragment)
        fragment_list.add(noticeKGZYFragment)
        fragment_list.add(noticeYSGYFragment)


        adapter = CommonFragmentAdapter(supportFragmentManager,fragment_list)
        viewpager!!.adapter = adapter
        viewpager!!.setCanScroll(false)
        // ViewPager raises any limit below 1 to 1, so adjacent pages stay created.
        viewpager!!.offscreenPageLimit = 0

        // Bolds the first label before the selection is applied; setFakeBoldText then sets all
        // three labels for whichever tab is chosen.
        val paint1: TextPaint = rb_notice_issued!!.getPaint()
        paint1.isFakeBoldText = true

        // Runs before either listener exists, so checking a button here does not move the pager;
        // currentItem is set alongside it for that reason.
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
                viewpager!!.currentItem = 2

            }
        }

        sliderRadiogroup!!.setSliderGravity(SliderRadioGroup.SliderGravity.BOTTOM)
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Forwards the page and the scroll fraction so the slider can follow a drag, e.g. 30
            // percent of the way from page 1 to page 2 gives (1, 0.3).
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                sliderRadiogroup!!.move(position,positionOffset)
            }

            // Checks the button for the new page; positions outside 0..2 leave the buttons and
            // currentPosition alone.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 ->{
                        currentPosition = 0
                        setFakeBoldText(0)
                        rb_notice_issued!!.isChecked = true
                    }

                    1 ->{
                        setFakeBoldText(1)
                        currentPosition = 1
                        rb_notice_removal!!.isChecked = true
                    }

                    2 ->{
                        setFakeBoldText(2)
                        currentPosition = 2
                        rb_notice_stay_in_advance!!.isChecked = true
                    }
                }
            }

        })

        // checkedId is a view id, so each of the three ids is mapped to its page index. The
        // resulting currentItem change calls onPageSelected, which checks the same button again.
        sliderRadiogroup!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when(checkedId){
                    R.id.rb_notice_stay_in_advance ->{
                        setFakeBoldText(2)
                        currentPosition = 2
                        viewpager!!.currentItem = 2
                    }
                    R.id.rb_notice_removal ->{
                        setFakeBoldText(1)
                        currentPosition = 1
                        viewpager!!.currentItem = 1
                    }
                    R.id.rb_notice_issued ->{
                        setFakeBoldText(0)
                        currentPosition = 0
                        viewpager!!.currentItem = 0
                    }
                }
            }

        })


    }


    /**
     * Leaves one label bold and the other two plain, e.g. 2 bolds rb_notice_stay_in_advance and
     * clears the other two; a value other than 0, 1 or 2 changes nothing.
     */
    private fun setFakeBoldText(position: Int) {
        if (position == 0) {
            val paint0 = rb_notice_issued!!.getPaint()
            paint0.isFakeBoldText = true
            //加粗
            rb_notice_removal!!.getPaint().setFakeBoldText(false);
            rb_notice_stay_in_advance!!.getPaint().setFakeBoldText(false);
        } else if (position == 1) {
            val paint1 = rb_notice_removal!!.getPaint()
            paint1.isFakeBoldText = true
            rb_notice_issued!!.getPaint().setFakeBoldText(false);
            rb_notice_stay_in_advance!!.getPaint().setFakeBoldText(false);
        } else if (position == 2) {
            val paint2 = rb_notice_stay_in_advance!!.getPaint()
            paint2.isFakeBoldText = true
            rb_notice_issued!!.getPaint().setFakeBoldText(false);
            rb_notice_removal!!.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * The returned layout has to provide every id bound in this class.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_notice_dqd
    }


}
