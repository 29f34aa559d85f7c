/*
 * Plain JUnit checks with no activity: the rounding of Utils.round and the countdown that
 * UserManager.getDays derives from the app's week-end date.
 */
package com.britevia.coinstomoney;

import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.managers.UserManager;
import com.britevia.coinstomoney.models.App;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RulesTest {

    @Test
    public void roundTakesHalvesAwayFromZero() {
        assertEquals(3, Utils.round(2.5));
        assertEquals(2, Utils.round(2.49));
        // Halves go away from zero on both sides: -2.5 gives -3, whereas Math.round would give -2.
        assertEquals(-3, Utils.round(-2.5));
        assertEquals(-2, Utils.round(-2.49));
    }

    @Test
    public void daysLeftCountToTheWeekEnd() throws Exception {
        Utils.APP = new App();
        // Only the date of this instant is kept by the format, so the time left is a little under
        // three days: 2 whole days and 48 to 71 hours.
        Date inThreeDays = new Date(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        Utils.APP.setWeekEndDate(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(inThreeDays));
        int[] left = UserManager.getDays();
        assertEquals(2, left[0]);
        assertTrue(left[1] >= 48 && left[1] < 72);
        // The array holds the same span in days, hours, minutes and seconds, each truncated, so
        // each is sixty times the one before, give or take 59.
        assertEquals(left[1] * 60L, left[2], 59);
        assertEquals(left[2] * 60L, left[3], 59);
    }
}
