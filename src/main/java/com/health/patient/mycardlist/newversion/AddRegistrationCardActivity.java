/*
 * Shows the form that adds a hospital registration card. Which fields appear is driven by server
 * config. onContentChanged wires the views, creates the presenters and asks for config.
 * parseItemData reveals one section per display type and stores any required flag in the field's
 * tag. doCommit reads visibility and tags to choose which checks to run before it sends the card.
 * A code-request button starts a countdown: a runnable on a background HandlerThread sleeps one
 * second per tick and messages uiHandler, which relabels the button and reposts until time runs
 * out or terminateCount is set. The add result posts a refresh event and closes the screen.
 */
package com.health.patient.mycardlist.newversion;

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
import com.health.patient.registrationcard.AddRegistrationCardPresenter;
import com.health.patient.registrationcard.AddRegistrationCardView;
import com.health.patient.registrationcard.RegistrationCardConfirmCodeSendView;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenter;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenterImpl;
import com.health.patient.registrationcard.newversion.AddRegistrationCardPresenterImpl;
import com.health.patient.util.PatientHelper;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.bean.ConfigInfo;
import com.evtario.appbase.bean.ConfigInfoList;
import com.evtario.appbase.bean.ConfigItemInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.FlowRadioGroup;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.bean.RegistrationCardModel;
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
 * Acts as the view for three presenters: sending the confirmation code, adding the card and
 * loading the form config.
 */
public class AddRegistrationCardActivity extends PatientBaseActivity implements
        RegistrationCardConfirmCodeSendView, AddRegistrationCardView, GetConfigInfoView {

    private static final String TAG = AddRegistrationCardActivity.class.getSimpleName();

    @BindView(com.health.im.R.id.root_layout)
    LinearLayout mRootView;

    @BindView(R.id.add_card_description)
    TextView mTopHintView;

    @BindView(R.id.activity_add_card_edit_name)
    EditText mNameEditText;//姓名

    @BindView(R.id.radio_group_gender)
    RadioGroup mRadioGroup;//性别

    @BindView(R.id.tv_id)
    TextView mIDText;//身份证文本信息

    @BindView(R.id.activity_add_card_edit_id)
    EditText mIDEditText;//身份证信息

    @BindView(R.id.tv_mobile)
    TextView mMobileText;//手机号码

    @BindView(R.id.activity_add_card_edit_mobile)
    EditText mMobileEditText;

    @BindView(R.id.tv_pin)
    TextView mPinText;//验证码

    @BindView(R.id.activity_add_card_edit_pin)
    EditText mPinEditText;

    @BindView(R.id.activity_add_card_btn_get_pin)
    TextView mGetPinButton;//获取验证码

    @BindView(R.id.activity_add_card_edit_card)
    EditText mCardNumEditText;//his卡号

    @BindView(R.id.tv_card)
    TextView mCardText;//his卡号字样

    @BindView(R.id.tv_relation)
    TextView mRelationText;//与户主关系
    @BindView(R.id.radio_group_relation)
    FlowRadioGroup mRelationGroup;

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

    @BindView(R.id.ll_card_type)
    LinearLayout mCardTypeLayout;

    @BindView(R.id.tv_card_type)
    TextView mCardTypeText;//卡类型

    @BindView(R.id.radio_group_card_type)
    FlowRadioGroup mCardTypeGroup;

    /**
     * Gender code sent with the card: 1 by default and for the man button, 2 for the woman button.
     */
    private int mSelectSex = 1;

    private RetrieveConfirmCodePresenter mRetrieveConfirmCodePresenter;

    private GetConfigInfoPresenter mGetConfigInfoPresenter;

    private AddRegistrationCardPresenter mAddRegistrationCardPresenter;

    /**
     * Countdown length in seconds before another confirmation code can be requested.
     */
    private static final int INTERVAL_BETWEEN_SEND_CONFIRM_CODE = 60;

    private Handler mHandler;
    /**
     * Remaining seconds. The background runnable decrements it and uiHandler reads it, so both
     * decide from the same counter when to stop.
     */
    private int time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;
    /**
     * When true, the countdown stops at its next check; it is set on a network error and in
     * onDestroy.
     */
    private boolean terminateCount = false;

    private final InputFilter nameFilter = new MyInputFilter();

    /**
     * The tag value that marks the ID field as required in doCommit.
     */
    private static final String MUST_FLAG_VALUE_TRUE = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_registration_card);
    }

    /**
     * setContentView calls this, so the views and presenters are ready by the time onCreate's
     * setContentView returns.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();        //初始化控件
        initTitle();       //初始化顶部导航
        // initData must run before any tap on the code button, because that handler uses mHandler
        // and the code presenter, and both are created there.
        initData();        //初始化控件数据
    }

    private void initView() {
        // Replaces any filters set in the layout, so this filter alone limits what the name field
        // accepts.
        mNameEditText.setFilters(new InputFilter[]{nameFilter});

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves mSelectSex unchanged.
                if(R.id.radio_btn_man == checkedId) {
                    mSelectSex = 1;
                } else if(R.id.radio_btn_woman == checkedId) {
                    mSelectSex = 2;
                }
            }
        });

        mGetPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mMobileEditText.getText().toString();
                // A code is requested only for a non-empty mobile that passes
                // RegexUtil.checkMobile; otherwise a prompt is shown and no countdown starts.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.getInstance(mContext).promptInputMobile();
                } else if (!RegexUtil.checkMobile(mobile)) {
                    ToastUtil.getInstance(mContext).promptInvalidMobile();
                } else {
                    // Resetting both counters lets a new countdown start cleanly after an earlier
                    // one was stopped by an error.
                    time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;
                    terminateCount = false;
                    mGetPinButton.setEnabled(false);
                    mGetPinButton
                            .setTextColor(getResources().getColor(com.health.im.R.color.white));

                    // The countdown starts before the request is sent, so the button stays
                    // disabled even while the request is still in flight.
                    mHandler.post(oneSecondThread);
                    mRetrieveConfirmCodePresenter.doRetrieveConfirmCode(mobile, "bind_card", "");
                }
            }
        });
    }

    private void initData() {
        mRetrieveConfirmCodePresenter = new RetrieveConfirmCodePresenterImpl(this, this);
        mAddRegistrationCardPresenter = new AddRegistrationCardPresenterImpl(this, this);
        mGetConfigInfoPresenter = new GetConfigInfoPresenterImpl(this, this);

        // The config request goes out at once; its callbacks fill in the form or show the error
        // view.
        loadSystemConfig();

        // Tick runnables run on this thread, so the one-second sleep never blocks the UI thread;
        // its looper is quit in onDestroy.
        HandlerThread mHandlerThread = new HandlerThread("count", 5);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

    }

    private void initTitle() {
        decodeSystemTitle(R.string.activity_add_card_title, backClickListener);
    }

    /**
     * One tick: if time is above 0 and not stopped, it drops time by one, sleeps a second and
     * sends the new value to uiHandler. Starting at 60, the first message carries 59 and the last
     * carries 0.
     */
    Runnable oneSecondThread = new Runnable() {
        public void run() {
            try {
                if (time > 0 && !terminateCount) {
                    time--;
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.arg1 = time;
                    // uiHandler, not this runnable, decides whether to post the next tick, so the
                    // loop continues only while the UI side confirms it should.
                    uiHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    };

    /**
     * Created as a field on the UI thread with the no-argument constructor, so it uses that
     * thread's looper and can touch views.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while the activity is finishing are dropped, so no view is
            // updated and no further tick is posted.
            if (isFinishing()) {
                return;
            }

            super.handleMessage(msg);
            // With time at 59 down to 1 the button shows the remaining count and the next tick is
            // queued. When time reaches 0, or terminateCount is set, the button gets its original
            // color, label and enabled state back.
            if (time > 0 && !terminateCount) {
                mGetPinButton.setText(getResources().getString(
                        R.string.activity_add_card_btn_get_pin_hint, msg.arg1));
                mHandler.post(oneSecondThread);
            } else {
                mGetPinButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
                mGetPinButton.setText(R.string.activity_add_card_btn_get_pin);
                mGetPinButton.setEnabled(true);
            }
        }
    };

    /**
     * Pending ticks and runnables are cleared, and terminateCount is set so a tick that is already
     * running does not repost. The HandlerThread is quit too.
     */
    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);//将uiHandler中的所有消息和执行序列都清空
        mHandler.removeCallbacksAndMessages(null);
        mHandler.getLooper().quit();
        terminateCount = true;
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
    public void dealWithConfirmCodeResult(String result) {
    }

    @Override
    public void dealWithAddResult(String result) {
        hideProgress();
        // The response's "data" object may be missing or may not parse; either case is only
        // logged.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

        // Stays null unless a model parses, so the refresh event may carry a null list.
        List<RegistrationCard> mRegistrationCardList = null;
        if (data == null) {
            Logger.d(TAG, "Registration Card data is null");
        } else {
            RegistrationCardModel mRegistrationCardModel = JSonUtils.parseObjectWithoutException(
                    data.toJSONString(), RegistrationCardModel.class);
            if (mRegistrationCardModel == null) {
                Logger.d(TAG, "Registration Card model is null result = " + result);
            } else {
                mRegistrationCardList = mRegistrationCardModel.getCard_array();
            }
        }

        //保存完成后通知就诊卡界面刷新
        postEventBus(new RefreshRegistrationCardEvent(mRegistrationCardList));
        // The screen closes after every add result, whether or not a card list could be read.
        finish();
    }

    @Override
    public void refreshConfigInfoSuccess(String result) {
        // The status view is hidden before parsing, so a later reload that succeeds brings the
        // form back.
        PageNullOrErrorView.hide(mPageNullOrErrorView, mNormalView);
        // The config list is read from "data.info". Only the first entry is used, and an empty or
        // null list leaves the form as it was.
        List<ConfigInfoList> list = JSON.parseArray(JSONObject.parseObject(result)
                .getJSONObject("data").getString("info"),ConfigInfoList.class);
        if(list != null && !list.isEmpty()) {
            parseItemData(list.get(0));
        }

    }

    private void parseItemData(ConfigInfoList configInfoList) {
        mTopHintView.setText(configInfoList.getComments());
        List<ConfigInfo> configList = configInfoList.getArray();
        for (ConfigInfo info : configList) {
            // Each display type reveals one section and sets its label and hint from the config;
            // types not listed here are ignored. doCommit treats a section as present only if it
            // was made visible here.
            switch (info.getDisplayType()) {
                case "1":
                    mIDLayout.setVisibility(View.VISIBLE);
                    mIDText.setText(info.getDisplayName());
                    mIDEditText.setHint(info.getPlaceHolder());
                    // The ID field's required flag is stored in its tag; doCommit reads it back
                    // and compares it with MUST_FLAG_VALUE_TRUE.
                    mIDEditText.setTag(info.getMustFlag());
                    break;
                case "2":
                    mMobileLayout.setVisibility(View.VISIBLE);
                    mMobileText.setText(info.getDisplayName());
                    mMobileEditText.setHint(info.getPlaceHolder());
                    break;
                case "3":
                    mPinLayout.setVisibility(View.VISIBLE);
                    mPinText.setText(info.getDisplayName());
                    mPinEditText.setHint(info.getPlaceHolder());
                    break;
                case "4":
                    mCardLayout.setVisibility(View.VISIBLE);
                    mCardText.setText(info.getDisplayName());
                    mCardNumEditText.setHint(info.getPlaceHolder());
                    // The card field's flag is stored the same way, but doCommit reads only the ID
                    // field's tag.
                    mCardNumEditText.setTag(info.getMustFlag());
                    break;
                case "5":
                    mRelationLayout.setVisibility(View.VISIBLE);
                    mRelationText.setText(info.getDisplayName());
                    List<ConfigItemInfo> list = info.getList();
                    if(list != null && !list.isEmpty()) {
                        try {
                            for (ConfigItemInfo item : list) {
                                // Each option becomes a RadioButton inflated from a shared layout
                                // and added to the relation group.
                                RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button, null);
                                rb.setText(item.getName());
                                // The server code becomes the button id, so
                                // getCheckedRadioButtonId in doCommit returns that code directly.
                                // A code that is not an integer throws, and the catch below skips
                                // it and every option after it.
                                rb.setId(Integer.parseInt(item.getCode()));
                                rb.setPadding(Utils.dp2px(this,16),0,0,0);
                                mRelationGroup.addView(rb);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                    break;
                case "6": 
                    mCardTypeLayout.setVisibility(View.VISIBLE);
                    mCardTypeText.setText(info.getDisplayName());
                    List<ConfigItemInfo> l = info.getList();
                    if(l != null && !l.isEmpty()) {
                        try {
                            for (ConfigItemInfo item : l) {
                                RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button, null);
                                rb.setText(item.getName());
                                rb.setId(Integer.parseInt(item.getCode()));
                                // The option with code "0" starts out checked, so a card type is
                                // selected by default.
                                if(item.getCode().equals("0")) {
                                    rb.setChecked(true);
                                }
                                rb.setPadding(Utils.dp2px(this,16),0,0,0);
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
    public void refreshConfigInfoFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
        // The form is hidden and the no-internet view shown; a PageStatusReloadEvent then retries
        // loading in onEventMainThread.
        mNormalView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
    }

    @Override
    public void setHttpException(String error){
        // Stops the countdown, so the next message uiHandler handles re-enables the code button.
        terminateCount = true;
        ToastUtil.getInstance(mContext).promptServerError(error);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A refresh or a card selection closes this screen.
        if(event instanceof RefreshRegistrationCardEvent) {
            finish();
        } else if(event instanceof SelectVisitCardEvent ){
            finish();
        } else if(event instanceof PageStatusReloadEvent) {
            // Retries the config load only when the network is available; otherwise a toast is
            // shown and nothing is requested.
            if(Utils.isNetworkAvailable(this)) {
                showProgress();
                loadSystemConfig();
            } else {
                Toast.makeText(this, com.health.im.R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            }
        }
        super.onEventMainThread(event);
    }

    private void loadSystemConfig() {
        // Guarded because a reload event could arrive before initData has created the presenter.
        if(mGetConfigInfoPresenter != null) {
            mGetConfigInfoPresenter.getConfigInfo(true,"87", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failing check. Only when every
     * check passes does it show progress and send the card to the add presenter.
     */
    public void doCommit(View v) {
        String hospitalGuid = PatientHelper.getHospitalGuid();

        // Only the name is trimmed; the other values are sent exactly as typed.
        String name = mNameEditText.getText().toString().trim();
        String idCard = mIDEditText.getText().toString();
        String mobile = mMobileEditText.getText().toString();
        String pin = mPinEditText.getText().toString();
        String hisCard = mCardNumEditText.getText().toString();

        String relationCode = null;
        // Relation and card type are sent only when their sections are visible. If nothing is
        // checked, getCheckedRadioButtonId gives -1, so the value sent is "-1".
        if(mRelationLayout.getVisibility() == View.VISIBLE) {
            relationCode = Integer.toString(mRelationGroup.getCheckedRadioButtonId());
        }

        String cardType = null;
        if(mCardTypeLayout.getVisibility() == View.VISIBLE) {
            cardType = Integer.toString(mCardTypeGroup.getCheckedRadioButtonId());
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(mContext).promptInputName();
        } else {
            // A tag of "1" makes the ID required and checked. With any other tag, including none,
            // an empty ID is allowed and only a non-empty one is checked.
            String mustFlag = (String) mIDEditText.getTag();
            if(TextUtils.equals(MUST_FLAG_VALUE_TRUE, mustFlag)) {
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.getInstance(mContext).promptInputID();
                } else if (!RegexUtil.checkIdCard(idCard)) {
                    ToastUtil.getInstance(mContext).promptInvalidID();
                } else if (mMobileLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mobile)) {
                    ToastUtil.getInstance(mContext).promptInputMobile();
                } else if (mMobileLayout.getVisibility() == View.VISIBLE && !RegexUtil.checkMobile(mobile)) {
                    ToastUtil.getInstance(mContext).promptInvalidMobile();
                } else if (mPinLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(pin)) {
                    ToastUtil.getInstance(mContext).promptEmptyAuthorityCode();
                } else {
                    showProgress();

                    mAddRegistrationCardPresenter.addRegistrationCard(hospitalGuid, name, idCard, mSelectSex+"",
                            mobile, null, pin, hisCard, relationCode,cardType);
                }
            } else {
                if (!TextUtils.isEmpty(idCard) && !RegexUtil.checkIdCard(idCard)) {
                    ToastUtil.getInstance(mContext).promptInvalidID();
                } else if(mMobileLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mobile)){
                    ToastUtil.getInstance(mContext).promptInputMobile();
                } else if(mMobileLayout.getVisibility() == View.VISIBLE && !RegexUtil.checkMobile(mobile)) {
                    ToastUtil.getInstance(mContext).promptInvalidMobile();
                } else if(mPinLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(pin)){
                    ToastUtil.getInstance(mContext).promptEmptyAuthorityCode();
                } else {
                    showProgress();

                    mAddRegistrationCardPresenter.addRegistrationCard(hospitalGuid, name, idCard, mSelectSex+"",
                            mobile, null, pin, hisCard, relationCode ,cardType);

                }
            }
        }
    }

    /**
     * Input filter for the name field that limits the character set and caps the length at
     * MAX_NAME_LENGTH.
     */
    private static class MyInputFilter implements InputFilter {
        // 姓名最长长度
        private static final int MAX_NAME_LENGTH = 16;

        /**
         * 只接受中文、字母、数字、下划线和空白字符，并截断超出最长长度的部分
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Number of characters that still fit after the edit. With 10 characters present and
            // nothing selected, keep = 16 - 10 = 6. With 16 present and 4 selected for
            // replacement, keep = 16 - 12 = 4.
            int keep = MAX_NAME_LENGTH - (dest.length() - (dend - dstart));
            String regCharset = "^[\\s\u4E00-\u9FA5A-Za-z0-9_]+$";
            Pattern pattern = Pattern.compile(regCharset);
            // The pattern is matched against the whole source sequence, so one disallowed
            // character rejects the entire insertion; for example, pasting "Ann!" inserts nothing.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                if (keep <= 0) {
                    // The field is full, so the insertion is dropped.
                    return "";
                } else if (keep >= end - start) {
                    // Null accepts the source unchanged because it fits.
                    return null;
                } else {
                    // Otherwise the insertion is cut to what fits; inserting "abcdefgh" with keep
                    // 6 gives "abcdef".
                    return source.subSequence(start, start + keep);
                }
            } else {
                // An empty source also ends here, since the pattern needs at least one character,
                // but that only confirms a deletion, so deleting still works.
                return "";
            }
        }
    }

}
