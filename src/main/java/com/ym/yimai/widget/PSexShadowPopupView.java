/*
 * Shows a three-column grid of sex options from ListUtils.getSexList below a shadowed popup and
 * reports the one the user taps. onCreate loads the list, binds the grid and calls
 * setGenderAdapter. The item handler passes the option's getSex value and name to
 * ItemClickListener, then marks only that option as chosen and redraws the grid.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.SearchSexAdapter;
import com.ym.yimai.bean.SearchSexBean;
import com.ym.yimai.utils.ListUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.dialogplus.impl.PartShadowPopupView;

import java.util.HashMap;
import java.util.List;

public class PSexShadowPopupView extends PartShadowPopupView {

    RecyclerView recyclerView;
    private Context context;
    private List<SearchSexBean> list;
    private SearchSexAdapter searchSexAdapter;
    public ItemClickListener itemClickListener;

    public PSexShadowPopupView(Context context) {
        super(context);
        this.context = context;
    }

    private void setGenderAdapter() {
        searchSexAdapter = new SearchSexAdapter(context, list);
        recyclerView.setAdapter(searchSexAdapter);
        searchSexAdapter.setItemListener(new SearchSexAdapter.ItemListener() {
            @Override
            public void itemClick(View v, int pos) {
                // The listener fires before the flags change, and fires again if an already-chosen
                // option is tapped.
                int sex = list.get(pos).getSex();
                String name = list.get(pos).getName();
                if (itemClickListener != null) {
                    itemClickListener.click(sex, name);
                }
                // Single choice: tapping position 1 sets that option to true and every other
                // option to false.
                for (int i = 0; i < list.size(); i++) {
                    if (i==pos){
                        list.get(i).setChoice(true);
                    }else {
                        list.get(i).setChoice(false);
                    }
                }
                searchSexAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerview_n);
        // The options come from ListUtils rather than from the caller, and this must run before
        // setGenderAdapter, which builds the adapter from list.
        list = ListUtils.getSexList(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 30);
        recyclerView.addItemDecoration(new SpaceItemDecoration(map));
        setGenderAdapter();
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
        // layout_down must contain recyclerview_n, which onCreate looks up.
        return R.layout.layout_down;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * type receives the option's getSex value, not its position in the grid.
     */
    public interface ItemClickListener {
        void click(int type, String name);
    }
}
