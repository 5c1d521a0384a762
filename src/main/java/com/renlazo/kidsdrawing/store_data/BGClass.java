/*
 * Background setting whose type is NONE, COLOR, PRE_GIVEN or FROM_DEVICE, alongside path, color,
 * id.
 */
package com.renlazo.kidsdrawing.store_data;

public class BGClass {

    public static final int NONE = 0;
    public static final int COLOR = 1;
    public static final int PRE_GIVEN = 2;
    public static final int FROM_DEVICE = 3;

    public int type = NONE;

    public String path;

    public int color;

    public int id;

    public boolean isEasyMode;
}
