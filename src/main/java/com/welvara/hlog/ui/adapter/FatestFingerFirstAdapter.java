/*
 * Lists award-scenario rows in a RecyclerView and narrows them through a text filter. mData keeps
 * the full list, while mDataFiltered is what getItemCount and onBindViewHolder read. Both start as
 * the same list, and each filter pass swaps mDataFiltered and redraws every row. The static
 * parseDate turns a timestamp string into a relative label such as "3 Hr Ago" or "2 Month Ago".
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

public class FatestFingerFirstAdapter extends RecyclerView.Adapter<FatestFingerFirstAdapter.NewsViewHolder> implements Filterable {

    Context mContext;
    List<Mobileapp_get_myawards_scenario> mData;
    List<Mobileapp_get_myawards_scenario> mDataFiltered;
    boolean isDark = false;
    public FatestFingerFirstAdapter(Context mContext, List<Mobileapp_get_myawards_scenario> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // Both references start out pointing at the caller's list, so until a filter runs the
        // adapter shows every row and reflects the caller's changes to it.
        this.mDataFiltered = mData;
    }

    public FatestFingerFirstAdapter(Context mContext, List<Mobileapp_get_myawards_scenario> mData,boolean isDark) {
        this.mContext = mContext;
        this.mData = mData;
        this.isDark = isDark;
        this.mDataFiltered = mData;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Every row uses the same layout; viewType is ignored.
            View v = LayoutInflater.from(mContext).inflate(R.layout.fastest_finger_first_row, parent, false);
            return new NewsViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {

        // The Date label gets getTimes(), the QOD label the credit points, the Course label the
        // assessment name and the Assesment label the full name.
        holder.lbl_txt_Date.setText(mDataFiltered.get(position).getTimes());
        // Appending "" turns the value into a String, so setText shows it as text.
        holder.lbl_txt_QOD.setText(mDataFiltered.get(position).getCredit_points()+"");
        holder.lbl_txt_Course.setText(mDataFiltered.get(position).getAssessement_name());
        holder.txt_lbl_Assesment.setText(mDataFiltered.get(position).getFull_name());
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not mData.
        return mDataFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread. Matching is a case-insensitive substring
                // test on course_access_datetime only; e.g. query "MAR" keeps rows whose access
                // time contains "mar" in any case. An empty query returns mData itself, restoring
                // the full list.
                String query = charSequence.toString();
                List<Mobileapp_get_myawards_scenario> result;
                if (query.isEmpty()) {
                    result = mData;
                } else {
                    List<Mobileapp_get_myawards_scenario>  filteredList = new ArrayList<>();
                    for (Mobileapp_get_myawards_scenario row : mData) {
                        if (row.getCourse_access_datetime().toLowerCase().contains(query.toLowerCase())) {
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
                // Runs on the main thread. Replacing the list and calling notifyDataSetChanged
                // redraws every row rather than animating single changes.
                mDataFiltered = (List<Mobileapp_get_myawards_scenario>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    public class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView lbl_txt_Date,lbl_txt_QOD,lbl_txt_Course,txt_lbl_Assesment,releaseYear;
        ImageView img_user,imag_url;
        CardView container;
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only sets text.
            lbl_txt_Date = itemView.findViewById(R.id.lbl_txt_Date);
            lbl_txt_QOD = itemView.findViewById(R.id.lbl_txt_QOD);
            lbl_txt_Course = itemView.findViewById(R.id.lbl_txt_Course);
            txt_lbl_Assesment=itemView.findViewById(R.id.txt_lbl_Assesment);
            container = itemView.findViewById(R.id.congratulation_card);
        }
    }

    /**
     * This turns a "yyyy-MM-dd HH:mm:ss" time, read in the default time zone, into a relative
     * label. Empty and unparseable input return "".
     */
    public static String parseDate(String date) {
        if (date.equalsIgnoreCase(""))
        {
            return "";
        }
        else {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long millis=0;
            try {
                Date mDate = sdf.parse(date);
                millis = mDate.getTime();
                System.out.println("Date in milli :: " + millis);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }

            // Both now and the parsed time are formatted and reparsed through this pattern, which
            // drops milliseconds so the difference is in whole seconds.
            SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


            String timeNow=sdf2.format(new Date());


            Calendar calendar=Calendar.getInstance();
            calendar.setTimeInMillis(millis);

            String timeThen=sdf2.format(calendar.getTime());

            try {
                Date now=sdf2.parse(timeNow);
                Date then=sdf2.parse(timeThen);
                // Math.abs makes a time in the future count the same as one the same distance in
                // the past.
                long diff=Math.abs(now.getTime()-then.getTime());

                // The difference is split into whole days, hours, minutes and seconds in turn.
                // E.g. 90,061,000 ms gives days 1, hours 1, minutes 1, seconds 1, and so "1 Days
                // Ago".
                long seconds=0;


                //1 day= 24 hr


                //1hour = 60 minutes= 3600000 milliseconds
                // 1 minute = 60 seconds =60000 milli seconds
                // 1 second=1000 ms
                long days=diff/(24*60*60*1000);
                diff=diff%(24*60*60*1000);

                long hours= diff/(60*60*1000);
                diff= diff%(60*60*1000);

                long minutes=diff /(60*1000);
                diff=diff%(60*1000);

                seconds=diff/(1000);

                long minisec=diff%1000;

                // Under a day, only hours, then minutes, are reported. A difference under one
                // minute reaches none of the returns below and ends at the final " now".
                if(days==0)
                {
                    if(hours!=0)
                    {
                        return String.valueOf(hours)+" Hr Ago";
                    }
                    else if(minutes!=0)
                    {
                        return String.valueOf(minutes)+" Mins ago";
                    }
                    else if(seconds<0)
                    {
                        return  "0 s";
                    }
                    else if(days>0 && seconds < 59)
                    {
                        return " now";

                    }
                }
                else
                {
                    // Months are 29-day steps: 30 days gives "1 Month Ago" and 100 gives "3 Month
                    // Ago". Days 349–360 give "12 Month Ago" and 361–720 "1 Year Ago". Past 720
                    // days further 360-day years are counted.
                    if (days > 0 && days <= 29)
                    {
                        return String.valueOf(days)+" Days Ago";
                    }else if(days > 29 && days <= 58){
                        return "1 Month Ago";
                    }else if(days > 58 && days <= 87){
                        return "2 Month Ago";
                    }else if(days > 87 && days <= 116){
                        return "3 Month Ago";
                    }else if(days > 116 && days <= 145) {
                        return "4 Month Ago";
                    }else if(days > 145 && days <= 174) {
                        return "5 Month Ago";
                    }else if(days > 174 && days <= 203) {
                        return "6 Month Ago";
                    }else if(days > 203 && days <= 232) {
                        return "7 Month Ago";
                    }else if(days > 232 && days <= 261) {
                        return "8 Month Ago";
                    }else if(days > 261 && days <= 290) {
                        return "9 Month Ago";
                    }else if(days > 290 && days <= 319) {
                        return "10 Month Ago";
                    }else if(days > 319 && days <= 348) {
                        return "11 Month Ago";
                    }else if(days > 348 && days <= 360) {
                        return "12 Month Ago";
                    }else if(days > 360 && days <= 720) {
                        return "1 Year Ago";
                    }else if(days > 720) {
                        // E.g. 800 days gives (800 - 1) / 360 = 2, so "2 Year Ago"; 1081 days
                        // gives 3.
                        return String.valueOf((days - 1) / 360)+" Year Ago";
                    }
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Reached for differences under one minute and when reparsing throws ParseException.
        return " now";
    }

    /**
     * time is in seconds. It is multiplied by 1000 to get milliseconds and printed as
     * day-month-year with dashes, using an English-locale calendar in the default time zone.
     */
    private String getDate(long time) {

        Calendar cal = Calendar.getInstance(Locale.ENGLISH);

        cal.setTimeInMillis(time * 1000);
        return DateFormat.format("dd-MM-yyyy", cal).toString();
    }
}
