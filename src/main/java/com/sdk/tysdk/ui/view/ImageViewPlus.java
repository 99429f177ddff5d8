/*
 * An ImageView with only the inflation constructor, so it is built from layouts and adds no
 * behaviour of its own.
 */
package com.sdk.tysdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The user's avatar. */
public class ImageViewPlus extends ImageView {

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
