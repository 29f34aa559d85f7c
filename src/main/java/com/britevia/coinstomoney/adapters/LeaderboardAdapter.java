/*
 * Binds a list of User objects to leaderboard rows in a RecyclerView. onCreateViewHolder inflates
 * a row, and its ViewHolder finds the row's five views once. onBindViewHolder then fills them for
 * a position with a rank, a rounded picture loaded by Picasso, the name, the coins and a referral
 * count. Clicking a row hands the bound User to the listener given at construction. The list is
 * kept as passed, not copied, so a caller that changes it must call the adapter's notify methods.
 */
package com.britevia.coinstomoney.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.fragments.LeaderboardFragment.OnListFragmentInteractionListener;
import com.britevia.coinstomoney.models.User;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * {@link RecyclerView.Adapter} that displays the leaderboard {@link User}s and makes a call to the
 * specified {@link OnListFragmentInteractionListener}.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.ViewHolder> {

    private final List<User> mValues;
    private final OnListFragmentInteractionListener mListener;
    private final Context mContext;

    /**
     * The listener may be null, in which case clicks do nothing; the context is used only to get
     * the Picasso instance.
     */
    public LeaderboardAdapter(List<User> items, OnListFragmentInteractionListener listener, Context context) {
        mValues = items;
        mListener = listener;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still gives the row layout params from it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leaderboard, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder so that the click listener reads whichever user the
        // recycled row currently shows.
        holder.mItem = mValues.get(position);
        // The rank comes only from list order and is one-based: position 0 shows "#1", so the
        // caller must pass the users already sorted.
        holder.mRank.setText("#" + (position + 1));
        // The picture is resized to 200 by 200 and centre-cropped, then given corners of radius 5
        // with margin 5. The blank portrait shows while it loads.
        Picasso.with(mContext)
                .load(holder.mItem.getPicture())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                .transform(new RoundedCornersTransformation(5, 5))
                .into(holder.mPicture);
        holder.mName.setText(holder.mItem.getName());
        holder.mCoins.setText(String.format("%d", holder.mItem.getCoins()));
        // refs holds comma-separated uids, so the count is the number of pieces: "a,b,c" gives 3,
        // and null gives 0.
        if (holder.mItem.getRefs() == null)
            holder.mRefs.setText("0");
        else
            holder.mRefs.setText(String.format("%d", holder.mItem.getRefs().split(",").length));

        // A new listener is set on each bind and replaces the old one, so a reused row never keeps
        // the previous row's handler.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mRank;
        public final ImageView mPicture;
        public final TextView mName;
        public final TextView mCoins;
        public final TextView mRefs;
        public User mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mRank = ButterKnife.findById(view, R.id.item_leaderboard_rank);
            mPicture = ButterKnife.findById(view, R.id.item_leaderboard_picture);
            mName = ButterKnife.findById(view, R.id.item_leaderboard_name);
            mCoins = ButterKnife.findById(view, R.id.item_leaderboard_coins);
            mRefs = ButterKnife.findById(view, R.id.item_leaderboard_refs);
        }
    }
}
