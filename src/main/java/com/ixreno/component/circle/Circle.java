/*
 * A custom view that draws a full ring, then a thicker arc over it whose sweep shows progress out
 * of maxProgress, starting at the top. Only setProgress calls invalidate, so the other setters
 * show on the next redraw. A zero center or radius field means onDraw works out a default from the
 * view's size on each draw.
 */
package com.ixreno.component.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Circle extends View {

    private int maxProgress = 100;
    private int progress = 30;
    private int progressStrokeWidth = 5;
    private int backgroundCircleColor = Color.WHITE;
    private int     progressCircleColor = Color.YELLOW;
    private int     centerX = 0;       // 圆心x坐标
    private int     centerY = 0;       // 圆心y坐标
    private int     radius = 0;        // 半径
    /**
     * Reused and refilled on every draw instead of being allocated in onDraw.
     */
    RectF           arcBounds = new RectF();
    Paint           paint = new Paint();
    public int getProgressStrokeWidth() {
        return progressStrokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 如果未设置圆心，则默认为控件中心（每次按当前大小计算）
        int centerX = this.centerX == 0 ? getWidth() / 2 : this.centerX;
        int centerY = this.centerY == 0 ? getHeight() / 2 : this.centerY;
        // The default radius uses only the width, so a 300px-wide view gets a 100px radius
        // whatever its height.
        int radius = this.radius == 0 ? getWidth() / 3 : this.radius;

        paint.setAntiAlias(true);   // 设置抗锯齿
        paint.setColor(Color.WHITE);

        canvas.drawColor(Color.TRANSPARENT);        // Clear背景
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // The square bounds are 2*radius wide; center (150,150) with radius 100 gives 50 to 250 on
        // both axes.
        arcBounds.left = centerX - radius;
        arcBounds.top = centerY - radius;
        arcBounds.right = centerX + radius;
        arcBounds.bottom = centerY + radius;

        paint.setColor(backgroundCircleColor);
        canvas.drawArc(arcBounds, -90, 360, false, paint);  // (0,0)正东开始，所以需要-90度调整

        paint.setStrokeWidth(progressStrokeWidth + 3);      // 进度圆弧加粗显示
        paint.setColor(progressCircleColor);
        // The cast gives float division, so progress 30 of 100 sweeps 108 degrees rather than
        // truncating to 0.
        canvas.drawArc(arcBounds, -90, 360 * ((float) progress / maxProgress), false, paint);
    }
    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackGroudCircleColor(int color) {
        this.backgroundCircleColor = color;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProcessCircleColor(int color) {
        this.progressCircleColor = color;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressStrokeWidth(int strokeWidth) {
        // This width is used for the background ring, and the progress arc is drawn 3 wider.
        this.progressStrokeWidth = strokeWidth;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }
}
