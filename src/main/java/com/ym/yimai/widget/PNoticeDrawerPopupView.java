/*
 * Shows a side drawer, five sixths of the screen wide, holding a three-column grouped grid of
 * filter options in four groups. onCreate binds the views, builds the group list and calls
 * setAdapter, which installs a DrawerExpandAdapter and a child-click handler that keeps one choice
 * per group. Taps change the group list's choice flags and choiceName values in place. The confirm
 * button hands that same list to ItemClickListener and closes the drawer, while the reset button
 * clears every group, notifies ResetClickListener and leaves the drawer open.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.DrawerExpandAdapter;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedGridLayoutManager;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.SearchPHXBean;
import com.ym.yimai.utils.ListUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.UIUtils;
import com.ym.yimai.widget.dialogplus.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PNoticeDrawerPopupView extends DrawerPopupView {

    private Context context;

    private RelativeLayout rl_layout;
    private RecyclerView recyclerview;
    private TextView tv_reset;
    private TextView tv_affirm;
    private List<SearchPHXBean> list;
    private DrawerExpandAdapter adapter;
    public ItemClickListener itemClickListener;
    public ResetClickListener resetClickListener;

    public PNoticeDrawerPopupView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run after onCreate has set recyclerview and list, since it reads both; the grouped
     * layout manager it installs replaces the plain grid manager set earlier in onCreate.
     */
    private void setAdapter() {
        adapter = new DrawerExpandAdapter(context, list);
        // The override only delegates to super, so each child gets whatever span
        // GroupedGridLayoutManager gives it within the 3 columns.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(context, 3, adapter) {
            @Override
            public int getChildSpanSize(int group, int position) {
                return super.getChildSpanSize(group, position);
            }
        };
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(adapter);
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
                    @Override
                    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                        // Single choice within the tapped group
                        for (int i = 0; i < list.size(); i++) {
                            // Only the tapped group changes; the others keep their selections. For
                            // example, tapping child 2 of group 1 sets children 0 and 1 of that
                            // group to false and child 2 to true, and stores child 2's name as
                            // group 1's choiceName, leaving groups 0, 2 and 3 as they were.
                            // Tapping a child that is already chosen keeps it chosen, so only
                            // reset can empty a group.
                            if (groupPosition == i) {
                                for (int j = 0; j < list.get(i).getChildBeans().size(); j++) {
                                    if (childPosition == j) {
                                        list.get(i).getChildBeans().get(j).setChoice(true);
                                        String name = list.get(i).getChildBeans().get(j).getName();
                                        list.get(groupPosition).setChoiceName(name);
                                    } else {
                                        list.get(i).getChildBeans().get(j).setChoice(false);
                                    }
                                }
                            }
                        }
                        adapter.notifyDataChanged();
                    }
                }
        );

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rl_layout = findViewById(R.id.rl_layout);
        // The cast assumes rl_layout sits in a FrameLayout; any other parent type would throw
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_layout.getLayoutParams();
        // Multiplies before dividing so the integer result stays close to five sixths; a 1080 px
        // wide screen gives 900.
        layoutParams.width = UIUtils.getScreenWidth(context) * 5 / 6;
        rl_layout.setLayoutParams(layoutParams);
        recyclerview = findViewById(R.id.recyclerview_n);
        tv_reset = findViewById(R.id.tv_reset);
        tv_affirm = findViewById(R.id.tv_affirm);
        // Builds four groups in a fixed order, and the child-click handler uses groupPosition
        // directly as an index into this list.
        list = new ArrayList<>();
        list.add(ListUtils.getHeight(context));
        list.add(ListUtils.getAge(context));
        list.add(ListUtils.getSchedule(context));
        list.add(ListUtils.getRemuneration(context));
        recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 30);
        recyclerview.addItemDecoration(new SpaceItemDecoration(map));
        setAdapter();

        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the live list, not a copy, with the choice flags and
                // choiceName values left by taps; it runs before dismiss, and with no listener set
                // the drawer still closes.
                if (itemClickListener != null) {
                    itemClickListener.click(list);
                }
                dismiss();
            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every group's choiceName to an empty string and clears every child's choice
                // flag, then redraws so nothing shows as selected; unlike confirm, the drawer
                // stays open.
                if (list!=null){
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChoiceName("");
                        List<SearchPHXBean.ChildBean> childBeans = list.get(i).getChildBeans();
                        if (childBeans!=null){
                            for (int j = 0; j < childBeans.size(); j++) {
                                childBeans.get(j).setChoice(false);
                            }
                        }

                    }
                    adapter.notifyDataChanged();
                }
                // Runs after the clear, so a caller that kept the list from an earlier confirm
                // already sees it reset.
                if (resetClickListener != null) {
                    resetClickListener.click();
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain rl_layout, recyclerview_n, tv_reset and tv_affirm, which
        // onCreate looks up.
        return R.layout.layout_down_m;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called on confirm with the full group list, from which the caller reads each group's
     * choiceName or its children's choice flags.
     */
    public interface ItemClickListener {
        void click(List<SearchPHXBean> list);
    }

    public void setResetClickListener(ResetClickListener resetClickListener) {
        this.resetClickListener = resetClickListener;
    }

    public interface ResetClickListener {
        void click();
    }
}
