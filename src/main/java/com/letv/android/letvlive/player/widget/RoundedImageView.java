/*
 * An image view that wraps its image, and its background when mutateBackground is set, in
 * RoundedDrawable so corners, border, oval shape, scale type and tile modes are applied by the
 * drawable. The attribute constructor reads styled attributes by fixed index from
 * StyleableIds.attrsUpperM, then configures and hands the drawables to the superclass. Every image
 * setter rewraps the new drawable and runs updateDrawable, which configures a RoundedDrawable and
 * descends into each layer of a LayerDrawable. The scale-type and tile-mode setters reconfigure
 * the existing drawables without rewrapping them. Color filters go on a mutated copy of the image
 * drawable.
 */
package com.letv.android.letvlive.player.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.letv.android.letvlive.StyleableIds;

public class RoundedImageView extends ImageView {
	public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;

	/**
	 * Maps the scale-type attribute value by position, e.g. 6 gives CENTER_CROP; an index beyond 7
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final ScaleType[] SCALE_TYPES = { ScaleType.MATRIX,
			ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER,
			ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP,
			ScaleType.CENTER_INSIDE };

	/**
	 * Four corner radii passed to setCornerRadius in this order; the constructor fills slots 0–3
	 * from attribute indices 2, 3, 5 and 4.
	 */
	private final float[] cornerRadii = new float[] { 0, 0, 0, 0 };
	private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
	private float borderWidth = 0;

	private ColorFilter colorFilter = null;
	private boolean isColorFiltered = false;
	/**
	 * Both flags are set only by setColorFilter; until then mutateImageDrawable leaves the image
	 * drawable shared.
	 */
	private boolean applyColorFilter = false;
	private Drawable backgroundDrawable;
	private Drawable imageDrawable;
	/**
	 * Zero means no resource; setImageResource compares against it to skip reloading the same id.
	 */
	private int resourceId;
	private boolean oval = false;
	private boolean mutateBackground = false;

	/**
	 * The requested type, returned by getScaleType, whereas the superclass receives FIT_XY for
	 * every type except MATRIX.
	 */
	private ScaleType scaleType = ScaleType.FIT_CENTER;
	private Shader.TileMode tileModeX = DEFAULT_TILE_MODE;
	private Shader.TileMode tileModeY = DEFAULT_TILE_MODE;

	public RoundedImageView(Context context) {
		super(context);
	}

	/**
	 * Delegates with defStyle 0 so attributes are read; the one-argument constructor keeps the
	 * field defaults and reads nothing.
	 */
	public RoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableIds.attrsUpperM, defStyle, 0);

		// Attribute absent gives -1 and falls back to FIT_CENTER.
		int index = typedArray.getInt(0, -1);
		if (index >= 0) {
			setScaleType(SCALE_TYPES[index]);
		} else {
			setScaleType(ScaleType.FIT_CENTER);
		}

		float cornerRadius = typedArray.getDimensionPixelSize(1, -1);
		cornerRadii[0] = typedArray.getDimensionPixelSize(2, -1);
		cornerRadii[1] = typedArray.getDimensionPixelSize(3, -1);
		cornerRadii[2] = typedArray.getDimensionPixelSize(5, -1);
		cornerRadii[3] = typedArray.getDimensionPixelSize(4, -1);

		// Any non-negative corner attribute wins over the general radius: with only index 2 set to
		// 8px the radii become [8, 0, 0, 0]; with none set, the general radius, or 0 if absent,
		// fills all four.
		boolean anyCornerRadiusSet = false;
		for (int i = 0, length = cornerRadii.length; i < length; i++) {
			if (cornerRadii[i] < 0) {
				cornerRadii[i] = 0;
			} else {
				anyCornerRadiusSet = true;
			}
		}

		if (!anyCornerRadiusSet) {
			if (cornerRadius < 0) {
				cornerRadius = 0;
			}
			for (int i = 0, length = cornerRadii.length; i < length; i++) {
				cornerRadii[i] = cornerRadius;
			}
		}

		borderWidth = typedArray.getDimensionPixelSize(6, -1);
		if (borderWidth < 0) {
			borderWidth = 0;
		}

		// An absent border color falls back to black.
		borderColor = typedArray.getColorStateList(7);
		if (borderColor == null) {
			borderColor = ColorStateList.valueOf(Color.BLACK);
		}

		mutateBackground = typedArray.getBoolean(8, false);
		oval = typedArray.getBoolean(9, false);

		// -2 marks an absent attribute; the general tile mode sets both axes first, then per-axis
		// values override, so tileMode 1 and tileModeY 2 give X REPEAT and Y MIRROR.
		final int tileMode = typedArray.getInt(10, -2);
		if (tileMode != -2) {
			setTileModeX(parseTileMode(tileMode));
			setTileModeY(parseTileMode(tileMode));
		}

		final int tileModeX = typedArray.getInt(11, -2);
		if (tileModeX != -2) {
			setTileModeX(parseTileMode(tileModeX));
		}

		final int tileModeY = typedArray.getInt(12, -2);
		if (tileModeY != -2) {
			setTileModeY(parseTileMode(tileModeY));
		}

		// Applies the attribute values to any existing drawables and wraps the background, then
		// passes it to the superclass directly.
		updateImageDrawable();
		updateBackgroundDrawable(true);
		super.setBackgroundDrawable(backgroundDrawable);

		typedArray.recycle();
	}

	/**
	 * 0 is CLAMP, 1 REPEAT, 2 MIRROR; any other value returns null.
	 */
	private static Shader.TileMode parseTileMode(int tileMode) {
		Shader.TileMode tileModeFromValue = null;
		switch (tileMode) {
		case 0:
			tileModeFromValue = Shader.TileMode.CLAMP;
			break;
		case 1:
			tileModeFromValue = Shader.TileMode.REPEAT;
			break;
		case 2:
			tileModeFromValue = Shader.TileMode.MIRROR;
			break;
		}
		return tileModeFromValue;
	}

	/**
	 * A failed lookup is logged and resets resourceId to 0 so the same id can be retried; the
	 * result goes through RoundedDrawable.fromDrawable even when it is null.
	 */
	private Drawable loadResourceDrawable() {
		Drawable resourceDrawable = null;

		Resources resources = getResources();
		if (resources != null) {
			if (resourceId != 0) {
				try {
					resourceDrawable = resources.getDrawable(resourceId);
				} catch (Exception exception) {
					Log.w("RoundedImageView",
							"Unable to find resource: " + resourceId, exception);
					resourceId = 0;
				}
			}

			resourceDrawable = RoundedDrawable.fromDrawable(resourceDrawable);
		}

		return resourceDrawable;
	}

	/**
	 * Only a different mode triggers work; both drawables are reconfigured without rewrapping the
	 * background, then redrawn.
	 */
	private void setTileModeX(Shader.TileMode tileModeX) {
		if (this.tileModeX != tileModeX) {
			this.tileModeX = tileModeX;
			updateImageDrawable();
			updateBackgroundDrawable(false);
			invalidate();
		}
	}

	/**
	 * RoundedDrawable receives every shape setting; a LayerDrawable is walked layer by layer, and
	 * any other drawable is left as is.
	 */
	private void updateDrawable(Drawable drawable) {
		if (drawable == null) {
			return;
		}

		if (drawable instanceof RoundedDrawable) {
			((RoundedDrawable) drawable).setScaleType(scaleType)
					.setBorderWidth(borderWidth).setBorderColor(borderColor)
					.setOval(oval).setTileModeX(tileModeX)
					.setTileModeY(tileModeY);

			if (cornerRadii != null) {
				((RoundedDrawable) drawable).setCornerRadius(cornerRadii[0],
						cornerRadii[1], cornerRadii[2], cornerRadii[3]);
			}

			// Runs for each configured RoundedDrawable, background layers included, but acts only
			// on imageDrawable.
			mutateImageDrawable();
		} else if (drawable instanceof LayerDrawable) {
			LayerDrawable ld = ((LayerDrawable) drawable);
			for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
				updateDrawable(ld.getDrawable(i));
			}
		}
	}

	/**
	 * Does nothing unless mutateBackground is set; reload true rewraps the background (constructor
	 * and background setter), false only reconfigures it.
	 */
	private void updateBackgroundDrawable(boolean reload) {
		if (mutateBackground) {
			if (reload) {
				backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
			}

			updateDrawable(backgroundDrawable);
		}
	}

	private void updateImageDrawable() {
		updateDrawable(imageDrawable);
	}

	private void setTileModeY(Shader.TileMode tileModeY) {
		if (this.tileModeY != tileModeY) {
			this.tileModeY = tileModeY;
			updateImageDrawable();
			updateBackgroundDrawable(false);
			invalidate();
		}
	}

	/**
	 * Drawable.mutate gives this view its own state, so the filter does not change other users of
	 * the same drawable.
	 */
	private void mutateImageDrawable() {
		if (imageDrawable != null && isColorFiltered) {
			imageDrawable = imageDrawable.mutate();

			if (applyColorFilter) {
				imageDrawable.setColorFilter(colorFilter);
			}
		}
	}

	/**
	 * Forces a redraw after each drawable state change.
	 */
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	public ScaleType getScaleType() {
		return scaleType;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackground(Drawable background) {
		setBackgroundDrawable(background);
	}

	@Override
	@Deprecated
	public void setBackgroundDrawable(Drawable background) {
		this.backgroundDrawable = background;

		updateBackgroundDrawable(true);

		super.setBackgroundDrawable(backgroundDrawable);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// Compared by reference, so passing the same filter object again does nothing.
		if (this.colorFilter != cf) {
			this.colorFilter = cf;
			applyColorFilter = true;
			isColorFiltered = true;
			mutateImageDrawable();
			invalidate();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Clearing resourceId makes a later setImageResource with a previous id reload it.
		resourceId = 0;
		imageDrawable = RoundedDrawable.fromBitmap(bm);

		updateImageDrawable();

		super.setImageDrawable(imageDrawable);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		resourceId = 0;
		imageDrawable = RoundedDrawable.fromDrawable(drawable);

		updateImageDrawable();

		super.setImageDrawable(imageDrawable);
	}

	@Override
	public void setImageResource(int resId) {
		// The same id as last time returns without reloading.
		if (resourceId != resId) {
			resourceId = resId;
			imageDrawable = loadResourceDrawable();

			updateImageDrawable();

			super.setImageDrawable(imageDrawable);
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		// The superclass loads the URI; the drawable it produced is then rewrapped through
		// setImageDrawable.
		super.setImageURI(uri);
		setImageDrawable(getDrawable());
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// With assertions off, a null that differs from the current type reaches the enum switch
		// and throws NullPointerException.
		assert scaleType != null;

		if (this.scaleType != scaleType) {
			this.scaleType = scaleType;

			// Every type except MATRIX is sent to the superclass as FIT_XY.
			switch (scaleType) {
			case CENTER:
			case CENTER_CROP:
			case CENTER_INSIDE:
			case FIT_CENTER:
			case FIT_START:
			case FIT_END:
			case FIT_XY:
				super.setScaleType(ScaleType.FIT_XY);
				break;
			default:
				super.setScaleType(scaleType);
				break;
			}

			updateImageDrawable();
			updateBackgroundDrawable(false);
			invalidate();
		}
	}
}
