/*
 * Lists award records as table rows that show the access date, points gained, course name and
 * assessment name, and filters them by the date text. mData is the full list and mDataFiltered is
 * what count and binding read. Both start as the same list, and publishResults swaps in each
 * filter result before redrawing. getDate turns a seconds timestamp into "dd-MM-yyyy" for both
 * binding and filtering, so a query matches exactly the text the user sees. parseDate is a static
 * helper that makes a relative "ago" label from a date string and does not touch the adapter's
 * lists.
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
import com.welvara.hlog.model.Mobileapp_get_myawards_scenario;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.NewsViewHolder> implements Filterable {
    Context mContext;
    /**
     * mData is never replaced by filtering; mDataFiltered is replaced by each filter result.
     */
    List<Mobileapp_get_myawards_scenario> mData, mDataFiltered;

    boolean isDark = false;

    public AwardAdapter(Context mContext, List<Mobileapp_get_myawards_scenario> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataFiltered = mData;
    }

    public AwardAdapter(Context mContext, List<Mobileapp_get_myawards_scenario> mData, boolean isDark) {
        this.mContext = mContext;
        this.mData = mData;
        this.isDark = isDark;
        this.mDataFiltered = mData;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.table_view_row, parent, false);
        return new NewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        // The access time is a string of epoch seconds. A non-numeric value throws
        // NumberFormatException here.
        String sDate = getDate(Long.parseLong(mDataFiltered.get(position).getCourse_access_datetime()));
        holder.lbl_txt_Date.setText(sDate);

        // Appending "" turns the points value into a String, so setText shows it as text rather
        // than taking a number as a resource id.
        holder.lbl_txt_QOD.setText(mDataFiltered.get(position).getCourse_gain_points() + "");
        holder.lbl_txt_Course.setText(mDataFiltered.get(position).getCourse_name());
        holder.txt_lbl_Assesment.setText(mDataFiltered.get(position).getAssessement_name());

    }


    @Override
    public int getItemCount() {
        return mDataFiltered.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView  releaseYear, lbl_txt_Date;
        TextView lbl_txt_QOD,txt_lbl_Assesment,lbl_txt_Course;
        CardView container;
        ImageView img_user, imag_url;

        /**
         * Only the four labels and the card are looked up, so the other view fields stay null.
         */
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            lbl_txt_Date = itemView.findViewById(R.id.lbl_txt_Date);
            lbl_txt_QOD = itemView.findViewById(R.id.lbl_txt_QOD);
            lbl_txt_Course = itemView.findViewById(R.id.lbl_txt_Course);
            txt_lbl_Assesment = itemView.findViewById(R.id.txt_lbl_Assesment);

            container = itemView.findViewById(R.id.congratulation_card);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Mobileapp_get_myawards_scenario> result;
                if (charString.isEmpty()) {

                    result = mData;
                } else {
                    List<Mobileapp_get_myawards_scenario> filteredList = new ArrayList<>();
                    // Each query scans the full mData, so results never depend on the previous
                    // query. Matching is case-insensitive against the date as the row shows it.
                    for (Mobileapp_get_myawards_scenario row : mData) {

                        // Each row's timestamp is formatted again and matched as a substring. For
                        // example, the query "12-" matches rows whose day or month is 12.
                        if (getDate(Long.parseLong(row.getCourse_access_datetime())).toLowerCase().contains(charString.toLowerCase())) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Item count and binding now read the new list until the next filter result
                // replaces it.
                mDataFiltered = (List<Mobileapp_get_myawards_scenario>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into a relative label. An empty or unparseable string
     * returns "".
     */
    public static String parseDate(String dateString) {

        if (dateString.equalsIgnoreCase(""))
            return "";

        // With no locale or time zone given, parsing uses the device defaults.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long pastTime = 0;
        Date d = null;
        try {
            d = f.parse(dateString);
            pastTime = d.getTime();

            System.out.println("Date in milli :: " + pastTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // The current time and the past time are both formatted and parsed again at one-second
        // precision, so milliseconds drop out before the difference is taken.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());

        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTimeInMillis(pastTime);
        String s2 = sdf.format(calendarDate.getTime());
        try {
            Date d1 = sdf.parse(currentDateandTime);
            Date d2 = sdf.parse(s2);
            //in milliseconds
            long diff = Math.abs(d1.getTime() - d2.getTime());
            // The difference is split into whole days and then the hours, minutes and seconds left
            // over. For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
            long diffDays = diff / (24 * 60 * 60 * 1000);
            long diffHours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            long diffMinutes = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
            long diffSeconds = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;
            // Because the difference is an absolute value, a future time is labelled like a past
            // one. Under one day, hours win first: 2 h 30 min gives "2 Hr Ago". Under one minute,
            // no inner branch returns, so the method ends with " now".
            if (diffDays == 0) {

                if (diffHours != 0)
                    return String.valueOf(diffHours) + " Hr Ago";
                else if (diffMinutes != 0)
                    return String.valueOf(diffMinutes) + " Mins ago";
                else {

                    if (diffSeconds < 0)
                        return "0 s";
                    else if (diffDays > 0 && diffSeconds < 59)
                        return " now";
                }


            } else if (diffDays > 0) {
                // Months are 29-day buckets. For example, 100 days returns "3 Month Ago". 349 to
                // 360 days returns "12 Month Ago", 361 to 720 returns "1 Year Ago", and anything
                // longer counts further 360-day years.
                if (diffDays <= 29)
                    return String.valueOf(diffDays) + " Days Ago";
                else if (diffDays > 29 && diffDays <= 58)
                    return "1 Month Ago";
                else if (diffDays > 58 && diffDays <= 87)
                    return "2 Month Ago";
                else if (diffDays > 87 && diffDays <= 116)
                    return "3 Month Ago";
                else if (diffDays > 116 && diffDays <= 145)
                    return "4 Month Ago";
                else if (diffDays > 145 && diffDays <= 174)
                    return "5 Month Ago";
                else if (diffDays > 174 && diffDays <= 203)
                    return "6 Month Ago";
                else if (diffDays > 203 && diffDays <= 232)
                    return "7 Month Ago";
                else if (diffDays > 232 && diffDays <= 261)
                    return "8 Month Ago";
                else if (diffDays > 261 && diffDays <= 290)
                    return "9 Month Ago";
                else if (diffDays > 290 && diffDays <= 319)
                    return "10 Month Ago";
                else if (diffDays > 319 && diffDays <= 348)
                    return "11 Month Ago";
                else if (diffDays > 348 && diffDays <= 360)
                    return "12 Month Ago";
                else if (diffDays > 360 && diffDays <= 720)
                    return "1 Year Ago";
                else if (diffDays > 720)
                    return String.valueOf((diffDays - 1) / 360) + " Year Ago";
                else return " now";
            }
        } catch (ParseException ex) {

            // A failure while parsing the formatted strings again gives " now", whereas a bad
            // input string gives "".
            ex.printStackTrace();
            return " now";
        }
        return " now";

    }

    /**
     * time is in seconds and is scaled to milliseconds. The calendar uses the device time zone, so
     * the day shown can differ between zones; for example, 86400 is one day after the epoch.
     */
    private String getDate(long time) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(time * 1000L);
        return DateFormat.format("dd-MM-yyyy", cal).toString();
    }

}
