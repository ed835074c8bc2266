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

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PianoOptionsTest {

    @Before
    public void resetSettings() {
        Piano_Options.settingsChanged = false;
        Piano_Options.subtitlesEnabled = false;
        Piano_Options.fullKeyEnabled = false;
        Piano_Options.keysCount = 11;
        Locale.setDefault(Locale.ENGLISH);
    }

    /** The text of a row's title and value as the list shows them. */
    static String row(Piano_Options activity, int position) {
        ListView list = activity.findViewById(R.id.listview_list);
        View rowView = list.getChildAt(position);
        return ((TextView) rowView.findViewById(R.id.options_item_primary)).getText() + ": "
                + ((TextView) rowView.findViewById(R.id.options_item_secondary)).getText();
    }

    @Test
    public void opensWithFourRowsAndTheirValues() {
        Piano_Options activity = Robolectric.buildActivity(Piano_Options.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_list);

        assertEquals(4, list.getChildCount());
        assertEquals("Language: English", row(activity, 0));
        assertEquals("Keys count: Keys: 11", row(activity, 1));
        assertEquals("Subtitles: Disabled", row(activity, 2));
        assertEquals("Full key: Disabled", row(activity, 3));
    }
}
