/*
 * Lets the user create or edit one medication reminder. The launch intent's "id" extra picks the
 * add or edit title and is passed to the presenter, whose success callback fills the name,
 * reminder toggle, start date, time list and cycle from the returned bean. Later picks arrive
 * through onEventMainThread or the SheetDialog select callback and are written straight into the
 * views, while the dose times live in MedicationReminderTimeAdapter. Tapping save runs checkInfo,
 * which reads the views back into the stored bean and submits it through the presenter; a
 * successful save closes the screen.
 */
package com.health.patient.medicationreminder.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.patient.medicationreminder.list.MedicationReminderBean;
import com.evtario.appbase.event.UpdateAgeEvent;
import com.evtario.appbase.event.UpdateTimeEvent;
import com.evtario.appbase.weidget.wheelview.BottomWheelMenu;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SheetDialog;

import java.util.ArrayList;
import java.util.List;

public class MedicationReminderActivity extends PatientBaseActivity implements MedicationReminderContact.View, SheetDialog.Listener {

    /**
     * Created in onCreate after initUi has wired the click handlers, which is enough because those
     * handlers only reach it when they run later.
     */
    MedicationReminderContact.Presenter mPresenter;

    private MedicationReminderBean mInfo;
    /**
     * Null or empty means a new reminder: it picks the add title and is still copied into the bean
     * as the remind id on save.
     */
    private String mId;
    /**
     * Created only when the bean arrives; before that the add-time click returns early, and
     * checkInfo stops earlier because mInfo is still null.
     */
    private MedicationReminderTimeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_reminder);

        Intent intent = getIntent();
        // With no intent or no "id" extra, mId stays null and the screen opens in add mode.
        if(intent !=null){
            mId = intent.getStringExtra("id");
        }
        initTitle();
        initUi();
        mPresenter = new Presenter(this,this);
        // The presenter is asked even when mId is null, so new and existing reminders are both
        // filled through onGetMedicationReminderSuccess.
        mPresenter.getMedicationReminder(mId);
    }

    private void initTitle() {
        if(TextUtils.isEmpty(mId)){
            decodeSystemTitle(R.string.medication_reminder_add_title,backClickListener);
        }else{
            decodeSystemTitle(R.string.medication_reminder_edit_title,backClickListener);
        }
    }

    /**
     * Passing a null or empty reminderId opens the screen in add mode.
     */
    public static void goToMedicationReminderActivity(Activity activity, String reminderId){
        Intent intent=new Intent(activity, com.health.patient.medicationreminder.detail.MedicationReminderActivity.class);
        intent.putExtra("id",reminderId);
        activity.startActivity(intent);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    @Override
    public void onGetMedicationReminderSuccess(final MedicationReminderBean info) {
        // mInfo is kept so checkInfo can write the edited fields back into it. Save before this
        // callback does nothing.
        mInfo = info;
        EditText editName = (EditText) ButterKnife.findById(this,R.id.medication_reminder_medication_name);
        if(editName !=null){
            editName.setText(mInfo.getName());
        }

        ImageView reminder_me = (ImageView) ButterKnife.findById(this,R.id.medication_reminder_reminder_me);
        if(reminder_me!=null){
            // Only the values 1 and 0 are handled; any other value keeps the close image and false
            // tag set earlier in initUi.
            if(mInfo.getOpen() == 1){
                reminder_me.setImageResource(R.drawable.medication_reminder_item_open);
                reminder_me.setTag(true);
            }else if(mInfo.getOpen() == 0){
                reminder_me.setImageResource(R.drawable.medication_reminder_item_close);
                reminder_me.setTag(false);
            }
        }

        TextView start_time = (TextView) ButterKnife.findById(this,R.id.medication_reminder_choose_start_time);
        if(start_time!=null){
            // An empty date shows the prompt text in grey; checkInfo treats text equal to this
            // prompt as no date chosen.
            if(TextUtils.isEmpty(info.getDate())){
                start_time.setText(getString(R.string.medication_reminder_choose_start_time));
                start_time.setTextColor(Color.rgb(119,119,119));
            }else{
                start_time.setText(info.getDate());
                start_time.setTextColor(Color.rgb(0,0,0));
            }
            start_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the captured bean, so the picker always opens at the loaded
                    // date, current and end values, not at a date picked since.
                    BottomWheelMenu.createDatePickerV2(MedicationReminderActivity.this, com.health.im.R.style.BottomMenu,info.getDate(), info.getCurrent(), info.getEndTime());
                }
            });

        }


        ExpandableHeightListView time_list = (ExpandableHeightListView) ButterKnife.findById(this,R.id.medication_reminder_time_list);
        if(time_list!=null){
            time_list.setExpanded(true);
            // Each run of this callback builds a fresh adapter, dropping any time rows added or
            // edited before it.
            mAdapter = new MedicationReminderTimeAdapter(this);
            List<String> list = info.getTime();
            List<UpdateTimeEvent> timeList = new ArrayList<>();
            if(list !=null && list.size()>0){
                for(String tmp : list){
                    // Each loaded time string is wrapped with 0 as the second argument; alertData
                    // then sorts the rows by getTime().
                    timeList.add(new UpdateTimeEvent(tmp, 0));
                }
            }
            mAdapter.alertData(timeList);
            time_list.setAdapter(mAdapter);
        }

        TextView cycle_tv = (TextView) ButterKnife.findById(this,R.id.medication_reminder_cycle);
        if(cycle_tv!=null){
            if(TextUtils.isEmpty(info.getCycle())){
                cycle_tv.setText(R.string.please_select_medication_cycle);
                cycle_tv.setTextColor(Color.rgb(119,119,119));
            }else{
                cycle_tv.setText(info.getCycle());
                cycle_tv.setTextColor(Color.rgb(0,0,0));
            }
            cycle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cycle sheet opens only when the bean supplies a non-empty list; the
                    // chosen entry comes back through select.
                    List<String> cycleList = info.getCycleArray();
                    if(cycleList !=null && cycleList.size() >0){
                        SheetDialog dialog = new SheetDialog(MedicationReminderActivity.this,MedicationReminderActivity.this);
                        dialog.showSheet(cycleList);
                    }
                }
            });
        }
    }

    @Override
    public void onGetMedicationReminderFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    @Override
    public void onSaveMedicationReminderSuccess() {
        finish();
    }

    @Override
    public void onSaveMedicationReminderFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    /**
     * An UpdateAgeEvent's date goes into the start-time view. An UpdateTimeEvent goes to
     * mAdapter.addData, where the adapter's add or edit mode decides whether it adds a row or
     * replaces the tapped one. Any other event goes to the base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if(event instanceof UpdateAgeEvent){
            UpdateAgeEvent updateEvent = (UpdateAgeEvent) event;
            String date = updateEvent.getmBirthdayStr();
            TextView start_time = (TextView) ButterKnife.findById(this,R.id.medication_reminder_choose_start_time);
            if(start_time!=null){
                start_time.setText(date);
                start_time.setTextColor(Color.rgb(0,0,0));
            }
        }else if(event instanceof UpdateTimeEvent){
            UpdateTimeEvent updateEvent = (UpdateTimeEvent) event;
            mAdapter.addData(updateEvent);
        }else{
            super.onEventMainThread(event);
        }
    }

    /**
     * Only the chosen text is kept and the index is ignored; once the prompt is replaced,
     * checkInfo accepts the cycle.
     */
    @Override
    public void select(int which, String str) {
        TextView cycle_tv = (TextView) ButterKnife.findById(this,R.id.medication_reminder_cycle);
        if(cycle_tv!=null){
            cycle_tv.setText(str);
            cycle_tv.setTextColor(Color.rgb(0,0,0));
        }
    }

    /**
     * Checks the fields in this order: name, date, times, cycle, then the reminder flag. At the
     * first missing field it shows a toast and returns, though fields checked before that are
     * already set on mInfo. Only when every check passes does it set the remind id and submit.
     */
    private void checkInfo(){
        if(mInfo == null){
            return;
        }
        EditText editText = (EditText) ButterKnife.findById(this,R.id.medication_reminder_medication_name);
        if(editText!=null){
            String nameStr = editText.getText().toString();
            if(TextUtils.isEmpty(nameStr)){
                ToastUtil.getInstance(this).makeText("药品名称不能为空");
                return;
            }else{
                mInfo.setName(nameStr);
            }
        }
        TextView start_time = (TextView) ButterKnife.findById(this,R.id.medication_reminder_choose_start_time);
        if(start_time!=null){
            String dateStr = start_time.getText().toString();
            // The view holds the prompt string until a date is chosen, so a label equal to it
            // counts as empty.
            if(TextUtils.isEmpty(dateStr) || dateStr.equals(getString(R.string.medication_reminder_choose_start_time))){
                ToastUtil.getInstance(this).makeText(getString(R.string.medication_reminder_choose_start_time));
                return;
            }else{
                mInfo.setDate(dateStr);
            }
        }
        // getTimeArray hands back the adapter's own list, so the times are saved in the same
        // ascending order the list shows.
        List<UpdateTimeEvent> timeEventList = mAdapter.getTimeArray();
        if(timeEventList !=null && !timeEventList.isEmpty()){
            List<String> timeStrList = new ArrayList<>();
            for(UpdateTimeEvent tmp:timeEventList){
                timeStrList.add(tmp.getTimeString());
            }
            mInfo.setTime(timeStrList);
        }else{
            ToastUtil.getInstance(this).makeText(getString(R.string.please_select_medication_time));
            return;
        }
        TextView cycle_tv = (TextView) ButterKnife.findById(this,R.id.medication_reminder_cycle);
        if(cycle_tv!=null){
            String cycle = cycle_tv.getText().toString();
            // As with the date, the grey prompt text is the marker for no cycle chosen.
            if(TextUtils.isEmpty(cycle) || getString(R.string.please_select_medication_cycle).equals(cycle)){
                ToastUtil.getInstance(this).makeText(getString(R.string.please_select_medication_cycle));
                return;
            }else{
                mInfo.setCycle(cycle);
            }
        }
        ImageView reminder_me = (ImageView) ButterKnife.findById(this,R.id.medication_reminder_reminder_me);
        if(reminder_me!=null){
            // The toggle state lives in the image tag, which initUi, the load callback and the
            // toggle click keep as a Boolean. A missing or non-Boolean tag leaves the bean's open
            // value as loaded.
            Object obj = reminder_me.getTag();
            if(obj !=null && obj instanceof Boolean){
                boolean isOpen = (boolean) obj;
                if(isOpen){
                    mInfo.setOpen(1);
                }else {
                    mInfo.setOpen(0);
                }
            }
        }
        mInfo.setRemindId(mId);
        mPresenter.submintMedicationReminder(mInfo);
    }

    /**
     * Runs before the presenter exists and before any bean has loaded. The listeners it sets only
     * touch mAdapter, mInfo and mPresenter when clicked.
     */
    private void initUi() {
        LinearLayout add_time = (LinearLayout) ButterKnife.findById(this,R.id.medication_reminder_time_add);
        if(add_time !=null){
            add_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAdapter == null){
                        return;
                    }
                    // markAdd must run before the picker opens, so the next UpdateTimeEvent is
                    // added as a new row rather than replacing the last edited one; the picker
                    // starts at 08:00.
                    mAdapter.markAdd();
                    BottomWheelMenu.createTimeMenu(MedicationReminderActivity.this,com.health.im.R.style.ActionSheetDialogStyle,"08","00");
                }
            });
        }

        final ImageView reminder_me = (ImageView) ButterKnife.findById(this,R.id.medication_reminder_reminder_me);
        if(reminder_me!=null){
            // Starts off (false tag, close image), so a loaded open value other than 1 is saved as
            // 0.
            reminder_me.setTag(false);
            reminder_me.setImageResource(R.drawable.medication_reminder_item_close);
            reminder_me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = reminder_me.getTag();
                    if(obj!=null && obj instanceof Boolean){
                        boolean isOpen = (boolean) obj;
                        if(isOpen){
                            reminder_me.setTag(false);
                            reminder_me.setImageResource(R.drawable.medication_reminder_item_close);
                        }else {
                            reminder_me.setTag(true);
                            reminder_me.setImageResource(R.drawable.medication_reminder_item_open);
                        }
                    }
                }
            });
        }

        final TextView save = (TextView) ButterKnife.findById(this,R.id.save);
        if(save !=null){
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInfo();
                }
            });
        }
        // Hides the save button while the soft keyboard is up. Showing it again is posted on the
        // main looper with a 1 ms delay instead of being set at once.
        KeyboardChangeListener listener = new KeyboardChangeListener(this);
        listener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if(save == null)
                    return;
                if(isShow){
                    save.setVisibility(View.GONE);
                }else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            save.setVisibility(View.VISIBLE);
                        }
                    }, 1);
                }
            }
        });
    }
}
