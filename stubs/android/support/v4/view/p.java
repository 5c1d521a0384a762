/*
 * Stand-in for the support library's PagerAdapter (android.support.v4.view.PagerAdapter), in its
 * obfuscated names, with the members ViewPager calls.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class p {

    /** getCount */
    public abstract int a();

    /** instantiateItem: the page object for a position; ViewPager adds it if it is a View not yet its child */
    public abstract Object a(View container, int position);

    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** isViewFromObject */
    public abstract boolean a(View view, Object object);
}
