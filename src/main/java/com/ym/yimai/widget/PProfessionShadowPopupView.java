/*
 * Drops a three-column grid of caller-supplied tags below a shadowed popup and reports the single
 * tag the user taps. onCreate binds the grid and calls setAgeAdapter, whose item handler passes
 * the tag's id and name to ItemClickListener and then marks only that tag as chosen. The popup
 * keeps the caller's own list, so the choice flags set here stay on the caller's beans after it
 * closes.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.SearchProfessionAdapter;
import com.ym.yimai.bean.SearchTagsBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.dialogplus.impl.PartShadowPopupView;

import java.util.HashMap;
import java.util.List;

public class PProfessionShadowPopupView extends PartShadowPopupView {

    private Context context;
    RecyclerView recyclerView;

    private List<SearchTagsBean> list;
    private SearchProfessionAdapter ageAdapter;
    public ItemClickListener itemClickListener;

    public PProfessionShadowPopupView(Context context, List<SearchTagsBean> beanList) {
        super(context);
        this.context = context;
        // Kept by reference; the adapter shows this list and the click handler indexes it, so it
        // has to hold every position the grid can display.
        this.list = beanList;
    }

    private void setAgeAdapter() {
        ageAdapter = new SearchProfessionAdapter(context, list);
        recyclerView.setAdapter(ageAdapter);
        ageAdapter.setItemListener(new SearchProfessionAdapter.ItemListener() {
            @Override
            public void itemClick(View v, int pos) {
                    // pos indexes the same list the adapter shows. The listener fires before the
                    // flags change, and fires again each time an already-chosen tag is tapped.
                    int id = list.get(pos).getId();
                    String name = list.get(pos).getName();
                if (itemClickListener != null) {
                    itemClickListener.click(id, name);
                }
                // Single choice: tapping index 2 of five tags leaves only index 2 set to true and
                // the other four false.
                for (int i = 0; i < list.size(); i++) {
                    if (pos == i){
                        list.get(i).setChoice(true);
                    }else {
                        list.get(i).setChoice(false);
                    }
                }
                // Redraws the whole grid so both the newly chosen tag and the previously chosen
                // one update.
                ageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerview_n);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 30);
        recyclerView.addItemDecoration(new SpaceItemDecoration(map));
        setAgeAdapter();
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
        // layout_down must contain recyclerview_n, which onCreate looks up; the sex and sort
        // popups use the same layout.
        return R.layout.layout_down;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void click(int id, String name);
    }
}
