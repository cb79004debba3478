package com.health.patient.doctordetail;

/**
 * The doctor page opened on its scheduling page ("from_type" 4, VersionHelper): the page of
 * DoctorDetailActivityV2.
 */
public class DoctorDetailActivityV4 extends DoctorDetailActivityV2 {
}
