/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur, whose radius is capped at 25. blur
 * works on the bitmap itself when it is mutable, or else on a new copy. For larger radii it blurs
 * a downscaled copy and stretches it back. blur2 runs the intrinsic and writes the result over the
 * bitmap it is given.
 */
package com.letv.shared.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptGaussianBlur {
	private RenderScript rs;
	private static final int MAX_BLUR_RADIUS = 25;
	public RenderScriptGaussianBlur(RenderScript rs) {
		this.rs = rs;
	}
	public  Bitmap blur(int radius, Bitmap bmp) {
		// A negative radius or a null bitmap is returned as is; a radius of 0 still reaches blur2,
		// which raises it to 1.
		if (radius < 0 || bmp == null) {
			return bmp;
		}

		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Bitmap.Config config = bmp.getConfig();
		Bitmap bitmap = null;
		// The intrinsic writes back into its bitmap, so an immutable input is first copied into a
		// new bitmap of the same size and config.
		if (bmp.isMutable()) {
			bitmap = bmp;
		} else {
			bitmap = Bitmap.createBitmap(width, height, config);
		}
		 if (radius <= MAX_BLUR_RADIUS) {
             if (bitmap != bmp){
             Canvas canvas = new Canvas();
             canvas.setBitmap(bitmap);
             canvas.drawBitmap(bmp, new Matrix(), null);
             }
             bmp = bitmap;
             bmp = blur2(radius,bmp);
         } else {
             // radius too large for the intrinsic: blur a downscaled copy, then scale it back up
             final int round = Math.round(radius / MAX_BLUR_RADIUS + 0.5f);

             // The scale factor is radius/25 in integer division, plus 0.5, rounded. Radius 60
             // gives 2, then 2.5, rounded to 3, so the image shrinks to a third and is blurred
             // with round(20.5) = 21.
             final int scaleWidth = width / round;
             final int scaleHeight = height / round;

             Bitmap scaled = Bitmap.createBitmap(scaleWidth, scaleHeight, config);

             Canvas canvas = new Canvas();
             canvas.setBitmap(scaled);

             Matrix matrix = new Matrix();
             Matrix invert = new Matrix();
             matrix.setScale((float)scaleWidth / width, (float) scaleHeight / height);
             // The inverse scale maps the small blurred image back over the full-size bitmap.
             matrix.invert(invert);

             canvas.drawBitmap(bmp, matrix, null);
             blur2(Math.round(radius * (1.0f / round) + 0.5f), scaled);

             canvas = new Canvas();
             canvas.setBitmap(bitmap);
             canvas.drawBitmap(scaled, invert, null);

             scaled.recycle();
             bmp = bitmap;
         }
		return bmp;
	}

	/**
	 * Clamps the radius to 1..25, the range the intrinsic accepts. It blurs into a second
	 * allocation and copies that back over bmp, so bmp must be mutable; U8_4 means four 8-bit
	 * channels per pixel.
	 */
	public Bitmap blur2(int radius, Bitmap bmp) {
		if (radius > 25) {
			radius = 25;
		} else if (radius <= 0) {
			radius = 1;
		}
		Allocation input = Allocation.createFromBitmap(rs, bmp);
		Allocation output = Allocation.createTyped(rs, input.getType());

		ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		script.setRadius(radius);
		script.setInput(input);
		script.forEach(output);

		output.copyTo(bmp);
		// The native allocations and the script are released once the result is copied back.
		if (input != null) {
			input.destroy();
		}
		if (output != null) {
			output.destroy();
		}
		if (script != null) {
			script.destroy();
		}
		return bmp;

	}

}
