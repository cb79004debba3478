/*
 * Lets a caller run a paged list's loading: pulls and the constructor call load, which records the
 * page in loadingPageIndex and asks the callback for it, and the caller answers with onLoadSuccess
 * or onLoadFailure. Those handlers read the recorded page to replace or append rows and to pick
 * the allowed pull directions, so each load should be answered before the next starts.
 */
package com.evtario.appbase.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * Runs a paged pull-to-refresh list: pulling down loads the first page again, pulling up loads
 * the next one while the last page came full. An empty first page shows the no-data view, a
 * failed first page the error view.
 */
public class PagePullListDelegate<T> {

    public interface CallBack<T> {
        int startPageIndex();

        int pageCount();

        void load(int pageIndex, int pageCount);

        void onItemClicked(int position, T data);

        Context context();
    }

    private final PullToRefreshListView pullListView;
    private final PageNullOrErrorView statusView;
    private final MyBaseAdapter<T> adapter;
    private final CallBack<T> callBack;
    private final String emptyMessage;
    /**
     * The page the next pull-up asks for; set to one past loadingPageIndex after each success.
     */
    private int nextPageIndex;
    /**
     * The page last requested; the result handlers read it to tell a first page, which replaces
     * the rows, from a later one, which is appended.
     */
    private int loadingPageIndex;

    /**
     * @param emptyMessage  shown when the first page is empty (null: the default text)
     * @param nextPageIndex the page that the first pull-up loads, the first result handed to
     *                      onLoadSuccess counting as the one before it; -1 for the callback's start page
     * @param loadNow       whether to load the start page at once
     */
    public PagePullListDelegate(PullToRefreshListView pullListView, PageNullOrErrorView statusView,
                                MyBaseAdapter<T> adapter, CallBack<T> callBack, String emptyMessage,
                                int nextPageIndex, boolean loadNow) {
        this.pullListView = pullListView;
        this.statusView = statusView;
        this.adapter = adapter;
        this.callBack = callBack;
        this.emptyMessage = emptyMessage;
        // With start 1 and nextPageIndex 3 this is 2, so a first result that arrives without
        // loadNow is appended and the next pull-up asks for 3; -1 gives the start page.
        loadingPageIndex = nextPageIndex < 0 ? callBack.startPageIndex() : nextPageIndex - 1;
        // Clamped so a too-small value, e.g. 0 with start 1, still counts as the first page.
        if (loadingPageIndex < callBack.startPageIndex()) {
            loadingPageIndex = callBack.startPageIndex();
        }

        ListView listView = pullListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header views, so they are subtracted to index the
                // adapter.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                T item = PagePullListDelegate.this.adapter.getItem(index);
                if (item != null) {
                    PagePullListDelegate.this.callBack.onItemClicked(index, item);
                }
            }
        });
        // Only pull-down at first; pull-up is enabled by onLoadSuccess once a full page arrives.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(PagePullListDelegate.this.callBack.startPageIndex());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(PagePullListDelegate.this.nextPageIndex);
            }
        });
        if (loadNow) {
            load(callBack.startPageIndex());
        }
    }

    private void load(int pageIndex) {
        // Recorded before asking the callback, since the result handlers read it.
        loadingPageIndex = pageIndex;
        callBack.load(pageIndex, callBack.pageCount());
    }

    private boolean isFirstPage() {
        return loadingPageIndex <= callBack.startPageIndex();
    }

    public void onLoadSuccess(List<T> list) {
        pullListView.onRefreshComplete();
        int size = list == null ? 0 : list.size();
        if (isFirstPage()) {
            adapter.setList(list);
        } else {
            adapter.addList(list);
        }
        nextPageIndex = loadingPageIndex + 1;
        // With pageCount 20, a page of 20 allows pulling both ways, while a page of 7 is taken as
        // the last and disables pull-up.
        pullListView.setMode(size >= callBack.pageCount()
                ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        // Checked after merging, so an empty page appended to existing rows keeps the list
        // visible.
        if (adapter.getCount() == 0) {
            PageNullOrErrorView.showResponseNullDataView(statusView, emptyMessage);
            pullListView.setVisibility(View.GONE);
        } else {
            PageNullOrErrorView.hide(statusView, pullListView);
        }
    }

    public void onLoadFailure(String message) {
        pullListView.onRefreshComplete();
        // Only a failed first page with no rows shows the error view; otherwise the rows stay, a
        // non-empty message is toasted, and nextPageIndex is unchanged, so the next pull-up asks
        // for the same page again.
        if (isFirstPage() && adapter.getCount() == 0) {
            PageNullOrErrorView.showResponseErrorView(statusView);
            pullListView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance(callBack.context()).makeText(message);
        }
    }
}
