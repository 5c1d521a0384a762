/*
 * One saved drawing: background, filter, size, sticker/text items and TouchClass entries.
 */
package com.renlazo.kidsdrawing.store_data;

public class NameArtClass {
    public BGClass bg;
    public FilterClass filter;
    public ArtInfo artInfo;
    public StickersAndTextClass[] stickersAndTexts;
    public TouchClass[] touchClasses;
}
