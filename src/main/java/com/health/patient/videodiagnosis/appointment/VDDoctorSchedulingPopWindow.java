/*
 * Shows appointment time slots in a ListView inside a popup window, or an empty-state prompt when
 * there are none. The constructor inflates the layout and then attaches the adapter, and that
 * order matters because initData uses the listView that initView looks up. Callers pass slots in
 * through setNewData and get the chosen slot back through SchedulingPopWindowListener. A tap on an
 * available slot calls the listener and then closes the popup, while a tap on an unavailable slot
 * does nothing. Releasing a touch above the content area also closes the popup.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.videodiagnosis.AppointmentTime;
import com.galberex.center.R;

import java.util.List;

public class VDDoctorSchedulingPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    /**
     * Used to inflate the layout, to resolve the background colour and to build the adapter.
     */
    private final Context context;
    private ListView listView;
    private VDDoctorSchedulingAdapter adapter;
    private TextView emptyPrompt;
    private SchedulingPopWindowListener schedulingPopWindowListener;

    public VDDoctorSchedulingPopWindow(Context context) {
        this.context = context;
        // initData reads listView, so it must run after initView has found that view.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(R.layout.video_diagnosis_doctor_scheduling_view, null);
        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // Fills the popup's background with a colour from a shared resource module.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(com.seldafen.R.color.share_view_bg));
        this.setBackgroundDrawable(dw);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is measured from the content view's parent, so this comparison with the
                // root-relative touch y holds when that parent is the root; e.g. with a content
                // top of 300, a release at y 120 closes the popup.
                int height = rootView.findViewById(R.id.video_diagnosis_scheduling_content).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root, including
                // ACTION_DOWN, which is what lets the later ACTION_UP arrive here.
                return true;
            }
        });

        listView = ButterKnife.findById(rootView, R.id.scheduling_list);
        listView.setOnItemClickListener(this);

        emptyPrompt = ButterKnife.findById(rootView, R.id.empty_prompt);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        adapter = new VDDoctorSchedulingAdapter(context);
        listView.setAdapter(adapter);
    }

    /**
     * 设置新数据
     */
    public void setNewData(List<AppointmentTime> appointTimeList) {
        // A null or empty list hides the list and shows the prompt.
        if (appointTimeList == null || appointTimeList.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyPrompt.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyPrompt.setVisibility(View.GONE);
        }
        // The adapter receives the list in every case, including null or empty.
        adapter.alertData(appointTimeList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppointmentTime appointmentTime = adapter.getItem(position);
        // Unavailable slots ignore the tap and leave the popup open.
        if (appointmentTime.isAvailable()) {
            if (getSchedulingPopWindowListener() != null) {
                schedulingPopWindowListener.onSchedulingItemClick(adapter.getItem(position));
            }
            // Dismisses after the listener returns, and also when no listener is set.
            dismiss();
        }
    }

    public SchedulingPopWindowListener getSchedulingPopWindowListener() {
        return schedulingPopWindowListener;
    }

    public void setSchedulingPopWindowListener(SchedulingPopWindowListener schedulingPopWindowListener) {
        this.schedulingPopWindowListener = schedulingPopWindowListener;
    }

    public interface SchedulingPopWindowListener {
        void onSchedulingItemClick(AppointmentTime item);
    }

}
