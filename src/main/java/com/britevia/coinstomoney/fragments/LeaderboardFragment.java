/*
 * Shows a live leaderboard of at most ten users, read through a database query ordered by
 * priority, where coin totals are stored negated. A child listener keeps the shared users list in
 * the same order as the query by inserting each new user after its previous sibling. After every
 * add or remove, it refreshes the three podium views and both list adapters. The listener is
 * attached in onCreateView and removed in onDestroyView.
 */
package com.britevia.coinstomoney.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.adapters.LeaderboardAdapter;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.databinding.LeaderboardListBinding;
import com.britevia.coinstomoney.managers.UserManager;
import com.britevia.coinstomoney.models.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import jp.wasabeef.recyclerview.animators.adapters.SlideInBottomAnimationAdapter;

/**
 * A fragment showing the leaderboard: the top three users in dedicated views
 * and the first ten users in a list.
 */
public class LeaderboardFragment extends Fragment {
    /**
     * Always 1 here, so the list uses a linear layout; a larger value would switch to a grid with
     * that many columns.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;

    /**
     * Backing list shared by the adapter and the query listener. It must stay in query order,
     * because position 0 is rank 1.
     */
    public List<User> users = new ArrayList<>();
    /**
     * Handle returned when the listener is attached, kept so onDestroyView can detach it.
     */
    private ChildEventListener usersListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LeaderboardListBinding binding =  DataBindingUtil.inflate(inflater, R.layout.leaderboard_list, container, false);
        View view = binding.getRoot();

        binding.setApp(Utils.APP);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        final Context context = view.getContext();

        final ImageView img1 = ButterKnife.findById(view, R.id.leader_list_img1);
        final ImageView img2 = ButterKnife.findById(view, R.id.leader_list_img2);
        final ImageView img3 = ButterKnife.findById(view, R.id.leader_list_img3);

        final TextView rank1 = ButterKnife.findById(view, R.id.leader_list_rank1);
        final TextView rank2 = ButterKnife.findById(view, R.id.leader_list_rank2);
        final TextView rank3 = ButterKnife.findById(view, R.id.leader_list_rank3);

        final TextView name1 = ButterKnife.findById(view, R.id.leader_list_name1);
        final TextView name2 = ButterKnife.findById(view, R.id.leader_list_name2);
        final TextView name3 = ButterKnife.findById(view, R.id.leader_list_name3);

        final TextView coins1 = ButterKnife.findById(view, R.id.leader_list_coins1);
        final TextView coins2 = ButterKnife.findById(view, R.id.leader_list_coins2);
        final TextView coins3 = ButterKnife.findById(view, R.id.leader_list_coins3);

        final TextView refs1 = ButterKnife.findById(view, R.id.leader_list_refs1);
        final TextView refs2 = ButterKnife.findById(view, R.id.leader_list_refs2);
        final TextView refs3 = ButterKnife.findById(view, R.id.leader_list_refs3);




        if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // The fragment instance and this list can outlive its view, so the list is emptied before
        // the query replays its children.
        users.clear();
        final LeaderboardAdapter adapter = new LeaderboardAdapter(users, mListener, getContext());
        // Wraps the adapter for slide-in animations; both wrappers are notified on every change.
        final SlideInBottomAnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
        animationAdapter.setDuration(500);
        recyclerView.setAdapter(animationAdapter);

        // Negated coin priorities make ascending order mean highest coins first, so
        // limitToFirst(10) is the top ten.
        usersListener = UserManager.getUsersRef().orderByPriority().limitToFirst(10).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Assumes each user's uid equals its database key, which indexOf relies on for
                // ordering and removal.
                User user = dataSnapshot.getValue(User.class);
                Log.i("LeaderBoard",user.getEmail()+ " : " + user.getCoins());
                // s is the key of the previous sibling, or null for the first child. indexOf
                // returns -1 when it is null or absent, so the user goes to index 0. If the
                // previous user sits at index 2, the new one goes to index 3.
                users.add(indexOf(s) + 1, user);
                showTopThree();
            }

            private int indexOf(String uid) {
                for (int i = 0; i < users.size(); i++)
                    if (users.get(i).getUid().equals(uid))
                        return i;
                return -1;
            }

            private void showTop(int position, User user) {
                switch (position) {
                    case 1:
                        Picasso.with(context)
                                .load(user.getPicture())
                                .resize(200, 200)
                                .centerCrop()
                                .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                                .transform(new RoundedCornersTransformation(5, 5))
                                .into(img1);
                        rank1.setText("#1");
                        name1.setText(user.getName());
                        coins1.setText(String.format("%d", user.getCoins()));
                        // The referral count is the number of comma-separated entries; for
                        // example, "a,b" shows 2. A null value shows 0.
                        if (user.getRefs() == null)
                            refs1.setText("0");
                        else
                            refs1.setText(String.format("%d",user.getRefs().split(",").length));
                        break;
                    case 2:
                        Picasso.with(context)
                                .load(user.getPicture())
                                .resize(200, 200)
                                .centerCrop()
                                .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                                .transform(new RoundedCornersTransformation(5, 5))
                                .into(img2);
                        rank2.setText("#2");
                        name2.setText(user.getName());
                        coins2.setText(String.format("%d", user.getCoins()));
                        if (user.getRefs() == null)
                            refs2.setText("0");
                        else
                            refs2.setText(String.format("%d",user.getRefs().split(",").length));
                        break;
                    case 3:
                        Picasso.with(context)
                                .load(user.getPicture())
                                .resize(200, 200)
                                .centerCrop()
                                .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                                .transform(new RoundedCornersTransformation(5, 5))
                                .into(img3);
                        rank3.setText("#3");
                        name3.setText(user.getName());
                        coins3.setText(String.format("%d", user.getCoins()));
                        if (user.getRefs() == null)
                            refs3.setText("0");
                        else
                            refs3.setText(String.format("%d",user.getRefs().split(",").length));
                        break;
                }
            }

            private void showTopThree() {
                // Refreshes at most three podium slots. With fewer than three users, the remaining
                // slots keep whatever they showed before.
                for (int i = 0; i < 3 && i < users.size(); i++)
                    showTop(i + 1, users.get(i));

                animationAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                Log.d("WOW", ""+users.size());

            }

            // Changes and moves are not handled, so the list only changes through add and remove
            // events.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Fires when a user leaves the top ten or is deleted. An unknown key leaves the
                // list unchanged, but the views are still refreshed.
                int index = indexOf(dataSnapshot.getKey());
                if (index >= 0)
                    users.remove(index);
                showTopThree();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }

        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener from a query built with the same ordering and limit, so callbacks
        // stop touching the destroyed views.
        UserManager.getUsersRef().orderByPriority().limitToFirst(10).removeEventListener(usersListener);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the list interface, otherwise attaching fails; the
        // listener is passed to the adapter.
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
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(User item);
    }
}
