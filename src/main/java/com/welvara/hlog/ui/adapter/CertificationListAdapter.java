/*
 * Binds each certification's name and date into CertificationViewHolder rows from the list the
 * caller gives. The date is shown as given when it contains a slash; otherwise it is formatted
 * from epoch milliseconds. Each bound row view is tagged with its position, and mListener is
 * handed to each holder when it is created.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvara.hlog.R;
import com.welvara.hlog.model.response.CertificationResponse;
import com.welvara.hlog.ui.viewholder.CertificationViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CertificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CertificationResponse> dataset;
    private LayoutInflater inflater;
    private View.OnClickListener mListener;
    private Context mContext;

    public CertificationListAdapter(Context context, ArrayList<CertificationResponse> dataset) {
        this.mContext = context;
        this.dataset = dataset;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_certification, parent, false);
        // The listener is passed as it stands when the holder is created, so the holder sees
        // whatever value mListener has at that moment.
        return new CertificationViewHolder(view, mListener);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CertificationViewHolder vh = (CertificationViewHolder) holder;
        CertificationResponse item = dataset.get(position);
        // The tag holds the adapter position, so code that gets this view can find the matching
        // dataset entry.
        vh.view.setTag(position);
        vh.tvCertificationName.setText(item.name);

        // A date containing "/" is shown as given. Any other value is parsed as epoch milliseconds
        // and shown as "d MMM yy"; a non-numeric value throws NumberFormatException.
        if (item.date.contains("/")) {
            vh.tvCertificationDate.setText(item.date);
        } else {
            SimpleDateFormat newDateFormat = new SimpleDateFormat("d MMM yy", Locale.getDefault());
            Date date = new Date(Long.parseLong(item.date));
            vh.tvCertificationDate.setText(newDateFormat.format(date));
        }
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position and makes a new holder for every distinct row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
