/*
 * Displays a leaderboard of Mobileapp_get_myleaderboard rows in a RecyclerView, each with a name,
 * region, code, credits, rank and two images loaded through Glide, and narrows the list by name.
 * mData keeps the full list and mDataFiltered the rows on screen. Binding and the item count read
 * only mDataFiltered, while the Filter rebuilds it from mData and then refreshes the whole list.
 * Both references start as the caller's list object. parseDate is a static helper that does not
 * depend on the adapter's state and builds relative labels such as "5 Days Ago" from a timestamp
 * string.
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

public class CountryLeaderBoradAdapter extends RecyclerView.Adapter<CountryLeaderBoradAdapter.NewsViewHolder> implements Filterable {

    Context mContext;    boolean isDark = false;
    /**
     * Complete list; filtering always starts from here, never from the previous filtered result.
     */
    List<Mobileapp_get_myleaderboard> mData;
    /**
     * Rows shown on screen; the same object as mData until a non-empty search replaces it with a
     * new list.
     */
    List<Mobileapp_get_myleaderboard> mDataFiltered;

    /**
     * Keeps the caller's list by reference without copying it, so both fields alias that one list
     * at first.
     */
    public CountryLeaderBoradAdapter(Context mContext, List<Mobileapp_get_myleaderboard> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataFiltered = mData;


    }


    /**
     * Same as the two-argument constructor, plus the isDark flag.
     */
    public CountryLeaderBoradAdapter(Context mContext, List<Mobileapp_get_myleaderboard> mData, boolean isDark) {
        this.mContext = mContext;
        this.mData = mData;
        this.isDark = isDark;
        this.mDataFiltered = mData;

    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.tournament_row, viewGroup, false);
        return new CountryLeaderBoradAdapter.NewsViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder newsAdapterViewHolder, int i) {
        // The full name, region name and AMS code must each be non-null, because each is
        // upper-cased directly.
        newsAdapterViewHolder.lbl_txt_fullname.setText(mDataFiltered.get(i).getFull_name().toUpperCase());
        // A region name of "north" is shown as "REGION (NORTH)".
        newsAdapterViewHolder.lbl_txt_region.setText("REGION (" + mDataFiltered.get(i).getRegion_name().toUpperCase() + ")");
        newsAdapterViewHolder.lbl_txt_AMS_code.setText(mDataFiltered.get(i).getAMS_code().toUpperCase());
        // Credit coins of 120 show as "Creds 120", and rank id 4 shows as "Rank 4".
        newsAdapterViewHolder.tvCreds.setText("Creds "+mDataFiltered.get(i).getCredit_coins());
        newsAdapterViewHolder.rank_id.setText("Rank "+mDataFiltered.get(i).getRank_id());
        // into() on an ImageView replaces any earlier Glide request on that view, so a recycled
        // row does not finish loading the previous row's avatar over the new one.
        Glide.with(mContext).load(mDataFiltered.get(i).getUseravtar()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal handling, putting the error
                // state or the drawable on the view; returning true would stop that handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into( newsAdapterViewHolder .img_user);

        // Same pattern for the badge image, which goes into ivUserB.
        Glide.with(mContext).load(mDataFiltered.get(i).getBadge()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into( newsAdapterViewHolder .ivUserB);

    }

    @Override
    public int getItemCount() {


        // Sized from the filtered list so that indexes passed to onBindViewHolder always fall
        // inside mDataFiltered.
        return mDataFiltered.size();

    }

    @Override
    public Filter getFilter() {
        // A fresh Filter is returned on each call; Android runs performFiltering on a background
        // thread and publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint is not handled here, because toString is called on it straight
                // away.
                String charString = constraint.toString();
                List<Mobileapp_get_myleaderboard> result;
                // An empty query resets the view to mData itself, not to a copy.
                if (charString.isEmpty()) {
                    result = mData;
                } else {
                    List<Mobileapp_get_myleaderboard> filteredList = new ArrayList<>();
                    for (Mobileapp_get_myleaderboard row : mData) {
                        // Matching ignores case and looks for the query anywhere in the full name,
                        // so "ma" matches "Omar" and "MAX".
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
                // Replaces the displayed list as a whole; notifyDataSetChanged then rebinds every
                // visible row.
                mDataFiltered = (List<Mobileapp_get_myleaderboard>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label. Empty input returns "".
     * Within a day it shows hours if any, else minutes, else " now". Unparseable input returns "".
     * Both formats use the default time zone, so the offset cancels in the difference.
     */
    public static String parseDate(String time) {
        // A null time would fail here; only the exact empty string returns early.
        if (time.equalsIgnoreCase("")) {

            return "";
        }
        String inputPattern = "yyyy-MM-dd HH:mm:ss";

        // Uses the device's default locale to read the digits of the pattern.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

        String currentDate= null;
        long millisecondDate=0;
        try {
            // A string that does not start with the pattern causes ParseException, and the method
            // then returns "" rather than a label.
            millisecondDate = inputFormat.parse(time).getTime();
            System.out.println("Date in milli :: " + millisecondDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        String DATE_FORMAT_NOW =  "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format1 = new SimpleDateFormat(DATE_FORMAT_NOW);
        // Round-tripping the current time through the format cuts off its milliseconds, so the
        // subtraction below compares whole-second values.
        currentDate=format1.format(new Date());

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millisecondDate );

        String beforeDate     = format1.format( c.getTime()) ;

        try {
            // Both ends are re-parsed with one formatter so that they share the same precision
            // before the absolute gap is taken; a future time gives the same label as a past one.
            Date d1 = format1.parse(currentDate);
            Date d2 = format1.parse(beforeDate);
            // in milliseconds
            long diff = Math.abs(d1.getTime() - d2.getTime());

            // For a gap of 3 h 20 min 5 s these give 5 s, 20 min, 3 h and 0 days; hours wrap every
            // 24, so beyond a day only diffDays counts.
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            // Integer division keeps only full days, so 47 hours counts as 1 day.
            long diffDays = diff / (24 * 60 * 60 * 1000);

            // Day brackets: 1–29 days are counted directly, then 29-day months (45 days gives "1
            // Month Ago", 349–360 gives "12 Month Ago"), then 361–720 gives "1 Year Ago" and longer
            // gaps count further 360-day years.
            if (diffDays==0) {
                if (diffHours!=0){

                    // A gap of 3 h 20 min returns "3 Hr Ago"; minutes are shown only when the hour
                    // count is zero.
                    return   String.valueOf(diffHours) + " Hr Ago";
                }
                if (diffMinutes!=0){

                    return   String.valueOf(diffMinutes) + " Mins ago";
                }

                if (diffSeconds <0){
                    return "0 s";
                }

                if (diffDays>0 && diffSeconds < 59) {
                    return  " now";

                }

            }
            else if (diffDays<=29) {
                // Only full days matter from here: 12 days and 5 hours gives "12 Days Ago".
                return  String.valueOf(diffDays) + " Days Ago";

            }
            else if (diffDays> 29 && diffDays<=58) {
                return  "1 Month Ago";

            }else if (diffDays> 58 && diffDays<=87) {
                return  "2 Month Ago";

            }else if (diffDays> 87 && diffDays<=116) {
                // 100 days falls in the 88–116 bracket, so the label is "3 Month Ago".
                return  "3 Month Ago";

            }else if (diffDays> 116 && diffDays<=145 ) {
                return  "4 Month Ago";

            }else if (diffDays>145 && diffDays<=174 ) {
                return  "5 Month Ago";

            }else if (diffDays>174 && diffDays<=203 ) {
                return  "6 Month Ago";

            }else if (diffDays>203 && diffDays<=232 ) {
                return  "7 Month Ago";

            }else if (diffDays>232 && diffDays<=261 ) {
                return  "8 Month Ago";

            }else if (diffDays>261 && diffDays<=290 ) {
                return  "9 Month Ago";

            }else if (diffDays>290 && diffDays<=319 ) {
                return  "10 Month Ago";

            }else if (diffDays>319 && diffDays<=348 ) {
                return  "11 Month Ago";

            }else if (diffDays>348 && diffDays<=360) {
                return  "12 Month Ago";

            }else if (diffDays>360 && diffDays<=720 ) {
                // 400 days falls in 361–720 and gives "1 Year Ago".
                return  "1 Year Ago";

            }else if (diffDays>720 ) {
                // 721 days gives (721 - 1) / 360 = 2, so the label is "2 Year Ago".
                return  String.valueOf((diffDays - 1) / 360) + " Year Ago";

            }


        } catch (ParseException e) {
            // The error is only printed, and control falls through to the final return.
            e.printStackTrace();
        }

        // Reached for gaps under a minute, or when re-parsing fails; note the leading space.
        return " now";
    }


    public class NewsViewHolder extends RecyclerView.ViewHolder {


        TextView lbl_txt_fullname, lbl_txt_region ,lbl_txt_AMS_code,tvCreds,releaseYear,rank_id;
        ImageView img_user ,ivUserB;
        CardView container;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the row's views by id: name to tvNameA, region to tvNameB, AMS code to
            // tvCredsTitle, credits to tvCredsB, rank to tvCredsA, avatar to ivUserA and badge to
            // ivUserB.
            lbl_txt_fullname = itemView.findViewById(R.id.tvNameA);
            lbl_txt_region = itemView.findViewById(R.id.tvNameB);
            lbl_txt_AMS_code = itemView.findViewById(R.id.tvCredsTitle);
            tvCreds = itemView.findViewById(R.id.tvCredsB);
            rank_id = itemView.findViewById(R.id.tvCredsA);
            img_user=itemView.findViewById(R.id.ivUserA);
            ivUserB=itemView.findViewById(R.id.ivUserB);

        }

    }
    private String getDate(long seconds)
    {
        // Create a calendar object that will convert the date and time value in seconds to date.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // Input is epoch seconds, scaled to milliseconds; 90 becomes 90000 ms, and the day shown
        // follows the device's default time zone.
        calendar.setTimeInMillis(seconds*1000L);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }
}
