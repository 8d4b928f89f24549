/*
 * Shows a list of VideoSubFolder entries as cards, each with a plus icon and the subfolder name,
 * and narrows the list by a typed name fragment. It keeps two references: the full source list and
 * the list the rows are drawn from. The constructor points both at the caller's list, so they
 * start as the same object. The Filter builds a subset from the full list, then swaps the
 * displayed reference and redraws. Count, binding and getItemList all read the displayed list.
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
import com.welvara.hlog.model.VideoSubFolder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class NewAudioVideoAdapter extends RecyclerView.Adapter<NewAudioVideoAdapter.SimpleViewHolder>
    implements Filterable {


    Context mContext;
    LayoutInflater inflater;
    /**
     * listaudioVideo is the unfiltered source; filterListaudioVideo is what positions index into,
     * and it is either the source itself or a subset built by the filter.
     */
    ArrayList<VideoSubFolder> listaudioVideo, filterListaudioVideo;
    boolean fromAudioVideo=true;

    public NewAudioVideoAdapter(final Context context, ArrayList<VideoSubFolder> listaudioVideo,boolean fromAudioVideo) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.listaudioVideo = listaudioVideo;
        this.filterListaudioVideo = listaudioVideo;
        this.fromAudioVideo=fromAudioVideo;
    }

    @Override
    public int getItemCount() {
        // The count follows the displayed list, so after filtering, positions cover only the
        // matching subset.
        return filterListaudioVideo.size();
    }

  @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with false gives the row the RecyclerView's layout params but leaves
        // attaching it to the RecyclerView.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.row_audio_video_details, parent, false);

        return new SimpleViewHolder(convertView);

    }


    /**
     * Returns the displayed list, not the full one, so a position taken from a visible row maps to
     * the right entry here.
     */
    public List<VideoSubFolder> getItemList() {
        return filterListaudioVideo;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

             // Position indexes the displayed list, which may be a filtered subset.
             final VideoSubFolder subFolder = filterListaudioVideo.get(position);

            // The icon is always ic_plus. When the name is null or blank, the title is cleared.
            holder.ivLogo.setBackground(mContext.getDrawable(R.drawable.ic_plus));
            if (subFolder.getSubfoldername() != null && !subFolder.getSubfoldername().trim().isEmpty())
                holder.tvTitle.setText(subFolder.getSubfoldername());
            else
                holder.tvTitle.setText("");

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint is converted directly, so it must be non-null; the empty string
                // is what restores the full list.
                String charString = constraint.toString();
                ArrayList<VideoSubFolder> result;
                if (charString.isEmpty()) {
                    // The full list itself is reused, not a copy.
                    result = listaudioVideo;
                } else {
                    // Example: the constraint "Yoga" keeps a folder named "morning yoga" and drops
                    // one named "Stretch".
                    ArrayList<VideoSubFolder> filteredList = new ArrayList<>();
                    for (VideoSubFolder subFolder : listaudioVideo) {
                        // Matching is a case-insensitive substring test on the subfolder name,
                        // using the default locale; an item without a name never matches.
                        if (subFolder.getSubfoldername() != null && subFolder.getSubfoldername().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(subFolder);
                        }
                    }
                    result = filteredList;
                }
                // Android's Filter runs performFiltering off the main thread and then calls
                // publishResults on the main thread with this result.
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the reference before notifyDataSetChanged makes every row rebind
                // against the new list.
                filterListaudioVideo = (ArrayList<VideoSubFolder>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public long getItemId(int i) {
        // Ids are the positions, so an entry's id changes when a filter shifts it to another row.
        return i;
    }


    /**
     * Looks up the card, title and icon views once per inflated row, so binding only sets their
     * content.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public final CardView llView;
        public final TextView tvTitle;
        public final ImageView ivLogo;


        public SimpleViewHolder(View convertView) {
            super(convertView);
            llView = convertView.findViewById(R.id.ll_view);
            tvTitle = convertView.findViewById(R.id.tv_title);
            ivLogo = convertView.findViewById(R.id.iv_logo);

        }

    }

}
