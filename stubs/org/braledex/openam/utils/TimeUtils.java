// Stand-in for the host server's time helper.
package org.braledex.openam.utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    public static Calendar fromUnixTime(long time, TimeUnit unit) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(unit.toMillis(time));
        return calendar;
    }
}
