/*
 * Stand-in for the CircleProgressView library (at.grabner.circleprogress), which no registry here
 * serves: a view usable from XML that draws its value as a ring of blocks, the filled share of
 * the blocks being value / maxValue.
 */
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int blockCount = 18;
    private float maxValue = 100;
    private float value = 0;

    /**
     * Ignores the view's own XML attributes in attrs, unlike the library's CircleProgressView,
     * which styles itself from them, so only plain View attributes apply here.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        float sweep = 360f / Math.max(blockCount, 1);
        float filled = maxValue > 0 ? Math.max(0, Math.min(1, value / maxValue)) * blockCount : 0;
        for (int block = 0; block < blockCount; block++) {
            paint.setColor(block < filled ? Color.rgb(255, 179, 0) : Color.rgb(207, 216, 220));
            canvas.drawArc(oval, -90 + block * sweep, sweep * 0.8f, false, paint);
        }
    }
}
