/*
 * Formats the current date in the default time zone as yyyyMMdd.
 */
package com.liu.night.phone.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatToday() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
