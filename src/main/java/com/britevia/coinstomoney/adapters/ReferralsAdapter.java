/*
 * Shows a user's referrals in a RecyclerView, one item_referral row each with picture, name, coin
 * count and the coins earned from that referral. onCreateViewHolder inflates a row, and its
 * ViewHolder looks up the four views once. onBindViewHolder fills them from the user at that
 * position and routes a click on the row to the fragment's listener.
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
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.fragments.ReferralsFragment.OnListFragmentInteractionListener;
import com.britevia.coinstomoney.models.User;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * {@link RecyclerView.Adapter} that displays the referred {@link User}s of a user and makes a call to the
 * specified {@link OnListFragmentInteractionListener}.
 */
public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.ViewHolder> {

    /**
     * Stored as given, not copied; every count and bind reads this same list.
     */
    private final List<User> mValues;
    private final OnListFragmentInteractionListener mListener;
    private final Context mContext;

    public ReferralsAdapter(List<User> items, OnListFragmentInteractionListener listener, Context context, User user) {
        mValues = items;
        mListener = listener;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_referral, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // The picture is resized to 200x200 and centre-cropped before its corners are rounded, and
        // the blank portrait shows while it loads.
        Picasso.with(mContext)
                .load(holder.mItem.getPicture())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                .transform(new RoundedCornersTransformation(5, 5))
                .into(holder.mPicture);
        holder.mName.setText(holder.mItem.getName());
        holder.mCoins.setText(String.format("%d", holder.mItem.getCoins()));
        // Earned coins are the referral's coins times the app-wide referral percent, over 100,
        // then rounded. For example, 250 coins at 10 percent gives 25.0, which Utils.round turns
        // into the value shown.
        holder.mEarned.setText(String.format("%d", Utils.round(holder.mItem.getCoins() * Utils.APP.getRefsPercent() / 100.0)));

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
        public final ImageView mPicture;
        public final TextView mName;
        public final TextView mCoins;
        public final TextView mEarned;
        public User mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mPicture = ButterKnife.findById(view, R.id.item_referral_picture);
            mName = ButterKnife.findById(view, R.id.item_referral_name);
            mCoins = ButterKnife.findById(view, R.id.item_referral_coins);
            mEarned = ButterKnife.findById(view, R.id.item_referral_earned);
        }
    }
}
