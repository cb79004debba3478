/*
 * Loads the dose records of one vaccine through a presenter and shows them with
 * VaccineRecordAdapter, acting both as the presenter's view and as the adapter's date-change
 * listener. On attach it asks for the records of vaccineId; the success callback stores the record
 * type and builds the list. A date change from a row goes back to the presenter together with that
 * type, and the presenter's result is passed to the adapter to apply or discard the pending
 * change, while load and update failures show a toast.
 */
package com.health.patient.dongdali.detail.record;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.health.patient.dongdali.detail.Contract;
import com.health.patient.dongdali.detail.VaccineRecordPresenter;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class VaccineRecordFragment extends BaseFragment implements Contract.VaccineRecordView,VaccineRecordAdapter.VaccineTurnUpgradeListener{

    private View contentView;
    private Contract.VaccineRecordPresenter mPresenter;
    private VaccineRecordAdapter mAdapter;
    /**
     * Must be set through setVaccineId before the fragment is attached, because onAttach requests
     * the records with it.
     */
    private String vaccineId;

    /**
     * Record type from the last successful load, kept as text; empty until then and sent with
     * every date change.
     */
    private String mType = "";


    public interface VaccineTurnUpgradeCallBack {
        void updateSuccess(String tip);
        void updateFailure();
    }


    @Override
    public void onGetVaccineTurnsSuccess(VaccineCountRecords records) {
        // Every successful load builds a new adapter, which drops any pending date change held by
        // the previous one.
        mType = records.getType()+"";
        update(records, this);
    }

    @Override
    public void onGetVaccineTurnsFailure(String msg) {
        ToastUtil.getInstance(mActivity).makeText(msg);
    }

    @Override
    public void onUpgradeVaccineTurnSuccess(String msg) {
        // Needs mAdapter, which exists only after a load succeeded and the list view was found in
        // the layout.
        mAdapter.updateSuccess(msg);;
    }

    @Override
    public void onUpgradeVaccineTurnFailure(String msg) {
        ToastUtil.getInstance(mActivity).makeText(msg);
        // Clears the adapter's pending change so a later success callback cannot apply it.
        mAdapter.updateFailure();
    }

    @Override
    public void upgrade(String turnId, String dateString) {
        mPresenter.upgradeVaccineTurn(mType, turnId, dateString);
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_vaccine_record, container, false);
        return contentView;
    }

    /**
     * Reads the list from contentView, so it depends on onCreateView having run; a new adapter is
     * created on each call and only when the layout holds the list view.
     */
    private void initView(List<VaccineCountRecord> list, long birthDay,VaccineRecordAdapter.VaccineTurnUpgradeListener listener) {
        ListView listView = ButterKnife.findById(contentView,R.id.listView);
        if(null!=listView) {
            mAdapter = new VaccineRecordAdapter(mActivity, birthDay, listener);
            listView.setAdapter(mAdapter);
            mAdapter.setDatas(list);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter is created once and reused if the fragment is attached again, while every
        // attach fetches the records anew.
        if(null == mPresenter) {
            mPresenter = new VaccineRecordPresenter(mActivity, this);
        }
        mPresenter.getVaccineTurns(vaccineId);
    }


    public void update(VaccineCountRecords record, VaccineRecordAdapter.VaccineTurnUpgradeListener listener) {
        initView(record.getVaccineList(), record.getBirthdayInterval(), listener);
    }

    private String test() {
        return "{\n" +
                "    \"code\": 0,\n" +
                "    \"data\": {\n" +
                "        \"type\": 1,\n" +
                "        \"vaccineList\": [\n" +
                "            {\n" +
                "                \"sequence\": \"1\",\n" +
                "                \"dateString\": \"2017年10月1日\",\n" +
                "                \"dateInterval\": 1111110,\n" +
                "                \"state\": 1,\n" +
                "                \"stateText\": \"已接种\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"sequence\": \"2\",\n" +
                "                \"date\": \"六月龄\",\n" +
                "                \"state\": 0,\n" +
                "                \"stateText\": \"未接种\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"sequence\": \"3\",\n" +
                "                \"date\": \"十月龄\",\n" +
                "                \"state\": 0,\n" +
                "                \"stateText\": \"未接种\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}";
    }
}
