/*
 * Defines a View subclass whose three constructors pass the context, XML attributes and default
 * style straight to View, and whose onDraw only calls the superclass, so it renders just what the
 * base View draws, such as its background.
 */
package com.norrovel.smarthome.android.demo.test.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class CurtainProgressView extends View {

    private int leftMargin;
    private int rightMargin;

    public CurtainProgressView(Context context) {
        super(context);
    }

    public CurtainProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurtainProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
