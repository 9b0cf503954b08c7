/*
 * Draws a grid of separator lines over a LinearLayout: top and bottom borders, lines-1 horizontal
 * separators that split the height into equal rows, and three vertical lines that split the width
 * into four columns.
 */
package com.dorsarix.storephone.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorsarix.storephone.R;

public class ShareMenuViewGroup extends LinearLayout{

	private Paint drawPaint = new Paint();
	private int lines;
	
	public ShareMenuViewGroup(Context context) {
		super(context);	
	}
	public ShareMenuViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@SuppressLint("NewApi")
	public ShareMenuViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Does not invalidate, so a new count appears only on the next draw.
	 */
	public void setLines(int lines){
		this.lines = lines;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		canvas.save();
		
		int width = this.getWidth();
		int height = this.getHeight();
		drawPaint.setColor(this.getResources().getColor(R.color.K_black_light_6));
		
		canvas.drawLine(0, 0, width, 0, drawPaint);
		for(int i=0; i< lines-1;i++){
			int cy = (height -2) /lines *(i+1) + 1;
			canvas.drawLine(0,cy, width,cy, drawPaint);
		}			
		canvas.drawLine(0, height-1, width, height-1, drawPaint);
		
		// Width minus 6 is split into four columns, and the lines are offset by 1, 3 and 5 pixels.
		// Width 406 puts them at x 101, 203 and 305.
		canvas.drawLine((width -6)/4 + 1,0,(width -6)/4 + 1, height, drawPaint);
		canvas.drawLine((width -6)/4*2 + 3,0,(width -6)/4*2 + 3, height, drawPaint);
		canvas.drawLine((width -6)/4*3 + 5,0,(width -6)/4*3 + 5, height, drawPaint);
		canvas.restore();
		
	}
	
}
