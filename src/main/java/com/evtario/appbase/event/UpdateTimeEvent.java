package com.evtario.appbase.event;

/**
 * A time of day ("HH:mm") chosen in the time picker; getTime() gives it in minutes since midnight.
 */
public class UpdateTimeEvent {
    /** A time loaded from a saved reminder. */
    public static final int SOURCE_LOADED = 0;
    /** A time just chosen in the picker. */
    public static final int SOURCE_PICKED = 1;

    private final String timeString;

    /**
     * @param source SOURCE_LOADED or SOURCE_PICKED; the list orders and checks both alike
     */
    public UpdateTimeEvent(String timeString, int source) {
        this.timeString = timeString;
    }

    public String getTimeString() {
        return timeString;
    }

    /**
     * Minutes since midnight, or -1 when the text is not a time.
     */
    public int getTime() {
        if (timeString == null) {
            return -1;
        }
        // The text is trimmed first, so " 08:30 " parses. "8:30:00" has three parts and gives -1.
        String[] parts = timeString.trim().split(":");
        if (parts.length != 2) {
            return -1;
        }
        try {
            // Example: "08:30" gives 8 * 60 + 30 = 510. Hours and minutes are not range-checked,
            // so "25:99" gives 1599.
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
