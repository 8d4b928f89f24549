/*
 * Lists NewPerformance entries as cards showing allotted courses, completed courses, percent and
 * month, and narrows them by a fragment of the month. It keeps a full list and a displayed list,
 * which start as the same object and are separated only when a filter result is published. It also
 * holds a static helper that turns a timestamp into a relative "… Ago" label. A private helper
 * formats a seconds count as a day-month-year string.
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
import com.welvara.hlog.model.NewPerformance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class  NewPerformanceAdapter extends RecyclerView.Adapter<NewPerformanceAdapter.NewsViewHolder> implements Filterable {
    Context mContext;
    /**
     * mData is the unfiltered source; mDataFiltered is what count and binding read.
     */
    List<NewPerformance> mData;
    List<NewPerformance> mDataFiltered;
    boolean isDark=false;
    /**
     * Both constructors alias mDataFiltered to mData, so the caller's list is displayed until a
     * filter runs.
     */
    public  NewPerformanceAdapter(Context mContext, List<NewPerformance> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataFiltered = mData;
    }
    public  NewPerformanceAdapter(Context mContext, List<NewPerformance> mData,boolean isDark) {
        this.mContext = mContext;
        this.mData = mData;
        this.isDark = isDark;
        this.mDataFiltered = mData;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v;

            v= LayoutInflater.from(mContext).inflate(R.layout.mynew_performance,viewGroup,false);

        return new NewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder newsViewHolder, int i) {
        // Appending "" turns each value into a String so the CharSequence overload of setText is
        // used; if a getter returns an int, passing it directly would select setText(int) and be
        // read as a resource id.
        newsViewHolder.lbl_txt_Date.setText(mDataFiltered.get(i).getAllotedcourses()+"");
        newsViewHolder.lbl_txt_QOD.setText(mDataFiltered.get(i).getCompletedcourses()+"");
        newsViewHolder.lbl_txt_Course.setText(mDataFiltered.get(i).getPercent()+"");
        // The month is shown as is; it is also the only field the filter matches against.
        newsViewHolder.txt_lbl_Assesment.setText(mDataFiltered.get(i).getMonth());

    }

    @Override
    public int getItemCount() {
        // The count follows the displayed list, so positions cover only matching entries after
        // filtering.
        return mDataFiltered.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<NewPerformance> result;
                if (charString.isEmpty()) {
                    // An empty constraint restores the full source list itself, not a copy.
                    result = mData;
                } else {
                    List<NewPerformance> filteredList = new ArrayList<>();
                    for (NewPerformance performance : mData) {
                        // Every entry needs a non-null month here, since it is lowercased without
                        // a check. Example: "jan" matches "January" but not "June".
                        if (performance.getMonth().toLowerCase().contains(charString.toLowerCase()) ) {
                            filteredList.add(performance);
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
                // The displayed reference is replaced and every row rebinds; this runs on the main
                // thread, after performFiltering.
                mDataFiltered = (List<NewPerformance>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Looks up the four labels and the card once per inflated row.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder{
        ImageView imag_url,img_user;
        TextView releaseYear;
        TextView  lbl_txt_Date;
        TextView lbl_txt_QOD;
        TextView lbl_txt_Course;
        TextView txt_lbl_Assesment;
        CardView container;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            lbl_txt_Date = itemView.findViewById(R.id.lbl_txt_Date);
            lbl_txt_QOD = itemView.findViewById(R.id.lbl_txt_QOD);
            lbl_txt_Course = itemView.findViewById(R.id.lbl_txt_Course);
            txt_lbl_Assesment = itemView.findViewById(R.id.txt_lbl_Assesment);
            container =  itemView.findViewById(R.id.congratulation_card);
        }
    }
    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label such as "3 Hr Ago" or "2 Month
     * Ago". An empty or unparseable input gives "".
     */
    public static String parseDate(String dateTime)
    {

        // An empty string returns early; the call is made on the argument, so null is not
        // accepted.
        if(dateTime.equalsIgnoreCase(""))
            return "";
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        // The pattern uses the default locale and the device time zone, so the input is read as
        // local time.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        Date date = null;
        long  which_time = 0;
        try {
            date = inputFormat.parse(dateTime);
            which_time = date.getTime();
            System.out.println("Date in milli :: " + which_time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // The current time is formatted and parsed again with the same pattern, which cuts it to
        // whole seconds to match the input's precision.
        SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now_date = SDF.format(new Date());

        Calendar c= Calendar.getInstance();
        c.setTimeInMillis(which_time);
        String which_date=  SDF.format(c.getTime());
        try {
            Date nowDate = SDF.parse(now_date);
            Date compareToDate = SDF.parse(which_date);

            // The absolute value makes a future time give the same label as a past one; a time
            // three hours ahead gives "3 Hr Ago".
            long mill = Math.abs(nowDate.getTime() - compareToDate.getTime());

            // Integer division gives whole units, and the modulo steps keep only the remainder
            // within the next larger unit. Example: 25 h 30 min is 91,800,000 ms, which gives Days
            // 1, Hours 1, minutes 30.
            long Days = mill / (1000 * 60 * 60 * 24);

            long Hours = mill / (1000 * 60 * 60);
            Hours = Hours % 24;

            long minutes = mill / (1000 * 60);
            minutes = minutes % 60;

            long seconds = mill / (1000);
            seconds = seconds % 60;

            // Under one day, only the largest nonzero unit is reported. Example: 2 h 40 min gives
            // "2 Hr Ago", and 40 min gives "40 Mins ago".
            if(Days==0)
            {
                if(Hours!=0)
                {
                    return String.valueOf(Hours)+" Hr Ago";
                }
                else
                {
                    if(minutes!=0)
                    {
                        return String.valueOf(minutes)+" Mins ago";
                    }
                    else
                    {
                        // When both hours and minutes are zero, neither inner test holds, so a
                        // 45-second gap falls through to the final " now".
                        if(seconds<0)
                        {
                            return "0 s";
                        }
                        else
                        {
                            if (Days > 0 && seconds < 59) {
                                return " now";
                            }
                        }
                    }
                }
            }
            else
            {
                // Months are counted as 29-day blocks. Days 1–29 give "N Days Ago", 30–58 give "1
                // Month Ago", and so on up to 349–360 for "12 Month Ago". Days 361–720 give "1
                // Year Ago", and anything larger counts further 360-day years.
                if(Days<=29) // 29 days
                {
                    return String.valueOf(Days)+" Days Ago";
                }
                else if(Days>29 && Days<=58) // 58 days
                {
                    return "1 Month Ago";
                }
                else if(Days>58 && Days<=87) // 87 days
                {
                    return "2 Month Ago";
                }
                else if(Days>87 && Days<=116) // 116 days
                {
                    return "3 Month Ago";
                }
                else if(Days>116 && Days<=145) // 145 days
                {
                    return "4 Month Ago";
                }
                else if(Days>145 && Days<=174) // 174
                {
                    return "5 Month Ago";
                }
                else if(Days>174 && Days<=203) // 203 days
                {
                    return "6 Month Ago";
                }
                else if(Days>203 && Days<=232) // 232 days
                {
                    return "7 Month Ago";
                }
                else if(Days>232 && Days<=261) // 261
                {
                    return "8 Month Ago";
                }
                else if(Days>261 && Days<=290) //290
                {
                    return "9 Month Ago";
                }
                else if(Days>290 && Days<=319) // 319
                {
                    return "10 Month Ago";
                }
                else if(Days>319 && Days<=348) //348
                {
                    return "11 Month Ago";
                }
                else if(Days>348 && Days<=360)
                {
                    return "12 Month Ago";
                }
                if(Days>360 && Days<=720)
                {
                    return "1 Year Ago";
                }
                else if(Days>720)
                {
                    // Example: Days 1000 gives (1000 − 1) / 360 = 2, so "2 Year Ago"; Days 721
                    // gives 720 / 360, also 2.
                    return String.valueOf((Days-1)/360)+" Year Ago";
                }
            }
        }
        catch (ParseException ex)
        {
            // A failed parse here is only printed, and control reaches the final " now".
            ex.printStackTrace();
        }

        return " now";
    }
    /**
     * The argument is in seconds and is multiplied by 1000 for Calendar. It is formatted as
     * day-month-year in the device time zone, so 0 gives "01-01-1970" where the zone is UTC.
     */
    private String getDate(long time)
    {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(time * 1000);
        return DateFormat.format("dd-MM-yyyy", cal).toString();
    }
}
