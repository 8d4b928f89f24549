/*
 * Lists credit-coin entries in a RecyclerView with a search by credit name, and repeats a static
 * helper that turns a "yyyy-MM-dd HH:mm:ss" time into relative text. mData is the full list and
 * mDataFiltered the one rows are bound from; they begin as the same object until a filter result
 * replaces the latter. Each row shows the entry's credit name in three text views and its points
 * in a fourth.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

import com.welvara.hlog.R;
import com.welvara.hlog.model.Mobileapp_get_mycreditcoins;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyCreditAdapter extends RecyclerView.Adapter<MyCreditAdapter.NewsViewHolder> implements Filterable {
    /**
     * Set only through the three-argument constructor.
     */
    boolean isDark = false;
    Context mContext;
    List<Mobileapp_get_mycreditcoins> mData;
    /**
     * getItemCount and onBindViewHolder both read this list, so positions index into it.
     */
    List<Mobileapp_get_mycreditcoins> mDataFiltered;

    public MyCreditAdapter(Context mContext, List<Mobileapp_get_mycreditcoins> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataFiltered = mData;
    }

    public MyCreditAdapter(Context mContext, List<Mobileapp_get_mycreditcoins> mData, boolean isDark) {
        this.mContext = mContext;
        this.mData = mData;
        this.isDark = isDark;
        this.mDataFiltered = mData;
    }

    @Override
    @NonNull
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row;
        row = LayoutInflater.from(mContext).inflate(R.layout.mycredirtrow, parent, false);

        return new NewsViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        // The view named lbl_txt_Date receives the credit name, and the same name also goes to the
        // course and assessment views below.
        holder.lbl_txt_Date.setText(mDataFiltered.get(position).getCredit_name());


        // Prefixing "" turns the points into a string, so setText shows the value as text instead
        // of taking an int as a resource id.
        holder.lbl_txt_QOD.setText(""+mDataFiltered.get(position).getCredit_points());
        holder.lbl_txt_Course.setText(mDataFiltered.get(position).getCredit_name());
        holder.txt_lbl_Assesment.setText(mDataFiltered.get(position).getCredit_name());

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
                // A null constraint throws here, since toString is called without a check.
                String charString = constraint.toString();
                List<Mobileapp_get_mycreditcoins> result;
                if (charString.isEmpty()) {
                    // An empty query hands back mData itself, restoring every entry.
                    result = mData;
                } else {
                    List<Mobileapp_get_mycreditcoins> filteredList = new ArrayList<>();
                    // The scan always starts from the full list, not the current filtered one, so
                    // widening a query brings rows back.
                    for (Mobileapp_get_mycreditcoins row : mData) {

                        // match on credit name, ignoring case
                        if (row.getCredit_name().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread after performFiltering finishes on a worker thread; this
                // is the only place the displayed list is replaced.
                mDataFiltered = (List<Mobileapp_get_mycreditcoins>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the views of one mycredirtrow layout, with container being the view whose id is
     * congratulation_card.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView lbl_txt_Date, lbl_txt_QOD, lbl_txt_Course, txt_lbl_Assesment, releaseYear;
        ImageView img_user,imag_url;
        CardView container;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            lbl_txt_Date =  itemView.findViewById(R.id.lbl_txt_Date);
            lbl_txt_QOD = itemView.findViewById(R.id.lbl_txt_QOD);
            lbl_txt_Course = itemView.findViewById(R.id.lbl_txt_Course);
            txt_lbl_Assesment = itemView.findViewById(R.id.txt_lbl_Assesment);
            container = itemView.findViewById(R.id.congratulation_card);
        }
    }
/**** time elapsed since the given "yyyy-MM-dd HH:mm:ss" time, as display text ****/

    public static String parseDate(String posttime) {
        // Null input throws on this call, and only the empty string returns "" directly.
        if(posttime.equalsIgnoreCase("")){
            return "";
        }else{
        // If parsing fails, the result is an empty string.
        long timeInMilliseconds = 0;
        // Uses the default time zone and locale for parsing, matching the formatter used for the
        // current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            timeInMilliseconds = sdf.parse(posttime).getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and re-parsing both times with one pattern cuts them to whole seconds before
        // they are compared.
        String strdate = sdf1.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        String ansTime = sdf1.format(calendar.getTime());
        try {
            Date d1 = null;
            Date d2 = null;
            d1 = sdf1.parse(strdate);
            // The absolute difference below means a future time reads the same as a past time
            // equally distant.
            d2 = sdf1.parse(ansTime);
            // Absolute time difference
            // in milliseconds
            long difference_In_Time = Math.abs(d1.getTime() - d2.getTime());
            // Split the difference into
            // days, hours, minutes and seconds
            long difference_In_Days = difference_In_Time / (1000 * 60 * 60 * 24);
            // For a gap of 3,725,000 ms: 0 days with 3,725,000 ms left, then 1 hour with 125,000
            // ms left, then 2 minutes and 5 seconds.
            long remainder_After_Days = difference_In_Time % (1000 * 60 * 60 * 24);
            long difference_In_Hours = remainder_After_Days / (1000 * 60 * 60);
            long remainder_After_Hours = remainder_After_Days % (1000 * 60 * 60);
            long difference_In_Minutes = remainder_After_Hours / (1000 * 60);
            long remainder_After_Minutes = remainder_After_Hours % (1000 * 60);
            long difference_In_Seconds = remainder_After_Minutes / 1000;
            long difference_In_Millis = remainder_After_Minutes % 1000;
            // Hours are checked before minutes, so the 1 h 2 min example reads "1 Hr Ago"; a gap
            // under a minute falls out of this block to the final " now".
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
                // 29-day months: 30 days reads "1 Month Ago" and 348 reads "11 Month Ago". Days
                // 361 to 720 read "1 Year Ago", and larger values count further 360-day years.
                if (difference_In_Days <= 29) {
                    // For example, 7 days gives "7 Days Ago".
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
                    // This band covers days 349 to 360, twelve days instead of the 29 used by
                    // earlier months.
                    return "12 Month Ago";
                } else if (difference_In_Days > 360 && difference_In_Days <= 720) {
                    return "1 Year Ago";
                } else if (difference_In_Days > 720) {
                    // One is subtracted before dividing by 360: 721 and 1080 days both give 2, and
                    // 1081 gives 3.
                    return String.valueOf((difference_In_Days - 1) / 360) + " Year Ago";
                }
            }
        } catch (ParseException e) {
            // A failure here is printed, and control reaches the final return of " now".
            e.printStackTrace();
        }
        }
        return " now";
    }


    /**
     * The argument is in seconds. It is scaled to milliseconds and formatted as "dd-MM-yyyy" in
     * the default time zone.
     */
    private String getDate(long time) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(time * 1000);
        return DateFormat.format("dd-MM-yyyy", cal).toString();
    }

}
