/*
 * Lists special departments as cards: a search card followed by titled grid cards of departments.
 * Setting the layout triggers onContentChanged, which sets the title, creates the presenter with
 * this view and asks it for the department list. The remaining view methods are the contract
 * callbacks through which the list is cleared, cards are appended, empty, error or no-internet
 * pages are swapped in, and other screens are opened. Clicks on the search card and on grid items
 * go back to the presenter to decide what happens, and a page-reload event repeats the list
 * request.
 */
package com.health.patient.departmentlist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.GridCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.patient.departmentlist.detail.DepartmentDetailActivity;
import com.health.patient.departmentlist.search.SearchDepartmentActivity;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.SpecialDepartmentInfo;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class SpecialDepartmentActivity extends PatientBaseActivity implements SpecialDepartmentContract
                 .SpecialDepartmentView, AdapterView.OnItemClickListener {

    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(com.xbcx.library.R.id.material_list_view)
    MaterialListView mListView;

    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    private SpecialDepartmentContract.SpecialDepartmentPresenter mPresenter;

    /**
     * Created along with the activity; the listener reads mPresenter only when a click arrives,
     * after initData has set it, and ignores clicks from any view other than the search area.
     */
    private final ViewAction mViewAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    int id = view.getId();
                    if (R.id.search_ll == id) {
                        mPresenter.handleSearchViewClickedEvent();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_special_department_list);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        // initData has to run before syncData, which calls the presenter.
        initData();
        syncData();
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_hos_department_tab, backClickListener);
    }

    private void initView() {
        initTitle();
    }

    private void initData() {
        mPresenter = new SpecialDepartmentPresenterImpl(this, this);
    }

    private void syncData() {
        mPresenter.getSpecialDepartmentList();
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
    public void printUnknownTypeError(String param) {
        Logger.w(TAG, "Unknown type Error.status=" + param);
    }

    @Override
    public void showEmptyDataView() {
        // Each of these three status pages also hides the list so the two never show at once;
        // hidePageNullOrErrorView passes the list to the helper along with the status view.
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
    }

    @Override
    public void buildSearchCard() {
        Card card = initSearchCard();
        // The card is appended after whatever the adapter already holds.
        mListView.getAdapter().add(card);
    }

    private Card initSearchCard() {
        Card card = new Card.Builder(this)
                .withProvider(new CardProvider<>())
                .setLayout(com.galberex.center.R.layout.card_search_deparmtent_layout)
                .addAction(R.id.search_ll, mViewAction)
                .endConfig()
                .build();
        return card;
    }

    @Override
    public void buildTitleAndGridCard(SpecialDepartmentInfo data) {
        Card card = initTitleAndGridCard();
        // The cast holds because initTitleAndGridCard always builds the card with a
        // GridCardProvider.
        setTitleAndGridCardData((GridCardProvider) card.getProvider(), data);
        mListView.getAdapter().add(card);
    }

    /**
     * Column count for each department grid; a subclass can override it to lay out a different
     * number per row.
     */
    protected int departmentCardColumn() {
        return 4;
    }

    /**
     * title-grid view card
     *
     * @return a {@link Card} built with a {@link GridCardProvider}
     */
    private Card initTitleAndGridCard() {
        SpecialDepartmentGridViewAdapter adapter = new SpecialDepartmentGridViewAdapter(this);
        // withProvider returns the provider, so the following setters configure the grid itself,
        // and endConfig().build() turns it into the card. The activity is the item listener for
        // every grid card.
        GridCardProvider provider = new Card.Builder(this)
                .withProvider(new GridCardProvider())
                .setLayout(com.galberex.center.R.layout.card_title_and_grid_layout)
                .setAdapter(adapter)
                .setNumColumn(this.departmentCardColumn())
                .setHorizontalSpacing(0)
                .setVerticalSpacing(0)
                .setOnItemClickListener(this);
        return provider.endConfig().build();
    }

    /**
     * Set the {@link GridCardProvider} title and data.
     *
     * @param provider a {@link GridCardProvider} Instance.
     * @param data     display name and department list.
     */
    public void setTitleAndGridCardData(GridCardProvider provider, SpecialDepartmentInfo data) {
        // The adapter cast relies on initTitleAndGridCard having installed a
        // SpecialDepartmentGridViewAdapter; a provider built elsewhere would fail here.
        provider.setTitle(data.getDisplay_name());
        ((SpecialDepartmentGridViewAdapter) provider.getAdapter()).alertData(data.getInfo_list());
    }

    @Override
    public void clearAll() {
        mListView.getAdapter().clearAll();
    }

    @Override
    public void printNullOrEmptyDataLog(String params) {
        Logger.d(TAG, "printNullOrEmptyDataLog, " + params + " is null or empty!");
    }

    @Override
    public void gotoSearchDepartmentActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", 1);
        startActivityBase(SearchDepartmentActivity.class, bundle);
    }

    @Override
    public void gotoDepartmentDetailActivity(String deptId, String deptName) {
        Bundle bundle = new Bundle();
        // Department id and name are passed as given under these two keys, null included.
        bundle.putString("deptId", deptId);
        bundle.putString("deptName", deptName);
        startActivityBase(DepartmentDetailActivity.class, bundle);
    }

    @Override
    public void showErrorResponsePrompt(String errMessage) {
        ToastUtil.getInstance(this).makeText(errMessage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only grid item views are forwarded; their DepartmentInfo is null if setData was never
        // called on them.
        if (view instanceof SpecialDepartmentGridItemView) {
            SpecialDepartmentGridItemView itemView = (SpecialDepartmentGridItemView) view;
            mPresenter.handleDepartmentClickedEvent(itemView.getData());
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        // A reload event fetches the list again; every other event goes to the base class.
        if (object instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(object);
        }
    }
}
