package com.ym.yimai.widget.customrecycleview.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder rows shown while a list loads; hide() puts the real adapter back on the list.
 */
public class ByRVItemSkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;

    public ByRVItemSkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter<?> actualAdapter) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
    }

    public void hide() {
        recyclerView.setAdapter(actualAdapter);
    }
}
