/*
 * Shows leaderboard entries in a RecyclerView and narrows them by a name search. It also holds a
 * static helper that turns a "yyyy-MM-dd HH:mm:ss" time into relative text such as "3 Hr Ago".
 * mData keeps the full list, while mDataFiltered is what rows are bound from, and both start as
 * the same list object. The filter builds a new list of entries whose full name contains the
 * query, ignoring case, or hands back mData for an empty query. publishResults then swaps that
 * list in and redraws all rows. Avatar and badge images load through Glide.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvara.hlog.R;
import com.welvara.hlog.model.Mobileapp_get_myleaderboard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeaderBoradAdapter extends RecyclerView.Adapter<LeaderBoradAdapter.NewsViewHolder> implements Filterable {
    /**
     * Only the three-argument constructor changes this from false.
     */
    boolean isDark = false;
    Context mContext;
    List<Mobileapp_get_myleaderboard> mData;
    /**
     * Positions and the item count always refer to this list, not mData.
     */
    List<Mobileapp_get_myleaderboard> mDataFiltered;

    public LeaderBoradAdapter(Context mContext, List<Mobileapp_get_myleaderboard> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataFiltered = mData;
    }

    public LeaderBoradAdapter(Context mContext, List<Mobileapp_get_myleaderboard> mData, boolean isDark) {
        this.mContext = mContext;
        this.mData = mData;
        this.isDark = isDark;
        this.mDataFiltered = mData;
    }

    @Override
    @NonNull
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row;
        row = LayoutInflater.from(mContext).inflate(R.layout.tournament_row, parent, false);

        return new NewsViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {

        // Each of these getters must return non-null text, since toUpperCase is called on the
        // result.
        holder.lbl_txt_fullname.setText(mDataFiltered.get(position).getFull_name().toUpperCase());
        // A region of "north" reads "REGION (NORTH)".
        holder.lbl_txt_region.setText("REGION (" + mDataFiltered.get(position).getRegion_name().toUpperCase() + ")");
        holder.lbl_txt_AMS_code.setText(mDataFiltered.get(position).getAMS_code().toUpperCase());
        // Text is built by concatenation, e.g. 120 coins gives "Creds 120" and rank 3 gives "Rank
        // 3" on the next line.
        holder.tvCreds.setText("Creds " + mDataFiltered.get(position).getCredit_coins());
        holder.rank_id.setText("Rank "+mDataFiltered.get(position).getRank_id());
        // Both listener methods return false, which lets Glide go on with its default handling:
        // placing the loaded image in the view, or applying any error drawable on failure.
        Glide.with(mContext).load(mDataFiltered.get(position).getUseravtar()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.img_user);

        Glide.with(mContext).load(mDataFiltered.get(position).getBadge()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.ivUserB);


    }

    @Override
    public int getItemCount() {
        return mDataFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must be non-null, since toString is called on it directly.
                String charString = constraint.toString();
                List<Mobileapp_get_myleaderboard> result;
                // An empty query restores the full list itself rather than a copy.
                if (charString.isEmpty()) {
                    result = mData;
                } else {
                    List<Mobileapp_get_myleaderboard> filteredList = new ArrayList<>();
                    // Matching always scans mData, the full list, so a shorter query can bring
                    // back rows that a longer one removed.
                    for (Mobileapp_get_myleaderboard row : mData) {

                        // match on full name, ignoring case
                        if (row.getFull_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering on a worker thread and this method on the UI
                // thread, so the displayed list is only replaced here.
                mDataFiltered = (List<Mobileapp_get_myleaderboard>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of one tournament_row. The field names do not follow the ids: rank_id is
     * bound to tvCredsA and lbl_txt_AMS_code to tvCredsTitle.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView lbl_txt_fullname, releaseYear, lbl_txt_region, lbl_txt_AMS_code, tvCreds, rank_id;
        ImageView img_user, ivUserB;
        CardView container;
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            lbl_txt_fullname = itemView.findViewById(R.id.tvNameA);
            lbl_txt_region = itemView.findViewById(R.id.tvNameB);
            lbl_txt_AMS_code = itemView.findViewById(R.id.tvCredsTitle);
            tvCreds = itemView.findViewById(R.id.tvCredsB);
            rank_id = itemView.findViewById(R.id.tvCredsA);
            img_user = itemView.findViewById(R.id.ivUserA);
            ivUserB = itemView.findViewById(R.id.ivUserB);
        }
    }
/**** time elapsed since the given "yyyy-MM-dd HH:mm:ss" time, as display text ****/

    public static String parseDate(String posttime) {
        // An empty string returns "" at once, while null input throws on this call.
        if(posttime.equalsIgnoreCase("")){
            return "";
        }else{
        // If posttime fails to parse, the result is an empty string.
        long timeInMilliseconds = 0;
        // The time is parsed in the device's default time zone, which is also used below to read
        // the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            timeInMilliseconds = sdf.parse(posttime).getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both now and the given time go through format and then parse with the same pattern,
        // which drops milliseconds, so the difference is in whole seconds.
        String strdate = sdf1.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        String ansTime = sdf1.format(calendar.getTime());
        try {
            Date d1 = null;
            Date d2 = null;
            d1 = sdf1.parse(strdate);
            // Because the difference is taken as an absolute value, a time in the future gives the
            // same text as a past time equally far off.
            d2 = sdf1.parse(ansTime);
            // Absolute time difference
            // in milliseconds
            long difference_In_Time = Math.abs(d1.getTime() - d2.getTime());
            // Split the difference into
            // days, hours, minutes and seconds
            long difference_In_Days = difference_In_Time / (1000 * 60 * 60 * 24);
            // Example: a gap of 90,061,000 ms is 1 day with 3,661,000 ms left, which splits into 1
            // hour, 1 minute and 1 second.
            long remainder_After_Days = difference_In_Time % (1000 * 60 * 60 * 24);
            long difference_In_Hours = remainder_After_Days / (1000 * 60 * 60);
            long remainder_After_Hours = remainder_After_Days % (1000 * 60 * 60);
            long difference_In_Minutes = remainder_After_Hours / (1000 * 60);
            long remainder_After_Minutes = remainder_After_Hours % (1000 * 60);
            long difference_In_Seconds = remainder_After_Minutes / 1000;
            long difference_In_Millis = remainder_After_Minutes % 1000;
            // Within one day hours win over minutes, so 2 h 5 min reads "2 Hr Ago" and 5 min 30 s
            // reads "5 Mins ago".
            if (difference_In_Days == 0) {
                if (difference_In_Hours != 0) {
                    return String.valueOf(difference_In_Hours) + " Hr Ago";
                } else if (difference_In_Minutes != 0) {
                    return String.valueOf(difference_In_Minutes) + " Mins ago";
                } else if (difference_In_Seconds < 0) {
                    return "0 s";
                } else if (difference_In_Days > 0 && difference_In_Seconds < 59) {
                    return " now";
                }
            } else {
                // Months go in 29-day steps: 29 days reads "29 Days Ago", 30 reads "1 Month Ago"
                // and 59 reads "2 Month Ago". From 361 to 720 days reads "1 Year Ago". Beyond 720
                // further 360-day years are counted.
                if (difference_In_Days <= 29) {
                    // A gap of one day gives "1 Days Ago".
                    return String.valueOf(difference_In_Days)+ " Days Ago";
                } else if (difference_In_Days > 29 && difference_In_Days <= 58) {
                    return "1 Month Ago";
                } else if (difference_In_Days > 58 && difference_In_Days <= 87) {
                    return "2 Month Ago";
                } else if (difference_In_Days > 87 && difference_In_Days <= 116) {
                    return "3 Month Ago";
                } else if (difference_In_Days > 116 && difference_In_Days <= 145) {
                    return "4 Month Ago";
                } else if (difference_In_Days > 145 && difference_In_Days <= 174) {
                    return "5 Month Ago";
                } else if (difference_In_Days > 174 && difference_In_Days <= 203) {
                    return "6 Month Ago";
                } else if (difference_In_Days > 203 && difference_In_Days <= 232) {
                    return "7 Month Ago";
                } else if (difference_In_Days > 232 && difference_In_Days <= 261) {
                    return "8 Month Ago";
                } else if (difference_In_Days > 261 && difference_In_Days <= 290) {
                    return "9 Month Ago";
                } else if (difference_In_Days > 290 && difference_In_Days <= 319) {
                    return "10 Month Ago";
                } else if (difference_In_Days > 319 && difference_In_Days <= 348) {
                    return "11 Month Ago";
                } else if (difference_In_Days > 348 && difference_In_Days <= 360) {
                    // Days 349 through 360 all read "12 Month Ago", so this band is 12 days wide
                    // rather than 29.
                    return "12 Month Ago";
                } else if (difference_In_Days > 360 && difference_In_Days <= 720) {
                    return "1 Year Ago";
                } else if (difference_In_Days > 720) {
                    // One day is taken off before dividing: 721 days gives 720 / 360 = 2, which
                    // reads "2 Year Ago", and 1081 days gives 3.
                    return String.valueOf((difference_In_Days - 1) / 360) + " Year Ago";
                }
            }
        } catch (ParseException e) {
            // A parse failure at this stage is only printed and falls through to " now".
            e.printStackTrace();
        }
        }
        // Also reached for a gap under one minute, which matches none of the same-day branches
        // above.
        return " now";
    }


    /**
     * Treats the argument as seconds since the epoch, multiplying by 1000 for Calendar. The result
     * is a two-digit day, two-digit month and four-digit year joined by dashes.
     */
    private String getDate(long time) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(time * 1000);
        return DateFormat.format("dd-MM-yyyy", cal).toString();
    }

}
