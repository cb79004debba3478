/*
 * Pairs two sides of a navigation screen. View lists what the screen can do: mostly one method per
 * destination it can open, plus progress, GPS and login queries and a location result.
 * UserActionsListener lists what the screen asks of its presenter: routing by function id or by
 * page item, navigation between two positions, a GPS check and a hospital config lookup.
 */
package com.health.patient.navigation;

import com.baidu.location.BDLocation;
import com.evtario.appbase.bean.FirstPageItemInfo;

public interface NavigationContract {
    /**
     * Most navigateTo methods take no arguments and return nothing; the few that take a title,
     * item name, telephone or url are marked where they stand.
     */
    interface View {
        boolean gotoSubCategory(String type, String title);

        void openLocationUrl(String locationUrl);

        void showGpsPromptUi();

        void navigateToBedAppointment();

        void navigateToExamAppointment();

        void navigateToAmbulanceAppointment();

        void navigateToDrugOrder();

        void navigateToMyPrescription();

        void navigateToFindDoctors();

        /**
         * Takes the number to dial, while navigateToDialerUIV2 takes none.
         */
        void navigateToDialerUI(String telephone);

        void navigateToHospitalProfile();

        /**
         * This method and the next three take a title string, unlike the plain navigateTo methods
         * around them.
         */
        void navigateToAdvisory(String title);

        void navigateToServiceWenXin(String title);

        void navigateToProcessDeal(String title);

        void navigateToJiankangZhiShi(String title);

        void navigateToSpecialDepartmentActivity();

        void navigateToSpecialDepartmentActivityV2();

        void showDevingTipDialog(String functionId);

        void navigateToSignDateActivity();

        void navigateToDailyAttendanceActivity();

        void gotoMyOrder();

        void showProgress();

        void hideProgress();

        /**
         * Gets the location object together with its latitude and longitude already as strings.
         */
        void onGetLocalPositionSuccess(BDLocation location, String latitude, String longitude);

        void navigateToZiWoZhenDuan();

        void navigateToCustomerServiceChat();

        void navigateToDoctorList();

        void navigateToAskDoctor();

        void navigateToMyAskList();

        void navigateToAppointment();

        void navigateToInternetYuyue();

        void navigateToMyAppointment();

        void navigateToHospitalAppointment();

        /**
         * The view's own GPS query takes no flags, while the listener's checkGpsStatus takes the
         * GPS and network states.
         */
        boolean checkGPSStatus();

        void navigateToMyBill(String itemName);

        void navigateToQueryHospitalBill();

        void navigateToPayment();

        void navigateToQueryHospitalReport();

        void navigateToQueryQuestionnaire();

        void navigateToQueryPayDeposit();

        void navigateToHealthArchive();

        void navigateToFavorite();

        void navigateToHospitalHelper();

        void navigateToTijianInfo();

        void navigateToHosDetail();

        void navigateToMyCurrentAppointment();

        void navigateToMyRegistrationCardList();

        void navigateToSatisfaction();

        void navigateToFeedback();

        void navigateToAbout();

        void navigateToConsultation();

        /**
         * Along with gotoSubCategory and checkGPSStatus, one of the few View methods that answer
         * with a boolean.
         */
        boolean isLoginState();

        /**
         * Takes both the item name and the url to open.
         */
        void openLinkUrl(String itemName, String targetUrl);

        void navigateToWaitingQueueActivity();

        void navigateToReceiptNotPrintListActivity();

        void navigateToNurseReservation();

        void navigateToPsychologicalCase();

        void navigateToPsychologicalKnowledge();

        void navigateToPayDeposit();

        void navigateToQuestDescribe();

        void navigateToVideoDiagnosis();

        void navigateToPregnantAssistant();

        void navigateToMembershipRights();

        void navigateToPersonalInformation();

        void navigateToOutpatientPrescriptionListActivity();

        void navigateToBJ114Register();

        void navigateToBJ114RegisterRecords();

        void navigateToMedicationReminder();

        void navigateToTodaySteps();

        void navigateAssociatedAccount(String title);

        void navigateToDialerUIV2();

        void navigateToVaccineManager();

        void navigateToBHMyMembershipCards();

        void navigateToGhAndYy();

        void navigateToBingyouquan();

        void navigateToBoxExamination();

        void navigateToMedicalCardRechargeInfo();

        void navigateToHealthQuest();

        void navigateToCopyMedicalRecord();

        void navigateToNetHospitalList();
    }

    interface UserActionsListener {
        /**
         * Routes by function id and title and answers with a boolean, as gotoSubCategory does on
         * the View side.
         */
        boolean gotoItemTarget(String functionId, String title);

        void doPageNavigation(FirstPageItemInfo pageItemInfo);

        /**
         * Takes two coordinate pairs in different types: the home one as doubles and the host one
         * as strings.
         */
        void handleLocationNavigation(double homeLatitude, double homeLongitude, String hostLatitude, String hostLongitude);

        /**
         * Takes the GPS and network states as two flags and answers with a single boolean.
         */
        boolean checkGpsStatus(boolean gps, boolean networking);

        boolean isItemSkipLogin();

        /**
         * Takes the same type and guid pair that NavigationInteractor.getHospitalConfigInfo passes
         * to the request.
         */
        void getHospitalConfigInfo(String type, String guid);
    }
}
