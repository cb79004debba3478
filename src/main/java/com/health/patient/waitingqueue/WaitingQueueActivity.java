/*
 * Hosts the waiting queue screen: after the layout is set, onContentChanged sets the title with a
 * back handler and puts a new WaitingQueueFragment into the content container, replacing any
 * fragment already there.
 */
package com.health.patient.waitingqueue;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

public class WaitingQueueActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_queue);
    }


    @Override
    public void onContentChanged() {
        super.onContentChanged();
        init();
    }

    private void init() {
        decodeSystemTitle(R.string.title_hos_department_tab, backClickListener);
        WaitingQueueFragment fragment = WaitingQueueFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(com.seldafen.R.id.content_layout, fragment).commit();
    }
}
