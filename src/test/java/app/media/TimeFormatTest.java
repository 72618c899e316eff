/*
 * Checks that formatTime takes whole seconds and gives zero-padded minutes:seconds, with the
 * minutes never rolled into hours: 6000 s becomes "100:00".
 */
package app.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatTest {
    @Test
    public void formatsSecondsAsMinutesAndSeconds() {
        assertEquals("00:00", TimeFormat.formatTime(0));
        assertEquals("00:59", TimeFormat.formatTime(59));
        assertEquals("02:05", TimeFormat.formatTime(125));
        assertEquals("100:00", TimeFormat.formatTime(6000));
    }
}
