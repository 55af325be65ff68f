// Stand-in for the channel SDK's floating button (the real SDK is not available here):
// a plain solid square of a fixed small size.
package com.kyzh.sdk2.floatview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class FloatView extends View {
    private static final int SIZE = 90;

    public FloatView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 140, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(SIZE, SIZE);
    }
}
