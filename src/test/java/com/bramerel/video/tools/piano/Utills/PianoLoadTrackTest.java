package com.bramerel.video.tools.piano.Utills;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.video.tools.Rhymes.tools.piano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import unnamed.IndexStamp;
import unnamed.TrackFileStore;

@RunWith(RobolectricTestRunner.class)
public class PianoLoadTrackTest {

    private TrackFileStore store;

    @Before
    public void resetState() {
        Piano_LoadTrack.trackPicked = false;
        Piano_LoadTrack.pickedFile = null;
        store = new TrackFileStore(RuntimeEnvironment.getApplication());
    }

    /** Creates a track; file names are the current millisecond, so one passes first. */
    void createTrack(String title, String duration, Vector<IndexStamp> notes) throws InterruptedException {
        Thread.sleep(2);
        assertEquals(true, store.createTrack(title, duration, notes));
    }

    static Set<String> shownRows(Piano_LoadTrack activity) {
        ListView list = activity.findViewById(R.id.listview_list);
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.loadtrack_item_primary)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.loadtrack_item_secondary)).getText());
        }
        return rows;
    }

    @Test
    public void listsStoredTracksWithTitleAndDuration() throws Exception {
        createTrack("Etude", "0:42", new Vector<>());
        createTrack("Nocturne", "1:05", new Vector<>());

        Piano_LoadTrack activity = Robolectric.buildActivity(Piano_LoadTrack.class).setup().get();

        assertEquals(Set.of("Etude | Duration: 0:42", "Nocturne | Duration: 1:05"), shownRows(activity));
    }
}
