package com.norrovel.smarthome.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image the sofa screens watch touches on (through setOnTouchListener).
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
