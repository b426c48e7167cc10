package com.norvotor.view.dashedline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line across the view, horizontal when the view is wider than tall, vertical otherwise.
 * The line is drawn in one colour, grey until setDashTwoColor changes it (the process header
 * colours the line between two steps once the second is reached).
 */
public class DashedLine extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#999999"));
        // At least 1 px wide, so the line still shows on low-density screens.
        mPaint.setStrokeWidth(Math.max(1f, density));
        // Dashes 4 dp long with 3 dp gaps; at density 2 that is 8 px on, 6 px off.
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        // A dash path effect is not drawn by the hardware renderer on older systems.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDashTwoColor(int color) {
        // The colour stays until changed again; the line has one paint, so the whole line changes.
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        // A square view counts as horizontal.
        if (w >= h) {
            mPath.moveTo(0, h / 2f);
            mPath.lineTo(w, h / 2f);
        } else {
            mPath.moveTo(w / 2f, 0);
            mPath.lineTo(w / 2f, h);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
