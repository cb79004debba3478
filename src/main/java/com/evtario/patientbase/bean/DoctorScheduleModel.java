/*
 * Mutable holder that pairs one DoctorInfo with two lists of DoctorSchedule entries, an int and
 * two flags. The accessors only store and return the references or values they are given.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.doctorschedule.DoctorSchedule;
import java.util.List;

public class DoctorScheduleModel {

    private DoctorInfo doctor_info;
    /**
     * The two schedule lists are kept apart; nothing here links, merges or fills one from the
     * other.
     */
    private List<DoctorSchedule> currday_schedule_array;
    private List<DoctorSchedule> schedule_array;
    /**
     * Primitive int, so it reads 0 until set; no range of values is checked here.
     */
    private int regType;
    /**
     * Both flags default to false, so an unset value reads as false through its is-accessor.
     */
    private boolean needRequestDiscount;
    private boolean supportPayment;

    public DoctorInfo getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(DoctorInfo doctor_info) {
        this.doctor_info = doctor_info;
    }

    public List<DoctorSchedule> getCurrday_schedule_array() {
        return currday_schedule_array;
    }

    public void setCurrday_schedule_array(List<DoctorSchedule> currday_schedule_array) {
        this.currday_schedule_array = currday_schedule_array;
    }

    public List<DoctorSchedule> getSchedule_array() {
        return schedule_array;
    }

    public void setSchedule_array(List<DoctorSchedule> schedule_array) {
        this.schedule_array = schedule_array;
    }

    public int getRegType() {
        return regType;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }

    public boolean isNeedRequestDiscount() {
        return needRequestDiscount;
    }

    public void setNeedRequestDiscount(boolean needRequestDiscount) {
        this.needRequestDiscount = needRequestDiscount;
    }

    public boolean isSupportPayment() {
        return supportPayment;
    }

    public void setSupportPayment(boolean supportPayment) {
        this.supportPayment = supportPayment;
    }

}
