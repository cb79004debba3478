/*
 * Shows one doctor's services as a list and routes taps on them. After the activity is created,
 * the doctor id from the arguments drives a presenter request, whose callbacks either fill
 * DoctorServiceAdapter or reveal an empty view. Entries flagged as in-charge doctor are retyped
 * first so they use the second row layout. Tapping that entry, or its sign button, asks the
 * membership-card view to fetch cards; that view is wired to the signing view. A successful
 * signing marks the entry signed in place and posts an event with the doctor id. Other taps go to
 * the navigate view, and a family-doctor refresh event reloads the list.
 */
package com.health.patient.doctorservice;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.patient.binhai.cards.GetBHMembershipCardsView;
import com.health.patient.binhai.select.RefreshInChargeDoctorSigningStatusEvent;
import com.health.patient.binhai.sign.SignInChargeDoctorModel;
import com.health.patient.binhai.sign.SignInChargeDoctorView;
import com.health.patient.doctordetail.DoctorDetailView;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DoctorServiceFragment extends BaseFragment
        implements DoctorServiceContact.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        GetBHMembershipCardsView.Callback,
        SignInChargeDoctorView.Callback {

    /**
     * Argument key for the doctor id: newInstance writes it and onActivityCreated reads it back.
     */
    public static final String DOCTOR_GUID = "doctor_guid";
    private static final String TAG = DoctorServiceFragment.class.getSimpleName();

    /**
     * Empty when no id was passed, in which case syncData sends no request.
     */
    private String doctorGuid;

    private DoctorServiceContact.Presenter presenter;
    private DoctorServiceContact.NavigateView mNavigateView;

    /**
     * Null when the host activity is not a DoctorDetailView, and then progress calls do nothing.
     */
    private DoctorDetailView mDoctorDetailView;
    private DoctorServiceAdapter doctorServiceAdapter;
    private SignInChargeDoctorView signInChargeDoctorView;
    private GetBHMembershipCardsView getBHMembershipCardsView;

    public DoctorServiceFragment() {
    }

    /**
     * The navigate view is held only in a field, not in the arguments, so a fragment recreated by
     * the system takes it from its host activity in onAttach.
     */
    public static DoctorServiceFragment newInstance(String strDoctorId, DoctorServiceContact.NavigateView navigateView) {
        DoctorServiceFragment doctorServiceFragment = new DoctorServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DOCTOR_GUID, strDoctorId);
        doctorServiceFragment.setArguments(bundle);
        doctorServiceFragment.mNavigateView = navigateView;
        return doctorServiceFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
        // Keeps a navigate view passed to newInstance, and falls back to the activity only when
        // none was given and the activity implements the interface.
        if (mNavigateView == null && activity instanceof DoctorServiceContact.NavigateView) {
            mNavigateView = (DoctorServiceContact.NavigateView) activity;
        }

        try {
            // A host that is not a DoctorDetailView makes this cast throw, which leaves the field
            // null.
            mDoctorDetailView = (DoctorDetailView) mActivity;
        } catch (Exception e) {
            mDoctorDetailView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doctor_service, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView srvList = ButterKnife.findById(view, R.id.service_list);
        srvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Built here, before onActivityCreated creates the presenter, so the adapter exists before
        // any request is sent.
        doctorServiceAdapter = new DoctorServiceAdapter();
        doctorServiceAdapter.setOnItemClickListener(this);
        doctorServiceAdapter.setOnItemLongClickListener(this);
        doctorServiceAdapter.setOnItemChildClickListener(this);
        srvList.setAdapter(doctorServiceAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments none of the setup below runs: no presenter, no signing helpers and no
        // request.
        if (bundle != null) {
            doctorGuid = bundle.getString(DOCTOR_GUID, "");
            presenter = new DoctorServiceInfoPresenter(this, mActivity);
            signInChargeDoctorView = new SignInChargeDoctorView(getContext());
            signInChargeDoctorView.initPresenter();
            signInChargeDoctorView.setCallback(this);
            getBHMembershipCardsView = new GetBHMembershipCardsView(getContext());
            getBHMembershipCardsView.initPresenter();
            getBHMembershipCardsView.setCallback(this);
            // The card view is given the signing view so it can hand off to it. Signing results
            // reach this fragment through the callback set above.
            getBHMembershipCardsView.setSignInChargeDoctorView(signInChargeDoctorView);
            syncData();
        }
    }

    private void syncData() {
        if (!TextUtils.isEmpty(doctorGuid)) {
            presenter.getDoctorServiceInfo(doctorGuid);
        }
    }

    @Override
    public void showProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.hideProgress();
        }
    }

    private void showEmptyView() {
        // Looks the view up through the activity, so it may come from the host layout. If no such
        // view exists, the call is simply ignored.
        View emptyView = ButterKnife.findById(getActivity(), R.id.none_view_include);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetDoctorServiceInfoSuccess(DoctorServiceInfo doctorServiceInfo) {
        // A null result, a null list and an empty list all end in the empty view. The adapter's
        // data is not replaced in that case, so rows from an earlier load stay.
        if (doctorServiceInfo != null && doctorServiceInfo.getServiceInfos() != null
                && !doctorServiceInfo.getServiceInfos().isEmpty()) {
            List<ServiceInfo> serviceInfoList = doctorServiceInfo.getServiceInfos();
            if (serviceInfoList != null && !serviceInfoList.isEmpty()) {
                // Types must be set before setNewData so each row inflates the matching layout.
                setMultipleItemType(serviceInfoList);
                doctorServiceAdapter.setNewData(serviceInfoList);
            } else {
                doctorServiceAdapter.setNewData(new ArrayList<ServiceInfo>());
            }
        } else {
            showEmptyView();
        }
    }

    private void setMultipleItemType(List<ServiceInfo> serviceInfoList) {
        for (ServiceInfo serviceInfo : serviceInfoList) {
            // Only in-charge entries are changed; the others keep the type they already carry.
            if (serviceInfo.isBHInChargeDoctor()) {
                serviceInfo.setItemType(2);
            }
        }
    }

    @Override
    public void onGetDoctorServiceInfoError(String s) {
        showEmptyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceInfo item = doctorServiceAdapter.getItem(position);
        // Any tap on the in-charge entry starts signing rather than navigating, whether or not it
        // is already signed.
        if (item.isBHInChargeDoctor()) {
            signInChargeDoctor();
        } else if (mNavigateView != null) {
            // The row's function id and message tell the navigate view where to go. Without a
            // navigate view the tap does nothing.
            mNavigateView.goTo(item.getFunctionId(), item.getMessage());
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        handleLongClickEvent(doctorServiceAdapter.getItem(position));
        // Returning true consumes the long press even when no action was taken.
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.sign_tv:
                signInChargeDoctor();
                break;
        }
    }

    private void signInChargeDoctor() {
        getBHMembershipCardsView.getBHMembershipCards(doctorGuid);
    }

    private void handleLongClickEvent(ServiceInfo serviceInfo) {
        // Only signed family-doctor entries that allow cancelling pass the long press on, with
        // their function id.
        if (serviceInfo.isFamilyDoctor() && serviceInfo.isSigned()
                && serviceInfo.isSupportCancelFamilyDoctorContract()) {
            mNavigateView.onDoctorServiceItemLongClick(serviceInfo.getFunctionId());
        }
    }

    /**
     * EventBus calls this on the main thread for family-doctor state changes. It reloads the list
     * unless the fragment is detached or its activity is gone or finishing.
     */
    public void onEventMainThread(RefreshFamilyDoctorStateEvent refreshFamilyDoctorStateEvent) {
        if (this.getActivity() == null || this.getActivity().isFinishing()
                || this.isDetached()) {
            return;
        }
        syncData();
    }

    @Override
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing() || isRemoving() || isDetached();
    }

    @Override
    public void onSignInChargeDoctorFinish(SignInChargeDoctorModel model) {
        if (model.isSuccessful()) {
            ToastUtil.getInstance(getContext()).makeText(model.getMessage());
            // Builds a probe item with type 2 and the in-charge function id. indexOf returns the
            // first list element equal to it under ServiceInfo.equals, or -1 when none matches.
            ServiceInfo serviceInfo = new ServiceInfo(2);
            serviceInfo.setFunctionId("zhuguanyisheng");
            int index = doctorServiceAdapter.getData().indexOf(serviceInfo);
            // The bounds check skips the update when nothing matched. Otherwise the matched item
            // is marked signed and only that row is rebound.
            if (index > -1 && index < doctorServiceAdapter.getData().size()) {
                doctorServiceAdapter.getData().get(index).setIsSigned("1");
                doctorServiceAdapter.notifyItemChanged(index);
            }
            // Posted only on success, carrying the guid from the signing result and a true flag.
            refreshDoctorSignStatus(model.getDoctorGuid());
        } else {
            ToastUtil.getInstance(getContext()).makeText(model.getMessage());
        }
    }

    private void refreshDoctorSignStatus(String doctorGuid) {
        EventBus.getDefault().post(new RefreshInChargeDoctorSigningStatusEvent(doctorGuid, true));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the initPresenter calls made on both helper views in onActivityCreated.
        signInChargeDoctorView.detachViewFromPresenter();
        getBHMembershipCardsView.detachViewFromPresenter();
    }

}
