/*
 * Wraps the caller's adapter so that a refresh header sits before its rows and a load-more footer
 * after them, and drives both rows from touch and scroll events. Whether a listener is set decides
 * whether its row exists, so each listener setter redraws the wrapper. dispatchTouchEvent resizes
 * the header during a pull and calls the refresh listener on release. onScrollStateChanged calls
 * the load-more listener when scrolling stops with the footer in view. Both paths share the
 * refreshing, loadingMore and loadMoreEnd flags, which the caller clears through
 * setRefreshing(false), loadMoreComplete and loadMoreEnd.
 */
package com.ym.yimai.widget.customrecycleview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView with a pull-to-refresh header and a load-more footer around the caller's adapter.
 * Pulling the top of the list down past the header's height calls OnRefreshListener; stopping
 * a drag at the end of the list calls OnLoadMoreListener until loadMoreEnd, which a refresh
 * undoes. Item clicks report the position in the caller's data.
 */
public class CustomRecyclerView extends RecyclerView {

    /** Far from the view types adapters use, which are mostly their positions. */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    /**
     * The caller's view types pass through unchanged, so a caller must not use either of these two
     * values.
     */
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * There is one header view and one footer view, reused by every holder of their type; their
     * texts and the header's height are what the user sees.
     */
    private final TextView refreshHeader;
    private final TextView loadMoreFooter;
    /**
     * The header height in pixels at which a release starts a refresh: 60 dp, for example 120 px
     * at density 2.
     */
    private final int refreshHeight;
    private WrapAdapter wrapAdapter;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Set from a release that starts a refresh until setRefreshing(false). While it is set,
     * touches go straight to the list and no load-more starts.
     */
    private boolean refreshing;
    /**
     * Set when the load-more listener is called, and cleared by loadMoreComplete, by loadMoreEnd
     * or by a new refresh. It blocks repeated calls while one round runs.
     */
    private boolean loadingMore;
    /**
     * Once set, scrolling to the footer calls nothing; only a released pull that starts a refresh
     * clears it.
     */
    private boolean loadMoreEnd;
    /**
     * True once a pull has opened the header in the current gesture. From then on, the list does
     * not see the moves or the release.
     */
    private boolean pulling;
    /**
     * The raw screen y of the previous event, so each move adds only its own step.
     */
    private float lastY;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density);
        // The header starts at height 0, hidden, and only grows through a pull or
        // setRefreshing(true).
        refreshHeader = rowView(context, 0);
        loadMoreFooter = rowView(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = (int) (15 * density);
        loadMoreFooter.setPadding(0, padding, 0, padding);
        setFooterText();
    }

    private static TextView rowView(Context context, int height) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the list. Any other adapter gets a new wrapper, so the header and
        // footer follow it.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // In a grid, the header and footer span the whole row, while data rows keep the span sizes
        // of the grid's earlier lookup, asked with their data position. Example: with span count 3
        // and a header, position 0 spans 3, and position 1 asks the old lookup for position 0. A
        // lookup set on the grid after this call replaces this one.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup dataLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Until an adapter is set, every position is passed to the old lookup
                    // unchanged.
                    if (wrapAdapter == null || wrapAdapter.isDataPosition(position)) {
                        return dataLookup.getSpanSize(wrapAdapter == null ? position : wrapAdapter.dataPosition(position));
                    }
                    return grid.getSpanCount();
                }
            });
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        // The header row exists only while this listener is set, so the wrapper redraws.
        notifyWrapper();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        // The footer exists only while this listener is set and the caller's list is not empty.
        notifyWrapper();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Click listeners are attached during binding, so rows must be bound again to pick up the
        // change.
        notifyWrapper();
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * true shows the header as refreshing; false closes it.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        refreshHeader.setText(refreshing ? "正在刷新..." : "下拉刷新");
        // Closing only sets the header height to 0; only a released pull calls the refresh
        // listener.
        setHeaderHeight(refreshing ? refreshHeight : 0);
    }

    /**
     * Ends one load-more round; the next drag to the end loads again.
     */
    public void loadMoreComplete() {
        // loadMoreEnd stays unset, so the next idle scroll onto the footer loads again.
        loadingMore = false;
        setFooterText();
    }

    /**
     * Shows that there is no more data and stops loading more until the next refresh.
     */
    public void loadMoreEnd() {
        loadingMore = false;
        loadMoreEnd = true;
        setFooterText();
    }

    public boolean isLoadMoreEnabled() {
        return onLoadMoreListener != null && !loadMoreEnd;
    }

    private void setFooterText() {
        // The end text wins over the loading text, which wins over the default prompt.
        loadMoreFooter.setText(loadMoreEnd ? "没有更多数据了" : loadingMore ? "正在加载..." : "上拉加载更多");
    }

    private int headerHeight() {
        // The header's layout height is the only record of how far the pull has gone.
        return refreshHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        params.height = height;
        refreshHeader.setLayoutParams(params);
    }

    /**
     * Follows a pull at the top of the list: the header grows by half the finger's way, and on
     * release it refreshes if fully shown or closes. The list itself gets a cancel meanwhile, so
     * no row takes the pull as a click.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With no refresh listener, while a refresh runs, or with no adapter, no pull is tracked
        // and the list handles every event itself.
        if (onRefreshListener == null || refreshing || wrapAdapter == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                // Each gesture starts without a pull, so only moves in this gesture can open the
                // header.
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The header moves half as far as the finger. A 100 px drag down grows it by 50
                // px, so at density 2 the 120 px trigger needs a 240 px drag.
                float dy = (e.getRawY() - lastY) / 2;
                lastY = e.getRawY();
                // The list counts as at the top only while the header is attached to this list and
                // its top edge has not scrolled above the list's top.
                boolean atTop = refreshHeader.getParent() == this && refreshHeader.getTop() >= 0;
                // A drag up while the header is hidden falls through as a normal scroll. Once the
                // header is open, a drag up shrinks it.
                if (atTop && (dy > 0 || headerHeight() > 0)) {
                    // The height is clamped at 0, so pushing back past the start closes the header
                    // instead of going negative.
                    int height = Math.max(0, (int) (headerHeight() + dy));
                    setHeaderHeight(height);
                    refreshHeader.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    // On the first move that opens the header, a copy of the event sent as
                    // ACTION_CANCEL reaches the list and its rows, ending pressed states and
                    // pending clicks; the copy is recycled afterwards.
                    if (!pulling && height > 0) {
                        pulling = true;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                // During a pull, moves are consumed so the list does not scroll along with the
                // header.
                if (pulling) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A release at full height keeps the header open at refresh height, resets the
                    // load-more state so paging starts over, and then calls the listener. Example
                    // at density 2: a release at 130 px refreshes, and one at 100 px closes the
                    // header.
                    if (headerHeight() >= refreshHeight) {
                        setRefreshing(true);
                        loadMoreEnd = false;
                        loadingMore = false;
                        setFooterText();
                        onRefreshListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    // The release is consumed, so no row gets an up event after its cancel.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A load only starts when scrolling has just stopped, a footer exists, no round or refresh
        // is running, paging has not ended, and the layout manager is linear. Grids qualify, since
        // GridLayoutManager extends LinearLayoutManager.
        if (state != SCROLL_STATE_IDLE || wrapAdapter == null || !wrapAdapter.hasFooter()
                || loadingMore || loadMoreEnd || refreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // The footer is the last position. With a header, 5 rows and a footer, the count is 7, so
        // the last visible position must reach index 6.
        if (last >= wrapAdapter.getItemCount() - 1) {
            // The flag is set before the call, so a listener that calls loadMoreComplete at once
            // leaves it cleared.
            loadingMore = true;
            setFooterText();
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    /**
     * The caller's adapter with the header before and the footer after its rows. Any change the
     * caller notifies redraws the whole list, since the footer comes and goes with the data.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * Every position passed to this adapter has already had the header count subtracted.
         */
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Any change in the caller's adapter becomes a full redraw, so its positions never
            // need the header offset added.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int headerCount() {
            // The header count is 0 or 1, following the refresh listener.
            return onRefreshListener == null ? 0 : 1;
        }

        boolean hasFooter() {
            // An empty list gets no footer, so an empty list never starts a load-more.
            return onLoadMoreListener != null && adapter.getItemCount() > 0;
        }

        int dataPosition(int position) {
            return position - headerCount();
        }

        boolean isDataPosition(int position) {
            // Example: with a header and 5 items, positions 1 to 5 are data, and positions 0 and 6
            // are not.
            return dataPosition(position) >= 0 && dataPosition(position) < adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isDataPosition(position)) {
                return adapter.getItemViewType(dataPosition(position));
            }
            // Any non-data position is the header if it comes before the data, and the footer
            // otherwise.
            return position < headerCount() ? TYPE_REFRESH_HEADER : TYPE_LOAD_MORE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOAD_MORE_FOOTER) {
                View view = viewType == TYPE_REFRESH_HEADER ? refreshHeader : loadMoreFooter;
                // The single view for this type may still be attached to an earlier parent, so it
                // is detached before becoming the new holder's item view.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ViewHolder holder = new ViewHolder(view) {
                };
                // The holder is marked not recyclable, so the pool keeps no holders that share the
                // single header or footer view.
                holder.setIsRecyclable(false);
                return holder;
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Both bind overloads go through the payload version, where an empty payload list
            // means a full bind.
            onBindViewHolder(holder, position, java.util.Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position, List<Object> payloads) {
            // The header and footer carry no data; their text and height are set directly.
            if (!isDataPosition(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, dataPosition(position), payloads);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time, so a row that has moved reports where it
                    // is now. An unknown position (NO_POSITION) gives a negative value and is
                    // ignored.
                    int dataPosition = dataPosition(holder.getAdapterPosition());
                    if (dataPosition >= 0) {
                        onItemClickListener.onClick(v, dataPosition);
                    }
                });
            }
        }
    }
}
