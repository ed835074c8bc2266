/*
 * Robolectric tests for two piano views: a horizontal scroll view that never intercepts touches
 * and stops following drags once setScrollingEnabled is called, and a text view whose visibility
 * after a draw depends on its width and the subtitles setting. The helpers build synthetic touch
 * events at height 50 and lay a view out at a chosen width and a fixed height of 100.
 * Piano_Options.subtitlesEnabled is static state shared by every test, so it is reset before each
 * one.
 */
package com.bramerel.video.tools.piano.Utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetSettings() {
        // Without this reset, the second test's switch to true would leak into any test that runs
        // after it.
        Piano_Options.subtitlesEnabled = false;
    }

    static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Creates a single-pointer event at (x, 50) with no meta state; down and event time are
        // both "now".
        return MotionEvent.obtain(now, now, action, x, 50, 0);
    }

    /**
     * Measures with EXACTLY specs so the view takes exactly width by 100 pixels, whatever its
     * content wants.
     */
    static void layOut(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 100);
    }

    /** Drags a finger from right to left across the view and returns how far it scrolled. */
    static int drag(Piano_LockedScrollView view) {
        // Each drag starts from the left edge, so the returned scroll is only this gesture's
        // movement.
        view.scrollTo(0, 0);
        // The finger goes down at 90 and then moves 8 times to 10, a leftward travel of 80 pixels,
        // which scrolls the content to the right.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 90));
        for (int x = 80; x >= 10; x -= 10)
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x));
        return view.getScrollX();
    }

    @Test
    public void lockedScrollViewNeverInterceptsAndStopsScrollingWhenLocked() {
        Piano_LockedScrollView view = new Piano_LockedScrollView(context);
        View keys = new View(context);
        // A 1000-pixel child in a 100-pixel viewport leaves up to 900 pixels to scroll.
        keys.setMinimumWidth(1000);
        view.addView(keys);
        layOut(view, 100);

        // The view returns false on both down and move, so taps and drags reach the child keys
        // instead of being taken over by the scroll view.
        assertFalse(view.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 90)));
        assertFalse(view.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 10)));

        assertTrue(drag(view) > 0);
        // Ends the first gesture, so the next drag begins with a fresh down event.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10));

        view.setScrollingEnabled();
        // After setScrollingEnabled is called, the same 80-pixel drag leaves the scroll at 0.
        assertEquals(0, drag(view));
    }

    static int drawnVisibility(Piano_TextViewEx view, int width) {
        layOut(view, width);
        // The visibility is read after draw, because the view decides it while drawing.
        view.draw(new Canvas(Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888)));
        return view.getVisibility();
    }

    @Test
    public void textViewHidesWhenNarrowWhileSubtitlesAreEnabled() {
        Piano_TextViewEx view = new Piano_TextViewEx(context);
        view.setText("C");

        // With subtitles off, even 10 pixels keeps the one-letter text visible.
        assertEquals(View.VISIBLE, drawnVisibility(view, 10));

        Piano_Options.subtitlesEnabled = true;
        // With subtitles on, the cutoff for "C" lies between 17 pixels (hidden) and 18 pixels
        // (shown).
        assertEquals(View.INVISIBLE, drawnVisibility(view, 17));
        assertEquals(View.VISIBLE, drawnVisibility(view, 18));
    }
}
