package com.bramerel.video.tools.piano.Utills;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that never intercepts touches and whose touch scrolling can be locked.
 */
public class Piano_LockedScrollView extends HorizontalScrollView {

    private boolean scrollEnabled = true;

    public Piano_LockedScrollView(Context context) {
        super(context);
    }

    public Piano_LockedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Piano_LockedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never intercepting means child views always receive touches first; the scroll view only
     * scrolls from events that reach it directly.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the down event is gated: refusing ACTION_DOWN makes the view drop the whole
        // gesture, so later move events never arrive to scroll it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
                return scrollEnabled && super.onTouchEvent(ev); // check if scrolling is enabled in current conditions
        else return super.onTouchEvent(ev); // not down, pass anyway
    }

    /**
     * Disables scrolling started by touch
     */
    public void setScrollingEnabled() {
        // Despite the name, this only ever turns scrolling off; nothing shown sets scrollEnabled
        // back to true.
        scrollEnabled = false;
    }
}
