/*
 * Shows the age ranges from ListUtils.getAgeList as a three-column grid inside a shadow popup.
 * onCreate loads the list and builds the adapter once. Each tap first reports the range's min age,
 * max age and name to the listener set through setItemClickListener. It then marks only that range
 * as chosen and redraws the grid.
 */
package com.ym.yimai.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.SearchAgeAdapter;
import com.ym.yimai.bean.SearchAgeBean;
import com.ym.yimai.utils.ListUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.dialogplus.impl.PartShadowPopupView;

import java.util.HashMap;
import java.util.List;

/**
 * Shadow popup for one age range out of ListUtils.getAgeList, marked as chosen and reported with
 * its bounds and name.
 */
public class PAgeShadowPopupView extends PartShadowPopupView {

    /**
     * Kept because onCreate runs later and needs it to load the list and build the adapter.
     */
    private final Context context;
    private List<SearchAgeBean> list;
    private SearchAgeAdapter searchAgeAdapter;
    private ItemClickListener itemClickListener;

    public PAgeShadowPopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_down;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerview_n);
        list = ListUtils.getAgeList(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 30);
        recyclerView.addItemDecoration(new SpaceItemDecoration(map));
        searchAgeAdapter = new SearchAgeAdapter(context, list);
        recyclerView.setAdapter(searchAgeAdapter);
        // The listener field is read at tap time, so it may be set before or after the popup is
        // created.
        searchAgeAdapter.setItemListener((v, pos) -> {
            SearchAgeBean bean = list.get(pos);
            if (itemClickListener != null) {
                itemClickListener.click(bean.getMinAge(), bean.getMaxAge(), bean.getName());
            }
            // Clears every other choice flag, so at most one range shows as chosen. The listener
            // hears of the tap before the flags change.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChoice(i == pos);
            }
            searchAgeAdapter.notifyDataSetChanged();
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void click(int minAge, int maxAge, String content);
    }
}
