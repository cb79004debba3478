/*
 * Hosts the registration-people screens in one container, picking the first fragment from an
 * integer type extra and writing a status value into that fragment's arguments. setContentView
 * triggers onContentChanged, which reads the type and then shows the matching fragment. Fragments
 * share the loaded PersonModel through setData and getData, and register themselves through
 * recordCurrentFragment. The registered fragment then receives back presses, add-person refreshes
 * and reload events. Delete and set-default screens go on the back stack, while display and the
 * two selection screens replace the content without it; the two selection fragments are cached and
 * reused.
 */
package com.health.patient.registrationpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.health.patient.IntentUtils;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.delete.DeleteRegistrationPeopleFragment;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeopleFragment;
import com.health.patient.registrationpeople.selectcards.SelectRegistrationCardsFragment;
import com.health.patient.registrationpeople.selectpeople.SelectRegistrationPeopleFragment;
import com.health.patient.registrationpeople.setdefault.SetDefaultRegistrationCardFragment;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.AddRegistrationPeopleEvent;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

public class RegistrationPeopleActivity extends PatientBaseActivity implements
        DisplayRegistrationPeopleFragment.DisplayRegistrationPeopleListener,
        DeleteRegistrationPeopleFragment.DeleteRegistrationPeopleListener,
        SetDefaultRegistrationCardFragment.SetDefaultRegistrationCardListener,
        AddRegistrationPeopleListener,
        RegistrationPeopleBaseFragment.DataInteractionListener {

    /**
     * 进入activity的入口参数
     */
    public static final String INTENT_PARAM_TYPE = "type";

    /**
     * 显示、删除、设置默认、选择就诊卡、选择就诊人
     */
    public static final int TYPE_DISPLAY_REGISTRATION_PEOPLE = 0;
    /**
     * Type values choose the starting fragment and are not the same numbers as the STATUS_ values
     * placed in its arguments. For example, type 1 (delete) maps to status 4, and type 3 (select
     * cards) maps to status 1.
     */
    public static final int TYPE_DELETE_REGISTRATION_PEOPLE = 1;
    public static final int TYPE_SET_DEFAULT_REGISTRATION_PEOPLE = 2;
    public static final int TYPE_SELECT_REGISTRATION_CARDS = 3;
    public static final int TYPE_SELECT_REGISTRATION_PEOPLES = 4;

    /**
     * 当前状态
     */
    public static final int STATUS_NORMAL = 0;
    /**
     * Written under the "status" key of each fragment's arguments by the goto methods.
     */
    public static final int STATUS_SELECT_CARDS = 1;
    public static final int STATUS_SELECT_PEOPLE = 2;
    public static final int STATUS_SET_DEFAULT_CARD = 3;
    public static final int STATUS_DELETE_CARDS = 4;


    /**
     * Set only by the fragments through recordCurrentFragment. While it is null, back presses use
     * the default behaviour and add-person events are ignored.
     */
    private RegistrationPeopleBaseFragment mCurrentFragment;
    /**
     * Both selection fragments are kept after their first creation and reused with new arguments
     * on later visits.
     */
    private SelectRegistrationCardsFragment mSelectRegistrationCardsFragment;
    private SelectRegistrationPeopleFragment mSelectRegistrationPeopleFragment;
    private int mCurType = TYPE_DISPLAY_REGISTRATION_PEOPLE;
    private PersonModel mPersonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_registration_card_list);
    }

    @Override
    public void onContentChanged() {
        // Runs after setContentView installs the layout, so the content container exists when the
        // first fragment is placed.
        super.onContentChanged();


        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();

        // Without extras, or without the type key, the display screen is used.
        if (bundle == null) {
            mCurType = TYPE_DISPLAY_REGISTRATION_PEOPLE;
        } else {
            mCurType = bundle.getInt(INTENT_PARAM_TYPE, TYPE_DISPLAY_REGISTRATION_PEOPLE);
        }
    }

    private void initView() {
        // The launching extras become the fragment's arguments, so keys such as registerCard_info
        // reach it; a fresh Bundle is used when there are none.
        Bundle args = getIntent().getExtras();

        if (args == null) {
            args = new Bundle();
        }

        // A type outside 0 to 4 shows no fragment.
        switch (mCurType) {
            case TYPE_DISPLAY_REGISTRATION_PEOPLE:
                gotoDisplayRegistrationPeopleFragment(args);
                break;

            case TYPE_DELETE_REGISTRATION_PEOPLE:
                gotoDeleteRegistrationPeopleFragment(args);
                break;

            case TYPE_SET_DEFAULT_REGISTRATION_PEOPLE:
                gotoSetDefaultRegistrationCardFragment(args);
                break;

            case TYPE_SELECT_REGISTRATION_CARDS:
                gotoSelectRegistrationCardsFragment(args);
                break;

            case TYPE_SELECT_REGISTRATION_PEOPLES:
                gotoSelectRegistrationPeopleFragment(args);
                break;
        }
    }

    /**
     * 实际显示就诊人界面
     */
    @Override
    public void gotoDisplayRegistrationPeopleFragment(Bundle args) {

        // Changes the passed Bundle itself before handing it to newInstance.
        args.putInt("status", STATUS_NORMAL);

        DisplayRegistrationPeopleFragment displayRegistrationPeopleFragment =
                DisplayRegistrationPeopleFragment.newInstance(args);

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();

        // Not added to the back stack, so this transaction cannot be popped.
        fragmentTransaction.replace(R.id.content, displayRegistrationPeopleFragment);
        fragmentTransaction.commit();
    }

    /**
     * 实际删除就诊人界面
     */
    @Override
    public void gotoDeleteRegistrationPeopleFragment(Bundle args) {

        args.putInt("status", STATUS_DELETE_CARDS);

        DeleteRegistrationPeopleFragment deleteRegistrationPeopleFragment =
                DeleteRegistrationPeopleFragment.newInstance(args);

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, deleteRegistrationPeopleFragment);
        // The back-stack entry is named after the type number, here "1".
        fragmentTransaction.addToBackStack(String.valueOf(TYPE_DELETE_REGISTRATION_PEOPLE));
        fragmentTransaction.commit();
    }

    /**
     * 实际设置默认就诊人界面
     */
    @Override
    public void gotoSetDefaultRegistrationCardFragment(Bundle args) {

        args.putInt("status", STATUS_SET_DEFAULT_CARD);

        SetDefaultRegistrationCardFragment setDefaultRegistrationCardFragment =
                SetDefaultRegistrationCardFragment.newInstance(args);

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, setDefaultRegistrationCardFragment);
        // This entry is named "2", after TYPE_SET_DEFAULT_REGISTRATION_PEOPLE.
        fragmentTransaction.addToBackStack(String.valueOf(TYPE_SET_DEFAULT_REGISTRATION_PEOPLE));
        fragmentTransaction.commit();
    }

    /**
     * 实际选择就诊卡过程界面
     */
    public void gotoSelectRegistrationCardsFragment(Bundle args) {

        args.putInt("status", STATUS_SELECT_CARDS);

        // Created once; later calls give the cached instance the new arguments instead.
        if (mSelectRegistrationCardsFragment == null) { // 如果界面不存在重新创建新的界面
            mSelectRegistrationCardsFragment = SelectRegistrationCardsFragment.newInstance(args);
        } else {
            mSelectRegistrationCardsFragment.setArguments(args);
        }

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.content, mSelectRegistrationCardsFragment);
        fragmentTransaction.commit();
    }


    /**
     * 实际选择就诊人过程界面
     */
    public void gotoSelectRegistrationPeopleFragment(Bundle args) {
        args.putInt("status", STATUS_SELECT_PEOPLE);

        if (mSelectRegistrationPeopleFragment == null) { // 如果界面不存在重新创建新的界面
            mSelectRegistrationPeopleFragment = SelectRegistrationPeopleFragment.newInstance(args);
        } else {
            mSelectRegistrationPeopleFragment.setArguments(args);
        }

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.content, mSelectRegistrationPeopleFragment);
        fragmentTransaction.commit();
    }


    /**
     * 添加就诊人入口
     */
    @Override
    public void addRegistrationPeople() {
        // Adding a person opens a separate activity rather than a fragment in this container.
        IntentUtils.gotoAddRegistrationPeopleActivity(this);
    }

    @Override
    public void setData(PersonModel personModel) {
        this.mPersonModel = personModel;
    }

    @Override
    public PersonModel getData() {
        return mPersonModel;
    }

    @Override
    public List<Person> getRegistrationPeopleList() {
        // Returns a new empty list when no data is loaded, so callers can iterate without null
        // checks. That list is not stored, so adding to it does not change the model.
        if (mPersonModel == null || mPersonModel.getPerson_array() == null) {
            return new ArrayList<>();
        }

        return mPersonModel.getPerson_array();
    }

    @Override
    public PersonModel.DeclareEntity getDeclareEntity() {
        // Null when no model has been set.
        return mPersonModel == null ? null : mPersonModel.getDeclare();
    }

    @Override
    public void recordCurrentFragment(RegistrationPeopleBaseFragment fragment) {
        this.mCurrentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // Once a fragment has registered, it alone handles back and the activity's default back
        // handling is skipped.
        if (mCurrentFragment == null) {
            super.onBackPressed();
        } else {
            mCurrentFragment.onBackBtnPressed();
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Add-person results refresh the view only if a fragment has registered, because refreshUI
        // calls into it.
        if (event instanceof AddRegistrationPeopleEvent) {
            if (mCurrentFragment != null) {
                refreshUI(((AddRegistrationPeopleEvent) event).getEventData());
            }
        } else if (event instanceof PageStatusReloadEvent) { // 处理重新加载数据
            // Reload events are forwarded only to fragments that implement RefreshUIable; other
            // fragments ignore them.
            if (mCurrentFragment instanceof RefreshUIable) {
                ((RefreshUIable) mCurrentFragment).syncData();
            }
        } else {
            // Events not handled here go to the base activity.
            super.onEventMainThread(event);
        }
    }


    /**
     * 刷新添加就诊人界面
     */
    private void refreshUI(PersonModel model) {
        // There are three outcomes: a null model shows the error view, a null or empty person list
        // shows the empty view, and otherwise the placeholder is hidden before the fragment
        // redraws. The model is passed to the fragment but not stored in mPersonModel.
        if (model == null) {
            mCurrentFragment.showErrorResponseView();
        } else {
            List<Person> tempList = model.getPerson_array();

            if (tempList == null || tempList.isEmpty()) {
                mCurrentFragment.showEmptyDataView();
            } else {
                mCurrentFragment.hidePageNullOrErrorView();
                mCurrentFragment.refreshUI(model);
            }
        }
    }

    /**
     * 跳转到当前的页面并且初始化当前页面的参数状态
     */
    public static void selectRegistrationCard(Context context,
                                              String lastSelectedId) {
        // Static entry point for picking a card. The previously chosen id travels inside a
        // RegistrationCard under registerCard_info, and a null or empty id is sent as an empty
        // string. The type extra of 3 makes initView open the card-selection fragment.
        Bundle bundle = new Bundle();
        RegistrationCard registrationCard = new RegistrationCard();
        registrationCard.setCard_id(TextUtils.isEmpty(lastSelectedId) ? "" : lastSelectedId);
        bundle.putParcelable("registerCard_info", registrationCard); //用户传递最后一次选择的id到目标界面
        bundle.putInt(RegistrationPeopleActivity.INTENT_PARAM_TYPE,
                RegistrationPeopleActivity.TYPE_SELECT_REGISTRATION_CARDS);
        Intent intent = new Intent();
        intent.setClass(context, RegistrationPeopleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
