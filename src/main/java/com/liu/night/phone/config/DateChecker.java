/*
 * Reports whether today's date string from DateUtil equals any of seven fixed strings. Putting the
 * constant first makes a null date give false.
 */
package com.liu.night.phone.config;

import com.liu.night.phone.util.DateUtil;

/**
 * 日期检测类
 */

public class DateChecker {
    public static boolean isSpecialDate() {
        String date = DateUtil.formatToday();
        return "20200806".equals(date) || "20200807".equals(date) ||
               "20190904".equals(date) || "20190726".equals(date) || 
               "20190729".equals(date) ||
               "20200521".equals(date) || "20200617".equals(date);
    }
}
