/*
 * Holds the paints and colors for drawing a shadow. updateColors derives three alpha levels from
 * one base color, and the constructor starts from 0xFF000000, which is opaque black.
 */
package ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter
{
	public int ambientColor;
	public int spotColor;
	public int transparentColor;
	public final Path path = new Path();
	public Paint clearPaint = new Paint();
	public final Paint ambientPaint = new Paint();
	public final Paint blurPaint;
	public final Paint spotPaint;
	public static final int[] threeStopColors = new int[3];
	/**
	 * These stop arrays are static, so every ShadowPainter shares them.
	 */
	public static final float[] threeStopPositions = { 0.0F, 0.5F, 1 };
	public static final int[] fourStopColors = new int[4];
	public static final float[] fourStopPositions = { 0.0F, 0.0F, 0.5F, 1 };

	public ShadowPainter()
	{
		this.updateColors(-16777216);
		this.clearPaint.setColor(0);
		// Flag 4 is Paint.DITHER_FLAG; spotPaint below copies these settings, including the FILL
		// style.
		this.blurPaint = new Paint(4);
		this.blurPaint.setStyle(Paint.Style.FILL);
		this.spotPaint = new Paint(this.blurPaint);
	}

	public void updateColors(int color) {
		// The alphas are out of 255: 68 for ambient, 20 for spot and 0 for fully transparent. Only
		// ambientPaint is updated here.
		this.ambientColor = ColorUtils.setAlphaComponent(color, 68);
		this.spotColor = ColorUtils.setAlphaComponent(color, 20);
		this.transparentColor = ColorUtils.setAlphaComponent(color, 0);
		this.ambientPaint.setColor(this.ambientColor);
	}

	}
