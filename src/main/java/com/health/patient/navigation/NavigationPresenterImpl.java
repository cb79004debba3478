/*
 * Routes taps on home-page items to screens, web pages or a location-based navigation flow, using
 * each item's function id. doPageNavigation is the entry point: it checks the item's status and
 * login need, handles variants chosen by the item's additional map, tries an HTTP(S) H5 URL, then
 * falls back to gotoItemTarget and finally to the sub-category screen. Hospital navigation asks
 * the interactor for the hospital's coordinates, then takes one device fix from a Baidu
 * LocationClient and gives both positions to the view. mHostInfo and mCurrentPageItemInfo are set
 * in doPageNavigation and read by later callbacks, so those callbacks depend on a prior navigation
 * call.
 */
package com.health.patient.navigation;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.ConstantDef;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientUtil;
import com.health.patient.waitingqueue.WaitingQueueConfig;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.HosInfo;
import com.evtario.appbase.bean.HospitalConfigInfo;
import com.evtario.statistics.PatientDataEmbeddingUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NavigationPresenterImpl implements NavigationContract.UserActionsListener, OnGetHospitalPositionFinishedListener,OnGetHospitalConfigInfoListener{
    private final String TAG = getClass().getSimpleName();
    private final CheckRegistrableContract.UserActionsListener mUserActionsListener;
    private final NavigationInteractor mNavigationInteractor;
    private final NavigationContract.View mView;
    private final Activity mContext;
    /**
     * Hospital coordinates kept as the raw strings from the position response and handed unchanged
     * to the view with the device fix.
     */
    private String mHostLatitude, mHostLongitude;

    /**
     * Feature flags read from the "NavigationActivity" activity config; mOneMyBillType starts true
     * and stays true only if loading the config throws.
     */
    boolean mOneMyBillType = true, mOnlyOutOfHospitalNavigation, mOnlyShowReservationRecord;
    /**
     * Set only when an item's HTTP(S) URL needs extra parameters; read later by
     * handleLocationNavigation and isItemSkipLogin.
     */
    protected FirstPageItemInfo mCurrentPageItemInfo;

    /**
     * Value of the "hospital_url_key" entry in a "hospitalCustomWebkit" item's additional map;
     * onGetHospitalConfigInfoSuccess turns it into a HosInfo getter name.
     */
    private String mHostInfo;

    /**
     * The interactor is built before the config flags load, and this presenter is passed to it as
     * the callback for position and config requests.
     */
    public NavigationPresenterImpl(NavigationContract.View view, CheckRegistrableContract.View checkRegistrableView, Activity context) {
        mContext = context;
        mView = view;
        mNavigationInteractor = new NavigationInteractorImpl(mContext);

        loadConfiguration();

        mUserActionsListener = new CheckRegistrablePresenterImpl(checkRegistrableView, context);
    }

    private void loadConfiguration() {
        try {
            // Each flag is true only if its exact key appears in the returned list; any exception
            // leaves the flags at their field defaults.
            List<String> mActivityConfigs = PatientUtil.getActivityConfigs(mContext, "NavigationActivity");
            mOneMyBillType = mActivityConfigs.contains("onlyMyBill");
            mOnlyOutOfHospitalNavigation = mActivityConfigs.contains("onlyOutOfHospitalNavigation");
            mOnlyShowReservationRecord = mActivityConfigs.contains("onlyReservationRecord");
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Shows progress here; it is hidden in onGetHospitalPositionFailure, or on success only once
     * the device location arrives.
     */
    private void getHospitalPosition(String hospitalGuid) {
        mView.showProgress();
        mNavigationInteractor.getHospitalPosition(hospitalGuid, this);
    }

    @Override
    public void onGetHospitalPositionSuccess(String result) {
        // Expects a JSON body whose "data" object holds "latitude" and "longitude" strings.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        mHostLatitude = data.getString("latitude");
        mHostLongitude = data.getString("longitude");

        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setAddrType("all");
        locationOption.setTimeOut(15);
        locationOption.setProdName("mContext.getPackageName()");
        // Requests Baidu bd09ll latitude/longitude coordinates, the same system the view compares
        // with the hospital position.
        locationOption.setCoorType("bd09ll");
        locationOption.setPriority(2);
        final LocationClient client = new LocationClient(mContext, locationOption);

        // On the first fix the listener hides progress, passes the device location with the stored
        // hospital coordinates to the view, and stops the client so no further fixes are
        // delivered.
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mView.hideProgress();
                mView.onGetLocalPositionSuccess(bdLocation, mHostLatitude, mHostLongitude);
                client.stop();
            }
        });
        client.requestLocation();
        client.start();
    }

    @Override
    public void onGetHospitalPositionFailure(String error) {
        mView.hideProgress();
    }

    /**
     * Returns true when the function id matches a known target, after recording an
     * activity-embedding event for it; returns false with no side effects so the caller can fall
     * back. Branches are tried in order and the first match wins, so e.g. "yuyueguahao" and
     * "yuyuezhenliao" both reach navigateToAppointment, and "yuanwaidaohang" with GPS on starts
     * getHospitalPosition for the current hospital.
     */
    @Override
    public boolean gotoItemTarget(String Funid, String title) {
        if ("ziwozhenduan".equals(Funid)) {
            mView.navigateToZiWoZhenDuan();
        } else if ("zaixianbangzhu".equals(Funid)) {
            mView.navigateToCustomerServiceChat();
        } else if ("jijiudianhua".equals(Funid)) {
            String telephone = AppSharedPreferencesHelper.getEmergencyTelephone();
            mView.navigateToDialerUI(telephone);
        } else if ("wodeyisheng".equals(Funid)) {
            mView.navigateToDoctorList();
        } else if ("zixunyisheng".equals(Funid)) {
            mView.navigateToAskDoctor();
        } else if ("yuyueguahao".equals(Funid)) {
            mView.navigateToAppointment();
        } else if ("internetyuyueguahao".equals(Funid)) {
            mView.navigateToInternetYuyue();
        } else if ("yuyuezhenliao".equals(Funid)) {
            mView.navigateToAppointment();
        } else if ("yuyueguahaojilu".equals(Funid)) {
            mView.navigateToMyAppointment();
        } else if ("medicalcardrechargeInfo".equals(Funid)) {
            mView.navigateToMedicalCardRechargeInfo();
        } else if ("yuanwaidaohang".equals(Funid)) {
            // If the view reports GPS unavailable, nothing opens but the method still returns true
            // and records the event.
            if (mView.checkGPSStatus()) {
                getHospitalPosition(AppSharedPreferencesHelper.getCurrentHospitalGuid());
            }
        } else if ("dangriguahao".equals(Funid)) {
            IntentUtils.pickDoctorForAppointment(mContext, "from_current_appointment");
        } else if ("zhenliaokazhangdan".equals(Funid)) {
            mView.navigateToMyBill(title);
        } else if ("zhuyuanzhangdanchaxun".equals(Funid)) {
            mView.navigateToQueryHospitalBill();
        } else if ("zaixianjiaofei".equals(Funid)) {
            mView.navigateToPayment();
        } else if ("zhuyuanbaogao".equals(Funid)) {
            mView.navigateToQueryHospitalReport();
        } else if (mOneMyBillType && "wodezhangdan".equals(Funid)) {
            mView.navigateToMyBill(title);
        } else if (mOnlyOutOfHospitalNavigation && "yiyuandaohang".equals(Funid)) {
            if (mView.checkGPSStatus()) {
                getHospitalPosition(AppSharedPreferencesHelper.getCurrentHospitalGuid());
            }
        } else if (mOnlyShowReservationRecord && "wodeyuyue".equals(Funid)) {
            mView.navigateToMyAppointment();
        } else if ("jiankangdangan".equals(Funid)) {
            mView.navigateToHealthArchive();
        } else if ("baogaoshoucang".equals(Funid)) {
            mView.navigateToFavorite();
        } else if ("zhuyuanzhushou".equals(Funid)) {
            mView.navigateToHospitalHelper();
        } else if ("tijianzixun".equals(Funid)) {
            mView.navigateToTijianInfo();
        } else if ("wodeguahao".equals(Funid)) {
            mView.navigateToMyCurrentAppointment();
        } else if ("manyidupingjia".equals(Funid)) {
            mView.navigateToSatisfaction();
        } else if ("yijianfankui".equals(Funid)) {
            mView.navigateToFeedback();
        } else if ("guanyu".equals(Funid)) {
            mView.navigateToAbout();
        } else if ("shanchujiuzhenren".equals(Funid)) {
            mView.navigateToMyRegistrationCardList();
        } else if ("zonghefuwu".equals(Funid)) {
            mView.navigateToHosDetail();
        } else if ("yiyuanjianjie".equals(Funid)) {
            mView.navigateToHospitalProfile();
        } else if ("gonggaozixun".equals(Funid)) {
            mView.navigateToAdvisory(title);
        } else if (TextUtils.equals(Funid, "wenxinfuwu")) {
            mView.navigateToServiceWenXin(title);
        } else if (TextUtils.equals(Funid, "liuchengbanli")) {
            mView.navigateToProcessDeal(title);
        } else if (TextUtils.equals(Funid, "jiankangzhishi")) {
            mView.navigateToJiankangZhiShi(title);
        } else if ("patientorderlist".equals(Funid)) {
            mView.gotoMyOrder();
        } else if ("dianhuazixun".equals(Funid)) {
            mView.navigateToConsultation();
        } else if ("wodetiwen".equals(Funid)) {
            mView.navigateToMyAskList();
        } else if ("yuyuechuangwei".equals(Funid)) {
            mView.navigateToBedAppointment();
        } else if ("zhuyuanyuyuejiancha".equals(Funid) || "zhuyuanjianchachaxun".equals(Funid)) {
            mView.navigateToExamAppointment();
        } else if ("yuyuejiuhuche".equals(Funid)) {
            mView.navigateToAmbulanceAppointment();
        } else if ("zhuyuanyuyuejilu".equals(Funid)) {
            mView.navigateToHospitalAppointment();
        } else if ("zhuyuandiaocha".equals(Funid)) {
            mView.navigateToQueryQuestionnaire();
        } else if ("bujiaoyajinchaxun".equals(Funid)) {
            mView.navigateToQueryPayDeposit();
        } else if ("yaopindingdan".equals(Funid)) {
            mView.navigateToDrugOrder();
        } else if ("wodechufang".equals(Funid)) {
            mView.navigateToMyPrescription();
        } else if (ConstantDef.isFindDoctors(Funid)) {
            mView.navigateToFindDoctors();
        } else if ("tesekeshi".equals(Funid)) {
            mView.navigateToSpecialDepartmentActivity();
        } else if ("qiandaojilu".equals(Funid)) {
            mView.navigateToSignDateActivity();
        } else if ("signon".equals(Funid)) {
            mView.navigateToDailyAttendanceActivity();
        } else if (WaitingQueueConfig.isWaitingQueue(Funid)) {
            handleWaitingQueueClickEvent();
        } else if ("dayinfapiao".equals(Funid)) {
            mView.navigateToReceiptNotPrintListActivity();
        } else if ("yuyuehushi".equals(Funid)) {
            mView.navigateToNurseReservation();
        } else if(isPsychologicalCase(Funid)){
            mView.navigateToPsychologicalCase();
        }else if(isPsychologicalKnowledge(Funid)){
            mView.navigateToPsychologicalKnowledge();
        } else if ("supplementDepositList".equals(Funid)) {
            mView.navigateToPayDeposit();
        } else if ("problemDesc".equals(Funid)){
            mView.navigateToQuestDescribe();
        } else if(isVideoDiagnosis(Funid)){
            mView.navigateToVideoDiagnosis();
        } else if ("PregnantAssistant".equals(Funid)) {
            mView.navigateToPregnantAssistant();
        } else if (ConstantDef.isMembershipRights(Funid)) {
            mView.navigateToMembershipRights();
        } else if (ConstantDef.isPersonalInformation(Funid)){
            mView.navigateToPersonalInformation();
        } else if ("prescriptionExchange".equals(Funid)) {
            mView.navigateToOutpatientPrescriptionListActivity();
        } else if (ConstantDef.isBJ114Register(Funid)) {
            mView.navigateToBJ114Register();
        } else if (ConstantDef.isBJ114RegisterRecords(Funid)) {
            mView.navigateToBJ114RegisterRecords();
        } else if ("medicationReminderList".equals(Funid)) {
            mView.navigateToMedicationReminder();
        } else if (ConstantDef.isTodaySteps(Funid)) {
            mView.navigateToTodaySteps();
        } else if (ConstantDef.isAssociatedAccount(Funid)) {
            mView.navigateAssociatedAccount(title);
        } else if ("vaccinelist".equals(Funid)) {
            mView.navigateToVaccineManager();
        } else if (ConstantDef.isBinHaiMyMembershipCards(Funid)){
            mView.navigateToBHMyMembershipCards();
        } else if("guahaoandyuyue".equals(Funid)){
            mView.navigateToGhAndYy();
        } else if(ConstantDef.isBingyouquan(Funid)){
            mView.navigateToBingyouquan();
        } else if("bookexamination".equals(Funid)){
            mView.navigateToBoxExamination();
        } else if("healthquest".equals(Funid)){
            mView.navigateToHealthQuest();
        } else if("copymedicalrecord".equals(Funid)){
            mView.navigateToCopyMedicalRecord();
        } else if("internetappointlist".equals(Funid)){
            //互联网预约记录
            mView.navigateToNetHospitalList();
        } else {
            // Unmatched ids skip the embedding below; doPageNavigation records it itself before
            // opening the sub-category.
            return false;
        }
        PatientDataEmbeddingUtils.ActivityEmbedding(Funid, mContext);
        return true;
    }

    @Override
    public void doPageNavigation(FirstPageItemInfo pageItemInfo) {
        // A null item does nothing; an item with status set only shows the in-development tip with
        // its title.
        if (pageItemInfo != null) {
            if (pageItemInfo.isStatus()) {
                mView.showDevingTipDialog(pageItemInfo.getTitle());
            } else {
                // Items needing login do nothing while the view reports no login.
                if (pageItemInfo.isNeedLogin() && !mView.isLoginState()) {
                    return;
                }
                Map<String, String> additional = pageItemInfo.getAdditional();
                String funcId = pageItemInfo.getFuncionid();
                // A non-empty key starts the hospital config request and stops here; an empty key
                // falls through to the normal URL and target handling.
                if("hospitalCustomWebkit".equals(funcId)){
                    if(additional!=null&&additional.size()>0)
                    mHostInfo = additional.get("hospital_url_key");

                    if(!TextUtils.isEmpty(mHostInfo)){
                        getHospitalConfigInfo("269",AppSharedPreferencesHelper.getCurrentHospitalGuid());
                        return;
                    }
                }else if("jijiudianhua".equals(funcId)){
                    if(additional!=null&&additional.size()>0){
                        String action_type = additional.get("action_type");
                        // The call-list variant is chosen only when action_type equals that exact
                        // literal; any other value falls through to the plain dialer target.
                        if(!TextUtils.isEmpty(action_type)&&"显示呼叫列表".equals(action_type)){
                            mView.navigateToDialerUIV2();
                            return;
                        }
                    }
                } else if("tesekeshi".equals(funcId)) {
                    if (additional != null && additional.size() > 0) {
                        String numberOfRow = additional.get("numberOfRow");
                        // Only numberOfRow exactly "2" selects the second special-department
                        // layout; other values use the default one.
                        if (!TextUtils.isEmpty(numberOfRow) && "2".equals(numberOfRow)) {
                            mView.navigateToSpecialDepartmentActivityV2();
                            return;
                        }
                    }
                }

                // The item's H5 entry is turned into the runtime URL that decides whether the item
                // opens as a web page.
                String WebURL = PatientUtil.getH5Item(mContext, pageItemInfo.getFuncionid());

                String runtimeNavigationUrl = SystemFunction.getRuntimeNavigationUrl(WebURL);
                // Physical-exam reports can be redirected by the "TijianBaoGaoUrl" config;
                // "Detail" is checked first, so it wins when both keys are present.
                if ("tijianbaogao".equals(pageItemInfo.getFuncionid())) {
                    List<String> config = PatientUtil.getActivityConfigs(mContext, "TijianBaoGaoUrl");
                    if (config.contains("Detail")) {
                        runtimeNavigationUrl = SystemFunction.getTijianbaogaoDetailUrl();
                    } else if (config.contains("List")) {
                        runtimeNavigationUrl = SystemFunction.getTijianbaogaoListUrl();
                    }
                }
                if (!TextUtils.isEmpty(runtimeNavigationUrl) && (runtimeNavigationUrl.toLowerCase(Locale.getDefault()).startsWith("http://") || runtimeNavigationUrl.toLowerCase(Locale.getDefault()).startsWith("https://"))) {
                    // Items needing URL parameters are only remembered here and still go on to
                    // gotoItemTarget below; handleLocationNavigation later builds their URL.
                    if (pageItemInfo.isItem_url_need_paras() || SystemFunction.isUrlNeedParas(pageItemInfo.getFuncionid())) {
                        mCurrentPageItemInfo = pageItemInfo;
                    } else {
                        String title = FirstPageItemInfo.getTitle(mContext, pageItemInfo.getTitle());
                        PatientDataEmbeddingUtils.WebViewEmbedding(pageItemInfo.getFuncionid(),mContext);
                        mView.openLinkUrl(title, runtimeNavigationUrl);
                        return;
                    }
                }

                String Funid = pageItemInfo.getFuncionid();

                // Titles are resolved through FirstPageItemInfo.getTitle before reaching the view.
                if (!gotoItemTarget(Funid, FirstPageItemInfo.getTitle(mContext, pageItemInfo.getTitle()))) {
                    PatientDataEmbeddingUtils.ActivityEmbedding(Funid,mContext);
                    mView.gotoSubCategory(Funid, FirstPageItemInfo.getTitle(mContext, pageItemInfo.getTitle()));
                }
            }
        }
    }

    @Override
    public void handleLocationNavigation(double homeLatitude, double homeLongitude, String hostLatitude, String hostLongitude) {
        if (mCurrentPageItemInfo != null) {
            String WebURL = mCurrentPageItemInfo.getWebURL();
            if (TextUtils.isEmpty(WebURL)) {
                WebURL = SystemFunction.getRuntimeNavigationUrl(PatientUtil.getH5Item(mContext, mCurrentPageItemInfo.getFuncionid()));
            }
            StringBuilder urlFormat = new StringBuilder(WebURL);
            urlFormat.append("&startlatitude=").append(homeLatitude).append("&startlongitude=").append(homeLongitude).append("&endlatitude=").append(hostLatitude).append("&endlongitude=").append(hostLongitude);
            mView.openLocationUrl(urlFormat.toString());
        }
    }

    @Override
    public boolean checkGpsStatus(boolean gps, boolean networking) {
        boolean mClosed = false;
        if (!gps && !networking) {
            mClosed = true;
            mView.showGpsPromptUi();
        }
        return !mClosed;
    }

    @Override
    public boolean isItemSkipLogin() {
        // True when no URL-parameter item is remembered or the remembered one does not need login.
        return mCurrentPageItemInfo == null || !mCurrentPageItemInfo.isNeedLogin();
    }

    @Override
    public void getHospitalConfigInfo(String type, String guid) {
        mView.showProgress();
        mNavigationInteractor.getHospitalConfigInfo(type, guid, this);
    }

    /**
     * The web-page route is checked first, so it wins when both routes are configured; when
     * neither is, only an error is logged.
     */
    private void handleWaitingQueueClickEvent() {
        WaitingQueueConfig mWaitingQueueConfig = new WaitingQueueConfig(mContext);
        if (mWaitingQueueConfig.isGotoWebViewActivity()) {
            String title = mContext.getString(R.string.paiduihouzhen_title);
            mView.openLinkUrl(title, WaitingQueueConfig.getWaitingQueueUrl(1));
        } else if (mWaitingQueueConfig.isGotoWaitingQueueActivity()) {
            mView.navigateToWaitingQueueActivity();
        } else {
            Logger.e(TAG, "Parsing \"queued waiting\" configuration error");
        }
    }

    private boolean isPsychologicalCase(String funid) {
        return TextUtils.equals("psychologycase",funid);
    }

    private boolean isPsychologicalKnowledge(String funid) {
        return TextUtils.equals("psychologyknowledge",funid);
    }

    /**
     * 视频诊断
     */
    private boolean isVideoDiagnosis(String funid){
        return TextUtils.equals("videodiagnosis",funid);
    }

    @Override
    public void onGetHospitalConfigInfoSuccess(String data) {
        // Progress is hidden before parsing so a parse failure cannot leave it showing.
        mView.hideProgress();
        try {
            JSONObject dataObj = JSONObject.parseObject(data).getJSONObject("data");
            HospitalConfigInfo hosconfig=JSonUtils.parseObjectWithoutException(dataObj.toJSONString(),HospitalConfigInfo.class);

            if(hosconfig!=null&&hosconfig.getInfo()!=null){
                HosInfo hosInfo=hosconfig.getInfo();
                Class cls=hosInfo.getClass();
                // getter named after the configured key, e.g. "fooUrl" -> getFooUrl()
                String getMethod="get"+mHostInfo.substring(0,1).toUpperCase()+mHostInfo.substring(1);
                // getDeclaredMethod finds only methods declared on the runtime class of HosInfo
                // itself, not inherited ones; a missing getter, a non-String result or an unset
                // mHostInfo throws and is only logged, so nothing opens.
                Method method=cls.getDeclaredMethod(getMethod);
                String uri= (String) method.invoke(hosInfo);

                // An empty or null value from the getter opens nothing.
                if(!TextUtils.isEmpty(uri)){
                    mView.openLocationUrl(uri);
                }
            }
        } catch (Exception e) {
            Logger.e("onGetHospitalConfigInfoSuccess: "+e.getMessage());
        }

    }

    @Override
    public void onGetHospitalConfigInfoFailure(String data) {
        // Only hides progress; the view gets no error and no URL opens.
        mView.hideProgress();
    }
}
