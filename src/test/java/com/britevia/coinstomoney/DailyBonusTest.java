/*
 * Drives the daily bonus screen of MainActivity as a user would, through the drawer item, the
 * cards and the Try again and Watch video buttons. It then checks the tries, coins won, labels and
 * snackbars that follow. Values in memory are read from Utils.USER and Utils.DailyCoins, and saved
 * values are read from the database that AppTest seeds. Draws are random, so the tests either
 * accept any of the three prizes or draw again and again through drawUntil until the wanted label
 * shows.
 */
package com.britevia.coinstomoney;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.britevia.coinstomoney.activities.MainActivity;
import com.britevia.coinstomoney.classes.Utils;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DailyBonusTest extends AppTest {

    private static final String LIAM = "5f6a7b8c-0012";
    private static final String ALICE = "a1b2c3d4-0001";

    @Test
    public void pickingACardDrawsOnePrizeUntilTryAgain() {
        MainActivity main = startMain(LIAM);
        open(main, R.id.nav_dailybonus);
        assertEquals("Daily bonus", main.getTitle().toString());
        View tryAgain = main.findViewById(R.id.btnTryAgain);
        TextView card1 = label(main, R.id.rlv1);
        TextView card2 = label(main, R.id.rlv2);

        main.findViewById(R.id.rlv1).performClick();
        settle();
        String drawn = card1.getText().toString();
        assertTrue(drawn, Arrays.asList("30 coins", "3 Tries", "Sorry :(").contains(drawn));
        assertEquals(View.VISIBLE, card1.getVisibility());
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        // By these numbers LIAM starts with 5 tries: a coin win or a miss spends one and leaves 4,
        // while a tries win adds 3 without spending one and gives 8.
        assertEquals(drawn.equals("3 Tries") ? 8 : 4, (int) Utils.USER.getTries());
        assertEquals(drawn.equals("30 coins") ? 30 : 0, (int) Utils.DailyCoins.getCoins());
        assertEquals("Tries left : " + Utils.USER.getTries(), text(main, R.id.tvDailyTries));
        assertEquals("Coins won : " + Utils.DailyCoins.getCoins(), text(main, R.id.tvDailyCoins));

        // while Try again shows, another card draws nothing
        main.findViewById(R.id.rlv2).performClick();
        settle();
        assertEquals("click on try again to test your luck", snackbar(main));
        assertEquals(View.INVISIBLE, card2.getVisibility());
        assertEquals(drawn.equals("3 Tries") ? 8 : 4, (int) Utils.USER.getTries());

        tryAgain.performClick();
        // Try again hides the shown card and then itself, so the cards are ready for the next
        // draw.
        assertEquals(View.INVISIBLE, card1.getVisibility());
        assertEquals(View.INVISIBLE, tryAgain.getVisibility());
    }

    @Test
    public void coinsWonAreSavedOnceWhenTheScreenPausesWithTheReferrerShare() {
        // Gives enough tries for the repeated draws below.
        write("users/" + LIAM + "/tries", 200);
        MainActivity main = startMain(LIAM);
        // Waits for the referrer to load, because saving pays the referrer a share.
        waitUntil(() -> Utils.REFERRER != null);
        open(main, R.id.nav_dailybonus);
        drawUntil(main, "30 coins");
        main.findViewById(R.id.btnTryAgain).performClick();
        drawUntil(main, "30 coins");
        int tries = Utils.USER.getTries();
        // Two seconds of looper time let the header coin count catch up, while the database still
        // holds 350 until the screen pauses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 410 is the stored 350 plus the 60 from two 30-coin draws.
        assertEquals("410 coins", text(main, R.id.fixedNbrCoins));
        assertEquals("Coins won : 60", text(main, R.id.tvDailyCoins));
        assertEquals(350L, read("users/" + LIAM + "/coins").getValue());

        // Opening Home replaces the bonus screen, which pauses it and saves the wins once;
        // DailyCoins is back to 0 afterwards.
        open(main, R.id.nav_home);
        settle();
        assertEquals(0, (int) Utils.DailyCoins.getCoins());
        assertEquals("410 coins", text(main, R.id.fixedNbrCoins));
        assertEquals(410L, read("users/" + LIAM + "/coins").getValue());
        assertEquals(410L, read("scores/" + LIAM).getValue());
        assertEquals((long) tries, read("users/" + LIAM + "/tries").getValue());
        // ALICE gains 6, a tenth of the 60, on top of her 4200.
        assertEquals(4206L, read("users/" + ALICE + "/coins").getValue());
        assertEquals(4206L, read("scores/" + ALICE).getValue());
    }

    @Test
    public void aTriesWinAddsTheAppsWatchVideoTries() {
        write("users/" + LIAM + "/tries", 200);
        MainActivity main = startMain(LIAM);
        open(main, R.id.nav_dailybonus);
        // before is read just before the winning draw, so the check holds however many draws came
        // first.
        int before = drawUntil(main, "3 Tries");
        assertEquals(before + 3, (int) Utils.USER.getTries());
    }

    @Test
    public void withoutTriesOnlyAVideoGivesMoreTries() {
        // With no tries, a card click only shows a snackbar.
        write("users/" + LIAM + "/tries", 0);
        MainActivity main = startMain(LIAM);
        open(main, R.id.nav_dailybonus);

        main.findViewById(R.id.rlv1).performClick();
        settle();
        assertEquals("watch video to get more tries", snackbar(main));
        assertEquals(View.INVISIBLE, label(main, R.id.rlv1).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btnTryAgain).getVisibility());
        assertEquals(0, (int) Utils.USER.getTries());
        assertEquals(0, (int) Utils.DailyCoins.getCoins());

        main.findViewById(R.id.btnWatchVideo).performClick();
        settle();
        assertEquals(3, (int) Utils.USER.getTries());
        assertEquals("Tries left : 3", text(main, R.id.tvDailyTries));
        assertFalse(Utils.pausedByVideo);
    }

    /** Draws card 1 (then Try again) until it shows the label; returns the tries held before that draw. */
    private static int drawUntil(Activity main, String wanted) {
        // Gives up with an AssertionError after 150 draws rather than looping forever on an
        // unlucky run.
        for (int i = 0; i < 150; i++) {
            int before = Utils.USER.getTries();
            main.findViewById(R.id.rlv1).performClick();
            // idle runs the tasks that are already due without moving the clock, unlike waitUntil.
            shadowOf(Looper.getMainLooper()).idle();
            if (label(main, R.id.rlv1).getText().toString().equals(wanted)) {
                return before;
            }
            // Try again resets the cards so that the next click on card 1 draws again.
            main.findViewById(R.id.btnTryAgain).performClick();
        }
        throw new AssertionError("never drew " + wanted);
    }

    private static TextView label(Activity main, int card) {
        // The card's text is the child tagged textView inside it.
        return (TextView) main.findViewById(card).findViewWithTag("textView");
    }
}
