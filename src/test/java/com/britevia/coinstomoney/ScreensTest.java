/*
 * Opens the drawer screens of MainActivity for seeded users and checks what they show. It covers
 * referrals, prizes with the leaderboard and past winners, help, the items that start other apps,
 * the back key with its quit dialog, ads shown on navigation, the rate dialog after launches, and
 * coins changed from a second client. Database values arrive asynchronously, so each check of
 * loaded data first waits for it with waitUntil and settle.
 */
package com.britevia.coinstomoney;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britevia.coinstomoney.activities.MainActivity;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.fragments.HowToFragment;
import com.britevia.coinstomoney.fragments.LeaderboardFragment;
import com.britevia.coinstomoney.fragments.PrizesFragment;
import com.britevia.coinstomoney.models.User;
import com.firebase.client.Firebase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    @Test
    public void referralsShowTheReferredUsersAndTheShare() {
        // This user has exactly one referral in the seeded data.
        MainActivity main = startMain("a1b2c3d4-0001");
        View screen = open(main, R.id.nav_referrals).getView();
        // Waits for the total, since the referral data is read from the database after the screen
        // opens; with one referral the total equals that row's earned value.
        waitUntil(() -> "35".equals(text(screen, R.id.leaderboard_list_Coins)));
        assertEquals("1", text(screen, R.id.leaderboard_list_nbrRefs));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Liam Murphy", text(row, R.id.item_referral_name));
        assertEquals("35", text(row, R.id.item_referral_earned));
    }

    @Test
    public void referralsListEachReferralOnceAndSkipMissingOnes() {
        // The refs field is a comma-separated list of uids; one of them has no user record, and
        // the list must show only the one that exists.
        write("users/a1b2c3d4-0001/refs", "5f6a7b8c-0012,deadbeef-0099");
        MainActivity main = startMain("a1b2c3d4-0001");
        View screen = open(main, R.id.nav_referrals).getView();
        waitUntil(() -> "35".equals(text(screen, R.id.leaderboard_list_Coins)));
        // Raising the referred user's coins while the screen is open must neither add a row nor
        // change the shown total.
        write("users/5f6a7b8c-0012/coins", 500);
        settle();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("35", text(screen, R.id.leaderboard_list_Coins));
        // Reopening the screen reads the data anew: 350 coins gave 35 before, 500 coins give 50
        // now.
        View again = open(main, R.id.nav_referrals).getView();
        waitUntil(() -> "50".equals(text(again, R.id.leaderboard_list_Coins)));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void noReferralsOffersTheInvite() {
        // This user has no referrals, so the empty state and its invite button are shown.
        MainActivity main = startMain("b2c3d4e5-0002");
        View screen = open(main, R.id.nav_referrals).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.leaderboard_list_noRefs).getVisibility());
        assertEquals("0", text(screen, R.id.leaderboard_list_nbrRefs));
        screen.findViewById(R.id.btn_leaderboard_list_noRefs).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("invite your Friends !", dialog.getTitleView().getText().toString());
        // The invite code is the uid's first eight characters in upper case, b2c3d4e5-0002 giving
        // B2C3D4E5.
        assertEquals("B2C3D4E5", text(dialog.getCustomView(), R.id.txtVInviteCode));
    }

    @Test
    public void prizesShowTimeLeftLeaderboardAndWinners() throws Exception {
        MainActivity main = startMain("5f6a7b8c-0012");
        PrizesFragment prizes = (PrizesFragment) open(main, R.id.nav_prizes);
        View screen = prizes.getView();
        // Whole days from now to the week end, truncated by integer division the same way the
        // screen shows them.
        long days = (new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse("31-12-2099").getTime()
                - System.currentTimeMillis()) / (24 * 3600 * 1000L);
        assertTrue(text(screen, R.id.fragment_prizes_time_left).startsWith(days + " days "));

        LeaderboardFragment leaderboard = null;
        // The leaderboard is a child fragment of the prizes screen; the loop keeps the last
        // LeaderboardFragment found among the tabs.
        for (Fragment tab : prizes.getChildFragmentManager().getFragments()) {
            if (tab instanceof LeaderboardFragment) {
                leaderboard = (LeaderboardFragment) tab;
            }
        }
        final LeaderboardFragment board = leaderboard;
        // The board holds ten users; waiting for all ten avoids checking a list that is still
        // filling.
        waitUntil(() -> board.users.size() == 10);
        settle();
        List<String> names = new ArrayList<>();
        for (User user : board.users) {
            names.add(user.getUid().substring(0, 2));
        }
        // Uid prefixes in ranking order, highest coins first, as loaded from the seeded scores.
        assertEquals("[a1, b2, c3, d4, e5, f6, 0a, 1b, 2c, 3d]", names.toString());
        assertEquals("#48", text(screen, R.id.weekNbr));
        assertEquals("Alice Martin", text(screen, R.id.leader_list_name1));
        assertEquals("Bruno Costa", text(screen, R.id.leader_list_name2));
        assertEquals("Chloe Dubois", text(screen, R.id.leader_list_name3));
        assertEquals("3900", text(screen, R.id.leader_list_coins2));
        assertEquals("#3", text(screen, R.id.leader_list_rank3));
        // The podium views show the top three's names, coins, ranks and referral counts.
        assertEquals("1", text(screen, R.id.leader_list_refs1));

        // the tab's view goes and comes back, as a pager does it
        FragmentManager tabs = prizes.getChildFragmentManager();
        // Detaching destroys the tab's view but keeps the fragment and its list.
        tabs.beginTransaction().detach(board).commit();
        tabs.executePendingTransactions();
        User top = new User(9000);
        top.setUid("0badcafe-top");
        write("users/0badcafe-top", top);
        settle();
        // While the view is gone the new 9000-coin user must not be added, and the old leader
        // stays first.
        assertEquals("a1", board.users.get(0).getUid().substring(0, 2));
        tabs.beginTransaction().attach(board).commit();
        tabs.executePendingTransactions();
        // After attaching again the list is reloaded: the new user leads and the size stays at
        // ten, so the list is replaced rather than added to.
        waitUntil(() -> board.users.size() == 10 && board.users.get(0).getCoins() == 9000);
        settle();
        assertEquals(10, board.users.size());
        // The former leader moves down to second place on the podium.
        assertEquals("Alice Martin", text(board.getView(), R.id.leader_list_name2));

        final StickyListHeadersListView winners = (StickyListHeadersListView) screen.findViewById(R.id.list);
        // The past winners come as five rows grouped under week headers.
        waitUntil(() -> winners.getAdapter().getCount() == 5);
        StickyListHeadersAdapter adapter = winners.getAdapter();
        assertEquals("Week #46", ((TextView) adapter.getHeaderView(0, null, winners)).getText().toString());
        // Rows 0 to 2 share one header id, so they sit under the same week, while row 3 starts the
        // next week.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(2));
        assertEquals("Week #47", ((TextView) adapter.getHeaderView(3, null, winners)).getText().toString());
        assertTrue(adapter.getHeaderId(2) != adapter.getHeaderId(3));
    }

    @Test
    public void howToOpens() {
        MainActivity main = startMain("a1b2c3d4-0001");
        // The help item replaces the content with HowToFragment and sets its title.
        assertTrue(open(main, R.id.nav_help) instanceof HowToFragment);
        assertEquals("How to", main.getTitle().toString());
    }

    @Test
    public void facebookRateAndContactStartTheirIntents() {
        MainActivity main = startMain("a1b2c3d4-0001");
        // Items that lead out of the app start an intent instead of a fragment; each
        // getNextStartedActivity call takes the next one in order.
        open(main, R.id.nav_fb_page);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/ExamplePage", intent.getDataString());
        open(main, R.id.nav_rate_us);
        // The store link carries the app's package name as its id.
        assertEquals("market://details?id=com.britevia.coinstomoney", shadowOf(main).getNextStartedActivity().getDataString());
        open(main, R.id.nav_contact_us);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The contact item wraps the send intent in a chooser; the mail intent is held in the
        // chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@rewards.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void backAsksBeforeQuitting() {
        MainActivity main = startMain("a1b2c3d4-0001");
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // nothing draws here: the drawer's slide moves on in computeScroll
        waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        int shown = ShadowDialog.getShownDialogs().size();
        // With the drawer open, back only closes it: no dialog is added.
        main.onBackPressed();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // With the drawer closed, back asks first, and the activity finishes only after the
        // positive button.
        main.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quitting Application !", dialog.getTitleView().getText().toString());
        assertTrue(!main.isFinishing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void navigationAdsPayTheVideoCoins() {
        // Both flags on make navigation show ads.
        write("app/showNavAds", true);
        write("app/adsMode", true);
        MainActivity main = startMain("a1b2c3d4-0001");
        // the ad is drawn at random: an interstitial that was never fetched, or a video or a rewarded ad that pays
        for (int i = 0; i < 40 && Utils.USER.getCoins() == 4200; i++) {
            open(main, R.id.nav_home);
        }
        // A paying ad adds 10 coins to both the user record and the score: 4200 becomes 4210.
        assertEquals(4210L, read("users/a1b2c3d4-0001/coins").getValue());
        assertEquals(4210L, read("scores/a1b2c3d4-0001").getValue());
    }

    @Test
    public void rateDialogAfterThreeLaunches() {
        // The first two launches must not ask for a rating; the third one does.
        startMain("a1b2c3d4-0001");
        startMain("a1b2c3d4-0001");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        startMain("a1b2c3d4-0001");
        assertEquals("Rate this app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void coinsChangedOnTheServerReachTheUser() {
        MainActivity main = startMain("a1b2c3d4-0001");
        // another client: the same server under another host name
        String other = app.getString(R.string.FireBaseRef).replace("localhost", "127.0.0.1");
        // A write through a separate Firebase reference reaches the app as a remote change, not as
        // its own write.
        new Firebase(other + "users/a1b2c3d4-0001/coins").setValue(9999);
        waitUntil(() -> Utils.USER.getCoins() == 9999);
        // The listener updates Utils.USER and the bound coin counter on screen.
        assertEquals("9999 coins", text(main, R.id.fixedNbrCoins));
    }
}
