/*
 * Holds a reminder's dose times as UpdateTimeEvent rows kept sorted by getTime(). Tapping a row's
 * text opens a time picker to edit it, and the delete icon removes the row. A mode field (markAdd
 * or markEditting) plus the index from setEditIndex tells addData whether an incoming event is a
 * new time or replaces the edited row. getTimeArray returns the backing list itself, so callers
 * read the live sorted data.
 */
package com.health.patient.medicationreminder.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtario.appbase.event.UpdateTimeEvent;
import com.evtario.appbase.weidget.wheelview.BottomWheelMenu;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.ToastUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MedicationReminderTimeAdapter extends MyBaseAdapter<UpdateTimeEvent> {


    private final int ADDING = 0;
    private final int EDITTING = 1;
    /**
     * The field starts at 0, which equals ADDING, so events count as additions until markEditting
     * is called.
     */
    private int mStatue;
    /**
     * Stays -1 until a row's text is tapped, which sets it together with edit mode.
     */
    private int mEditIndex = -1;
    public MedicationReminderTimeAdapter(Context context) {
        super(context);
    }

    public void markAdd(){
        mStatue = ADDING;
    }

    public void markEditting(){
        mStatue = EDITTING;
    }


    public void setEditIndex(int i){
        mEditIndex = i;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UpdateTimeEvent item = getItem(position);
        View returnView = convertView;
        if(returnView == null){
            returnView = LayoutInflater.from(getContext()).inflate(R.layout.medication_reminder_list_item_time_item,parent,false);
        }
        Object viewTag = returnView.getTag();
        ViewHolder holder;
        // A view with no tag, or with a tag that is not a ViewHolder, gets a new holder.
        if(viewTag == null || !(viewTag instanceof ViewHolder)){
            holder = new ViewHolder(returnView,this);
            returnView.setTag(holder);
        }else {
            holder = (ViewHolder) viewTag;
        }
        // Listeners are rebound with the current position on every call, so a recycled view acts
        // on its present row.
        holder.initUi(item.getTimeString(),position);
        return returnView;
    }

    @Override
    public int getCount() {
        return mList == null?0:mList.size();
    }

    @Override
    public UpdateTimeEvent getItem(int position) {
        // Returns null past the end instead of throwing.
        return mList !=null && position<mList.size() ? mList.get(position):null;
    }

    /**
     * Clears and refills mList in place, so a list obtained from getTimeArray stays current, then
     * sorts it ascending.
     */
    public void alertData(List<UpdateTimeEvent> list){
        mList.clear();
        mList.addAll(list);
        Collections.sort(mList, new Comparator<UpdateTimeEvent>() {
            @Override
            public int compare(UpdateTimeEvent lhs, UpdateTimeEvent rhs) {
                return int_compare(lhs.getTime(),rhs.getTime());
            }
        });
        notifyDataSetChanged();
    }

    private int int_compare(int x,int y){
        // Returns -1, 0 or 1 by comparison rather than subtraction, so widely spaced values cannot
        // overflow.
        return x<y ? -1:(x==y ?0:1);
    }
    /**
     * In add mode, a new time is refused once 12 rows exist or when it equals any row's time. In
     * edit mode, only the other rows are compared, so the edited row may keep its time, and that
     * row is removed before the event is added. Any other mode drops the event.
     */
    public void addData(UpdateTimeEvent event){
        if(mStatue == ADDING){
            if(mList.size()>0){
                if(mList.size() >= 12){
                    ToastUtil.getInstance(getContext()).makeText("最多添加12条服药时间");
                    return;
                }
                for(UpdateTimeEvent tmp : mList){
                    if(tmp.getTime() == event.getTime()){
                        ToastUtil.getInstance(getContext()).makeText("不能重复选择同一时间");
                        return;
                    }
                }
            }
        }else if(1 == mStatue){
            for(int i= 0;i< mList.size();++i){
                if(mEditIndex == i)
                    continue;
                UpdateTimeEvent tmp = mList.get(i);
                if(tmp.getTime() == event.getTime()){
                    ToastUtil.getInstance(getContext()).makeText("不能重复选择同一时间");
                    return;
                }
            }
            // the edited entry is replaced by the new time
            mList.remove(mEditIndex);

        }else{
            return;
        }
        mList.add(event);
        // Re-sorting after each insert keeps the rows ascending, so an edited time can move to a
        // new position.
        Collections.sort(mList, new Comparator<UpdateTimeEvent>() {
            @Override
            public int compare(UpdateTimeEvent lhs, UpdateTimeEvent rhs) {
                return int_compare(lhs.getTime(),rhs.getTime());
            }
        });
        notifyDataSetChanged();
    }

    public void removeData(int pos){
        mList.remove(pos);
        notifyDataSetChanged();
    }



    private static class ViewHolder {
        TextView textView;
        ImageView imageView;
        MedicationReminderTimeAdapter mAdapter;
        public ViewHolder(View convertView,MedicationReminderTimeAdapter adapter) {
            mAdapter = adapter;
            if(convertView !=null){
                textView = (TextView) ButterKnife.findById(convertView,R.id.content);
                imageView = (ImageView) ButterKnife.findById(convertView,R.id.medication_reminder_time_delete);
            }
        }

        public void initUi(final String time,final int index) {
            if(textView !=null){
                textView.setText(time);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.markEditting();
                        mAdapter.setEditIndex(index);
                        // Only a string with exactly one colon opens the picker, e.g. "08:30"
                        // gives "08" and "30"; any other string leaves edit mode set and shows
                        // nothing.
                        String[] array = time.split(":");
                        if(array.length == 2){
                            BottomWheelMenu.createTimeMenu(mAdapter.getContext(),com.health.im.R.style.ActionSheetDialogStyle,array[0],array[1]);
                        }
                    }
                });
            }
            if(imageView !=null){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mAdapter !=null){
                            mAdapter.removeData(index);
                        }
                    }
                });
            }
        }
    }


    /**
     * Returns the live backing list, not a copy, so later changes to the adapter show up in it.
     */
    public List<UpdateTimeEvent> getTimeArray(){
        return mList;
    }
}
