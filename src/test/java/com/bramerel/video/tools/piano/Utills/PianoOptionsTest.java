/*
 * Robolectric tests for the options screen, a list of four rows: language, keys count, subtitles
 * and full key. Clicking a row opens a list dialog. Picking an entry updates a static field on
 * Piano_Options, sets settingsChanged, finishes the screen and starts it again. The choose helper
 * follows that restart, so each check reads the rows of the new screen. The statics and the
 * default locale are shared by every test and are reset before each one.
 */
package com.bramerel.video.tools.piano.Utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.video.tools.Rhymes.tools.piano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PianoOptionsTest {

    @Before
    public void resetSettings() {
        Piano_Options.settingsChanged = false;
        Piano_Options.subtitlesEnabled = false;
        Piano_Options.fullKeyEnabled = false;
        Piano_Options.keysCount = 11;
        // The expected labels are English; the language test switches the default locale to
        // Polish, so it is set back here.
        Locale.setDefault(Locale.ENGLISH);
    }

    static Piano_Options open() {
        // setup() lays out the list, so its four row views can be read straight away.
        return Robolectric.buildActivity(Piano_Options.class).setup().get();
    }

    /** A row's title and value as the list shows them. */
    static String row(Piano_Options activity, int position) {
        ListView list = activity.findViewById(R.id.listview_list);
        View rowView = list.getChildAt(position);
        // The result joins the two texts, such as "Keys count: Keys: 11", where the value text
        // carries its own "Keys: " prefix.
        return ((TextView) rowView.findViewById(R.id.options_item_primary)).getText() + ": "
                + ((TextView) rowView.findViewById(R.id.options_item_secondary)).getText();
    }

    /** Clicks a row, picks an entry of its dialog and opens the screen that the choice starts. */
    static Piano_Options choose(Piano_Options activity, int position, int which) {
        ListView list = activity.findViewById(R.id.listview_list);
        // The position is also passed as the id; both locate the row that was clicked.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        // A choice finishes the screen instead of updating it in place, so the new values can only
        // be seen on the screen the intent restarts.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(Piano_Options.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(Piano_Options.class, restart).setup().get();
    }

    @Test
    public void opensWithFourRowsAndTheirValuesAndBackCloses() {
        Piano_Options activity = open();
        ListView list = activity.findViewById(R.id.listview_list);

        assertEquals(4, list.getChildCount());
        assertEquals("Language: English", row(activity, 0));
        assertEquals("Keys count: Keys: 11", row(activity, 1));
        assertEquals("Subtitles: Disabled", row(activity, 2));
        assertEquals("Full key: Disabled", row(activity, 3));

        activity.findViewById(R.id.back1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageChoiceRestartsTheScreenInThatLanguage() {
        // Entry 1 of the language dialog switches the app to Polish.
        Piano_Options restarted = choose(open(), 0, 1);

        assertEquals("pl", Locale.getDefault().getLanguage());
        assertTrue(Piano_Options.settingsChanged);
        // All the row texts in the restarted screen now come from the Polish resources, not just
        // the language row.
        assertEquals("Język: polski", row(restarted, 0));
        assertEquals("Liczba klawiszy: Klawisze: 11", row(restarted, 1));
        assertEquals("Podpisy: Wyłączone", row(restarted, 2));
    }

    @Test
    public void keysCountChoiceSetsTheCount() {
        // Entry 5 of the keys dialog sets the count to 13.
        Piano_Options restarted = choose(open(), 1, 5);

        assertEquals(13, Piano_Options.keysCount);
        assertTrue(Piano_Options.settingsChanged);
        assertEquals("Keys count: Keys: 13", row(restarted, 1));
    }

    /** Enables, then disables the setting of a row; its flag and the restarted row follow. */
    static void toggle(int position, String label, BooleanSupplier flag) {
        // Entry 0 enables the setting and entry 1 disables it.
        Piano_Options restarted = choose(open(), position, 0);
        assertTrue(flag.getAsBoolean());
        assertEquals(label + ": Enabled", row(restarted, position));

        // The second choice is made on the restarted screen, which shows the restart keeps the
        // rows working.
        restarted = choose(restarted, position, 1);
        assertFalse(flag.getAsBoolean());
        assertEquals(label + ": Disabled", row(restarted, position));
    }

    @Test
    public void subtitlesFollowTheChoice() {
        toggle(2, "Subtitles", () -> Piano_Options.subtitlesEnabled);
    }

    @Test
    public void fullKeyFollowsTheChoice() {
        toggle(3, "Full key", () -> Piano_Options.fullKeyEnabled);
    }

    @Test
    public void clickWithoutRowViewOpensNoDialog() {
        Piano_Options activity = open();

        // A null view stands for a click with no row view; the handler then returns without
        // building a dialog.
        activity.onItemClick(activity.findViewById(R.id.listview_list), null, 0, 0);

        // No dialog was created in this test, so the latest alert dialog is still null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
