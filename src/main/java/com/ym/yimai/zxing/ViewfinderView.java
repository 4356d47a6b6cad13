/*
 * Draws the scan frame: a dark mask around a centred square, a white outline, a hint below it, and
 * yellow dots for points reported while an image is decoded. getFramingRect computes the square
 * from the current size and is also used by CaptureActivity to scale images. The point list is
 * guarded by its own lock because points may be added off the main thread while onDraw reads them.
 */
package com.ym.yimai.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描框：框外加暗色遮罩，框下写提示；识别图片时找到的定位点画在框里。
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    /**
     * One Rect reused by every getFramingRect call, so the returned object changes on the next
     * call.
     */
    private final Rect frame = new Rect();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 扫描框的位置：居中的正方形，边长为较短一边的七成。未布局时为空。
     */
    public Rect getFramingRect() {
        // For a 1080x1920 view: side 756, left 162, top 582.
        int side = Math.min(getWidth(), getHeight()) * 7 / 10;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    /**
     * 识别时找到的可能的定位点，坐标相对扫描框左上角。
     */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
        // postInvalidate, unlike invalidate, may be called from any thread.
        postInvalidate();
    }

    /**
     * 开始识别新的图片前清掉上一次的定位点。
     */
    public void clearResultPoints() {
        synchronized (possibleResultPoints) {
            possibleResultPoints.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four bands around the frame (above, left, right, below) leave the frame itself clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getResources().getDisplayMetrics().density * 14);
        paint.setTextAlign(Paint.Align.CENTER);
        // Baseline two text sizes below the frame.
        canvas.drawText("请从相册选取二维码图片", width / 2f, frame.bottom + paint.getTextSize() * 2, paint);

        paint.setColor(Color.YELLOW);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6, paint);
            }
        }
    }
}
