package com.norvotor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.norvotor.R;

/**
 * A round check box: a grey ring when unchecked, a filled circle with a white tick when checked.
 * A click toggles it, unless the click listener is replaced (a list row hands its clicks to the
 * adapter, which then sets the state from the data).
 */
public class SmoothCheckBox extends View implements Checkable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;
    /**
     * 0 shows the unchecked look, 1 the checked one; in between while animating.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replacing this listener removes toggling on click; setChecked still works from code.
        setOnClickListener(v -> toggle());
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * With animate the change is shown over a short animation, otherwise at once.
     */
    public void setChecked(boolean checked, boolean animate) {
        // The state changes at once and only the drawing follows the animation, so isChecked is
        // never behind.
        mChecked = checked;
        // A running animation is cancelled first, so two animators never write mProgress at once;
        // the new one starts from where the old one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            mAnimator = ValueAnimator.ofFloat(mProgress, target);
            // 200 ms from the current progress to the target.
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(a -> {
                mProgress = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mProgress = target;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 22 dp square; resolveSize lets an exact or smaller size from the layout win.
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by one stroke width (1 dp), so the ring is not clipped at the view's edge.
        float r = Math.min(cx, cy) - density;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(getResources().getColor(R.color.gray_999));
        canvas.drawCircle(cx, cy, r, mPaint);

        // At 0 nothing is filled, so the unchecked look is the ring alone.
        if (mProgress > 0f) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(getResources().getColor(R.color.tab_select_color));
            // The fill grows from the centre with the progress.
            canvas.drawCircle(cx, cy, r * mProgress, mPaint);

            mTick.reset();
            // Tick points are fractions of r; with r = 30 px it starts 13.5 px left of centre.
            mTick.moveTo(cx - r * 0.45f, cy);
            mTick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            mTick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * density);
            mPaint.setColor(getResources().getColor(R.color.white));
            // The tick fades in with the fill; alpha is put back to opaque afterwards because the
            // paint is shared with the ring.
            mPaint.setAlpha((int) (255 * mProgress));
            canvas.drawPath(mTick, mPaint);
            mPaint.setAlpha(255);
        }
    }
}
