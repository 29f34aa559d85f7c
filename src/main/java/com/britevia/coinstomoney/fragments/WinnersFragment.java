/*
 * Shows past winners in a list with sticky headers, fed live from the Firebase winners node. Each
 * child of that node is a week, keyed by its label, and each of its children is parsed as a Winner
 * and appended to one flat list that the adapter displays. The child listener is added when the
 * view is created and removed in onDestroyView, so updates stop reaching the adapter once the view
 * is gone. Only additions are handled; changes, removals, moves and cancellations are ignored.
 */
package com.britevia.coinstomoney.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.adapters.WinnersAdapter;
import com.britevia.coinstomoney.classes.Winner;
import com.britevia.coinstomoney.classes.WinnerWeek;
import com.britevia.coinstomoney.managers.UserManager;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class WinnersFragment extends Fragment {

    /**
     * Kept so onDestroyView can remove the exact listener that onCreateView registered.
     */
    private ChildEventListener winnersListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_winners, container, false);

        // 0 - get the adapter put it to the list view
        final ArrayList<WinnerWeek> winnersWeek = new ArrayList<WinnerWeek>();
        final ArrayList<Winner> winners = new ArrayList<Winner>();
        // The adapter wraps this same winners list, so appending to the list and then notifying
        // the adapter updates the screen.
        final WinnersAdapter adapter = new WinnersAdapter(getContext(), winners);

        final StickyListHeadersListView listView = (StickyListHeadersListView) view.findViewById(R.id.list);
        listView.setAdapter(adapter);

        // 1 - get the winners details
        winnersListener = UserManager.getWinnersRef().addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Log.i("WinnerWeek",dataSnapshot.toString()+ " : "+s);
                // The week label comes from the child's key.
                WinnerWeek winnerWeek = new WinnerWeek(dataSnapshot.getKey());
                Log.i("WinnerWeek Key",winnerWeek.getLabel());
                // Every winner in the week is appended in Firebase child order, so the list is
                // grouped week by week in the order the weeks arrive.
                for (DataSnapshot winner : dataSnapshot.getChildren()) {
                        winners.add(winner.getValue(Winner.class));
                }
                winnersWeek.add(winnerWeek);
                // One refresh per week, after all of that week's winners have been added.
                adapter.notifyDataSetChanged();
                Log.i("WinnerWeek Winner",""+winnerWeek.getWinners().size());
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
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
        // Removes the listener when the view is destroyed, so callbacks do not keep touching an
        // adapter whose list view no longer exists.
        UserManager.getWinnersRef().removeEventListener(winnersListener);
    }
}
