/*
 * Abstract fragment that draws the people-and-cards screen and keeps no model of its own. Every
 * data read or write is forwarded to the host activity captured in onAttach, with empty fallbacks
 * when there is none. Views are bound with ButterKnife in onCreateView and released in
 * onDestroyView. onViewCreated then runs initTitle, initView and initData, which subclasses
 * override, and the adapter made in initView is refilled through alertData. Helpers switch between
 * the list and the status view and walk the host's people to clear or collect selections.
 */
package com.health.patient.registrationpeople;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.health.patient.registrationpeople.view.PersonItemView;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.health.patient.registrationpeople.view.VirtualRegistrationCardItemView;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The people-and-cards list shared by the registration-people screens: the title, the list of
 * people (groups) with their cards (children), the declaration text, the bottom button and the
 * empty/error view. The model is held by the host activity (DataInteractionListener). The
 * "status" argument (RegistrationPeopleActivity.STATUS_*) tells the rows how to draw.
 */
public abstract class RegistrationPeopleBaseFragment extends BaseFragment implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Uses the runtime class, so each subclass gets its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    @BindView(R.id.system_title)
    protected SystemTitle mSystemTitle;
    @BindView(R.id.registration_people_list)
    protected ExpandableListView mListView;
    @BindView(R.id.button)
    protected Button mButton;
    @BindView(R.id.registration_people_instruction)
    protected TextView mInstructionView;
    @BindView(com.seldafen.R.id.page_status_view)
    protected PageNullOrErrorView mPageNullOrErrorView;

    /**
     * Created in initView; null until onViewCreated has run, so showEmptyDataView must not be
     * called earlier.
     */
    protected PeopleAdapter mAdapter;
    /**
     * Set in onAttach and never cleared here; every data method falls back to null or an empty
     * list when it is null.
     */
    private DataInteractionListener mDataListener;
    /**
     * Kept from bind so onDestroyView can clear the bound views; set to null after use.
     */
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without DataInteractionListener is refused at attach time with a RuntimeException
        // naming the context.
        if (context instanceof DataInteractionListener) {
            mDataListener = (DataInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement DataInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_people, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, since it creates mAdapter and the list listeners that
        // a subclass's initData may use.
        initTitle();
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on each resume, so the host holds the fragment that resumed last.
        if (mDataListener != null) {
            mDataListener.recordCurrentFragment(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unbind keeps a repeated call from reaching InnerUnbinder.unbind,
        // which throws once bindings are cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Subclasses may override for their own title; mActivity is inherited from BaseFragment.
     */
    protected void initTitle() {
        mSystemTitle.setTitle(mActivity.getString(R.string.registration_people_title_doctors));
    }

    protected void initView() {
        // The status is read once here; the adapter keeps it for its whole life.
        mAdapter = new PeopleAdapter(getStatus());
        mListView.setAdapter(mAdapter);
        mListView.setOnChildClickListener(this);
        mListView.setOnGroupClickListener(this);
    }

    protected void initData() {
    }

    /** The back key of the host; each screen decides where it leads. */
    public abstract void onBackBtnPressed();

    /** Listener of a person's "rebind" link; only the display screen has one. */
    protected View.OnClickListener getRebindListener() {
        // Null by default, and passed as is to every PersonItemView.
        return null;
    }

    protected int getStatus() {
        // 0 when there are no arguments or no "status" key.
        return getArguments() == null ? 0 : getArguments().getInt("status", 0);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so ExpandableListView never collapses a group on click;
        // with alertData expanding each group, people stay open.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // False leaves card taps unhandled; subclasses override to react to them.
        return false;
    }

    public PersonModel getData() {
        return mDataListener == null ? null : mDataListener.getData();
    }

    public void setData(PersonModel model) {
        if (mDataListener != null) {
            mDataListener.setData(model);
        }
    }

    public List<Person> getRegistrationPeopleList() {
        // A new empty list when detached, so the selection helpers below loop over nothing.
        return mDataListener == null ? new ArrayList<Person>() : mDataListener.getRegistrationPeopleList();
    }

    /** Keeps the loaded model and shows its declaration. */
    public void refreshUI(PersonModel personModel) {
        // The adapter is not touched here; rows change only through mAdapter.alertData.
        setData(personModel);
        initInstruction();
    }

    protected void initInstruction() {
        PersonModel.DeclareEntity declare = mDataListener == null ? null : mDataListener.getDeclareEntity();
        // Hidden when there is no declaration or its content is empty. A title, when present, goes
        // on its own line above the content: title "Notice" and content "Text" show as
        // "Notice\nText", while an empty title shows "Text" alone.
        if (declare == null || TextUtils.isEmpty(declare.getContent())) {
            mInstructionView.setVisibility(View.GONE);
        } else {
            mInstructionView.setVisibility(View.VISIBLE);
            mInstructionView.setText(TextUtils.isEmpty(declare.getTitle()) ? declare.getContent()
                    : declare.getTitle() + "\n" + declare.getContent());
        }
    }

    public void showEmptyDataView() {
        // Old rows are cleared first so none remain behind the empty view.
        mAdapter.alertData(new ArrayList<Person>());
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView,
                mActivity.getString(R.string.registration_people_empty_doctors));
        mListView.setVisibility(View.GONE);
    }

    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mListView.setVisibility(View.GONE);
    }

    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mListView.setVisibility(View.GONE);
    }

    public void hidePageNullOrErrorView() {
        // The list is handed to the helper along with the status view, while the show methods
        // above hide the list themselves.
        PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
    }

    public void showProgress() {
        showLoadingView(getView());
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void setHttpException(String msg) {
        if (mActivity != null) {
            ToastUtil.getInstance(mActivity).promptServerError(msg);
        }
    }

    protected void clearCardSelectedStatus() {
        // Clears every card of every person the host holds; people whose card list is null are
        // skipped.
        for (Person person : getRegistrationPeopleList()) {
            if (person.getCard_info() != null) {
                for (RegistrationCard card : person.getCard_info()) {
                    card.setSelected(false);
                }
            }
        }
    }

    protected void clearPersonSelectedStatus() {
        for (Person person : getRegistrationPeopleList()) {
            person.setSelected(false);
        }
    }

    /** The ids of the selected cards, comma separated ("" when none is selected). */
    protected String getSelectedCardIds() {
        StringBuilder ids = new StringBuilder();
        for (Person person : getRegistrationPeopleList()) {
            if (person.getCard_info() != null) {
                for (RegistrationCard card : person.getCard_info()) {
                    if (card.isSelected()) {
                        // The comma goes before every id but the first, e.g. selected cards 3 and
                        // 7, in list order, give "3,7".
                        if (ids.length() > 0) {
                            ids.append(',');
                        }
                        ids.append(card.getCard_id());
                    }
                }
            }
        }
        return ids.toString();
    }

    /**
     * The host's shared data and navigation.
     */
    public interface DataInteractionListener {
        void setData(PersonModel personModel);

        PersonModel getData();

        List<Person> getRegistrationPeopleList();

        PersonModel.DeclareEntity getDeclareEntity();

        void recordCurrentFragment(RegistrationPeopleBaseFragment fragment);
    }

    /**
     * People as groups, their cards as children; all groups stay expanded.
     */
    public class PeopleAdapter extends BaseExpandableListAdapter {
        /**
         * Fixed at construction and handed to every row view.
         */
        private final int mStatus;
        private List<Person> mPeople = new ArrayList<>();

        PeopleAdapter(int status) {
            mStatus = status;
        }

        public void alertData(List<Person> people) {
            // A null list becomes empty; any other list is kept by reference, not copied.
            mPeople = people == null ? new ArrayList<Person>() : people;
            notifyDataSetChanged();
            // Each group is expanded after the notify; mListView is null once the views are
            // unbound, and then this step is skipped.
            if (mListView != null) {
                for (int i = 0; i < mPeople.size(); i++) {
                    mListView.expandGroup(i);
                }
            }
        }

        private List<RegistrationCard> cards(int groupPosition) {
            List<RegistrationCard> cards = mPeople.get(groupPosition).getCard_info();
            // A person with a null card list counts as having no cards, so getChildrenCount
            // returns 0 for them.
            return cards == null ? new ArrayList<RegistrationCard>() : cards;
        }

        @Override
        public int getGroupCount() {
            return mPeople.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return cards(groupPosition).size();
        }

        @Override
        public Person getGroup(int groupPosition) {
            return mPeople.get(groupPosition);
        }

        @Override
        public RegistrationCard getChild(int groupPosition, int childPosition) {
            return cards(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // convertView is ignored: each call builds a new row from the current Person, so
            // selection changes show after notifyDataSetChanged.
            return new PersonItemView(mActivity, getGroup(groupPosition), mStatus, getRebindListener());
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            RegistrationCard card = getChild(groupPosition, childPosition);
            // Virtual cards get their own row view; both kinds receive the adapter's status.
            if (card.isVirtualCard()) {
                return new VirtualRegistrationCardItemView(mActivity, card, mStatus);
            }
            return new RegistrationCardItemView(mActivity, card, mStatus);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // True lets child taps reach onChildClick.
            return true;
        }
    }
}
