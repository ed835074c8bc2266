/*
 * Draws as a normal TextView, and while Piano_Options.subtitlesEnabled is true, hides or shows
 * itself after each draw by comparing its width in pixels against 18.
 */
package com.bramerel.video.tools.piano.Utills;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class Piano_TextViewEx extends TextView {

    public Piano_TextViewEx(Context context) {
        super(context);
    }

    public Piano_TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Piano_TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here leaves whatever visibility an earlier draw set.
        if (!Piano_Options.subtitlesEnabled) // if subtitles are not enabled, do nothing
            return;
        // A 17-pixel-wide view becomes INVISIBLE; an 18-pixel one becomes VISIBLE.
        if (getWidth() < 18) // don't display text
            setVisibility(INVISIBLE);
        else setVisibility(VISIBLE);
    }
}
