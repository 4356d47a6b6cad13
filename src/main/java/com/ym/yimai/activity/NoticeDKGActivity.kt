/*
 * Shows three notice lists as fragments in a paged view and keeps that view in step with a row of
 * three radio buttons. initData builds the pages in order 0, 1, 2 to match rb_to_start,
 * rb_starting and rb_starteds. It opens the page held in currentPosition, then wires two
 * listeners: a page change checks the matching button, and a checked button moves the pager. Both
 * paths update currentPosition and call setFakeBoldText, so only the active tab's label is bold.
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
import com.ym.yimai.fragment.NoticeDKGFragment
import com.ym.yimai.fragment.NoticeKGZFragment
import com.ym.yimai.fragment.NoticeYSGFragment
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager
import com.ym.yimai.widget.SliderRadioGroup
import com.ym.yimai.widget.YmToolbar

import java.util.ArrayList

class NoticeDKGActivity : BaseActivity() {


    /**
     * initData uses these bound views with !!, so it relies on them being bound before it runs; an
     * id missing from the layout throws there.
     */
    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: YmToolbar? = null

    @JvmField
    @BindView(R.id.rb_to_start)
    var rb_to_start: RadioButton? = null

    @JvmField
    @BindView(R.id.rb_starting)
    var rb_starting: RadioButton? = null

    @JvmField
    @BindView(R.id.rb_starteds)
    var rb_starteds: RadioButton? = null

    @JvmField
    @BindView(R.id.viewpager)
    var viewpager: CustomViewPager? = null

    @JvmField
    @BindView(R.id.slider_radiogroup)
    var slider_radiogroup: SliderRadioGroup? = null

    var adapter: CommonFragmentAdapter? = null
    /**
     * Index of the selected page, 0 to 2, shared by both listeners and read once in initData to
     * pick the starting tab.
     */
    private var currentPosition : Int = 0

    override fun initData() {
        super.initData()

        toolbar!!.setCenterText(getString(R.string.to_start_notice))
        toolbar!!.setBackListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        // List order sets the page index: 0 is NoticeDKGFragment, 1 NoticeKGZFragment and 2
        // NoticeYSGFragment, and the radio ids in the listeners map to those same indexes.
        var fragment_list = ArrayList<Fragment>()
        var noticeDKGFragment = NoticeDKGFragment()
        var noticeKGZFragment = NoticeKGZFragment()
        var noticeYSGFragment = NoticeYSGFragment()

        fragment_list.add(noticeDKGFragment)
        fragment_list.add(noticeKGZFragment)
        fragment_list.add(noticeYSGFragment)


        adapter = CommonFragmentAdapter(supportFragmentManager,fragment_list)
        viewpager!!.adapter = adapter
        viewpager!!.setCanScroll(false)
        // ViewPager treats a limit below 1 as 1, so the pages next to the current one are still
        // kept.
        viewpager!!.offscreenPageLimit = 0

        // Bolds the first label up front; the setFakeBoldText call below then sets the full bold
        // state for the chosen tab.
        val paint1: TextPaint = rb_to_start!!.getPaint()
        paint1.isFakeBoldText = true

        // The starting tab is applied before the listeners are registered, so none of this goes
        // through them, and the pager item has to be set here directly.
        if (currentPosition == 0){
            rb_to_start!!.isChecked = true
            setFakeBoldText(0)
            viewpager!!.currentItem = 0
        }
        else if (currentPosition == 1){
            setFakeBoldText(1)
            rb_starting!!.isChecked = true
            viewpager!!.currentItem = 1
        }
        else if (currentPosition == 2){
            setFakeBoldText(2)
            rb_starteds!!.isChecked = true
            viewpager!!.currentItem = 2
        }

        slider_radiogroup!!.setSliderGravity(SliderRadioGroup.SliderGravity.BOTTOM)
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Passes the page index and the scroll fraction to the slider, e.g. halfway from page
            // 0 to page 1 gives (0, 0.5).
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                slider_radiogroup!!.move(position,positionOffset)
            }

            // Page to button direction; a position outside 0..2 changes nothing.
            override fun onPageSelected(position: Int) {

                when(position){
                    0 ->{
                        currentPosition = 0
                        setFakeBoldText(0)
                        rb_to_start!!.isChecked = true
                    }

                    1 ->{
                        setFakeBoldText(1)
                        currentPosition = 1
                        rb_starting!!.isChecked = true
                    }

                    2 ->{
                        setFakeBoldText(2)
                        currentPosition = 2
                        rb_starteds!!.isChecked = true
                    }
                }
            }

        })

        // Button to page direction: checkedId is a view id, not an index, so each id is mapped to
        // its page. Setting currentItem then fires onPageSelected, which checks the button that is
        // already checked.
        slider_radiogroup!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when(checkedId){
                    R.id.rb_starteds ->{
                        setFakeBoldText(2)
                        currentPosition = 2
                        viewpager!!.currentItem = 2
                    }
                    R.id.rb_starting ->{
                        setFakeBoldText(1)
                        currentPosition = 1
                        viewpager!!.currentItem = 1
                    }
                    R.id.rb_to_start ->{
                        setFakeBoldText(0)
                        currentPosition = 0
                        viewpager!!.currentItem = 0
                    }
                }
            }

        })
    }

    /**
     * Bolds exactly one label and clears the other two, e.g. 1 bolds rb_starting and clears
     * rb_to_start and rb_starteds; any other value leaves every label as it was.
     */
    private fun setFakeBoldText(position: Int) {
        if (position == 0) {
            val paint0 = rb_to_start!!.getPaint()
            paint0.isFakeBoldText = true
            //加粗
            rb_starting!!.getPaint().setFakeBoldText(false);
            rb_starteds!!.getPaint().setFakeBoldText(false);
        } else if (position == 1) {
            val paint1 = rb_starting!!.getPaint()
            paint1.isFakeBoldText = true
            rb_to_start!!.getPaint().setFakeBoldText(false);
            rb_starteds!!.getPaint().setFakeBoldText(false);
        } else if (position == 2) {
            val paint2 = rb_starteds!!.getPaint()
            paint2.isFakeBoldText = true
            rb_to_start!!.getPaint().setFakeBoldText(false);
            rb_starting!!.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * This layout must contain every id bound above.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_notice_dkg
    }

}
