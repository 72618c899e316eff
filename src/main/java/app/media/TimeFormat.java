/*
 * Formats seconds as mm:ss. For example, 125 gives "02:05", and 3725 gives "62:05" with no hours.
 */
package app.media;

public class TimeFormat {
    public static String padTwo(int v) {
        if (v<10) {
            return ("0"+v);
        } else {
            return (""+v);
        }
    }
    public static String formatTime(int time) {
        return padTwo(time/60)+":"+padTwo(time%60);
    }
}
