/*
 * Shows the user's linked third-party accounts in a list and lets them bind or unbind each one.
 * Data comes back through AssociateManager, which calls this activity's three contract view
 * methods; the activity then fills or updates ThirdPartAccountsAdapter. Tapping an unbound row
 * starts binding right away, while tapping a bound row stores it in prepareUnbindData and waits
 * for a confirm dialog. After any successful change, the activity posts an
 * UpdateThirdPartAssociateEvent with the status of all three channels.
 */
package com.health.patient.thirdpartlogin.associate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.im.R;
import com.health.patient.thirdpartlogin.associate.get.GetAssociatedAccountsContract;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.evtario.appbase.common.CommonDialogFragment;
import com.evtario.appbase.event.UpdateThirdPartAssociateEvent;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AssociateThirdPartActivity extends AbsPatientParentActivity implements GetAssociatedAccountsContract.View, AssociateThirdPartAccountContract.View, DisassociateThirdPartAccountContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Action codes are attached to the dialog buttons through setActonType and read back from the
     * view tag in onClick.
     */
    private final int BUTTON_ACTION_UNBIND = 1;
    private final int BUTTON_ACTION_CANCEL_UNBIND = 2;
    private CommonDialogFragment dialogFragment;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ThirdPartAccountsAdapter thirdPartAccountsAdapter;
    private AssociateManager associateManager;
    /**
     * Holds the row waiting for unbind confirmation. onItemClick sets it, and it is cleared on
     * cancel or once the disassociate result arrives.
     */
    private AssociatedAccountInfo prepareUnbindData;

    private static final String INTENT_PARAMS_TITLE = "title";
    private static final String TYPE_KEY = "type";
    private static final int TYPE_ALL = 0;
    private static final int TYPE_ONLY_WX = 1;
    /**
     * TYPE_ONLY_WX limits the list to the single WeiXin row, and TYPE_ALL shows three rows.
     */
    private int type = TYPE_ALL;
    private String title;

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_associate_third_part_layout;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.associate_title;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, the list stays in TYPE_ALL mode, which is how startActivity
            // launches it.
            type = intent.getIntExtra(TYPE_KEY, TYPE_ALL);
        }
        // The activity passes itself as each of the first four arguments. The callback sends
        // manager errors to the standard error prompt.
        associateManager = new AssociateManager(this, this, this, this, new AssociateManager.Callback() {
            @Override
            public void showError(String error) {
                showErrorResponsePrompt(error);
            }
        });
        setTitle();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        thirdPartAccountsAdapter = new ThirdPartAccountsAdapter();
        thirdPartAccountsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(thirdPartAccountsAdapter);
    }

    private void setTitle() {
        // Reads the intent again. A null or empty title falls back to the account_linked string.
        title = getIntent().getStringExtra(INTENT_PARAMS_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = getString(com.galberex.center.R.string.account_linked);
        }
        decodeSystemTitle(title, backClickListener);
    }

    @Override
    protected void syncData(boolean showProgress) {
        // The result does not come back here; it arrives later through
        // onGetAssociatedAccountsFinish.
        associateManager.getAssociatedAccounts(showProgress);
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    public void detachViewFromPresenter() {

    }

    @Override
    public void onGetAssociatedAccountsFinish(AssociatedAccountsModel model) {
        // This is only the list's starting capacity, 3 for all channels or 1 in only-WX mode. The
        // rows actually added decide what is shown.
        int count = 3;
        if (type == TYPE_ONLY_WX) {
            count = 1;
        }
        List<AssociatedAccountInfo> associatedAccountInfoList = new ArrayList<>(count);
        // The WeiXin row is always added first. QQ and WeiBo follow only in TYPE_ALL, so WeiXin is
        // at position 0 in both modes.
        associatedAccountInfoList.add(model.getWeiXinAssociatedInfo());
        if (type == TYPE_ALL) {
            associatedAccountInfoList.add(model.getQQAssociatedInfo());
            associatedAccountInfoList.add(model.getWeiBoAssociatedInfo());
        }
        thirdPartAccountsAdapter.setNewData(associatedAccountInfoList);
    }

    @Override
    public void onAssociateThirdPartAccountFinish(UpdateThirdPartAssociateResult model) {
        if (model.isSuccess()) {
            onRelationChanged(model.getAccountType(),true);
        } else {
            showErrorResponsePrompt(getString(com.galberex.center.R.string.association_failed));
        }
    }

    private void onRelationChanged(String accountType ,boolean isBound) {
        // Finds the changed row by calling indexOf with a probe object that has only the channel
        // type set. The match therefore depends on how AssociatedAccountInfo.equals compares two
        // entries.
        List<AssociatedAccountInfo> associatedAccountInfos = thirdPartAccountsAdapter.getData();
        AssociatedAccountInfo tempData = new AssociatedAccountInfo();
        tempData.setChannel_type(accountType);
        int position = associatedAccountInfos.indexOf(tempData);
        // If no row has that channel, nothing is updated and no event is posted.
        if (position > -1) {
            if (isBound) {
                associatedAccountInfos.get(position).setBoundStatus();
            } else {
                associatedAccountInfos.get(position).setNotBoundStatus();
            }
            // Refreshes only the changed row instead of reloading the whole list.
            thirdPartAccountsAdapter.notifyItemChanged(position);

            // The event always reports all three channels. In only-WX mode the QQ and WeiBo rows
            // are absent, so those two values come from the not-bound fallback in
            // getAssociatedAccountStatus.
            EventBus.getDefault().post(new UpdateThirdPartAssociateEvent(getAssociatedAccountStatus(associatedAccountInfos, AssociatedAccountInfo.getQQType())
                    , getAssociatedAccountStatus(associatedAccountInfos, AssociatedAccountInfo.getWeChatType())
                    , getAssociatedAccountStatus(associatedAccountInfos, AssociatedAccountInfo.getWeiboType())));
        }
    }

    /**
     * Uses the same probe-and-indexOf lookup as onRelationChanged to read the status of one
     * channel type from the current adapter data.
     */
    private int getAssociatedAccountStatus(List<AssociatedAccountInfo> associatedAccountInfos, String type) {
        int statues;
        AssociatedAccountInfo associatedAccountInfo = new AssociatedAccountInfo();
        associatedAccountInfo.setChannel_type(type);
        int position = associatedAccountInfos.indexOf(associatedAccountInfo);

        if (position > -1) {
            statues = associatedAccountInfos.get(position).getStatues();
        } else {
            //不应该出现这种情况，出现后也只能当成没有关联处理
            Logger.e(TAG, "Get associated account status failed!");
            // The status is taken from the probe object, so a missing row counts as not bound.
            statues = associatedAccountInfo.getNotBoundStatus() ;
        }

        return statues;
    }

    @Override
    public void onDisassociateThirdPartAccountFinish(UpdateThirdPartAssociateResult model) {
        if (model.isSuccess()) {
            onRelationChanged(model.getAccountType(),false);
        } else {
            showErrorResponsePrompt(getString(com.galberex.center.R.string.disassociate_failed));
        }
        // Cleared on success and on failure alike, so each unbind confirmation is used for only
        // one request.
        prepareUnbindData = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AssociatedAccountInfo associatedAccountInfo = thirdPartAccountsAdapter.getItem(position);
        // Bound rows need confirmation before they are unbound. Unbound rows go straight to the
        // manager to be associated.
        if (associatedAccountInfo.isBound()) {
            prepareUnbindData = associatedAccountInfo;
            showUnbindDialog(getTypeName(associatedAccountInfo));
        } else {
            associateManager.associateThirdPartAccount(associatedAccountInfo);
        }
    }


    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, AssociateThirdPartActivity.class);
        intent.putExtra(INTENT_PARAMS_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Same launch as startActivity, plus TYPE_ONLY_WX, so initData shows only the WeiXin row.
     */
    public static void startOnlyWx(Context context, String title) {
        Intent intent = new Intent(context, AssociateThirdPartActivity.class);
        intent.putExtra(INTENT_PARAMS_TITLE, title);
        intent.putExtra(TYPE_KEY, TYPE_ONLY_WX);
        context.startActivity(intent);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    public void showUnbindDialog(String typeName) {
        // The left button is cancel and the right is OK; their action codes map to the two cases
        // in onClick.
        showDialogFragment(getString(com.galberex.center.R.string.confirm_to_unbind), getString(com.galberex.center.R.string.confirm_to_unbind_msg, typeName), getString(com.galberex.center.R.string.cancel), getString(com.galberex.center.R.string.ok), BUTTON_ACTION_CANCEL_UNBIND, BUTTON_ACTION_UNBIND);
    }

    private void showDialogFragment(String title, String message, String leftStr, String rightStr, int leftActionType, int rightActionType) {
        // The dialog fragment is created once on first use and reused with fresh text on later
        // calls.
        if (dialogFragment == null) {
            dialogFragment = CommonDialogFragment.newInstance();
        }
        dialogFragment.setActonType(leftActionType, rightActionType).setTitle(title)
                .setMessage(message).setLeftStr(leftStr).setRightStr(rightStr)
                .setLeftClickLister(this).setRightClickLister(this).setCancelable(false);
        // Uses the class's simple name as the fragment tag.
        dialogFragment.show(getFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer action code set on the dialog button. It is unboxed here so the
        // switch can use it.
        int actionType = (Integer) v.getTag();

        switch (actionType) {
            case BUTTON_ACTION_UNBIND:
                // Unbinds the row saved in onItemClick. prepareUnbindData is then cleared in
                // onDisassociateThirdPartAccountFinish, not here.
                associateManager.disassociateThirdPartAccount(prepareUnbindData);
                dialogFragment.dismiss();
                break;
            case BUTTON_ACTION_CANCEL_UNBIND:
                // Cancelling drops the pending row so a later confirm cannot act on it.
                prepareUnbindData = null;
                dialogFragment.dismiss();
                break;
            default:
                break;
        }
    }

    private String getTypeName(AssociatedAccountInfo data) {
        String name;

        // Checks the types in the order QQ, WeiXin, WeiBo and returns the first match. The name is
        // inserted into the confirm_to_unbind_msg text.
        if (data.isTypeQQ()) {
            name = mContext.getString(com.galberex.center.R.string.login_qq);
        } else if (data.isTypeWeiXin()) {
            name = mContext.getString(com.galberex.center.R.string.login_wx);
        } else if (data.isTypeWeiBo()) {
            name = mContext.getString(com.galberex.center.R.string.login_wb);
        } else {
            // An unrecognized type gives an empty name in the dialog message.
            name = "";
        }

        return name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the manager without checking the request code, after
        // the superclass has handled it.
        associateManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager when the activity is destroyed, after the superclass's own
        // teardown.
        associateManager.onDestroy();
    }
}
