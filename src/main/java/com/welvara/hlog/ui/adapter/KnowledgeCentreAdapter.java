/*
 * Binds a list of knowledge-centre responses to RecyclerView rows, each showing the folder of the
 * first entry in that response. The click listener passed in is given to every view holder, and
 * each bind tags the holder's view with its position. setDataset replaces the whole list and
 * redraws every row.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvara.hlog.R;
import com.welvara.hlog.model.response.KnowledgeCentreResponse;
import com.welvara.hlog.ui.viewholder.KnowledgeCentreViewHolder;

public class KnowledgeCentreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private KnowledgeCentreResponse.List dataset;

    private View.OnClickListener mListener;
    private LayoutInflater mInflater;

    public KnowledgeCentreAdapter(Context context, KnowledgeCentreResponse.List dataset, View.OnClickListener mListener) {
        this.context = context;
        this.dataset = dataset;
        this.mListener = mListener;
        // The inflater is looked up once here and reused for every row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_knowledge_centre, parent, false);
        return new KnowledgeCentreViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KnowledgeCentreViewHolder vh = (KnowledgeCentreViewHolder) holder;
        KnowledgeCentreResponse knowledgeCentre = dataset.get(position);
        // Only the first entry of each response is read, so a response with an empty list throws
        // here.
        vh.tvKnowledgeCentreHeading.setText(knowledgeCentre.knowledgeCentreArrayList.get(0).folder);
        // The tag is reset on every bind because recycled holders move between positions.
        vh.view.setTag(position);
    }

    public void setDataset(KnowledgeCentreResponse.List dataset) {
        this.dataset = dataset;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }
}
