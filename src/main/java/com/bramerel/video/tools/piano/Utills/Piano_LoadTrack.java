package com.bramerel.video.tools.piano.Utills;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bramerel.video.tools.Rhymes.tools.piano.R;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import unnamed.Track;
import unnamed.TrackAdapter;
import unnamed.TrackFileStore;

/**
 * Lists stored tracks; picking one sets the static trackPicked and pickedFile and finishes, so the
 * caller reads the result from those statics rather than from an activity result.
 */
public class Piano_LoadTrack extends Activity implements AdapterView.OnItemClickListener {

    private Context context;
    private Vector<Track> tracks;

    public static boolean trackPicked = false; // indicating if track was picked
    public static File pickedFile = null; // picked track

    ImageView backButton;
    Handler handler = new Handler();

    /**
     * Init views for loading a track
     */
    private void initViews() {
        setContentView(R.layout.piano_listview_main);
        backButton = findViewById(R.id.back1);
        backButton.setOnClickListener(new BackClickListener());
        TrackFileStore trackFileStore = new TrackFileStore(context); // access to local storage
        tracks = trackFileStore.listTracks(); // fetch track list

        // The adapter takes an array, so the vector is copied in iteration order; list positions
        // therefore match vector indices, which onItemClick relies on.
        Track[] trackArray = new Track[tracks.size()]; // translate to track array (for adapter)
        int i = 0; // array index
        // convert track vector to array
        for (Iterator<Track> iterator = tracks.iterator(); iterator.hasNext(); ++i)
            trackArray[i] = iterator.next();
        TrackAdapter trackAdapter = new TrackAdapter(context, trackArray); // create list items adapter

        ListView listView = findViewById(R.id.listview_list); // access list view
        listView.setOnItemClickListener(this); // listen for clicks on list items
        listView.setAdapter(trackAdapter); // bind adapter

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        trackPicked = true; // indicate track was picked
        // position indexes the vector loaded in initViews, valid only while that list is unchanged
        // since the adapter was built.
        pickedFile = new File(tracks.elementAt(position).path); // store picked track file
        ((Activity)context).finish(); // close loading activity
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed ();
        }
    }
}
