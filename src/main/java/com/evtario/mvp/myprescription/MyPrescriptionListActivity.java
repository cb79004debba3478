package com.evtario.mvp.myprescription;

public class MyPrescriptionListActivity {
}
