/*
 * Checks that dragging across a NameArtPopUpSliderView inside a Robolectric activity reports the
 * thumb's place on its track as a percentage through OnPositionChangeListener. The slider is laid
 * out 448 px wide and then gets a down, three moves and an up at fixed x values. Every reported
 * value is collected in order and compared with the expected percentage, and one callback is
 * expected for each event, including the events beyond the track's end.
 */
package com.renlazo.kidsdrawing.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.renlazo.kidsdrawing.listeners.OnPositionChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NameArtPopUpSliderViewTest {

    @Test
    public void touchesAlongTheTrackReportPositionsFrom0To100() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NameArtPopUpSliderView slider = new NameArtPopUpSliderView(activity, (AttributeSet) null);
        final List<Float> reported = new ArrayList<>();
        slider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float position) {
                reported.add(position);
            }
        });
        // The thumb is 48 px wide, so its centre runs from 24 to 424.
        activity.setContentView(slider, new ViewGroup.LayoutParams(448, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs the queued layout pass so the slider has its 448 px width before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();

        // All events share one timestamp, since only their x positions matter to the slider.
        long time = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 24, 30, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 224, 30, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 424, 30, 0));
        // Past the end the thumb stays where it was.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 440, 30, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 440, 30, 0));

        // Five events give five callbacks, so the move and the up past the end still report,
        // repeating 100.
        assertEquals(5, reported.size());
        assertEquals(0, reported.get(0), 0.01f);
        // x 224 lies (224 - 24) / (424 - 24) = 200 / 400 of the way along the track, which gives
        // 50.
        assertEquals(50, reported.get(1), 0.01f);
        assertEquals(100, reported.get(2), 0.01f);
        assertEquals(100, reported.get(3), 0.01f);
        assertEquals(100, reported.get(4), 0.01f);
        // The last position is kept after the finger lifts.
        assertEquals(100, slider.getPercentagePosition(), 0.01f);
    }
}
