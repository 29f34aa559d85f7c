/*
 * Exercises the Home screen's ways of earning coins from end to end: the daily check-in, the
 * invite dialog, filling in an invite code, promo codes, a rewarded video and a survey. Each test
 * starts MainActivity for a seeded user, acts on views or on the latest dialog, waits on the main
 * looper through AppTest and then reads the database back. Coins are checked under both
 * users/<uid>/coins and scores/<uid>. Where the user has a referrer, the referrer's gain is
 * checked too, and by the numbers below it is a tenth of each payment. enter and waitForSnackbar
 * wait for the error text or snackbar that the app shows asynchronously.
 */
package com.britevia.coinstomoney;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britevia.coinstomoney.activities.MainActivity;
import com.britevia.coinstomoney.classes.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    static final String ALICE = "a1b2c3d4-0001", BRUNO = "b2c3d4e5-0002", CHLOE = "c3d4e5f6-0003";
    static final String KEIKO = "4e5f6a7b-0011", LIAM = "5f6a7b8c-0012";

    @Test
    public void checkInPaysTheUserAndHisReferrerOnceADay() {
        MainActivity main = startMain(LIAM);
        waitUntil(() -> Utils.REFERRER != null);
        View card = main.findViewById(R.id.layout_checkIn);
        assertEquals(View.VISIBLE, card.getVisibility());
        // LIAM's 350 plus 20 gives 370, and ALICE, his referrer, gets 2 on top of her 4200.
        main.findViewById(R.id.homeCheckIn).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("you just received 20 coins\ncheck in again tomorrow ", dialog.getContentView().getText().toString());
        assertEquals(370, coins("users/" + LIAM + "/coins"));
        assertEquals(370, coins("scores/" + LIAM));
        assertEquals(4202, coins("users/" + ALICE + "/coins"));
        assertEquals(4202, coins("scores/" + ALICE));
        // The card hides only after the dialog's OK, and a fresh MainActivity keeps it hidden, so
        // the check-in day is kept beyond this screen.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> card.getVisibility() == View.GONE);
        assertEquals("370 coins", text(main, R.id.fixedNbrCoins));
        assertEquals(View.GONE, startMain(LIAM).findViewById(R.id.layout_checkIn).getVisibility());
    }

    @Test
    public void inviteFriendsShowsCopiesAndSharesTheOwnCode() {
        MainActivity main = startMain(LIAM);
        main.findViewById(R.id.homeInviteFriends).performClick();
        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        // The code is the first eight characters of the uid in upper case, so 5f6a7b8c-0012 gives
        // 5F6A7B8C.
        assertEquals("5F6A7B8C", text(view, R.id.txtVInviteCode));
        String text = text(view, R.id.dialog_invite_friends_text);
        // The template's xxx and yyy must be gone, replaced by values such as 500 and 10%.
        assertTrue(text, text.contains("500") && text.contains("10%") && !text.contains("xxx") && !text.contains("yyy"));
        view.findViewById(R.id.btnDialogInviteFriendsCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5F6A7B8C", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        view.findViewById(R.id.btnDialogInviteFriendsShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("500 coins : 5F6A7B8C"));
    }

    @Test
    public void fillInviteCodeRejectsEmptyShortOwnAndUnknownCodes() {
        // BRUNO has no referrer yet, so the fill-invite dialog opens by itself when MainActivity
        // starts.
        startMain(BRUNO);
        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        enter(view, "", "Code Invite must not be empty");
        // A code shorter than eight characters is not valid, and the user's own code is refused
        // whatever its case.
        enter(view, "B2C3D4", "Code Invite not valid");
        enter(view, "b2c3d4e5", "You can't use your own ");
        enter(view, "ZZZZZZZZ", "Invite Code was not found !");
        // settle lets any late write arrive before the test checks that nothing was paid or
        // linked.
        settle();
        assertEquals(3900, coins("users/" + BRUNO + "/coins"));
        assertEquals(3900, coins("scores/" + BRUNO));
        assertFalse(read("users/" + BRUNO + "/referrer").exists());
    }

    @Test
    public void fillInviteCodePaysBothAndLinksReferrerAndReferral() {
        // Raises the invite reward to show that it is read from app/inviteCoins: BRUNO's 3900
        // becomes 4200.
        write("app/inviteCoins", 300);
        MainActivity main = startMain(BRUNO);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // KEIKO's code is accepted when typed in lower case.
        enter(dialog.getCustomView(), "4e5f6a7b", null);
        waitUntil(() -> Utils.USER.getCoins() == 4200);
        assertFalse(dialog.isShowing());
        waitForSnackbar(main, "You just made 300 Coins!");
        waitUntil(() -> main.findViewById(R.id.layout_FillInvite).getVisibility() == View.GONE);
        assertEquals(4200, coins("users/" + BRUNO + "/coins"));
        assertEquals(4200, coins("scores/" + BRUNO));
        assertEquals(KEIKO, read("users/" + BRUNO + "/referrer").getValue());
        assertEquals(1000, coins("users/" + KEIKO + "/coins"));
        assertEquals(1000, coins("scores/" + KEIKO));
        // The link is kept both ways: the referrer is stored on BRUNO and refs on KEIKO.
        assertEquals(BRUNO, read("users/" + KEIKO + "/refs").getValue());
    }

    @Test
    public void promoCodeRejectsEmptyShortUsedUnknownExpiredAndFullCodes() {
        // Marks WELCOME100 as used by CHLOE, so the lower-case welcome100 below hits the used
        // check.
        write("users/" + CHLOE + "/promoCode", "WELCOME100");
        MainActivity main = startMain(CHLOE);
        main.findViewById(R.id.homePromoCode).performClick();
        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        enter(view, "", "Code Promo must not be empty");
        enter(view, "DOUBL", "Code Promo not valid");
        enter(view, "welcome100", "You already used this Promo Code ");
        enter(view, "NOPE99", "Promo Code was not found !");
        enter(view, "summer2019", "This promo code was expired !");
        enter(view, "FULLHOUSE", "max Users for this promo try to be faster next time !");
        // No refused code pays or records a user: CHLOE keeps 3550 and both usedUsers lists keep
        // their seeded values.
        settle();
        assertEquals(3550, coins("users/" + CHLOE + "/coins"));
        assertEquals(3550, coins("scores/" + CHLOE));
        assertEquals("", read("promos/promo1/usedUsers").getValue());
        assertEquals("x1,x2", read("promos/promo3/usedUsers").getValue());
    }

    @Test
    public void promoCodeAddsItsValueOrDoublesTheCoinsAndPaysTheReferrerHisShare() {
        MainActivity main = startMain(LIAM);
        waitUntil(() -> Utils.REFERRER != null);
        main.findViewById(R.id.homePromoCode).performClick();
        enter(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView(), "welcome100", null);
        // Adding 100 to LIAM's 350 gives 450, and ALICE gets 10, reaching 4210.
        waitForSnackbar(main, "You just made 100 Coins!");
        assertEquals(450, coins("users/" + LIAM + "/coins"));
        assertEquals(450, coins("scores/" + LIAM));
        assertEquals(4210, coins("users/" + ALICE + "/coins"));
        assertEquals(LIAM, read("promos/promo1/usedUsers").getValue());

        main.findViewById(R.id.homePromoCode).performClick();
        enter(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView(), "DOUBLEUP", null);
        // Doubling 450 gives 900; ALICE's share of the 450 gained is 45, so 4210 becomes 4255.
        waitForSnackbar(main, "You just doubled your Coins!");
        assertEquals(900, coins("users/" + LIAM + "/coins"));
        assertEquals(900, coins("scores/" + LIAM));
        assertEquals(4255, coins("users/" + ALICE + "/coins"));
        assertEquals(4255, coins("scores/" + ALICE));
        // Used codes are appended in upper case, separated by commas.
        assertEquals("WELCOME100,DOUBLEUP", read("users/" + LIAM + "/promoCode").getValue());
        assertEquals(LIAM, read("promos/promo4/usedUsers").getValue());
    }

    @Test
    public void rewardedVideoPaysVideoCoins() {
        MainActivity main = startMain(LIAM);
        waitUntil(() -> Utils.REFERRER != null);
        main.findViewById(R.id.btnShowRewardedVideo).performClick();
        waitForSnackbar(main, "You just Earned : 10 Coins");
        // A video pays 10, so 350 becomes 360.
        assertEquals(360, coins("users/" + LIAM + "/coins"));
        assertEquals(360, coins("scores/" + LIAM));
    }

    @Test
    public void closedSurveyPaysSurveyCoins() {
        MainActivity main = startMain(LIAM);
        waitUntil(() -> Utils.REFERRER != null);
        main.findViewById(R.id.btnShowPollfishSurvey).performClick();
        // A closed survey pays 50, so 350 becomes 400.
        assertEquals(400, coins("users/" + LIAM + "/coins"));
        assertEquals(400, coins("scores/" + LIAM));
    }

    private long coins(String path) {
        // Database numbers can come back as Long or Double, so the value is widened through
        // Number.
        return ((Number) read(path).getValue()).longValue();
    }

    /** Types a code in the fill-invite or promo dialog, submits it and waits for the error (null: none). */
    private static void enter(View dialog, String code, String error) {
        // The kind of dialog is told by which edit text it holds, so one helper serves both
        // dialogs.
        boolean invite = dialog.findViewById(R.id.etFillInviteCode) != null;
        ((EditText) dialog.findViewById(invite ? R.id.etFillInviteCode : R.id.etFillPromoCode)).setText(code);
        dialog.findViewById(invite ? R.id.btn_fillInviteCode : R.id.btn_fillPromoCode).performClick();
        TextInputLayout layout = (TextInputLayout) dialog.findViewById(
                invite ? R.id.input_layout_etFillInviteCode : R.id.input_layout_etFillPromoCode);
        // With a null error nothing is awaited, and the caller waits for its own sign of success.
        if (error != null) {
            waitUntil(() -> layout.getError() != null && error.equals(layout.getError().toString()));
        }
    }

    private static void waitForSnackbar(MainActivity main, String text) {
        waitUntil(() -> shows(main.findViewById(android.R.id.content), text));
    }

    /**
     * Searches the view tree depth first for a snackbar text view that has exactly this text.
     */
    private static boolean shows(View view, String text) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
