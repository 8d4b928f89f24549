/*
 * Shows video entries as cards, each with the same video icon and the entry's name, and narrows
 * them with a text query. The constructor gives both listaudioVideo and mFilteredList the caller's
 * list, so all entries show until a filter runs. getFilter builds a Filter whose performFiltering
 * always scans the full listaudioVideo. Its publishResults stores the outcome in mFilteredList and
 * then redraws every row.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvara.hlog.R;
import com.welvara.hlog.model.VideoDeatilsist;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists video entries. Item count and binding read mFilteredList, which the filter replaces.
 */
public class AudioVideoDetailsAdapter extends RecyclerView.Adapter<AudioVideoDetailsAdapter.SimpleViewHolder> implements Filterable {
    Context mContext;
    LayoutInflater inflater;
    List<VideoDeatilsist> listaudioVideo;
    private List<VideoDeatilsist> mFilteredList;
    String fromWhere;

    public AudioVideoDetailsAdapter(Context mContext, List<VideoDeatilsist> listaudioVideo, String fromWhere) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.listaudioVideo = listaudioVideo;
        // Both fields point at the same list until the first filter result arrives, so changes the
        // caller makes to that list show up directly until then.
        this.mFilteredList = listaudioVideo;
        this.fromWhere = fromWhere;
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in mFilteredList, so one entry gets a different id once
        // filtering moves it.
        return position;
    }


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final CardView llView;
        public final TextView tvTitle;
        public final ImageView ivLogo;

        public SimpleViewHolder(View view) {
            super(view);
            llView = (CardView) view.findViewById(R.id.ll_view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent only
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_audio_video_details, parent, false);
        return new SimpleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        final VideoDeatilsist data = mFilteredList.get(position);

            // The icon does not depend on the entry or on fromWhere, so every row gets the same
            // drawable.
            holder.ivLogo.setBackground(mContext.getDrawable(R.drawable.video));


        // A blank name clears the title, so a recycled row does not keep the previous one.
        if (data.getVideoname() != null && !data.getVideoname().trim().isEmpty()) {
            holder.tvTitle.setText(data.getVideoname());
        } else {
            holder.tvTitle.setText("");
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<VideoDeatilsist> result;
                // An empty query gives back the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    result = listaudioVideo;
                } else {
                    List<VideoDeatilsist> filteredList = new ArrayList<>();
                    // Every query runs over the full list, so a broader query brings items back.
                    for (VideoDeatilsist video : listaudioVideo) {
                        // The query matches if its lowercase form appears in the file name, or in
                        // the name when one is set. For example, "Yoga" matches a file named
                        // "yoga_intro.mp4".
                        if (video.getVideo_file_name().toLowerCase().contains(charString.toLowerCase()) || (video.getVideoname() != null && video.getVideoname().toLowerCase().contains(charString.toLowerCase()))) {
                            filteredList.add(video);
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
                // Binding and item count read this field, and notifyDataSetChanged redraws all
                // rows because no per-item changes are worked out.
                mFilteredList = (ArrayList<VideoDeatilsist>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
