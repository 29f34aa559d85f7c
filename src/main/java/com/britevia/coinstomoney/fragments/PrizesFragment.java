/*
 * Builds the prizes screen. onCreateView puts the time left from UserManager.getDays into a label,
 * then connects a two-page ViewPager to a TabLayout. The private PrizesPagerAdapter gives page 0 a
 * LeaderboardFragment and page 1 a WinnersFragment, with tab titles from string resources. The
 * pager uses the child fragment manager, so both pages are owned by this fragment and are removed
 * along with it.
 */
package com.britevia.coinstomoney.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.managers.UserManager;

import java.text.ParseException;

/**
 * The weekly prizes: time left to the week's end, this week's leaderboard and the past winners.
 */
public class PrizesFragment extends Fragment {

    private static final String TAG = "PrizesFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_prizes, container, false);

        TextView timeLeft = ButterKnife.findById(view, R.id.fragment_prizes_time_left);
        // If getDays throws ParseException, the label keeps its layout text and the pager is still
        // set up.
        try {
            int[] days = UserManager.getDays();
            // The first value is shown as is, and the second is taken modulo 24, so a second value
            // of 53 shows as 5.
            timeLeft.setText(getString(R.string.prizes_time_left, days[0], days[1] % 24));
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

        ViewPager viewPager = ButterKnife.findById(view, R.id.fragment_prizes_pager);
        // Child fragments are used because the pages live inside this fragment, not directly in
        // the activity.
        viewPager.setAdapter(new PrizesPagerAdapter(getChildFragmentManager()));
        TabLayout tabLayout = ButterKnife.findById(view, R.id.fragment_prizes_tabs);
        // The tabs are built from the pager adapter's count and page titles, and tab clicks and
        // swipes stay in step.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    private class PrizesPagerAdapter extends FragmentPagerAdapter {

        public PrizesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than 0 gets a WinnersFragment; the count of 2 keeps positions
            // at 0 and 1.
            if (position == 0) {
                return new LeaderboardFragment();
            }
            return new WinnersFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.prizes_tab_leaderboard);
            }
            return getString(R.string.prizes_tab_winners);
        }
    }
}
