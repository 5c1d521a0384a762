/*
 * Drawing width and height, saved under ART_INFO_JSON.
 */
package com.renlazo.kidsdrawing.store_data;

public class ArtInfo {
    public float width = 0;
    public float height = 0;
}
