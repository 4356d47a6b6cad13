/*
 * Shows a three-column grid of sort options from ListUtils.getSortList below a shadowed popup and
 * reports the one the user taps. It reuses SearchSexAdapter and SearchSexBean, so each option's
 * sort code is read through getSex. onCreate loads the list, binds the grid and calls
 * setGenderAdapter, whose handler notifies ItemClickListener and then keeps exactly one option
 * marked as chosen.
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

public class PSortShadowPopupView extends PartShadowPopupView {

    RecyclerView recyclerView;
    private Context context;
    private List<SearchSexBean> list;
    private SearchSexAdapter searchSexAdapter;
    public ItemClickListener itemClickListener;

    public PSortShadowPopupView(Context context) {
        super(context);
        this.context = context;
    }

    private void setGenderAdapter() {
        searchSexAdapter = new SearchSexAdapter(context, list);
        recyclerView.setAdapter(searchSexAdapter);
        searchSexAdapter.setItemListener(new SearchSexAdapter.ItemListener() {
            @Override
            public void itemClick(View v, int pos) {
                // getSex here carries the sort option's code, which is passed on as type.
                int type = list.get(pos).getSex();
                String name = list.get(pos).getName();
                // Fires before the flags change, and fires again when an already-chosen option is
                // tapped.
                if (itemClickListener != null) {
                    itemClickListener.click(type, name);
                }
                // Single choice: tapping position 0 sets only that option to true and all the
                // others to false.
                for (int i = 0; i < list.size(); i++) {
                    if (i == pos) {
                        list.get(i).setChoice(true);
                    } else {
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
        // Must be set before setGenderAdapter, which builds the adapter from this list and indexes
        // it on each tap.
        list = ListUtils.getSortList(context);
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
        // Same layout as the other shadow popups; it must contain recyclerview_n.
        return R.layout.layout_down;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        /**
         * type receives the chosen option's getSex value, and name its display name.
         */
        void click(int type, String name);
    }
}
