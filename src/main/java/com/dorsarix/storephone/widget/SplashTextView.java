/*
 * Draws its text one character at a time at precomputed positions, centring the run horizontally
 * and wrapping to a new line when it passes the view width. The two-argument constructor reads
 * spacing, colour, text and size attributes, and init builds the Paint from them. setText and
 * onSizeChanged rebuild the position table, and onDraw paints each character at its stored x and
 * baseline y.
 */
package com.dorsarix.storephone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.utils.DensityUtil;

public class SplashTextView extends TextView {
	private Paint paint;
	private String str;
	private int width;
	private int wordPadding=0;
	int count = 0;
	int textHeight = 0;
	int xpadding = 0;
	int ypadding = 0;
	int startX = 0;
	int[][] position;
	Context mContext;
	int textcolor;
	int textsize;
	private int xPaddingMin = 0;

	public SplashTextView(Context context) {
		super(context);
		mContext=context;
		init();
	}

	public SplashTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		// Attributes are read by index: 0 word padding, 1 colour, 2 text, 3 size in dip with a
		// default of 14.
		TypedArray mTypedArray=context.obtainStyledAttributes(attrs, R.styleable.SplashTextView);
		wordPadding=mTypedArray.getInt(0, 0);
		textcolor=mTypedArray.getColor(1,0);
		textsize=DensityUtil.dip2px(mContext,mTypedArray.getInt(3,14));
		// init must come before setText, because position calculation measures each character with
		// the paint.
		init();
		setText(mTypedArray.getString(2));	
		mTypedArray.recycle();
	}

	public void setText(String str) {
		this.str = str;
		getPostion(str);
		invalidate();
	}

	public void init() {
        paint = new Paint();
        paint.setColor(textcolor);
        paint.setTextSize(textsize);
        paint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The line step is the distance from the font top to its descent, plus 2 pixels.
        textHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);
        xpadding = (int) DensityUtil.dip2px(mContext,wordPadding);
        ypadding = (int) DensityUtil.dip2px(mContext,10);
        xPaddingMin = DensityUtil.dip2px(mContext, 2);
	}

	/**
	 * Sums the glyph-bound widths of the characters and adds (length-1) gaps of xpadding, then
	 * centres the total. Width 300, three 20-pixel glyphs and xpadding 10 give 60+20=80, so the
	 * left x is 150-40=110.
	 */
	private int getLeftX(String str){
		Rect rect = new Rect(); 
		int totleLen = 0;
		for (int i = 0; i < count; i++) {
			char ch = this.str.charAt(i); 
			String tmp = String.valueOf(ch);
			paint.getTextBounds(tmp, 0, 1, rect);
            totleLen = totleLen + rect.width();
		}
		int margin = (str.length() - 1) * xpadding;
		return width/2 - (totleLen + margin) / 2;		
	}
	
	/**
	 * Before the first layout, width is 0, so positions laid out here are rebuilt in onSizeChanged
	 * once the real width is known.
	 */
	private void getPostion(String str) {
        this.str = str;
		if (str == null) {
			count = 0;
			return;
		}
		count = this.str.length();
        startX = getLeftX(str);
        int x = startX;
		int lineNum = 1;
		position = new int[count][2];
    	float textWidth;
    	int strwidth;
		for (int i = 0; i < count; i++) {
			char ch = this.str.charAt(i); //遍历每一个字符                  
			String tmp = String.valueOf(ch);
			Rect rect = new Rect(); 
			paint.getTextBounds(tmp, 0, 1, rect);
			strwidth = rect.width();
			textWidth = (float) strwidth;
			// Tries adding the glyph width. If that passes the view width, the character starts a
			// new line at startX; otherwise x is stepped back to where the glyph begins.
			x = (int) (x + textWidth);
			if (x > width) {
				lineNum++;
				x = startX;
			} else {
				x = (int) (x - textWidth);
			}
			position[i][0] = x;
			// Baseline y for line n is textHeight*n + ypadding*(n-1), so lines after the first are
			// separated by the extra 10 dip.
			position[i][1] = (textHeight * lineNum + ypadding * (lineNum - 1));
			// The next character starts after this glyph's width plus the xpadding gap.
			x = (int) (x + (xpadding + textWidth));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!TextUtils.isEmpty(str)) {
			for (int i = 0; i < count; i++) {
				char tempStr = str.charAt(i); 
				canvas.drawText(String.valueOf(tempStr),
						position[i][0], position[i][1], paint);
			}
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		if (str != null) {
			// Recomputes the centring and wrapping against the new width.
			getPostion(new String(str));
		}
		invalidate();
	}
}
