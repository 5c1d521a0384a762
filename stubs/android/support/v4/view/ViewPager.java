/*
 * Stand-in for the support library's ViewPager (android.support.v4.view.ViewPager). It lays its
 * pages side by side, each as wide and high as itself, and scrolls to the current one, so one page
 * shows at a time. A horizontal swipe or setCurrentItem changes the page and tells the
 * OnPageChangeListener. Pages within the offscreen page limit of the current one are instantiated
 * by the PagerAdapter, the others destroyed. The move to a page is not animated.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    /**
     * The scroll state passed to onPageScrollStateChanged is 0 idle or 1 dragging.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final SparseArray<Object> items = new SparseArray<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int offscreenPageLimit = 1;
    private int currentItem;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the page at item (kept within the adapter's pages) and tells the
     * listener when the page changes. The move is immediate whether or not smoothScroll is set.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        scrollTo(item * getWidth(), 0);
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
    }

    /**
     * Instantiates the pages within the offscreen page limit of the current one, adding each
     * that is a View not yet a child, and destroys the pages outside it.
     */
    private void populate() {
        if (adapter == null) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (Math.abs(position - currentItem) > offscreenPageLimit) {
                adapter.destroyItem(this, position, items.valueAt(i));
                items.removeAt(i);
            }
        }
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        for (int position = Math.max(0, currentItem - offscreenPageLimit); position <= last; position++) {
            if (items.indexOfKey(position) < 0) {
                Object item = adapter.instantiateItem(this, position);
                items.put(position, item);
                if (item instanceof View && ((View) item).getParent() != this) {
                    addView((View) item);
                }
            }
        }
        requestLayout();
    }

    /**
     * The position of the page a child shows, or -1 for a child that is no current page.
     */
    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int pageWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int pageHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(pageWidthSpec, pageHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position < 0) {
                child.layout(0, 0, 0, 0);
            } else {
                int left = position * width + getPaddingLeft();
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
        scrollTo(currentItem * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /**
     * Follows a horizontal drag with the pages; on release, a drag past the touch slop turns to
     * the neighbouring page on that side and a shorter one returns to the current page. Returns
     * whether a drag is under way.
     */
    private boolean track(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && adapter != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (listener != null) {
                        listener.onPageScrollStateChanged(1);
                    }
                }
                if (dragging && getWidth() > 0) {
                    int scrollX = Math.max(0, Math.min(currentItem * getWidth() - (int) dx, (adapter.getCount() - 1) * getWidth()));
                    scrollTo(scrollX, 0);
                    if (listener != null) {
                        listener.onPageScrolled(scrollX / getWidth(), (float) (scrollX % getWidth()) / getWidth(), scrollX % getWidth());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setCurrentItem(event.getActionMasked() == MotionEvent.ACTION_CANCEL ? currentItem : dx < 0 ? currentItem + 1 : currentItem - 1, true);
                    if (listener != null) {
                        listener.onPageScrollStateChanged(0);
                    }
                }
                break;
        }
        return dragging;
    }
}
