/*
 * Draws a dashed line, either along the top edge or down the left edge, as set by a boolean styled
 * attribute read at inflation. init sets up a white anti-aliased paint and a dash length of 4 dp
 * rounded to whole pixels. onSizeChanged stores the view size and sets the stroke width to the
 * view's thickness. onDraw then walks the length, drawing one dash and skipping one dash, and
 * draws nothing when the length is 10 px or less.
 */
package com.dorsarix.storephone.view.welcome;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorsarix.storephone.R;

/**
 * 用于绘制虚线的VIew, 支持水平绘制以及垂直绘制
 *
 */
      public class DashedLine extends View{
    private Paint linePaint;

    /**
     * Stays 0 until the first onSizeChanged, so onDraw draws nothing before layout.
     */
    private int width;

    private int height;

    private int dash;

    /**
     * True draws horizontally, false vertically.
     */
    private boolean style;

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // Index 0 of LineStyle, defaulting to true (horizontal) when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineStyle);
        style = array.getBoolean(0,true);
        array.recycle();
    }

    /**
     * Leaves style at Java's default false, so a view built in code draws vertically.
     */
    public DashedLine(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(context.getResources().getColor(android.R.color.white));

        float density = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the cast rounds to nearest: density 2.0 gives 8.5, so 8 px; density
        // 1.5 gives 6.5, so 6 px.
        dash = (int)(4 * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(style){
            if(width > 10){
                // Each pass advances by two dashes, once in the body and once in the header; width
                // 100 with dash 8 draws dashes starting at 0, 16, … 96, and the last one reaches
                // past the width to 104.
                for (int draw = 0; draw < width; draw += dash) {
                    canvas.drawLine(draw, 0, draw + dash, 0,linePaint);
                    // skip one dash length to leave a gap
                    draw += dash;
                }
            }
        }else{
            if (height > 10) {
                for (int draw = 0; draw < height; draw += dash) {
                    canvas.drawLine(0, draw, 0, draw + dash, linePaint);
                    // skip one dash length to leave a gap
                    draw += dash;
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        // The stroke is as thick as the view's cross dimension: height for a horizontal line,
        // width for a vertical one.
        linePaint.setStrokeWidth(style ? height : width);

        postInvalidate();
    }
}
