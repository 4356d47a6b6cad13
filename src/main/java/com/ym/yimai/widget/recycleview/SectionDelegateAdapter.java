/*
 * addSection appends a section's rows to two parallel lists, types and rows, which always grow
 * together and are indexed by adapter position. getItemViewType, getItemCount and onBindViewHolder
 * read them at that position and hand each row's data to the subclass method for its type.
 * Sections can only be added, and each addition refreshes the whole list.
 */
package com.ym.yimai.widget.recycleview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of sections, each a header row, its content rows and an optional footer row (none when
 * the section's footer data is null). Subclasses build and bind the three kinds of rows.
 */
public abstract class SectionDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IDelegateAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;

    /** One entry a row: its type and its data. */
    private final List<Integer> types = new ArrayList<>();
    /**
     * Runs parallel to types: the same index holds the same row.
     */
    private final List<Object> rows = new ArrayList<>();

    /**
     * A header row is added even when header is null, and an empty contents list gives a section
     * of just a header and maybe a footer. Example: the first section with 3 contents and a footer
     * fills positions 0 to 4.
     */
    public void addSection(Object header, List<?> contents, Object footer) {
        types.add(TYPE_HEADER);
        rows.add(header);
        for (Object content : contents) {
            types.add(TYPE_CONTENT);
            rows.add(content);
        }
        if (footer != null) {
            types.add(TYPE_FOOTER);
            rows.add(footer);
        }
        // Refreshes every row, not only the new section.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        // Any type other than header or content is taken as the footer.
        return viewType == TYPE_CONTENT ? onCreateContentViewHolder(parent) : onCreateFooterViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = types.get(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, rows.get(position));
        } else if (type == TYPE_CONTENT) {
            // The position passed is the adapter position, counted over all sections with their
            // headers and footers, not the index within the section; the first section's second
            // content row is position 2.
            onBindContentViewHolder(holder, position, rows.get(position));
        } else {
            onBindFooterViewHolder(holder, rows.get(position));
        }
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, Object data);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, Object data);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, Object data);
}
