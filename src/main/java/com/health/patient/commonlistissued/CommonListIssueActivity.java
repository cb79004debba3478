/*
 * Shows the article list for one column of a hospital. onCreate reads the extras (column idPath,
 * title, row type and hospital guid), sets up a ListView whose adapter draws mItems through
 * CommonListItemView in the chosen style, and asks CommonListIssuePresenterImpl for the list. The
 * presenter's callbacks replace mItems and show or hide the empty view. Clicking a row marks it
 * read and opens its url, or its actionURL when url is empty, in a web view; with neither, a toast
 * is shown. Subclasses can override the protected getters to read other extras keys.
 */
package com.health.patient.commonlistissued;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.bean.CommonList;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用文章列表：按栏目(idPath)列出医院下发的文章，行样式由type决定，点击后标为已读并打开文章
 */
public class CommonListIssueActivity extends PatientBaseActivity implements CommonListIssueContract.View {
    /**
     * The backing list, shared by the adapter and the click handler. Only refreshCommonList
     * changes it, and it notifies the adapter afterwards.
     */
    private final List<CommonList> mItems = new ArrayList<>();
    /**
     * The row style, set once in onCreate and used for every new row view; it is 1 when the extra
     * is absent.
     */
    private int mType;
    private TextView mEmptyView;
    private BaseAdapter mAdapter;

    protected String getIdPath(Bundle extras) {
        return extras.getString("commonlistissued:idpath");
    }

    protected String getListTitle(Bundle extras) {
        return extras.getString("commonlistissued:title");
    }

    protected int getListType(Bundle extras) {
        return extras.getInt("commonlistissued:type", 1);
    }

    /**
     * An empty or missing hospital_id falls back to the current hospital stored in
     * AppSharedPreferencesHelper.
     */
    protected String getHospitalGuid(Bundle extras) {
        String guid = extras.getString("hospital_id");
        return TextUtils.isEmpty(guid) ? AppSharedPreferencesHelper.getCurrentHospitalGuid() : guid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_issue);
        Bundle extras = getIntent().getExtras();
        // Without extras an empty Bundle is used, so the getters return their defaults (null
        // strings, type 1) instead of failing.
        if (extras == null) {
            extras = new Bundle();
        }
        mType = getListType(extras);
        String title = getListTitle(extras);
        decodeSystemTitle(TextUtils.isEmpty(title) ? getString(R.string.common_list_issue_title) : title, backClickListener);

        mEmptyView = (TextView) findViewById(R.id.common_list_issue_empty);
        ListView listView = (ListView) findViewById(R.id.common_list_issue_list);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public CommonList getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused only if it is already a CommonListItemView. mType never
                // changes after onCreate, so every reused row has the same style as a new one.
                CommonListItemView itemView = convertView instanceof CommonListItemView
                        ? (CommonListItemView) convertView
                        : CommonListItemView.getCommonListItemView(CommonListIssueActivity.this, mType);
                itemView.setCommonList(getItem(position));
                return itemView;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonList item = mItems.get(position);
                if (view instanceof CommonListItemView) {
                    ((CommonListItemView) view).refreshReadStatus();
                }
                // url wins over actionURL. For example, an empty url with a set actionURL opens
                // the actionURL.
                String url = TextUtils.isEmpty(item.getUrl()) ? item.getActionURL() : item.getUrl();
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.getInstance(CommonListIssueActivity.this).makeText(getString(R.string.common_list_issue_no_content));
                } else {
                    PatientUiUtils.gotoWebViewActivity(CommonListIssueActivity.this, item.getName(), url);
                }
            }
        });

        new CommonListIssuePresenterImpl(this, this).getCommonList(getHospitalGuid(extras), getIdPath(extras));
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
    public void refreshCommonList(List<CommonList> list) {
        mItems.clear();
        if (list != null) {
            mItems.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // The empty view shows only when the new list is empty, and a null list counts as empty.
        mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
        // On error the old items are kept, so the empty view appears only if nothing was loaded
        // before.
        mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
