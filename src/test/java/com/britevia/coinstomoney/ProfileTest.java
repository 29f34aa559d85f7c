/*
 * Drives the profile screen of MainActivity for one user and checks both what the screen shows and
 * what the database holds under users/<uid>. The first test edits the name and the PayPal e-mail
 * through their save buttons. The second test reaches the screen from the toolbar menu instead of
 * the drawer and checks that names too short after trimming are refused, leaving the stored name
 * untouched.
 */
package com.britevia.coinstomoney;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.britevia.coinstomoney.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * Uid whose record starts with the name, e-mail and 350 coins asserted below; both tests write
     * to it.
     */
    private static final String LIAM = "5f6a7b8c-0012";

    @Test
    public void changesNameAndPaypalEmail() {
        MainActivity main = startMain(LIAM);
        open(main, R.id.nav_profile);
        assertEquals("Profile", main.getTitle().toString());
        assertEquals("Liam Murphy", text(main, R.id.tvPrName));
        assertEquals("liam.murphy@example.com", text(main, R.id.tvPrEmail));
        assertEquals("350 coins", text(main, R.id.tvPrCoins));
        // The PayPal field is filled from the account e-mail, so the later edit is a real change
        // of value.
        assertEquals("liam.murphy@example.com", text(main, R.id.etPrPaypalValue));

        ((EditText) main.findViewById(R.id.etPrNameValue)).setText("  Liam M.  ");
        main.findViewById(R.id.btnPrName).performClick();
        settle();
        assertEquals("Your name was changed", snackbar(main));
        assertNull(((TextInputLayout) main.findViewById(R.id.input_layout_etPrNameValue)).getError());
        // The padded input comes back without its leading and trailing spaces, so the name is
        // trimmed before it is saved.
        assertEquals("Liam M.", read("users/" + LIAM + "/name").getValue());

        ((EditText) main.findViewById(R.id.etPrPaypalValue)).setText("liam.pay@example.com");
        main.findViewById(R.id.btnPrPaypal).performClick();
        settle();
        // Saving the PayPal e-mail must leave the name saved just before and the 350 coins as they
        // were.
        assertEquals("liam.pay@example.com", read("users/" + LIAM + "/paypalEmail").getValue());
        assertEquals("Liam M.", read("users/" + LIAM + "/name").getValue());
        assertEquals(350L, read("users/" + LIAM + "/coins").getValue());
    }

    @Test
    public void aNameOfFewerThanFourLettersIsRefused() {
        MainActivity main = startMain(LIAM);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_profile));
        // Runs the work posted to the main looper so that the title set by the menu item can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Profile", main.getTitle().toString());
        TextInputLayout layout = (TextInputLayout) main.findViewById(R.id.input_layout_etPrNameValue);

        // The second input has seven characters but only three letters once trimmed, so the length
        // rule is applied after trimming.
        for (String name : new String[] {"", "  Lia  "}) {
            ((EditText) main.findViewById(R.id.etPrNameValue)).setText(name);
            main.findViewById(R.id.btnPrName).performClick();
            settle();
            // The input is the assertion message, so a failure tells which of the two inputs got
            // through.
            assertEquals(name, "name must be more than 3 letters and not empty", layout.getError().toString());
            assertEquals("Liam Murphy", read("users/" + LIAM + "/name").getValue());
        }
    }
}
