package com.evtario.appbase.patientdetail;

public class EditPatientDetailAbstractActivity {
}
