/*
 * Stand-in for the support library's PagerAdapter (android.support.v4.view.PagerAdapter), with
 * the members ViewPager calls.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    /** The page object for a position; ViewPager adds it if it is a View not yet its child. */
    public abstract Object instantiateItem(View container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);
}
