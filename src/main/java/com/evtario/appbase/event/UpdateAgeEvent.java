package com.evtario.appbase.event;

/**
 * Posted by the date picker with the chosen date (yyyy-MM-dd).
 */
public class UpdateAgeEvent {
    private final String mBirthdayStr;

    public UpdateAgeEvent(String birthdayStr) {
        mBirthdayStr = birthdayStr;
    }

    /**
     * The date as the picker formatted it; it is not checked here.
     */
    public String getmBirthdayStr() {
        return mBirthdayStr;
    }
}
