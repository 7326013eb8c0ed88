/*
 * Returns the current local time as a 14-digit yyyyMMddHHmmss string on a 24-hour clock.
 */
package com.drasafen.gold;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String timestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
