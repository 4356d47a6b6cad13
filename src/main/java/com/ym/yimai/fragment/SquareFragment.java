/*
 * Hosts the square screen's three tabs (notice square, artist square and my focus) as pages of a
 * ViewPager whose PagerAdapter is built on the child fragment manager, with a SliderRadioGroup of
 * three buttons as the tab bar. Two listeners keep the pager and the buttons in step and share
 * currentPosition: a page change checks the matching button, and a checked button turns the pager
 * to the matching page. The selected tab's label is drawn in fake bold and the other two in normal
 * weight, while the slider under the buttons follows the pager's scroll offset.
 */
package com.ym.yimai.fragment;

import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.adapter.PagerAdapter;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.SliderRadioGroup;

/**
 * 广场（包含通告广场、达人广场）
 */

public class SquareFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.rb_notice_square)
    RadioButton rb_notice_square;
    @BindView(R.id.rb_artist_square)
    RadioButton rb_artist_square;
    @BindView(R.id.rb_my_focus)
    RadioButton rb_my_focus;
    @BindView(R.id.slider_radiogroup)
    SliderRadioGroup slider_radiogroup;

    /**
     * Index of the selected tab, 0 to 2; both listeners update it, and initView reads it to pick
     * the starting tab.
     */
    private int currentPosition = 0;

    private FragmentManager fragmentManager;
    private NoticeSquareFragment noticeSquareFragment;
    private ArtistSquareFragment artistSquareFragment;
    private MineFocusFragment mineFocusFragment;
    PagerAdapter pagerAdapter;

    /**
     * Bolds the label of tab index (0 notice, 1 artist, 2 my focus) and un-bolds the other two;
     * any other index changes nothing. Example: index 1 leaves only the artist square label bold.
     */
    private void setFakeBoldText(int index) {
        switch (index) {
            case 0:
                rb_notice_square.getPaint().setFakeBoldText(true);
                rb_artist_square.getPaint().setFakeBoldText(false);
                rb_my_focus.getPaint().setFakeBoldText(false);
                break;
            case 1:
                rb_notice_square.getPaint().setFakeBoldText(false);
                rb_artist_square.getPaint().setFakeBoldText(true);
                rb_my_focus.getPaint().setFakeBoldText(false);
                break;
            case 2:
                rb_notice_square.getPaint().setFakeBoldText(false);
                rb_artist_square.getPaint().setFakeBoldText(false);
                rb_my_focus.getPaint().setFakeBoldText(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f6f)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Builds the adapter on the child fragment manager, so the pages belong to this fragment, then
     * picks the starting tab from currentPosition before any listener is attached.
     */
    @Override
    protected void initView() {
        super.initView();
        fragmentManager = getChildFragmentManager();
        noticeSquareFragment = new NoticeSquareFragment();
        artistSquareFragment = new ArtistSquareFragment();
        mineFocusFragment = new MineFocusFragment();
        pagerAdapter = new PagerAdapter(fragmentManager);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCanScroll(false);
        viewpager.setOffscreenPageLimit(0);

        rb_notice_square.getPaint().setFakeBoldText(true);
        // The listeners are added further down, so these setChecked and setCurrentItem calls run
        // no handlers; each branch therefore sets the label weight and the page itself.
        if (currentPosition == 0) {
            rb_notice_square.setChecked(true);
            setFakeBoldText(0);
            viewpager.setCurrentItem(0);
        } else if (currentPosition == 1) {
            setFakeBoldText(1);
            rb_artist_square.setChecked(true);
            viewpager.setCurrentItem(1);
        } else if (currentPosition == 2){
            rb_my_focus.setChecked(true);
            viewpager.setCurrentItem(2);
        }
        // Places the slider at the bottom of the button row.
        slider_radiogroup.setSliderGravity(SliderRadioGroup.SliderGravity.BOTTOM);
        //设置滑动监听（通过viewpager）
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Moves the slider continuously: position is the page on the left and positionOffset
            // the fraction scrolled toward the next page, so halfway from page 0 to page 1 gives
            // move(0, 0.5).
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滑动ViewPager的时候，让滑块跟着移动，position就是选中页，positionOffset是偏移量
                slider_radiogroup.move(position, positionOffset);
            }

            // Handles a page change from the pager. When the change came from a swipe, checking
            // the button here also fires the RadioGroup listener, which then asks the pager for
            // the page it already shows.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        currentPosition = 0;
                        setFakeBoldText(0);
                        rb_notice_square.setChecked(true);
                        break;
                    case 1:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        rb_artist_square.setChecked(true);
                        break;
                    case 2:
                        setFakeBoldText(2);
                        currentPosition = 2;
                        rb_my_focus.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置滑动监听（通过RadioGroup）
        slider_radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Handles a tap on a button: sets the label weights, records the index and turns the
            // pager to that page.
            switch (checkedId) {
                case R.id.rb_notice_square:
                    setFakeBoldText(0);
                    currentPosition = 0;
                    viewpager.setCurrentItem(0);
                    break;
                case R.id.rb_artist_square:
                    setFakeBoldText(1);
                    currentPosition = 1;
                    viewpager.setCurrentItem(1);
                    break;
                case R.id.rb_my_focus:
                    setFakeBoldText(2);
                    currentPosition = 2;
                    viewpager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }
}
