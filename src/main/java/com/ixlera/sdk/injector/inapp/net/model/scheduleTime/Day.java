package com.ixlera.sdk.injector.inapp.net.model.scheduleTime;

/**
 * Weekdays, numbered as Joda-Time numbers them (1 = Monday through 7 = Sunday).
 */
public enum Day {
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7);

    private final int dayIdentifier;

    Day(int dayIdentifier) {
        this.dayIdentifier = dayIdentifier;
    }

    /**
     * Returns null for a number outside 1..7.
     */
    public static Day getByDayIdentifier(int dayIdentifier) {
        for (Day day : values()) {
            if (day.dayIdentifier == dayIdentifier) {
                return day;
            }
        }
        return null;
    }
}
