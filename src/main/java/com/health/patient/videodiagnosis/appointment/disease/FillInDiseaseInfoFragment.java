/*
 * Shows disease categories for one patient as selectable lists plus a free-text field for extra
 * details, and keeps the user's picks in memory for the host to read back. onCreate unpacks the
 * arguments written by newInstance. initData injects the presenter and wires a vlayout
 * DelegateAdapter, and syncData asks the presenter to load data for the stored type and person id.
 * The presenter's view callbacks append section adapters to the shared adapters list, which
 * reaches the RecyclerView only when onDataLoaded hands it over. Toggle and input callbacks then
 * update selectIdSet, selectNames and extendInfo, which the getters expose.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.health.im.R;
import com.health.patient.videodiagnosis.common.AbsPatientParentFragment;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.CommonDividerViewAdapter;
import com.evtario.appbase.common.TitleAdapter;
import com.seldafen.util.Logger;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * 疾病信息填写页面
 */
public class FillInDiseaseInfoFragment extends AbsPatientParentFragment implements GetDiseaseInfoContract.View, DiseaseAdapter.Callback, InputInfoAdapter.Callback {
    //就诊人ID
    private static final String PARAM_PERSON_ID = "person_id";
    //疾病类别
    private static final String PARAM_TYPE = "type";
    //选中的疾病id集合
    private static final String PARAM_SELECT_IDS = "select_id_set";
    //已选中的疾病名称的集合(如：疾病名称1、疾病名称2)
    private static final String PARAM_SELECT_NAMES = "select_names";
    //疾病扩展信息
    private static final String PARAM_EXTENT_INFO = "extent_info";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    //疾病种类
    private int type;
    //就诊人ID
    private String personId;
    //选中的疾病id集合
    private HashSet<String> selectIdSet;
    //已选中的疾病名称的集合(如：疾病名称1、疾病名称2)
    private String selectNames;
    //疾病扩展信息
    private String extendInfo;

    /**
     * Pending sections in display order. The refresh callbacks append here and clear empties it,
     * so a second load without clear appends after the first load's sections.
     */
    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private DelegateAdapter delegateAdapter;

    @Inject
    GetDiseaseInfoPresenter getDiseaseInfoPresenter;

    /**
     * Copies selectIds into a fresh HashSet, or stores an empty set when it is null. The fragment
     * therefore never shares the caller's set, and selectIdSet is non-null whenever the fragment
     * is built through here.
     */
    public static FillInDiseaseInfoFragment newInstance(int type, String personId, Set<String> selectIds, String selectNames, String extendInfo) {

        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_TYPE, type);
        bundle.putString(PARAM_PERSON_ID, personId);
        if (selectIds == null) {
            bundle.putSerializable(PARAM_SELECT_IDS, new HashSet<>());
        } else {
            bundle.putSerializable(PARAM_SELECT_IDS, new HashSet<>(selectIds));
        }
        bundle.putString(PARAM_SELECT_NAMES, selectNames);
        bundle.putString(PARAM_EXTENT_INFO, extendInfo);

        FillInDiseaseInfoFragment fragment = new FillInDiseaseInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(PARAM_TYPE);
            personId = getArguments().getString(PARAM_PERSON_ID);

            selectNames = getArguments().getString(PARAM_SELECT_NAMES);
            extendInfo = getArguments().getString(PARAM_EXTENT_INFO);

            // The cast below holds because newInstance always stores a HashSet. Its contents are
            // copied again into a new set that this fragment owns and mutates.
            Serializable object = getArguments().getSerializable(PARAM_SELECT_IDS);
            if (object != null) {
                selectIdSet = new HashSet<>();
                selectIdSet.addAll((HashSet<String>) object);
            }
        }
    }


    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.fragment_fill_in_disease_info;
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected void initData() {
        // Injection must run before attachViewToPresenter, because the presenter field is only
        // filled by inject.
        DaggerGetDiseaseInfoComponent.builder()
                .activityContextModule(new ActivityContextModule(getActivity()))
                .build()
                .inject(this);

        getDiseaseInfoPresenter.attachViewToPresenter(this);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        closeDefaultAnimator(recyclerView);
    }

    /**
     * 关闭默认动画
     */
    private void closeDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }




    @Override
    protected void syncData(boolean showProgress) {
        // The category type is sent to the presenter as its decimal string, for example 3 becomes
        // "3".
        getDiseaseInfoPresenter.getDiseaseInfo(showProgress, String.valueOf(type), personId);
    }

    @Override
    public void detachViewFromPresenter() {
        getDiseaseInfoPresenter.detachViewFromPresenter();
    }


    /**
     * Drops both the pending list and the sections already shown, then redraws, so the list stays
     * empty until the next onDataLoaded.
     */
    @Override
    public void clear() {
        adapters.clear();
        delegateAdapter.clear();
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshDiseaseInfoUI(List<DiseaseCategoryItem> diseaseCategoryItemList) {
        // A null or empty result adds nothing, so whatever is already pending in adapters is left
        // as it is.
        if (diseaseCategoryItemList == null || diseaseCategoryItemList.isEmpty()) {
            Logger.e(TAG, "diseaseCategoryItemList is empty!");
            return;
        }

        // Each category with a name adds a divider and a title, then one DiseaseAdapter if it has
        // diseases. A category with a blank name keeps its diseases but gets no header.
        for (DiseaseCategoryItem categoryItem : diseaseCategoryItemList) {
            String subCategoryName = categoryItem.getDiseaseCategory();
            if (TextUtils.isEmpty(subCategoryName)) {
                Logger.e(TAG, "diseaseCategoryItemList is empty!");
            } else {

                //分隔线
                adapters.add(new CommonDividerViewAdapter.Builder(getContext()).build());

                //子栏目名称
                adapters.add(generateSubCategoryNameAdapter(subCategoryName));
            }

            List<DiseaseItem> diseaseList = categoryItem.getDiseaselist();
            if (diseaseList != null && !diseaseList.isEmpty()) {

                // Every item's selected flag is overwritten from selectIdSet, so picks passed in
                // as arguments or made before a reload show again.
                for (DiseaseItem diseaseItem : diseaseList) {
                    if (selectIdSet.contains(diseaseItem.getDiseaseId())) {
                        diseaseItem.setSelected(true);
                    } else {
                        diseaseItem.setSelected(false);
                    }
                }

                DiseaseAdapter diseaseAdapter = new DiseaseAdapter(getContext(), diseaseList);
                diseaseAdapter.setCallback(this);
                adapters.add(diseaseAdapter);
            }else{
                Logger.e(TAG, "diseaseList is empty!");
            }
        }

    }



    /**
     * Title section with white background and padding of 15dp left and right, 20dp top and none at
     * the bottom. Font size and colour are passed as resource ids, not pixel values.
     */
    private TitleAdapter generateSubCategoryNameAdapter(String subCategoryName) {
        int fontSizeRedId = R.dimen.dimen_dp_15;
        int fontColorRedId = com.seldafen.R.color.color_333333;

        int leftPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15);
        int topPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20);
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(getContext().getResources().getColor(R.color.white));
        layoutHelper.setPadding(leftPadding, topPadding, leftPadding, 0);


        return new TitleAdapter(this.getContext(), subCategoryName, fontSizeRedId, fontColorRedId, layoutHelper);
    }

    @Override
    public void refreshExtendInfoUI() {

        // Builds the extra-details input as its own section, with equal padding on all four sides
        // and a 130dp tall input area.
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(getContext().getResources().getColor(com.seldafen.R.color.default_bg));

        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15);

        layoutHelper.setPadding(padding, padding, padding, padding);

        int inputEdHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_dp_130);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, inputEdHeight);
        int layoutBgResId = R.drawable.bg_white_solid_d9d9d9_stroke;
        String editTextHint = getContext().getString(com.galberex.center.R.string.disease_extent_info_hint);
        InputInfoAdapter inputInfoAdapter = new InputInfoAdapter(this.getContext(), layoutParams, layoutHelper);
        inputInfoAdapter.setCallback(this);
        inputInfoAdapter.setLinearLayoutParams(layoutBgResId, padding);
        // Prefills the field with the current extendInfo, so text typed before a rebuild is not
        // lost.
        inputInfoAdapter.setEditTextParams(100, extendInfo, editTextHint);
        adapters.add(inputInfoAdapter);
    }

    @Override
    public void onDataLoaded() {
        // Only here do the built sections reach the RecyclerView. Sections added by the refresh
        // callbacks stay invisible until this runs.
        delegateAdapter.setAdapters(adapters);
    }

    public int getType() {
        return type;
    }


    //疾病信息的点选变化
    @Override
    public void onSelectedDiseasesChanged(boolean selected, String diseaseId) {
        // Ids must be updated first, because the names are rebuilt from selectIdSet.
        updateSelectedIds(selected, diseaseId);
        updateSelectedNames();
    }

    public void updateSelectedIds(boolean selected, String diseaseId) {
        if (selected) {
            selectIdSet.add(diseaseId);
        } else {
            selectIdSet.remove(diseaseId);
        }
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller change this fragment's
     * selection.
     */
    public HashSet<String> getSelectIdSet() {
        return selectIdSet;
    }

    /**
     * Rebuilds selectNames by asking each DiseaseAdapter, in list order, for its selected names
     * and joining the non-empty results with "、". For example, results "A", "" and "B" give "A、B",
     * because the empty one is skipped and no doubled separator appears.
     */
    public void updateSelectedNames() {
        if (!adapters.isEmpty()) {

            String selectedNameStr = "";
            boolean hasDiseaseAdapter = false;
            String newSelectNameStr;
            for (DelegateAdapter.Adapter adapter : adapters) {
                if (adapter instanceof DiseaseAdapter) {
                    hasDiseaseAdapter = true;
                    newSelectNameStr = ((DiseaseAdapter) adapter).getSelectedNameStr(selectIdSet);
                    if (!TextUtils.isEmpty(newSelectNameStr)) {
                        if (selectedNameStr.length() > 0) {
                            selectedNameStr = selectedNameStr.concat("、");
                        }
                        selectedNameStr = selectedNameStr.concat(newSelectNameStr);
                    }
                }
            }

            // With no DiseaseAdapter, or an empty adapters list, selectNames keeps its earlier
            // value, such as the names passed in as arguments.
            if (hasDiseaseAdapter) {
                selectNames = selectedNameStr;
            }
        }
    }

    public String getSelectedNameStr() {
        return selectNames;
    }


    //疾病扩展信息的输入变化
    @Override
    public void onInputContentChanged(String inputContent) {
        // Stores each change as given, with no trimming, so getExtentInfo returns exactly the last
        // text reported by the input.
        extendInfo = inputContent;
    }

    public String getExtentInfo() {
        return extendInfo;
    }


}
