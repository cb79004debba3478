/*
 * Lists bills grouped by month in an expandable list and loads further pages of 20 when the user
 * pulls up from the bottom. Fragment arguments choose the bill type and the card ids. syncBill
 * passes those, with the current page index, to MyBillPresenter. The presenter answers through
 * updateBillSuccess or updateBillFail. Each page is merged into mBills, which the adapter displays
 * and which the child click handler reads to open a bill. mPageIndex is advanced before each
 * request and stepped back on failure. isAddFooter makes sure the end-of-list prompt is added at
 * most once.
 */
package com.health.patient.bill;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.health.patient.IntentUtils;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.Bill;
import com.evtario.patientbase.bean.BillListModel;
import com.evtario.patientbase.bean.BillOfMonth;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消费记录,我的充值记录,就诊人详情中的消费记录
 */
public class BillFragment extends BaseFragment implements BillView {

    /**
     * Used only as the log tag.
     */
    private final static  String TAG = BillFragment.class.getSimpleName();
    
    //消费记录类型
    public final static String BILL_TYPE = "bill_type";
    
    /* 我的消费记录 */
    public final static String BILL_TAB_PAY =  "tab_pay";
    
    /* 我的充值记录 */
    public final static String BILL_TAB_RECHARGE = "tab_recharge";
    
    /* 全部消费记录 */
    public final static String BILL_TAB_ALL = "tab_all";
    
    /** 就诊人cardId */
    public final static String BILL_CARD_ID = "bill_card_id";
    
    /** 健康卡Id */
    public final static String BILL_HEALTH_CARD_ID = "bill_health_card_id";
    
    /* 请求起始页码默认为0 */
    private static final int PAGE_INDEX = 0;
    
    /* 请求数量默认为20 */
    private static final int PAGE_SIZE = 20;
    
	private PullToRefreshExpandableListView mPullToRefreshExpandableListView;
	private ExpandableListView mExpandableListView;

	private MyBillAdapter mMyBillAdapter;
    
    /**
     * Incremented before a pull-up request and decremented in updateBillFail, so after a failure
     * it points back at the last page that loaded.
     */
    private int mPageIndex = PAGE_INDEX;//默认从0开始
    
    private MyBillPresenter mMyBillPresenter;
    /**
     * Accumulated across pages. The adapter renders it, and the child click handler indexes it by
     * group and child position, so both must show the same list.
     */
    private final List<BillOfMonth> mBills = new ArrayList<BillOfMonth>();
    /**
     * Sent to the server as "0", "1" or "2". It stays null when no bill type argument was given.
     */
    private String mBillType;
    private String mCardId;
    private String mHealthCardId;
    //请求参数
    private String mFromType;
    private Activity mActivity;
    
    /**
     * Filled in onStart; while it is empty, the empty state hides the list without showing a
     * message.
     */
    private String mNullBill;
    private View billView;
    
    /**
     * Set on the first addFooter that succeeds and never reset, so the footer view is added only
     * once.
     */
    private boolean isAddFooter;
            
    private PageNullOrErrorView mFragmentPageNullOrErrorView;
    
	public static BillFragment newInstance(Bundle bundle) {
		BillFragment bill = new BillFragment();
		bill.setArguments(bundle);
		return bill;
	}
	
	@Override
	public void onAttach(Activity activity) {
	    
	    // Presenter is built here so it exists before onActivityCreated issues the first request.
	    mActivity = activity;
	    mMyBillPresenter = new MyBillPresenterImpl(mActivity, this);
	    super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    
	    super.onCreate(savedInstanceState);
	    
        if (getArguments() != null) {
            mFromType = getArguments().getString(BILL_TYPE);
            // A missing or empty type is allowed and leaves mBillType null, but any other unknown
            // value stops creation with an exception.
            if (!TextUtils.isEmpty(mFromType)) {
                if (BILL_TAB_PAY.equals(mFromType)) { //消费项目
                    mBillType = "0";  // 'typ' 类型共3种0：消费1：充值2：全部

                } else if (BILL_TAB_RECHARGE.equals(mFromType)) { //充值项目
                    mBillType = "1";
                } else if(BILL_TAB_ALL.equals(mFromType)){// 全部项目
                    mBillType = "2";
                } else {
                    throw new IllegalArgumentException("Invalid billing type error");
                }
            }

			mCardId = getArguments().getString(BILL_CARD_ID);
			mHealthCardId = getArguments().getString(BILL_HEALTH_CARD_ID);
			Logger.d(TAG,"mBillType: " + mBillType + ", mCardId: " + mCardId +",mHealthCardId:"+mHealthCardId);
        }
        
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	    
        billView = inflater.inflate(R.layout.fragment_my_bill, container,
                false);
        
        mPullToRefreshExpandableListView = (PullToRefreshExpandableListView)billView.findViewById(R.id.lv_my_doctor);
        mFragmentPageNullOrErrorView = (PageNullOrErrorView)billView.findViewById(com.seldafen.R.id.page_status_view);
        // Only pulling from the end is enabled, so refresh gestures in practice load the next
        // page.
        mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshExpandableListView.setRefreshingLabel(getString(R.string.my_bill_refresh));

        mExpandableListView = mPullToRefreshExpandableListView.getRefreshableView();
        
        /* 隐藏前面的三角图标 */
        mExpandableListView.setGroupIndicator(null);
       
        mMyBillAdapter = new MyBillAdapter(mActivity, mExpandableListView);
		mExpandableListView.setAdapter(mMyBillAdapter);
		// Returning true from the group click keeps every month group from collapsing on tap.
		mExpandableListView.setOnGroupClickListener(new BillGroupClickListener());
		mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Looks up the clicked bill in mBills by group and child position and passes its
				// id to the detail screen.
				Bill bill = mBills.get(groupPosition).getArray().get(childPosition);
				IntentUtils.gotoBillDetail(getActivity(),bill.getBillId());
				return true;
			}
		});
        mPullToRefreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Resets to the first page; updateBillSuccess then clears mBills before adding the
				// new data.
				mPageIndex = PAGE_INDEX;
				syncBill(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Advanced before the request; on failure updateBillFail steps it back.
				mPageIndex++;
				syncBill(false);
			}
		});

        return billView;
    }
	
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only the first load shows the loading view; pull refreshes rely on the list's own
		// indicator.
		syncBill(true);
	}

	@Override
	public void onStart() {
	    super.onStart();

	    /* 无消费记录 */
	    mNullBill = getString(R.string.my_bill_no_bills);
	}
	
	@Override
	public void showProgress() {
	    /* 显示后面背景色为空的loading */
	    showLoadingView(billView);
	}

	@Override
	public void hideProgress() {
	    
	    dismissLoadingView();
	    // Also ends the pull-to-refresh animation, whether the request succeeded or failed.
	    mPullToRefreshExpandableListView.onRefreshComplete();
	}

	@Override
	public void updateBillSuccess(String result) {
		// The "data" object is mapped onto BillListModel, which holds the month groups and the
		// footer prompt text.
		JSONObject dataObject = JSONObject.parseObject(result);
		JSONObject data = dataObject.getJSONObject("data");
		BillListModel mBillListModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), BillListModel.class);
		String prompt_migraine = mBillListModel.getPrompt_txt();

		if(mBillListModel.getArray() != null && mBillListModel.getArray().size() > 0){
			// A first-page response replaces everything loaded before it.
			if(mPageIndex == PAGE_INDEX){
				mBills.clear();
			}
			if(mBills.isEmpty()){
				if(mBillListModel.getArray().size() > 0){
					mBills.addAll(mBillListModel.getArray());
				}
			}else{
				/* 已有月份：把新数据并入对应月份 */
				List<BillOfMonth> retainBills = new ArrayList<BillOfMonth>(mBillListModel.getArray());
				// Keeps the incoming months that match an existing entry, using BillOfMonth
				// equality; their bills are then appended to the entry with the same month string.
				retainBills.retainAll(mBills);//保留retain的集合有变化才会返回true，否则false.
				for(BillOfMonth bs : retainBills){
					for(BillOfMonth temp : mBills){
						if(TextUtils.equals(bs.getMonth(),temp.getMonth())){
							temp.getArray().addAll(bs.getArray());
						}
					}
				}
				
				/* 新月份：直接追加 */
				List<BillOfMonth> newBills = new ArrayList<BillOfMonth>(mBillListModel.getArray());
				// What remains are months not yet present, appended after the existing ones, so a
				// month that spans two pages stays in one group.
				newBills.removeAll(mBills);
				mBills.addAll(newBills);
			}
			
			mMyBillAdapter.alertData(mBills);

			// Counts bills on this page only. For example, months with 8 and 7 bills give 15,
			// which is below 20, so the footer is added; a full 20 adds none.
			int billSize = 0;
			for (BillOfMonth bills : mBillListModel.getArray()) {
				billSize += bills.getArray().size();
				/* 当前加载数据已满一页， 无需再添加检索底部提示 */
				if (billSize > PAGE_SIZE) {
					break;
				}
			}
			if (billSize < PAGE_SIZE) {
				addFooter(prompt_migraine);
			}

		}
		else{
			// An empty page also means the end of the data, so the prompt is shown.
			addFooter(prompt_migraine);
		}

		// The empty state applies only when the first page left mBills empty; otherwise the list
		// is shown again.
		if(mPageIndex == PAGE_INDEX && mBills.isEmpty()){
		    mPullToRefreshExpandableListView.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(mNullBill)){
                PageNullOrErrorView.showResponseNullDataView(mFragmentPageNullOrErrorView,mNullBill);
            }
		}else{
		    PageNullOrErrorView.hide(mFragmentPageNullOrErrorView,mPullToRefreshExpandableListView);
		}
	}

	/**
	 * 增加底边提示语
	 * @param prompt
	 */
	private void addFooter(String prompt){
		// Needs a non-empty prompt and an attached activity. Later calls do nothing once the
		// footer exists.
		if(!isAddFooter && !TextUtils.isEmpty(prompt) && mActivity!=null){
			isAddFooter = true;
			View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_bill_footer,null);
			TextView pormptTextView = (TextView) view.findViewById(R.id.pormpt);
			pormptTextView.setText(prompt);
			mExpandableListView.addFooterView(view);
		}
	}

	@Override
	public void updateBillFail(int statusCode, String error) {

		/* 加载失败重新获取index  */
		if (mPageIndex > PAGE_INDEX) {
			// For example, a failed pull-up for page 2 sets the index back to 1, so the next
			// pull-up asks for page 2 again.
			mPageIndex--;
		}

		// Stops here once the fragment is detached, since the toasts and network check need an
		// activity.
		if(getActivity() == null){
			return;
		}

		/* 首页加载失败且无数据 */
		if(mPageIndex == PAGE_INDEX && (mBills == null || mBills.isEmpty())){
			// A first-page failure with nothing loaded shows the server error while online, or
			// replaces the list with the no-internet view while offline.
			if(Utils.isNetworkAvailable(getActivity())){
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }else{
                mPullToRefreshExpandableListView.setVisibility(View.GONE);
                PageNullOrErrorView.showNoInternetView(mFragmentPageNullOrErrorView);
            }
		}

		// Offline failures also get a toast on every failed page, on top of the no-internet view
		// above.
		if(!Utils.isNetworkAvailable(getActivity())){
			Toast.makeText(getActivity(),com.health.im.R.string.tip_no_network,Toast.LENGTH_SHORT).show();
		}
	}
	
    /**
     * Group点击监听事件
     */
    private static class BillGroupClickListener implements ExpandableListView.OnGroupClickListener {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v,
                int groupPosition, long id) {
             /* 外层点击不可  收合,false可收合,true不能收合  */
             return true;
        }

    }
	                	    
    /**
     * Sends the page index and the page size as strings, together with the card ids and bill type.
     */
    private void syncBill(boolean isshowprogress) {
		// No request is made unless at least one of the two card ids is present, so the list stays
		// as it is.
		if (!TextUtils.isEmpty(mCardId) || !TextUtils.isEmpty(mHealthCardId)) {
			mMyBillPresenter.getMyBill(mCardId, mHealthCardId, mBillType,
					mPageIndex + "", String.valueOf(PAGE_SIZE), isshowprogress);
		}
    }

}
