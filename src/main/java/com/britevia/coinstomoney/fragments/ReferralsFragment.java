/*
 * Lists the users the current user has referred and totals the coins earned from them.
 * Utils.USER.getRefs() holds a comma-separated list of user ids. When it is null, a placeholder
 * with an invite button is shown instead of the list. Otherwise each id is fetched once from
 * Firebase, and each callback appends a user to the referrals list shared with the adapter, adds
 * that user's share to a running coin total and refreshes the list. The host activity must
 * implement OnListFragmentInteractionListener, which onAttach checks and passes on to the adapter.
 */
package com.britevia.coinstomoney.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.adapters.ReferralsAdapter;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.databinding.FragmentReferralsListBinding;
import com.britevia.coinstomoney.managers.UserManager;
import com.britevia.coinstomoney.models.User;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.adapters.SlideInBottomAnimationAdapter;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * interface.
 */
public class ReferralsFragment extends Fragment {

    /**
     * Never changed here, so the linear layout branch is always the one used.
     */
    private int mColumnCount = 1;
    /**
     * Set in onAttach and cleared in onDetach; the adapter is given whatever value this field
     * holds when the view is created.
     */
    private OnListFragmentInteractionListener mListener;
    /**
     * Shared by reference with the adapter, so adding to it and then notifying the animation
     * adapter is what makes new rows appear.
     */
    public List<User> referrals = new ArrayList<>();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ReferralsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;


        final FragmentReferralsListBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_referrals_list, container, false);
        view = binding.getRoot();
        // The layout binds app-wide settings from Utils.APP.
        binding.setApp(Utils.APP);

        ButterKnife.bind(this, view);

        // Set the adapter
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        final Context context = view.getContext();

        final TextView nbrRefs = ButterKnife.findById(view, R.id.leaderboard_list_nbrRefs);
        final TextView nbrCoins = ButterKnife.findById(view, R.id.leaderboard_list_Coins);
        // A one-element array, so the anonymous Firebase callbacks can add to a running total that
        // a captured local could not hold.
        final Integer[] coinsEarned = {0};
        // A null refs string means the user has no referrals yet, so the empty-state layout and
        // invite button are shown instead of the list.
        if (Utils.USER.getRefs() == null) {

            final LinearLayout noRefsTxtV = (LinearLayout) view.findViewById(R.id.leaderboard_list_noRefs);
            Button bt = (Button) view.findViewById(R.id.btn_leaderboard_list_noRefs);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the invite flow through Utils with this view's context.
                    Utils.inviteCode(context);

                    // show snackbar popup
                    Snackbar.make(noRefsTxtV, "do the invite", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            });
            nbrRefs.setText("0");
            nbrCoins.setText("0");
            noRefsTxtV.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {

            // The referral count is the number of comma-separated ids, counted before any user is
            // fetched, so ids whose lookup returns no user are still counted. For "u1,u2,u3" the
            // count shown is 3.
            final String[] refsArray = Utils.USER.getRefs().split(",");
            // Emptied first so a recreated view does not keep rows added by an earlier view.
            referrals.clear();
            nbrRefs.setText(String.format("%d", refsArray.length));

            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // The adapter receives the listener as it stands now; the listener is set in onAttach,
            // which runs before this method.
            final ReferralsAdapter adapter = new ReferralsAdapter(referrals, mListener,getContext(), Utils.USER);
            final SlideInBottomAnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
            // Each row slides in from the bottom over 500 ms as it is added.
            animationAdapter.setDuration(500);
            recyclerView.setAdapter(animationAdapter);

            for (String r : refsArray) {
                final Firebase firebaseRef = UserManager.getUsersRef(r);
                // Each id gets a single one-time read, so the list does not update when a referred
                // user's data changes later. Callbacks arrive in no fixed order, so rows appear in
                // the order the reads finish.
                firebaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        Log.i("Referrals snapshot", snapshot.toString());
                        User ref = snapshot.getValue(User.class);
                        // Ids that have no user stored under them are skipped; they add no row and
                        // no coins.
                        if (ref == null)
                            return;
                        Log.i("Referrals", ref.getEmail() + " : " + ref.getCoins());
                        referrals.add(ref);
                        // The referrer earns refsPercent percent of each referred user's coins.
                        // For example, with 250 coins and a refsPercent of 10, this adds
                        // Utils.round(25.0) to the total. A duplicate id in the list is fetched
                        // and counted twice.
                        coinsEarned[0] += Utils.round(ref.getCoins() * Utils.APP.getRefsPercent() / 100.0);
                        // The total label is rewritten after every callback, so it grows as each
                        // read finishes.
                        nbrCoins.setText(String.format("%d", coinsEarned[0]));
                        animationAdapter.notifyDataSetChanged();

                    }

                    // Failed reads are ignored, so they leave both the list and the total
                    // unchanged.
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                    }
                });

            }

        }


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host activity does not implement the interface, instead of
        // failing later in the adapter.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to the activity after it detaches.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Called with the referred user that was interacted with.
         */
        void onListFragmentInteraction(User item);
    }
}
