/*
 * Robolectric tests for the track-picker screen and the store it lists. Each test writes tracks
 * through TrackFileStore and then opens Piano_LoadTrack. The tests check the rows it shows and
 * click through its pick, rename and delete dialogs. They then check the result in two ways: by
 * reading the files back through loadCurrentTrack, and by opening the screen again from the intent
 * that a rename or delete starts. The static fields trackPicked and pickedFile carry a pick from
 * the screen to the loader, so they are cleared before every test.
 */
package com.bramerel.video.tools.piano.Utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.video.tools.Rhymes.tools.piano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import unnamed.IndexStamp;
import unnamed.Track;
import unnamed.TrackFileStore;

@RunWith(RobolectricTestRunner.class)
public class PianoLoadTrackTest {

    /**
     * Writes and lists tracks in the application's files folder; a new store is made for each
     * test.
     */
    private TrackFileStore store;

    @Before
    public void resetState() {
        Piano_Options.subtitlesEnabled = false;
        Piano_LoadTrack.trackPicked = false;
        Piano_LoadTrack.pickedFile = null;
        store = new TrackFileStore(RuntimeEnvironment.getApplication());
    }

    /** Creates a track; file names are the current millisecond, so one passes first. */
    void createTrack(String title, String duration, Vector<IndexStamp> notes) throws InterruptedException {
        // Sleeping 2 ms guarantees the clock has moved on, so two tracks created back to back
        // never get the same file name.
        Thread.sleep(2);
        assertTrue(store.createTrack(title, duration, notes));
    }

    static Vector<IndexStamp> twoNotes() {
        Vector<IndexStamp> notes = new Vector<>();
        // Each IndexStamp holds a key index and a time stamp: key 3 at 120, then key 7 at 480.
        notes.add(new IndexStamp(3, 120));
        notes.add(new IndexStamp(7, 480));
        return notes;
    }

    static Piano_LoadTrack open() {
        // setup() runs the activity through create, start and resume, so the list is laid out and
        // its child rows exist.
        return Robolectric.buildActivity(Piano_LoadTrack.class).setup().get();
    }

    static Set<String> shownRows(Piano_LoadTrack activity) {
        ListView list = activity.findViewById(R.id.listview_list);
        // The rows are collected into a set, because the tests do not depend on the order the
        // screen lists tracks in.
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row is recorded as "primary | secondary"; the secondary text reads "Duration: "
            // followed by the stored duration.
            rows.add(((TextView) row.findViewById(R.id.loadtrack_item_primary)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.loadtrack_item_secondary)).getText());
        }
        return rows;
    }

    /** Clicks an image of the first row and returns the dialog it opens. */
    static AlertDialog clickFirstRow(Piano_LoadTrack activity, int imageId) {
        ListView list = activity.findViewById(R.id.listview_list);
        // The rename and remove images sit inside each row, so clicking one opens a dialog for
        // that row's track.
        list.getChildAt(0).findViewById(imageId).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work that the button click posted, such as writing the
        // file or restarting the screen, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that a reload started, opened. */
    static Piano_LoadTrack reloaded(Piano_LoadTrack activity) {
        assertTrue(activity.isFinishing());
        // A reload finishes this screen and starts a new Piano_LoadTrack; that new screen is built
        // from the intent so its list shows the files as they now are.
        Intent reload = shadowOf(activity).getNextStartedActivity();
        assertEquals(Piano_LoadTrack.class.getName(), reload.getComponent().getClassName());
        return Robolectric.buildActivity(Piano_LoadTrack.class, reload).setup().get();
    }

    /** Reads a track file as the piano screen does after a pick. */
    TrackFileStore load(File file) {
        // loadCurrentTrack reads the static pickedFile rather than taking a parameter, so the
        // field is set first.
        Piano_LoadTrack.pickedFile = file;
        TrackFileStore loaded = new TrackFileStore(RuntimeEnvironment.getApplication());
        assertTrue(loaded.loadCurrentTrack());
        return loaded;
    }

    static void assertTwoNotes(TrackFileStore loaded) {
        // Besides the two values, these checks show the order of the notes survives a save and a
        // load.
        assertEquals(2, loaded.notes.size());
        assertEquals(3, loaded.notes.get(0).index);
        assertEquals(120, loaded.notes.get(0).stamp);
        assertEquals(7, loaded.notes.get(1).index);
        assertEquals(480, loaded.notes.get(1).stamp);
    }

    @Test
    public void listsStoredTracksWithTitleAndDurationAndBackCloses() throws Exception {
        createTrack("Etude", "0:42", new Vector<>());
        createTrack("Nocturne", "1:05", new Vector<>());

        Piano_LoadTrack activity = open();

        // Set equality shows exactly these two rows are shown and no others, each with the title
        // and a "Duration: " line.
        assertEquals(Set.of("Etude | Duration: 0:42", "Nocturne | Duration: 1:05"), shownRows(activity));
        activity.findViewById(R.id.back1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingARowHandsItsTrackToLoadCurrentTrack() throws Exception {
        createTrack("Etude", "0:42", twoNotes());
        Piano_LoadTrack activity = open();
        ListView list = activity.findViewById(R.id.listview_list);

        // The click sets both statics and finishes the screen, which is how the pick gets to the
        // piano screen.
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertTrue(Piano_LoadTrack.trackPicked);
        assertTrue(activity.isFinishing());
        TrackFileStore loaded = load(Piano_LoadTrack.pickedFile);
        assertEquals("Etude", loaded.title);
        assertEquals("0:42", loaded.description);
        assertTwoNotes(loaded);
    }

    @Test
    public void renameSavesTheNewTitleKeepingDurationAndNotes() throws Exception {
        createTrack("Etude", "0:42", twoNotes());
        // The path is taken before the rename, so the later load proves the same file was
        // rewritten instead of a new one being added.
        File file = new File(store.listTracks().get(0).path);
        Piano_LoadTrack activity = open();

        AlertDialog dialog = clickFirstRow(activity, R.id.loadtrack_item_changebar);
        // The rename dialog's content view is an EditText that starts out holding the current
        // title.
        EditText title = (EditText) shadowOf(dialog).getView();
        assertEquals("Etude", title.getText().toString());
        title.setText("Study");
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        TrackFileStore loaded = load(file);
        assertEquals("Study", loaded.title);
        assertEquals("0:42", loaded.description);
        assertTwoNotes(loaded);
        // The restarted screen lists the single track under its new title.
        assertEquals(Set.of("Study | Duration: 0:42"), shownRows(reloaded(activity)));
    }

    @Test
    public void cancelledRenameChangesNothing() throws Exception {
        createTrack("Etude", "0:42", twoNotes());
        File file = new File(store.listTracks().get(0).path);
        // The raw bytes are saved so that any rewrite at all, even one with the same content,
        // would show up.
        byte[] before = Files.readAllBytes(file.toPath());
        Piano_LoadTrack activity = open();

        AlertDialog dialog = clickFirstRow(activity, R.id.loadtrack_item_changebar);
        ((EditText) shadowOf(dialog).getView()).setText("Study");
        press(dialog, DialogInterface.BUTTON_NEGATIVE);

        assertEquals(new String(before), new String(Files.readAllBytes(file.toPath())));
        // A cancel leaves the screen open and starts no reload.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAsksFirstAndRemovesTheFileOnOk() throws Exception {
        createTrack("Etude", "0:42", new Vector<>());
        createTrack("Nocturne", "1:05", new Vector<>());
        Piano_LoadTrack activity = open();
        // The title of the first row is stored, because which track appears first is not fixed.
        String firstRow = ((TextView) ((ListView) activity.findViewById(R.id.listview_list)).getChildAt(0)
                .findViewById(R.id.loadtrack_item_primary)).getText().toString();

        // Cancel at the confirmation keeps both files, so a delete needs an explicit OK.
        press(clickFirstRow(activity, R.id.loadtrack_item_removebar), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, store.listTracks().size());
        assertFalse(activity.isFinishing());

        press(clickFirstRow(activity, R.id.loadtrack_item_removebar), DialogInterface.BUTTON_POSITIVE);
        List<Track> left = store.listTracks();
        assertEquals(1, left.size());
        // Since the two titles differ, the remaining track being the other title shows that the
        // row that was clicked is the one deleted.
        assertFalse(firstRow.equals(left.get(0).title));
        assertEquals(1, shownRows(reloaded(activity)).size());
    }

    @Test
    public void createTrackNumbersRepeatedTitlesAndSkipsOtherFiles() throws Exception {
        // Repeated titles are numbered: the second "T" becomes "T (1)" and the third becomes "T
        // (2)".
        createTrack("T", "1", new Vector<>());
        createTrack("T", "1", new Vector<>());
        createTrack("T", "1", new Vector<>());
        // Written after the first tracks, so the tracks folder under filesDir already exists; this
        // file holds a line that reads "T" but is not a track.
        try (FileWriter other = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "tracks/notes.txt"))) {
            other.write("not a track\nT\n");
        }
        // An empty file with another extension sits beside the tracks.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "tracks/empty.snd").createNewFile();
        createTrack("T", "1", new Vector<>());

        Set<String> titles = new HashSet<>();
        for (Track track : store.listTracks())
            titles.add(track.title);

        // The fourth "T" still gets "T (3)", and no fifth title appears, so neither foreign file
        // is counted as a track or affects the numbering.
        assertEquals(Set.of("T", "T (1)", "T (2)", "T (3)"), titles);
    }
}
