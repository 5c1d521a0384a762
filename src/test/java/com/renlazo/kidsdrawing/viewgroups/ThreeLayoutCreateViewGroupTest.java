package com.renlazo.kidsdrawing.viewgroups;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThreeLayoutCreateViewGroupTest {

    /**
     * 400 wide with 350 left between a 100 high top panel and a 100 high bottom panel: each fixed
     * shape of the middle child fits that space, as wide or as high as it allows.
     */
    @Test
    public void eachAspectRatioFitsTheMiddleInTheFreeSpace() {
        ThreeLayoutCreateViewGroup group = new ThreeLayoutCreateViewGroup(RuntimeEnvironment.getApplication());
        group.addView(new View(group.getContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        View middle = new View(group.getContext());
        group.addView(middle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        group.addView(new View(group.getContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));

        // ratio, then width and height of the middle
        int[][] expected = {{2, 400, 300}, {3, 262, 350}, {4, 400, 225}, {5, 196, 350}};
        for (int[] row : expected) {
            group.setAspectRatio(row[0]);
            group.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(550, View.MeasureSpec.EXACTLY));
            assertEquals("ratio " + row[0], row[1], middle.getMeasuredWidth());
            assertEquals("ratio " + row[0], row[2], middle.getMeasuredHeight());
        }
    }
}
