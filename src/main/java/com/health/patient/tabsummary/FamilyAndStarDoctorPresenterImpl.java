/*
 * Presenter that fetches the current patient's family and star doctors and turns the reply into
 * calls on the view. getStarAndFamilyDoctors sends the stored user id to an interactor with this
 * object as the listener. onSuccess and onFailure act only while the view is active. A successful
 * reply's "data" object is parsed into a model, and then the family card and the star card are
 * each built or removed. The presenter also maps doctor records to list-item data and back for the
 * view.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.patient.mydoctor.DoctorItemViewData;
import com.peachvalley.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class FamilyAndStarDoctorPresenterImpl implements FamilyAndStarDoctorContract.Presenter, NetworkRequestListener {

  private final String TAG = this.getClass().getSimpleName();

  private final Context context;

  private final FamilyAndStarDoctorContract.View familyAndStarDoctorView;
  private final FamilyAndStarDoctorContract.Interactor familyAndStarDoctorInteractor;

  @Inject
  public FamilyAndStarDoctorPresenterImpl(FamilyAndStarDoctorContract.View familyAndStarDoctorView,
      @Named("activityContext")Context context) {
    this.context = context;
    this.familyAndStarDoctorView = familyAndStarDoctorView;
    // The interactor is created here rather than injected, and it shares the activity context
    // passed in.
    this.familyAndStarDoctorInteractor = new FamilyAndStarDoctorInteractorImpl(context);
  }

  @Override
  public void getStarAndFamilyDoctors(boolean withProgressDialog) {
    // The progress indicator is optional for the caller, but both callbacks call hideProgress
    // while the view is active.
    if (withProgressDialog)
      familyAndStarDoctorView.showProgress();
    familyAndStarDoctorInteractor.getStarAndFamilyDoctors(getPatientGuid(), this);
  }

  @Override
  public void onSuccess(String result) {
    // The request can finish after the screen has gone, so the view is touched only while
    // isActive() holds.
    if (familyAndStarDoctorView.isActive()) {
      familyAndStarDoctorView.hideProgress();
      refreshUI(result);
    } else {
      Logger.d(TAG, "View may be destroyed!");
    }
  }

  @Override
  public void onFailure(String msg) {
    // Like onSuccess, this checks isActive() before touching the view.
    if (familyAndStarDoctorView.isActive()) {
      familyAndStarDoctorView.showErrorResponsePrompt(msg);
      familyAndStarDoctorView.hideProgress();
    } else {
      Logger.d(TAG, "View may be destroyed!");
    }
  }

  private String getPatientGuid() {
    return AppSharedPreferencesHelper.getCurrentUid();
  }

  private void refreshUI(String result) {
    FamilyAndStarDoctorModel model = getModel(result);
    // getModel yields null on any parse failure, which is reported to the user as invalid data.
    if (model == null) {
      familyAndStarDoctorView.showErrorResponsePrompt(context.getString(R.string.invalid_data));
      Logger.e(TAG, "Invalid data.result=" + result);
      return;
    }

    // Family card first, then star card; each decides independently between building and removing.
    buildFamilyDoctorCard(model);
    buildStarDoctorCard(model);
  }

  private FamilyAndStarDoctorModel getModel(String result) {
    FamilyAndStarDoctorModel model = null;
    try {
      JSONObject object = JSONObject.parseObject(result);
      // A reply without "data" leaves dataObject null, so the next line throws; the generic catch
      // logs it and the model stays null.
      JSONObject dataObject = object.getJSONObject("data");
      model = JSonUtils.
          parseObjectWithoutException(dataObject.toJSONString(), FamilyAndStarDoctorModel.class);
    } catch (JSONException e) {
      Logger.e(TAG, "JSONException:" + e.getMessage());
    } catch (Exception e) {
      Logger.e(TAG, "Exception:" + e.getMessage());
    }

    return model;
  }

  private void buildFamilyDoctorCard(FamilyAndStarDoctorModel model) {
    List<FamilyDoctorInfo> familyDoctorArray = model.getFamily_doctor_array();
    // A null or empty list removes the card entirely, while a non-empty list keeps it.
    if (familyDoctorArray == null || familyDoctorArray.isEmpty()) {
      familyAndStarDoctorView.removeFamilyDoctorCard();
    } else {
      // With the empty-view flag set, the list is cleared in place so the card stays with nothing
      // in it. For example, two doctors plus the flag leads to buildFamilyDoctorCard with an empty
      // list, not to removal.
      if (model.isShowEmptyViewForFamilyDoctor()) {
        familyDoctorArray.clear();
      }
      familyAndStarDoctorView.buildFamilyDoctorCard(familyDoctorArray);
    }
  }

  private void buildStarDoctorCard(FamilyAndStarDoctorModel model) {
    List<DoctorInfo> starDoctorArray = model.getDoctor_array();
    if (starDoctorArray == null || starDoctorArray.isEmpty()) {
      familyAndStarDoctorView.removeStarDoctorCard();
    } else {
      // Same rule as the family card: the flag empties a non-empty list but keeps the card.
      if (model.isShowEmptyViewForStarDoctor()) {
        starDoctorArray.clear();
      }
      familyAndStarDoctorView.buildStarDoctorCard(starDoctorArray);
    }
  }

  @Override
  public List<DoctorItemViewData> translateToSimpleDoctorDataList(List<? extends DoctorInfo> doctorList) {
    List<DoctorItemViewData> dataList;
    if (doctorList == null || doctorList.isEmpty()) {
      // Collections.emptyList() is immutable, so callers must not add to the result for null or
      // empty input.
      dataList = Collections.emptyList();
    } else {
      dataList = new ArrayList<DoctorItemViewData>(doctorList.size());
      DoctorItemViewData simpleDoctorData;
      for (DoctorInfo doctor : doctorList) {
        // Family doctors get a subtitle built from their sign info, and all other doctors use
        // their department name.
        if (doctor instanceof FamilyDoctorInfo) {
          simpleDoctorData = getSimpleDoctorDataForFamilyDoctor((FamilyDoctorInfo)doctor);
        } else {
          simpleDoctorData = getSimpleDoctorDataForStarDoctor(doctor);
        }
        dataList.add(simpleDoctorData);
      }
    }

    return dataList;
  }

  @Override
  public DoctorInfo translateToDoctorInfo(@NonNull DoctorItemViewData doctor) {
    // The reverse mapping is lossy: XbId, signed days and work days are dropped. For a family
    // doctor, the formatted sign text ends up in department_name.
    return getDoctorInfoFromSimpleDoctorData(doctor);
  }

  private DoctorItemViewData getSimpleDoctorDataForStarDoctor(DoctorInfo starDoctor) {
    DoctorItemViewData simpleDoctorData = new DoctorItemViewData();
    simpleDoctorData.setGuid(starDoctor.getDoctor_guid());
    simpleDoctorData.setAvatar(starDoctor.getAvatar());
    simpleDoctorData.setName(starDoctor.getDoctor_name());
    simpleDoctorData.setTitle(starDoctor.getTitle());
    simpleDoctorData.setSubtitle(starDoctor.getDepartment_name());
    return simpleDoctorData;
  }

  private DoctorItemViewData getSimpleDoctorDataForFamilyDoctor(FamilyDoctorInfo familyDoc) {
    // Sign days and service times fill the sign_info string resource to form the subtitle.
    String subtitle = context.getString(com.galberex.center.R.string.sign_info,
        familyDoc.getSign_days(),
        familyDoc.getService_times());
    DoctorItemViewData simpleDoctorData = new DoctorItemViewData();
    simpleDoctorData.setGuid(familyDoc.getDoctor_guid());
    simpleDoctorData.setXbId(familyDoc.getXbkp_user());
    simpleDoctorData.setAvatar(familyDoc.getAvatar());
    simpleDoctorData.setName(familyDoc.getDoctor_name());
    simpleDoctorData.setTitle(familyDoc.getTitle());
    simpleDoctorData.setSubtitle(subtitle);
    // The raw counts are copied as separate fields only when VersionHelper.isNetHosSummary() is
    // true.
    if(VersionHelper.isNetHosSummary()){
      simpleDoctorData.setSignedDay(familyDoc.getSign_days());
      simpleDoctorData.setWorkDay(familyDoc.getService_times());
    }

    return simpleDoctorData;
  }

  private DoctorInfo getDoctorInfoFromSimpleDoctorData(DoctorItemViewData simpleDoctorData) {
    DoctorInfo info = new DoctorInfo();
    info.setDoctor_guid(simpleDoctorData.getGuid());
    info.setAvatar(simpleDoctorData.getAvatar());
    info.setDoctor_name(simpleDoctorData.getName());
    info.setTitle(simpleDoctorData.getTitle());
    info.setDepartment_name(simpleDoctorData.getSubtitle());
    return info;
  }

}
