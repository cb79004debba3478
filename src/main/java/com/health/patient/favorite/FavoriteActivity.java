/*
 * Screen that lists favourite reports and opens a report's page in a web view when its row is
 * tapped. On creation it reads the "page_mode" extra, which is 0 when absent, and asks a new
 * presenter for that kind of favourite. The presenter answers through refreshFavorites, which
 * refills two parallel lists: mItems holds the reports and mTitles holds the text each row shows.
 * The empty-text view is visible only while the list is empty.
 */
package com.health.patient.favorite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告收藏：列出收藏的报告，点击打开报告；"page_mode"选择收藏的种类
 */
public class FavoriteActivity extends PatientBaseActivity implements FavoriteContract.View {
    /**
     * Kept in the same order as mTitles, so a row's position indexes both lists.
     */
    private final List<FavoriteReport> mItems = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        decodeSystemTitle(R.string.favorite_title, backClickListener);
        mEmptyView = (TextView) findViewById(R.id.favorite_empty);
        ListView listView = (ListView) findViewById(R.id.favorite_list);
        // The adapter wraps mTitles itself. That is why refreshFavorites changes the list in place
        // and calls notifyDataSetChanged rather than building a new adapter.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mTitles);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FavoriteReport report = mItems.get(position);
                // Reports without a url are still listed, but tapping them does nothing.
                if (!TextUtils.isEmpty(report.getUrl())) {
                    PatientUiUtils.gotoWebViewActivity(FavoriteActivity.this, report.getTitle(), report.getUrl());
                }
            }
        });
        int pageMode = getIntent().getIntExtra("page_mode", 0);
        new FavoritePresenterImpl(this, this).getFavorites(pageMode);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshFavorites(List<FavoriteReport> list) {
        mItems.clear();
        mTitles.clear();
        if (list != null) {
            for (FavoriteReport report : list) {
                mItems.add(report);
                String time = report.getCreate_time();
                // Example: title "Blood test" with time "10:30" shows "Blood test  10:30", with
                // two spaces between them. An empty or null time shows the title alone.
                mTitles.add(TextUtils.isEmpty(time) ? report.getTitle() : report.getTitle() + "  " + time);
            }
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }
}
