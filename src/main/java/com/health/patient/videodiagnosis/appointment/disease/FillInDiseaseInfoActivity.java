/*
 * Lets the user step through a list of disease categories for one person, one ViewPager page per
 * category. The start intent carries the person id, the page to open and the category list, which
 * parseIntent reads when content is set. Leaving a page, by swiping, by the next button or by
 * going back, saves the fragment's selections into diseaseInfoList and posts a
 * SaveDiseaseInfoEvent. The title shows the current category and the button shows the step count;
 * on the last page the button closes the screen.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.R;
import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

public class FillInDiseaseInfoActivity extends PatientBaseActivity implements ViewPager.OnPageChangeListener{
    private final String TAG=this.getClass().getSimpleName();
    private static final String INTENT_PARAMS_PERSON_ID="person_id";
    private static final String INTENT_PARAMS_CURRENT_POSITION ="current_position";
    private static final String INTENT_PARAMS_DATA="data";
    private String personId;
    /**
     * Index of the page shown; kept in step with the ViewPager so the right page is saved when it
     * is left.
     */
    private int curPosition=0;
    /**
     * Entries are replaced in place by saveDiseaseInfo as pages are saved.
     */
    private List<PatientDiseaseInfoItem> diseaseInfoList;

    private DiseaseCategoryFragmentAdapter fragmentAdapter;
    @BindView(R.id.content_view)
    View contentView;
    @BindView(com.galberex.center.R.id.disease_info_view_pager)
    ViewPager viewPager;
    @BindView(R.id.button_text_view)
    TextView nextStepView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_fill_in_disease_info);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        parseIntent();
        initView();
    }

    private void parseIntent() {
        Intent intent=getIntent();
        personId=intent.getStringExtra(INTENT_PARAMS_PERSON_ID);
        curPosition=intent.getIntExtra(INTENT_PARAMS_CURRENT_POSITION,0);
        diseaseInfoList=intent.getParcelableArrayListExtra(INTENT_PARAMS_DATA);
    }

    private void initView() {
        // An empty list leaves nothing to page through, so the pager and button are hidden and the
        // adapter stays null, which makes saveDiseaseInfo do nothing.
        if((diseaseInfoList==null)||(diseaseInfoList.isEmpty())){
            Logger.e(TAG,"diseaseInfoList is null!");
            this.viewPager.setVisibility(View.GONE);
            this.nextStepView.setVisibility(View.GONE);
        }else{
            this.viewPager.setVisibility(View.VISIBLE);
            this.nextStepView.setVisibility(View.VISIBLE);
            fragmentAdapter = new DiseaseCategoryFragmentAdapter(getSupportFragmentManager(),
                    personId,
                    diseaseInfoList);

            // The listener is added before setCurrentItem, so the jump to the start page goes
            // through onPageSelected.
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(fragmentAdapter);

            viewPager.setCurrentItem(curPosition);
            refreshUI();
        }
    }

    private void refreshTitle(String title) {
        if (TextUtils.isEmpty(title)){
            super.decodeSystemTitle("",backClickListener);
        }else {
            super.decodeSystemTitle(title,backClickListener);
        }
    }

    private void refreshNextStepText(int curPosition, int totalCount) {
        // Appends the 1-based step and total, e.g. position 1 of 3 gives the next label followed
        // by "  (2/3)".
        String curText=getString(com.seldafen.R.string.next).concat("  (" + (curPosition+1) + "/" +totalCount+")");
        nextStepView.setText(curText);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d(TAG,"onPageScrolled,position="+position);
    }

    @Override
    public void onPageSelected(int position) {
        // Saves the page being left before curPosition moves to the new one.
        saveDiseaseInfo(this.curPosition);
        this.curPosition=position;
        refreshUI();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d(TAG,"onPageScrollStateChanged,state="+state);
    }

    @OnClick(R.id.button_text_view)
    protected void onNextClick(){
        saveDiseaseInfo(curPosition);
        // Below the last index it advances, e.g. with 3 categories positions 0 and 1 advance and
        // position 2 finishes the screen.
        if(this.curPosition<diseaseInfoList.size()-1){
            this.curPosition++;
            refreshUI();
            viewPager.setCurrentItem(curPosition);
        }else{
            finish();
        }
    }

    @Override
    protected void backEvent() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Saves the current page before the activity is closed.
        saveDiseaseInfo(curPosition);
        super.onBackPressed();
    }

    private void saveDiseaseInfo(int position) {
        // Null when the list was empty and no pager was set up.
        if(fragmentAdapter==null){
            return;
        }
        FillInDiseaseInfoFragment curFragment=fragmentAdapter.getFragment(position);
        if(null!=curFragment){
            PatientDiseaseInfoItem diseaseInfoItem=new PatientDiseaseInfoItem();
            // Builds a new item from the fragment's current state rather than changing the stored
            // one.
            diseaseInfoItem.setType(curFragment.getType());
            // The category comes from position, the page being saved.
            diseaseInfoItem.setDiseaseCategory(diseaseInfoList.get(position).getDiseaseCategory());
            diseaseInfoItem.setDiseasesStr(curFragment.getSelectedNameStr());
            diseaseInfoItem.setSelectedDiseaseIds(curFragment.getSelectIdSet());
            diseaseInfoItem.setExtendInfo(curFragment.getExtentInfo());

            // Replaces the stored entry that equals the new one, as decided by
            // PatientDiseaseInfoItem.equals; if none matches, the list is left as is but the event
            // is still posted.
            int index=diseaseInfoList.indexOf(diseaseInfoItem);
            if(index>-1){
                diseaseInfoList.set(index,diseaseInfoItem);
            }
            SaveDiseaseInfoEvent event=new SaveDiseaseInfoEvent(diseaseInfoItem);
            postEventBus(event);
        }
    }

    private void refreshUI(){
        // curPosition must be a valid index here; callers only reach this with a non-empty list.
        refreshTitle(diseaseInfoList.get(curPosition).getDiseaseCategory());
        refreshNextStepText(curPosition,diseaseInfoList.size());
    }

    public static void start(Context context, String personId, int curPosition, List<PatientDiseaseInfoItem> diseaseInfos) {
        Intent intent=new Intent(context,FillInDiseaseInfoActivity.class);
        intent.putExtra(INTENT_PARAMS_PERSON_ID,personId);
        intent.putExtra(INTENT_PARAMS_CURRENT_POSITION,curPosition);
        // A null list is sent as an empty one, so the activity shows the hidden, empty state
        // rather than reading null.
        if (diseaseInfos==null){
            intent.putParcelableArrayListExtra(INTENT_PARAMS_DATA,new ArrayList<PatientDiseaseInfoItem>());
        }else{
            // Copied into an ArrayList because the intent extra needs that type.
            intent.putParcelableArrayListExtra(INTENT_PARAMS_DATA,new ArrayList<PatientDiseaseInfoItem>(diseaseInfos));
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any keyboard left open by a text field on the pages.
        SystemFunction.hideKeyBoard(this);
    }
}
