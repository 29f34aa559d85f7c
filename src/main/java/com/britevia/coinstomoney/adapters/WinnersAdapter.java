/*
 * Feeds a flat list of Winner objects to a sticky-header list. getView fills a row with the
 * winner's picture, name and coins. getHeaderView and getHeaderId group neighbouring rows by their
 * week string. Row and header views are recycled through a holder kept in the view's tag, so the
 * id lookups run only when a view is first inflated. A new header starts wherever the header id
 * changes between adjacent rows, so the list must already be ordered by week.
 */
package com.britevia.coinstomoney.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.classes.Winner;
import com.britevia.coinstomoney.classes.WinnerWeek;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The past winners, one row per winner under a sticky header per week.
 */
public class WinnersAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final Context mContext;
    private final ArrayList<Winner> mWinners;
    private final LayoutInflater mInflater;

    /**
     * The list is kept as passed, not copied, so a caller that changes it must call
     * notifyDataSetChanged.
     */
    public WinnersAdapter(Context context, ArrayList<Winner> winners) {
        mContext = context;
        mWinners = winners;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mWinners.size();
    }

    @Override
    public Object getItem(int position) {
        return mWinners.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a winner if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag; otherwise the holder saved earlier is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_winner, parent, false);
            holder = new ViewHolder();
            holder.picture = ButterKnife.findById(convertView, R.id.item_winner_picture);
            holder.name = ButterKnife.findById(convertView, R.id.item_winner_name);
            holder.coins = ButterKnife.findById(convertView, R.id.item_winner_coins);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Winner winner = mWinners.get(position);
        // Picasso cancels any earlier load into the same ImageView, so a recycled row does not end
        // up showing a stale picture.
        Picasso.with(mContext)
                .load(winner.getPicture())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                .transform(new RoundedCornersTransformation(5, 5))
                .into(holder.picture);
        holder.name.setText(winner.getName());
        holder.coins.setText(String.format("%d", winner.getCoins()));

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_winner_header, parent, false);
            holder = new HeaderViewHolder();
            holder.label = ButterKnife.findById(convertView, R.id.item_winner_header_label);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header shows the week of the row it heads: for example, week "12" gives "Week #12".
        holder.label.setText(new WinnerWeek(mWinners.get(position).getWeek()).getLabel());

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose week strings are equal get equal ids and so share one header.
        return mWinners.get(position).getWeek().hashCode();
    }

    /**
     * Fields are filled once, when the row is inflated, and reused on every later bind.
     */
    class ViewHolder {
        ImageView picture;
        TextView name;
        TextView coins;
    }

    class HeaderViewHolder {
        TextView label;
    }
}
