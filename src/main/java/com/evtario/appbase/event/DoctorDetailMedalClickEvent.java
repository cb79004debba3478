package com.evtario.appbase.event;

/**
 * Posted when the medal of a doctor's detail is tapped; the detail screen opens the medal list.
 */
public class DoctorDetailMedalClickEvent {
}
