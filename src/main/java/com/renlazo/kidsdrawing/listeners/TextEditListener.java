package com.renlazo.kidsdrawing.listeners;

import com.renlazo.kidsdrawing.TextElement;

public interface TextEditListener {
    /**
     * The user asked to edit this text on the canvas; the listener changes it in place.
     */
    void onTextEdit(TextElement element);
}
