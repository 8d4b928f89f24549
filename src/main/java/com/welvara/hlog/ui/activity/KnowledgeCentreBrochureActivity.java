/*
 * Shows a list of knowledge-centre entries handed over by the launching intent and opens a tapped
 * entry's document in PdfViewActivity. onCreate copies the parcelable list into dataset, shows
 * either the empty message or the list, titles the screen after the first entry's folder, and
 * binds a CustomListAdapter to the recycler view through setUpRecyclerView. The click listener
 * reads the row position from the clicked view's tag and looks it up in the same dataset the
 * adapter was given.
 */
package com.welvara.hlog.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.welvara.hlog.R;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.KnowledgeCentre;
import com.welvara.hlog.ui.adapter.CustomListAdapter;

import java.util.ArrayList;

public class KnowledgeCentreBrochureActivity extends BaseActivity {

    public static final String TAG = KnowledgeCentreBrochureActivity.class.getName();
    private CustomListAdapter mAdapter;
    private ArrayList<Base> dataset;
    private TextView emptyText;
    private View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_list);
        Log.d(TAG,"activity_created");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        dataset = new ArrayList<>();
        // The intent must carry extras holding the "parcelable_arraylist" list; getExtras() is
        // used without a null check, so launching without extras throws here.
        ArrayList<KnowledgeCentre> directories = getIntent().getExtras().
                getParcelableArrayList("parcelable_arraylist");
        dataset.addAll(directories);

        emptyText = (TextView) findViewById(R.id.empty_list_text);
        emptyText.setText(R.string.message_empty_knowledge_centre);
        // Exactly one of the empty message and the recycler view is visible: an empty list shows
        // the message and hides the list, any other list does the reverse.
        emptyText.setVisibility(dataset == null || dataset.isEmpty()? View.VISIBLE : View.GONE);
        findViewById(R.id.recycler_view).setVisibility(dataset == null || dataset.isEmpty()?
                View.GONE : View.VISIBLE);

        // Only a non-empty list sets a title, taken from the folder of entry 0; an empty list
        // keeps the default title.
        if (!dataset.isEmpty()) {
            setTitle(((KnowledgeCentre)dataset.get(0)).folder);
        }
        mAdapter = new CustomListAdapter(this,dataset,3, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The listener expects each row view's tag to hold its Integer position in
                // dataset; a missing or non-Integer tag fails this cast.
                int position = (int) v.getTag();
                Log.d(TAG,"position is "+position);
                // on item click
                KnowledgeCentre item = (KnowledgeCentre) dataset.get(position);
                // The tapped entry's url and name travel to the PDF viewer as the "media_url" and
                // "name" extras.
                Intent intent = new Intent(getBaseContext(), PdfViewActivity.class);
                intent.putExtra("media_url", item.url);
                intent.putExtra("name", item.name);
                startActivity(intent);
            }

        });

        progressBar = findViewById(R.id.progress_bar);
        // hide the progressbar
        progressBar.setVisibility(View.GONE);

        setUpRecyclerView(findViewById(R.id.recycler_view),mAdapter);

    }

    protected void setUpRecyclerView(View target,RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        RecyclerView recyclerView = (RecyclerView) target;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // setHasFixedSize lets RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The action-bar Up button, enabled in onCreate, behaves like Back; every other item goes
        // to the superclass.
        if (menuItem.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
