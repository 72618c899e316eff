/*
 * Pads values below 10 with a zero: 7 gives "07", 12 gives "12".
 */
package com.liu.night.phone.util;

public class PaddingFormatter {

    public static String padWithZero(int num) {
        return num < 10 ? "0" + num : "" + num;
    }

}
