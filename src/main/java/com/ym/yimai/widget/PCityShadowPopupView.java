/*
 * Shows a drop-down panel that lists provinces as collapsible groups, with their cities as
 * children, so the user can pick one city. onCreate loads the nationwide province list and then
 * calls setCityAdapter, so the list must be loaded before the adapter is built. The adapter and
 * the click handler share that same list. Tapping a group header expands or collapses it, while
 * tapping a city marks it as the only chosen one, reports its id and name through
 * ItemClickListener, refreshes the adapter and closes the panel.
 */
package com.ym.yimai.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.CityExpandAdapter;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedGridLayoutManager;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.utils.ListUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.dialogplus.impl.PartShadowPopupView;
import com.ym.yimai.widget.wheelselecter.ProvinceBean;

import java.util.HashMap;
import java.util.List;

public class PCityShadowPopupView extends PartShadowPopupView {

    RecyclerView recyclerview_city;
    /**
     * Province groups behind the adapter; each entry's city list holds the choice flags that the
     * child click handler rewrites.
     */
    private List<ProvinceBean> list;
    private Context context;

    public PCityShadowPopupView(Context context) {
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
        recyclerview_city = findViewById(R.id.recyclerview_n);
        list = ListUtils.getProvinceCityBeanNationwide(context);
        recyclerview_city.setLayoutManager(new GridLayoutManager(context, 3));
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 30);
        recyclerview_city.addItemDecoration(new SpaceItemDecoration(map));
        setCityAdapter();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    private void setCityAdapter() {
        CityExpandAdapter cityAdapter = new CityExpandAdapter(context, list);
        // A three-column grouped grid built on the adapter, so headers and children are laid out
        // from the adapter's groups; it replaces the plain grid manager set in onCreate.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(context, 3, cityAdapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        recyclerview_city.setLayoutManager(gridLayoutManager);
        recyclerview_city.setAdapter(cityAdapter);
        cityAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Mark only the clicked city as chosen, clear all others
                for (int i = 0; i < list.size(); i++) {
                    // Example: clicking group 1, child 2 leaves only city 2 of list[1] chosen,
                    // while every city in the other groups and the other cities of group 1 are set
                    // to false, so a choice from an earlier click never survives.
                    if (groupPosition == i) {
                        for (int j = 0; j < list.get(i).getCityList().size(); j++) {
                            if (childPosition == j) {
                                list.get(i).getCityList().get(j).setChoice(true);
                                String id = list.get(i).getCityList().get(j).getId();
                                String name = list.get(i).getCityList().get(j).getName();
                                // The listener is optional; without one, the choice flags are
                                // still updated and the panel still closes.
                                if (itemClickListener != null)
                                    itemClickListener.click(id, name);
                            } else {
                                list.get(i).getCityList().get(j).setChoice(false);
                            }
                        }
                    } else {
                        for (int j = 0; j < list.get(i).getCityList().size(); j++) {
                            list.get(i).getCityList().get(j).setChoice(false);
                        }
                    }
                }
                // Refreshes so the rows show the rewritten choice flags, then closes the panel
                // after a single pick.
                cityAdapter.notifyDataChanged();
                dismiss();
            }
        });
        cityAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // Toggles the tapped group, so an expanded group collapses and a collapsed one
                // expands; the cast holds because this listener is set on a CityExpandAdapter.
                CityExpandAdapter cityExpandAdapter = (CityExpandAdapter) adapter;
                if (cityExpandAdapter.isExpand(groupPosition)) {
                    ((CityExpandAdapter) adapter).collapseGroup(groupPosition);
                } else {
                    ((CityExpandAdapter) adapter).expandGroup(groupPosition);
                }
            }
        });
    }
    /**
     * Receives the picked city; if it stays null, a pick only changes the list's choice flags.
     */
    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void click(String id, String name);
    }
}
