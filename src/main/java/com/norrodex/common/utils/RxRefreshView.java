package com.norrodex.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrodex.common.adapter.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * A paged list: a SwipeRefreshLayout around a RecyclerView. initData and pull-to-refresh ask
 * the listener for page 1; scrolling to the last row asks for the next page. A page with fewer
 * rows than the page size (an empty page too) is the last one. The page calls onSuccess with
 * each page it gets.
 * Written in Java so that DataListener's error parameter is a platform type: pages implement it
 * as Throwable and as Throwable?.
 */
public class RxRefreshView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private BaseRecyclerAdapter<Object> adapter;
    private DataListener<?> dataListener;
    private int pageSize = 10;
    private int page = 1;
    private boolean loading;
    private boolean noMore;

    public RxRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this::initData);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                loadMoreIfAtEnd();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseRecyclerAdapter<?> adapter) {
        this.adapter = (BaseRecyclerAdapter<Object>) adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the refresh spinner; onSuccess hides it.
     */
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void setRecyclerViewSetting(RecyclerViewSetting setting) {
        recyclerView.setLayoutManager(setting.layoutManager);
        pageSize = setting.pageSize;
    }

    public void setDataListener(DataListener<?> dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Starts again from page 1; its rows replace the shown ones.
     */
    public void initData() {
        page = 1;
        noMore = false;
        swipeRefreshLayout.setRefreshing(true);
        load();
    }

    /**
     * The rows of the page last asked for. Null counts as an empty page.
     */
    @SuppressWarnings("unchecked")
    public void onSuccess(List<?> list) {
        List<Object> rows = list == null ? Collections.emptyList() : (List<Object>) list;
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        noMore = rows.size() < pageSize;
        if (adapter == null) {
            return;
        }
        if (page == 1) {
            adapter.refreshItems(rows);
        } else if (!rows.isEmpty()) {
            adapter.addItems(rows);
        }
    }

    private void loadMoreIfAtEnd() {
        if (loading || noMore || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last >= adapter.getItemCount() - 1) {
            page++;
            load();
        }
    }

    private void load() {
        if (dataListener == null) {
            return;
        }
        loading = true;
        try {
            dataListener.loadData(page);
        } catch (RuntimeException e) {
            loading = false;
            swipeRefreshLayout.setRefreshing(false);
            dataListener.error(e);
        }
    }

    /**
     * The page's side: loadData(p) fetches page p (from 1) and hands it to onSuccess; error gets
     * what loadData threw.
     */
    public interface DataListener<T> {
        void loadData(int p);

        void error(Throwable e);
    }

    /**
     * The list's layout manager and the page size.
     */
    public static class RecyclerViewSetting {
        final RecyclerView.LayoutManager layoutManager;
        final int pageSize;

        RecyclerViewSetting(RecyclerView.LayoutManager layoutManager, int pageSize) {
            this.layoutManager = layoutManager;
            this.pageSize = pageSize;
        }

        /**
         * A vertical list whose pages hold pageSize rows.
         */
        public static RecyclerViewSetting createLinearSetting(Context context, int pageSize) {
            return new RecyclerViewSetting(new LinearLayoutManager(context), pageSize);
        }
    }
}
