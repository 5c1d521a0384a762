package com.renlazo.kidsdrawing.gles.filters;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies its filters one after the other, in the order they were added.
 */
public class FilterChain extends FilterEffect {
    private final List<FilterEffect> filters = new ArrayList<>();

    public void addFilter(FilterEffect filter) {
        filters.add(filter);
    }

    @Override
    public Bitmap apply(Bitmap src) {
        Bitmap result = src;
        for (FilterEffect filter : filters) {
            result = filter.apply(result);
        }
        return result;
    }
}
