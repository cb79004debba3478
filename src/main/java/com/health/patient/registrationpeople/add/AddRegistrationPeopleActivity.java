/*
 * Screen for adding a registration person: it loads a form configuration, shows only the fields
 * that configuration lists, validates the input and submits it through presenters.
 * loadSystemConfig asks the config presenter, and refreshConfigInfoSuccess passes the first config
 * entry to parseItemData, which reveals sections, sets labels and hints and builds radio buttons.
 * doCommit then reads section visibility to decide which fields to check and sends them with
 * addRegistrationPeopleV1. A merge reply opens MergeRegistrationPeopleFragment, whose selection is
 * resent through addRegistrationPeopleV2, and success posts an AddRegistrationPeopleEvent and
 * closes the screen. The get-pin button starts a countdown that alternates between a background
 * handler, which sleeps and decrements time, and uiHandler on the main thread, which updates the
 * button.
 */
package com.health.patient.registrationpeople.add;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.cashier.presenter.GetConfigInfoPresenter;
import com.health.patient.cashier.presenter.GetConfigInfoPresenterImpl;
import com.health.patient.cashier.view.GetConfigInfoView;
import com.health.patient.registrationcard.RegistrationCardConfirmCodeSendView;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenter;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenterImpl;
import com.evtario.appbase.bean.ConfigInfo;
import com.evtario.appbase.bean.ConfigInfoList;
import com.evtario.appbase.bean.ConfigItemInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.FlowRadioGroup;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.event.AddRegistrationPeopleEvent;
import com.evtario.patientbase.event.RefreshRegistrationCardEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the view for three presenters and as the merge dialog's listener, so presenter callbacks
 * and dialog selections all arrive on this one instance.
 */
public class AddRegistrationPeopleActivity extends PatientBaseActivity implements
        RegistrationCardConfirmCodeSendView,
        AddRegistrationPeopleContract.AddRegistrationPeopleView,
        GetConfigInfoView,
        MergeRegistrationPeopleFragment.MergeRegistrationPeopleListener {
    private static final String TAG = AddRegistrationPeopleActivity.class.getSimpleName();
    private static final String FRAGMENT_TAG_MERGE = "merge";
    /**
     * Compared with the must-flag tag stored on mIDEditText; any other tag value, or no tag at
     * all, leaves the ID optional.
     */
    private static final String MUST_FLAG_VALUE_TRUE = "1";

    /**
     * Package-private, because the view binder assigns these fields directly.
     */
    @BindView(R.id.activity_add_card_edit_name)
    EditText mNameEditText;
    @BindView(R.id.tv_id)
    TextView mIDText;
    @BindView(R.id.activity_add_card_edit_id)
    EditText mIDEditText;
    @BindView(R.id.tv_mobile)
    TextView mMobileText;
    @BindView(R.id.activity_add_card_edit_mobile)
    EditText mMobileEditText;
    @BindView(R.id.tv_pin)
    TextView mPinText;
    @BindView(R.id.activity_add_card_edit_pin)
    EditText mPinEditText;
    @BindView(R.id.activity_add_card_btn_get_pin)
    TextView mGetPinButton;
    @BindView(R.id.activity_add_card_edit_card)
    EditText mCardNumEditText;
    @BindView(R.id.tv_card)
    TextView mCardText;
    @BindView(R.id.add_card_description)
    TextView mTopHintView;
    @BindView(R.id.radio_group_gender)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_relation)
    TextView mRelationText;
    @BindView(R.id.radio_group_relation)
    FlowRadioGroup mRelationGroup;
    @BindView(com.health.im.R.id.root_layout)
    LinearLayout mRootView;
    @BindView(R.id.ll_id)
    LinearLayout mIDLayout;
    @BindView(R.id.ll_card_id)
    LinearLayout mCardLayout;
    @BindView(R.id.ll_mobile)
    LinearLayout mMobileLayout;
    @BindView(R.id.ll_pin)
    LinearLayout mPinLayout;
    @BindView(R.id.ll_relation)
    LinearLayout mRelationLayout;
    @BindView(R.id.layout_with_data)
    ScrollView mNormalView;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    @BindView(R.id.tv_card_type)
    TextView mCardTypeText;
    @BindView(R.id.radio_group_card_type)
    FlowRadioGroup mCardTypeGroup;
    @BindView(R.id.ll_card_type)
    LinearLayout mCardTypeLayout;

    // boolean to stop the count thread.
    private boolean terminateCount = false;
    private AddRegistrationPeopleContract.AddRegistrationPeoplePresenter mAddRegistrationPeoplePresenter;

    /**
     * Holds 1 or 2 from the gender group. It starts at 1, the same value the man button sets, and
     * is sent as a string by doCommit.
     */
    private int mSelectSex = 1;
    private RetrieveConfirmCodePresenter mRetrieveConfirmCodePresenter;
    /**
     * Countdown length in seconds; time is reset to it on each accepted get-pin click.
     */
    private static final int INTERVAL_BETWEEN_SEND_CONFIRM_CODE = 60; //60s

    /**
     * Handler on the background "count" thread. It is null until initData runs, and both the
     * get-pin click and onDestroy use it.
     */
    private Handler mHandler;
    /**
     * Shared by oneSecondThread, which decrements it on the count thread, and uiHandler, which
     * reads it to decide whether to keep counting.
     */
    private int time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;
    /**
     * Created by the first showMergeView and reused after that.
     */
    private MergeRegistrationPeopleFragment mDialogFragment;

    /**
     * A single instance serves every input because the filter holds no state.
     */
    private final InputFilter nameFilter = new MyInputFilter();

    private GetConfigInfoPresenter mGetConfigInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_registration_card);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initTitle();
        initData();
    }

    private void initView() {
        //	添加过滤
        mNameEditText.setFilters(new InputFilter[]{nameFilter});

        // Only the two known button ids change mSelectSex; any other id keeps the previous value.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radio_btn_man == checkedId) {
                    mSelectSex = 1;
                } else if (R.id.radio_btn_woman == checkedId) {
                    mSelectSex = 2;
                }
            }
        });
        mGetPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mMobileEditText.getText().toString();
                // The mobile is checked for emptiness, then for format; only a valid number starts
                // the countdown and requests a code.
                if(TextUtils.isEmpty(mobile)) {
                    ToastUtil.getInstance(mContext).promptInputMobile();
                } else if (!RegexUtil.checkMobile(mobile)) {
                    ToastUtil.getInstance(mContext).promptInvalidMobile();
                } else {
                    // time and terminateCount are reset before posting, so an earlier cancel or a
                    // finished count cannot stop this one. Disabling the button keeps a second
                    // countdown from starting while this one runs.
                    time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;//60s
                    terminateCount = false;
                    mGetPinButton.setEnabled(false);
                    mGetPinButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
                    mHandler.post(oneSecondThread);
                    mRetrieveConfirmCodePresenter.doRetrieveConfirmCode(
                            mobile,
                            "bind_card",
                            "");
                }
            }
        });
    }

    private void initData() {
        mRetrieveConfirmCodePresenter = new RetrieveConfirmCodePresenterImpl(this, this);

        mAddRegistrationPeoplePresenter = new AddRegistrationPeoplePresenterImpl(this, this);
        mGetConfigInfoPresenter = new GetConfigInfoPresenterImpl(this, this);
        loadSystemConfig();

        // The countdown gets its own thread so the one-second sleep in oneSecondThread never
        // blocks the UI; 5 is passed as that thread's priority.
        HandlerThread mHandlerThread = new HandlerThread("count", 5);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    private void initTitle() {
        decodeSystemTitle(R.string.activity_add_card_title, backClickListener);
    }

    @Override
    protected void onDestroy() {
        // Remove all Runnable and Message.
        uiHandler.removeCallbacksAndMessages(null);
        // Queued ticks are removed, then quitting the looper ends the count thread. uiHandler was
        // cleared first so that no pending tick updates views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.getLooper().quit();
        // Set the termiateCount flag to true to stop the count thread.
        terminateCount = true;

        // Only a dialog that is currently showing is dismissed.
        if (mDialogFragment != null && mDialogFragment.isVisible()) {
            mDialogFragment.dismiss();
        }
        super.onDestroy();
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
    public void refreshConfigInfoSuccess(String s) {
        // Undoes refreshConfigInfoFailure by hiding the error page and showing the form again.
        PageNullOrErrorView.hide(mPageNullOrErrorView, mNormalView);
        //解析数据
        JSONObject jsonObject = JSONObject.parseObject(s);
        // The reply must hold a data.info JSON array of ConfigInfoList. Only the first entry
        // drives the form: extra entries are ignored, and an empty or null list leaves the form as
        // it is.
        JSONObject dataObject = jsonObject.getJSONObject("data");
        String infoArray = dataObject.getString("info");
        List<ConfigInfoList> configInfoList = JSON.parseArray(infoArray, ConfigInfoList.class);
        if (configInfoList != null && !configInfoList.isEmpty()) {
            parseItemData(configInfoList.get(0));
        }
    }

    private void parseItemData(ConfigInfoList patientWriteInfo) {
        mTopHintView.setText(patientWriteInfo.getComments());
        List<ConfigInfo> configInfos = patientWriteInfo.getArray();
        for (ConfigInfo configInfo : configInfos) {
            // Display types "1" to "6" select the ID, mobile, PIN, card number, relation and card
            // type sections. Each type listed here makes its section visible, and doCommit later
            // treats that visibility as "field in use". Unknown types are skipped.
            switch (configInfo.getDisplayType()) {
                case "1":
                    mIDLayout.setVisibility(View.VISIBLE);
                    mIDText.setText(configInfo.getDisplayName());
                    mIDEditText.setHint(configInfo.getPlaceHolder());
                    // The must flag is kept as the view's tag so that doCommit can read it without
                    // keeping the config.
                    mIDEditText.setTag(configInfo.getMustFlag());
                    break;
                case "2":
                    mMobileLayout.setVisibility(View.VISIBLE);
                    mMobileText.setText(configInfo.getDisplayName());
                    mMobileEditText.setHint(configInfo.getPlaceHolder());
                    break;
                case "3":
                    mPinLayout.setVisibility(View.VISIBLE);
                    mPinText.setText(configInfo.getDisplayName());
                    mPinEditText.setHint(configInfo.getPlaceHolder());
                    break;
                case "4":
                    mCardLayout.setVisibility(View.VISIBLE);
                    mCardText.setText(configInfo.getDisplayName());
                    mCardNumEditText.setHint(configInfo.getPlaceHolder());
                    mCardNumEditText.setTag(configInfo.getMustFlag());
                    break;
                case "5":
                    mRelationLayout.setVisibility(View.VISIBLE);
                    mRelationText.setText(configInfo.getDisplayName());
                    // isOK records that a button has already been checked, so only the first
                    // relation item starts selected.
                    boolean isOK = false;
                    List<ConfigItemInfo> items = configInfo.getList();
                    if (items != null && !items.isEmpty()) {
                        try {
                            for (ConfigItemInfo item : items) {
                                RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button, null);
                                rb.setText(item.getName());
                                // The item code becomes the button id, and doCommit sends the
                                // checked id back as the relation. For example, code "3" gives id
                                // 3 and is sent as "3". A non-numeric code throws and ends the
                                // loop, so no later items are added.
                                rb.setId(Integer.parseInt(item.getCode()));
                                rb.setPadding(Utils.dp2px(this, 16), 0, 0, 0);
                                if (!isOK) {
                                    rb.setChecked(true);
                                    isOK = true;
                                }
                                mRelationGroup.addView(rb);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                    break;
                case "6":
                    mCardTypeLayout.setVisibility(View.VISIBLE);
                    mCardTypeText.setText(configInfo.getDisplayName());

                    List<ConfigItemInfo> cardTypes = configInfo.getList();
                    if (cardTypes != null && !cardTypes.isEmpty()) {
                        try {
                            for (ConfigItemInfo item : cardTypes) {
                                RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button, null);
                                rb.setText(item.getName());
                                rb.setId(Integer.parseInt(item.getCode()));
                                // Only the item with code "0" starts checked; if no item has that
                                // code, no card type is preselected.
                                if (item.getCode().equals("0")) {
                                    rb.setChecked(true);
                                }
                                rb.setPadding(Utils.dp2px(this, 16), 0, 0, 0);
                                mCardTypeGroup.addView(rb);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void refreshConfigInfoFailure(String s) {
        ToastUtil.getInstance(this).makeText(s);
        // Replaces the form with the no-internet page, whose reload event is handled in
        // onEventMainThread.
        mNormalView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
    }

    @Override
    public void dealWithConfirmCodeResult(String returnData) {

    }

    @Override
    public void setHttpException(String msg) {
        // Set the termiateCount flag to true to stop the count thread.
        terminateCount = true;
        // With terminateCount set, the next uiHandler tick restores the get-pin button instead of
        // counting on.
        ToastUtil.getInstance(mContext).promptServerError(msg);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A refreshed card or a selected visit card closes this screen.
        if (event instanceof RefreshRegistrationCardEvent) {
            finish();
        } else if (event instanceof SelectVisitCardEvent) {
            finish();
        } else if (event instanceof PageStatusReloadEvent) {
            // A reload retries the config request only when a network is available, showing
            // progress first.
            if (Utils.isNetworkAvailable(this)) {
                showProgress();
                loadSystemConfig();
            } else {
                Toast.makeText(this, com.health.im.R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            }
        }
        // super receives every event, including the ones handled above.
        super.onEventMainThread(event);
    }
    /**
     * Handles one tick per run: it decrements time, sleeps one second on the count thread and
     * sends the new value to uiHandler. It never reposts itself; uiHandler does that. Starting
     * from 60, the ticks carry 59, 58 and so on down to 0.
     */
    Runnable oneSecondThread = new Runnable() {
        public void run() {
            try {
                // Sleep for 1 sec.
                if (time > 0 && !terminateCount) {
                    --time;
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.arg1 = time;
                    uiHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    };

    /**
     * Built when the activity is constructed, so its messages are handled on the main thread and
     * may touch views.
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Ticks that arrive while the activity is finishing are dropped, and nothing further
            // is posted.
            if (!isFinishing()) {
                super.handleMessage(msg);
                // The decision uses the shared time, and arg1 is used only for display. At arg1 59
                // the button shows the hint with "59" and the next tick is posted. When time
                // reaches 0 or terminateCount is set, the button gets its colour and label back
                // and is enabled again.
                if (time > 0 && !terminateCount) {
                    // Run count thread every second.
                    mGetPinButton
                            .setText(getResources().getString(R.string.activity_add_card_btn_get_pin_hint, "" + msg.arg1));
                    mHandler.post(oneSecondThread);
                } else {
                    // Stop Thread.
                    mGetPinButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
                    mGetPinButton.setText(R.string.activity_add_card_btn_get_pin);
                    mGetPinButton.setEnabled(true);
                }
            }
        }
    };

    private void loadSystemConfig() {
        // The guard makes this a no-op until initData has created the presenter.
        if (mGetConfigInfoPresenter != null) {
            mGetConfigInfoPresenter.getConfigInfo(true,
                    "87",
                    AppSharedPreferencesHelper.getCurrentHospitalGuid());
        }
    }

    public void doCommit(View v) {
        String strName = mNameEditText.getText().toString().trim();
        String strID = mIDEditText.getText().toString();
        String strMobile = mMobileEditText.getText().toString();
        String strPin = mPinEditText.getText().toString();
        String strCardNum = mCardNumEditText.getText().toString();
        // Relation and card type stay null while their sections are hidden; otherwise they hold
        // the checked button id, which parseItemData set from the item code.
        String strRelation = null;
        String strCardType = null;
        if (mRelationLayout.getVisibility() == View.VISIBLE) {
            strRelation = Integer.toString(mRelationGroup.getCheckedRadioButtonId());
        }
        if (mCardTypeLayout.getVisibility() == View.VISIBLE) {
            strCardType = Integer.toString(mCardTypeGroup.getCheckedRadioButtonId());
        }
        // Checks run in order (name, ID, mobile, PIN), and the first failure shows its prompt and
        // stops the commit. Only the name is trimmed.
        if (TextUtils.isEmpty(strName)) {
            ToastUtil.getInstance(mContext).promptInputName();
        } else {
            String mustFlag = (String) mIDEditText.getTag();
            // The ID is required only when the config flag is "1". Its format is checked only when
            // it is visible and non-empty, so an optional ID may stay blank.
            if (TextUtils.equals(MUST_FLAG_VALUE_TRUE, mustFlag) && TextUtils.isEmpty(strID)) {
                ToastUtil.getInstance(mContext).promptInputID();
            } else if (mIDLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(strID)
                    && !RegexUtil.checkIdCard(strID)) {
                ToastUtil.getInstance(mContext).promptInvalidID();
            } else {
                // The mobile is required and format-checked only when its section is shown; each
                // return ends the commit without sending anything.
                if (mMobileLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(strMobile)) {
                        ToastUtil.getInstance(mContext).promptInputMobile();
                        return;
                    } else if (!RegexUtil.checkMobile(strMobile)) {
                        ToastUtil.getInstance(mContext).promptInvalidMobile();
                        return;
                    }
                }

                if (mPinLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(strPin)) {
                    ToastUtil.getInstance(mContext).promptEmptyAuthorityCode();
                } else {
                    // The remaining fields, including the card number, are sent as typed without
                    // further checks.
                    showProgress();
                    mAddRegistrationPeoplePresenter.addRegistrationPeopleV1(strName,
                            String.valueOf(mSelectSex), strRelation, strID, strMobile, strPin,
                            strCardNum, strCardType);
                }
            }
        }
    }

    @Override
    public void gotoRegistrationPeopleActivity(PersonModel data) {
        // Posts the created person to the event bus, then closes the screen.
        postEventBus(new AddRegistrationPeopleEvent(data));
        finish();
    }

    @Override
    public void showMergeView(MergerRegistrationPeopleModel data) {
        // A null model is only logged, and no dialog appears.
        if (data == null) {
            Logger.d(TAG, "MergerRegistrationPeopleModel is null!");
        } else {
            // One fragment instance is reused, and each call gives it the new data before showing
            // it.
            if (mDialogFragment == null) {
                mDialogFragment = MergeRegistrationPeopleFragment.newInstance();
            }
            mDialogFragment.setData(data);
            mDialogFragment.show(getSupportFragmentManager(), FRAGMENT_TAG_MERGE);
        }
    }

    @Override
    public void onItemSelected(MergerRegistrationPeopleModel.PersonBasicInfo data) {
        // Reached through the merge dialog's listener; the chosen person's type and id are resent
        // together with the current card type, read the same way as in doCommit.
        String strCardType = null;
        if (mCardTypeLayout.getVisibility() == View.VISIBLE) {
            strCardType = Integer.toString(mCardTypeGroup.getCheckedRadioButtonId());
        }
        mAddRegistrationPeoplePresenter.addRegistrationPeopleV2(data.getType(), data.getId(), strCardType);
    }


    private static class MyInputFilter implements InputFilter {
        private static final int MAX_NAME_LENGTH = 16;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 处理成功后需返回字符串，否则过滤失败，返回空字符串
            int max = MAX_NAME_LENGTH - (dest.length() - (dend - dstart));
            String regCharset = "^[\\s\u4e00-\u9fa5A-Za-z0-9_]+$";
            Pattern p = Pattern.compile(regCharset);
            Matcher m = p.matcher(source);
            // The pattern must match the whole source, so a single disallowed character rejects
            // the entire insert. An empty source, as in a deletion, fails the match, and the
            // returned "" lets the deletion go through.
            if (m.find()) {
                if (max <= 0) {
                    return "";
                } else if (max >= (end - start)) {
                    // null keeps the input unchanged, while the subsequence below keeps only as
                    // much as fits.
                    return null; // keep original
                } else {
                    return source.subSequence(start, start + max);
                }
            } else {
                return "";
            }

        }
    }
}
