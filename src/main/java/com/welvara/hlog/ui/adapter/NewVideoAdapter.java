/*
 * Lists VideoDeatilsist entries as cards with a video icon and the video name, and narrows them by
 * a typed name fragment. The full list and the displayed list start as the same object passed to
 * the constructor. The Filter builds a matching subset from the full list and swaps it in as the
 * displayed list before redrawing. A click listener supplied by the caller is kept alongside the
 * lists.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

@SuppressWarnings("deprecation")
public class NewVideoAdapter  extends RecyclerView.Adapter<NewVideoAdapter.ViewHolder> implements Filterable {

    Context mContext;
    Typeface Font, FontBold;    private List<VideoDeatilsist> mArrayList;
    /**
     * mArrayList is the unfiltered source; mFilteredList is what count, binding and getItemList
     * read.
     */
    private List<VideoDeatilsist> mFilteredList;
    OnItemClickedListner onItemClickedListner;

    public NewVideoAdapter(ArrayList<VideoDeatilsist> arrayList,OnItemClickedListner onItemClickedListener,Context context) {
        this.mArrayList = arrayList;
        // Aliasing means the caller's list is displayed until a filter result replaces the
        // reference.
        this.mFilteredList = mArrayList;
        this.onItemClickedListner=onItemClickedListener;
        this.mContext=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater comes from the parent's context, while binding uses the stored mContext to
        // load the icon.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_audio_video_details, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Position indexes the displayed list, which may be a filtered subset.
        final VideoDeatilsist videoDeatilsist =mFilteredList.get(position);
        // The icon is always the video drawable. The title is the name, or cleared when the name is
        // blank.
        viewHolder.ivLogo.setBackground(mContext.getDrawable(R.drawable.video));
        if (videoDeatilsist.getVideoname() != null && !videoDeatilsist.getVideoname().trim().isEmpty())
        viewHolder.tvTitle.setText(videoDeatilsist.getVideoname());
        else
        viewHolder.tvTitle.setText("");

    }

    @Override
    public int getItemCount() {
      return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<VideoDeatilsist> result;
                if (charString.isEmpty()) {
                    // An empty constraint restores the full source list itself, not a copy.
                    result = mArrayList;
                } else {
                    List<VideoDeatilsist> filteredList = new ArrayList<>();
                    for (VideoDeatilsist video : mArrayList) {
                        // Case-insensitive substring match on the video name, using the default
                        // locale; an entry without a name never matches.
                        if (video.getVideoname() != null && video.getVideoname().toLowerCase().contains(charString.toLowerCase()) ) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because both possible results are ArrayLists: the constructor's
                // argument and the filteredList built above.
                mFilteredList = (ArrayList<VideoDeatilsist>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the displayed list, so positions of visible rows map to the right entries.
     */
    public List<VideoDeatilsist> getItemList() {
        return mFilteredList;
    }
    /**
     * Receives the VideoDeatilsist that was chosen.
     */
    public interface OnItemClickedListner {
        public void searchItemClicked(VideoDeatilsist mVideoDeatilsist);
    }

    /**
     * Looks up the card, title and icon once per inflated row.
     */
    public class ViewHolder  extends RecyclerView.ViewHolder{
        CardView llView;
        TextView tvTitle ;
        ImageView ivLogo;       public ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivLogo = itemView.findViewById(R.id.iv_logo);

        }
    }

}
