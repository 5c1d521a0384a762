/*
 * Filter selection by id, with vignette start and end both defaulting to 1.
 */
package com.renlazo.kidsdrawing.store_data;

public class FilterClass {
    public int id = 0;
    public float vignetteStart = 1;
    public float vignetteEnd = 1;
}
