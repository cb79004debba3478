/*
 * Row view for one person: it inflates its layout into itself, then refreshUI fills in the name,
 * relationship label, ID number, an optional rebind link and an optional selection icon. Both
 * constructors and setPerson end in refreshUI, so each of them re-renders from mPerson. mStatus
 * picks the extras: 0 allows the rebind link, 2 shows the selection icon, and other values show
 * neither.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.Person;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class PersonItemView extends SNSItemView {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.relationship)
    TextView relationship;
    @BindView(R.id.identification)
    TextView identification;
    @BindView(R.id.rebind)
    TextView rebind;
    @BindView(R.id.icon_selected)
    ImageView icon_selected;

    private Person mPerson;
    /**
     * Set only by the four-argument constructor; the one-argument constructor leaves it at 0.
     */
    private int mStatus;
    private View.OnClickListener mOnRebindRegistrationCardInfoListener;

    private static final int RELATIONSHIP_ONESELF = 0;
    private static final int RELATIONSHIP_PARENT = 1;
    private static final int RELATIONSHIP_SPOUSE = 2;
    private static final int RELATIONSHIP_CHILDREN = 3;
    private static final int RELATIONSHIP_OTHER = 4;

    public PersonItemView(Context context) {
        super(context);
        // The person is still null here, so refreshUI logs and returns before setting any text.
        init();
    }

    public PersonItemView(Context context, Person person, int status,
                          View.OnClickListener onRebindRegistrationCardInfoListener) {
        super(context);
        mStatus=status;
        mPerson = person;
        mOnRebindRegistrationCardInfoListener = onRebindRegistrationCardInfoListener;
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this puts the layout's ids inside this view, where the bound fields are
        // looked up.
        mInflater.inflate(R.layout.registration_people_head_view, this);
        refreshUI();
    }

    public void setPerson(Person person) {
        mPerson = person;
        refreshUI();
    }

    public Person getPerson() {
        return mPerson;
    }

    private void refreshUI() {
        bindView();
        if (mPerson == null) {
            Logger.e(TAG, "person is null");
            return;
        }

        name.setText(mPerson.getPatient_name());

        int relation = mPerson.getRelation();
        // Maps the relation code to a label and a background. For example, 2 shows the spouse text
        // on the spouse background, while a code such as 7 falls to default with empty text and a
        // transparent background.
        switch (relation) {
            case RELATIONSHIP_CHILDREN:
                relationship.setText(R.string.relationship_children);
                relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_children_bg);
                break;
            case RELATIONSHIP_OTHER:
                relationship.setText(R.string.relationship_other);
                relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_other_bg);
                break;
            case RELATIONSHIP_ONESELF:
                relationship.setText(R.string.relationship_oneself);
                relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_oneself_bg);
                break;
            case RELATIONSHIP_PARENT:
                relationship.setText(R.string.relationship_parent);
                relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_parent_bg);
                break;
            case RELATIONSHIP_SPOUSE:
                relationship.setText(R.string.relationship_spouse);
                relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_spouse_bg);
                break;
            default:
                relationship.setText("");
                relationship.setBackgroundResource(com.evtario.appbase.R.color.transparent);
        }

        identification.setText(mPerson.getId_card());

        // The rebind link needs status 0 and need_refresh equal to 1. The person id stored in the
        // tag lets one shared listener tell rows apart. If no listener was passed, the link is
        // visible but no click handler is set here.
        if(mStatus==0){
            if (1 == mPerson.getNeed_refresh()) {
                rebind.setVisibility(View.VISIBLE);
                if (mOnRebindRegistrationCardInfoListener != null) {
                    rebind.setTag(mPerson.getId());
                    rebind.setOnClickListener(mOnRebindRegistrationCardInfoListener);
                }
            } else {
                rebind.setVisibility(View.GONE);
            }
        }else{
            rebind.setVisibility(View.GONE);
        }

        if(2==mStatus){
            icon_selected.setVisibility(View.VISIBLE);
            initSelectView();
        }else{
            icon_selected.setVisibility(View.GONE);
        }

    }

    private void initSelectView(){

        // mPerson is non-null here, because refreshUI returns early otherwise.
        if(mPerson.isSelected()){
            icon_selected.setBackgroundResource(R.drawable.default_registration_selected);
        }else{
            icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
        }
    }
}
