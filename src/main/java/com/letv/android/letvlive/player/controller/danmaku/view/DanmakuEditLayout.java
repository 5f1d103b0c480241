/*
 * Panel for writing a danmaku message. It inflates its child views and restores the last text,
 * font size, position and color saved in DanmakuUtils, then writes each new choice back there as
 * it is clicked. All clickable children share one EditLayoutClickListener, which either forwards
 * to the DanmakuEditCallback or calls onColorClicked and onModeClicked here. CharCountWatcher
 * keeps the counter in step with the input. Hiding happens in two steps: dismiss hides the
 * keyboard at once and posts HideEditLayoutTask 200 ms later, and setVisibility with any state but
 * GONE removes that pending task.
 */
package com.letv.android.letvlive.player.controller.danmaku.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.player.controller.danmaku.engine.DanmakuUtils;
import com.letv.mobile.core.util.HandlerHolder;

import java.util.HashMap;
import java.util.Map;

public class DanmakuEditLayout extends LinearLayout {
	public DanmakuEditLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Field initializers such as clickListener, textWatcher and hideTask run as soon as super
		// returns, so they are already set when initViews attaches them to the child views.
		initViews();
	}

	public DanmakuEditLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public DanmakuEditLayout(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Input cap enforced by the LengthFilter. CharCountWatcher subtracts from the same literal 50,
	 * so both must change together.
	 */
	private final int maxLength = 50;

	private EditText inputEdit;
	private TextView sendButton;
	/**
	 * Package-private so CharCountWatcher can update the counter's text and color.
	 */
	TextView remainingCountView;
	private RadioButton topModeRadio, bottomModeRadio, scrollModeRadio;
	private LinearLayout colorPanel;
	/**
	 * Package-private for EditLayoutClickListener, which calls it on root, send and chooser clicks
	 * with no null check, so setCallback must run before the user can tap those.
	 */
	DanmakuEditCallback callback;
	/**
	 * Keyed by the id of each swatch's clickable FrameLayout container, not the ImageView's own
	 * id, because clicks report the container id.
	 */
	private SparseArray<ImageView> colorSwatches = new SparseArray<ImageView>();
	/**
	 * For each swatch, first is the normal drawable and second is the enlarged one shown while
	 * that color is selected.
	 */
	private final Map<ImageView, Pair<Drawable, Drawable>> drawablePairs = new HashMap<ImageView, Pair<Drawable, Drawable>>();
	private ImageView colorWhiteSwatch, colorBlueSwatch, colorGreenSwatch,
			colorRedSwatch, colorYellowSwatch, colorPurpleSwatch,
			colorOrangeSwatch;
	private boolean initialized = false;

	/**
	 * Delay in milliseconds between dismiss and the panel actually turning GONE.
	 */
	private final long hideDelayMillis = 200;

	private final Runnable hideTask = new HideEditLayoutTask(this);

	/**
	 * Gives the matching swatch its second drawable and resets every other swatch to its first. An
	 * id not in colorSwatches leaves all swatches in the normal state.
	 */
	final void highlightColor(int colorViewId) {
		for (int i = 0; i < colorSwatches.size(); i++) {
			int key = colorSwatches.keyAt(i);
			ImageView imageView = colorSwatches.get(key);
			if (key == colorViewId) {
				imageView.setImageDrawable(drawablePairs.get(imageView).second);
			} else {
				imageView.setImageDrawable(drawablePairs.get(imageView).first);
			}
		}
	}

	private final TextWatcher textWatcher = new CharCountWatcher(this);

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.danmaku_edit_layout, this);
		setId(R.id.danmaku_edit_layout);
		// The root itself is clickable, so a tap on the panel background reaches the listener as
		// the layout id and asks the callback to show the keyboard.
		setOnClickListener(clickListener);
		colorPanel = (LinearLayout) findViewById(R.id.danmaku_edit_color_panel);
		inputEdit = (EditText) findViewById(R.id.danmaku_edit_input_edit);
		inputEdit.addTextChangedListener(textWatcher);
		inputEdit.setOnClickListener(clickListener);
		// 设置字数限制
		inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });
		// 设置上次的弹幕内容
		if (!TextUtils.isEmpty(DanmakuUtils.getBarrageContent())) {
			// Setting text here fires textWatcher, but remainingCountView is still null at this
			// point, so the watcher skips the counter for this restore.
			inputEdit.setText(DanmakuUtils.getBarrageContent());
		}

		inputEdit.setOnEditorActionListener(new EditorActionListener(this));

		remainingCountView = (TextView) findViewById(R.id.danmaku_edit_remaining_count);
		// The counter starts grey. CharCountWatcher switches it between this grey and red as the
		// remaining count reaches 0.
		remainingCountView.setTextColor(getContext().getResources().getColor(
				R.color.letv_color_919295));
		sendButton = (TextView) findViewById(R.id.danmaku_edit_send_button);
		sendButton.setOnClickListener(clickListener);

		RadioButton sizeSmallRadio = (RadioButton) findViewById(R.id.danmaku_edit_size_gb_radio);
		sizeSmallRadio.setOnClickListener(clickListener);

		RadioButton sizeLargeRadio = (RadioButton) findViewById(R.id.danmaku_edit_size_hb_radio);
		sizeLargeRadio.setOnClickListener(clickListener);

		// A stored "s" checks the small radio, and any other stored value checks the large one.
		// These are the "s" and "l" values the click listener saves.
		if (DanmakuUtils.getFontSize().equals("s")) {
			sizeSmallRadio.setChecked(true);
		} else {
			sizeLargeRadio.setChecked(true);
		}

		topModeRadio = (RadioButton) findViewById(R.id.danmaku_edit_mode_top_radio);
		topModeRadio.setOnClickListener(clickListener);

		scrollModeRadio = (RadioButton) findViewById(R.id.danmaku_edit_mode_scroll_radio);
		scrollModeRadio.setOnClickListener(clickListener);

		bottomModeRadio = (RadioButton) findViewById(R.id.danmaku_edit_mode_bottom_radio);
		bottomModeRadio.setOnClickListener(clickListener);

		// Position codes are 1 for scroll, 3 for bottom and 4 for top, the same mapping
		// onModeClicked saves. Any other stored code leaves all three radios unchecked.
		switch (DanmakuUtils.getPosition()) {
		case 3:
			bottomModeRadio.setChecked(true);
			break;
		case 4:
			topModeRadio.setChecked(true);
			break;
		case 1:
			scrollModeRadio.setChecked(true);
			break;
		}

		ImageView keyboardChooser = (ImageView) findViewById(R.id.danmaku_edit_color_keyboard_chooser);
		keyboardChooser.setOnClickListener(clickListener);

		// Fills the swatch maps only while they are empty, which they are on a new instance.
		if (colorSwatches.size() <= 0) {
			colorBlueSwatch = (ImageView) findViewById(R.id.danmaku_edit_color_blue);
			colorGreenSwatch = (ImageView) findViewById(R.id.danmaku_edit_color_green);
			colorRedSwatch = (ImageView) findViewById(R.id.danmaku_edit_color_red);
			colorYellowSwatch = (ImageView) findViewById(R.id.danmaku_edit_color_yellow);
			colorPurpleSwatch = (ImageView) findViewById(R.id.danmaku_edit_color_purple);
			colorWhiteSwatch = (ImageView) findViewById(R.id.danmaku_edit_color_white);
			colorOrangeSwatch = (ImageView) findViewById(R.id.danmaku_edit_color_orange);

			((FrameLayout) findViewById(R.id.danmaku_edit_color_blue_layout))
					.setOnClickListener(clickListener);
			((FrameLayout) findViewById(R.id.danmaku_edit_color_green_layout))
					.setOnClickListener(clickListener);
			((FrameLayout) findViewById(R.id.danmaku_edit_color_red_layout))
					.setOnClickListener(clickListener);
			((FrameLayout) findViewById(R.id.danmaku_edit_color_yellow_layout))
					.setOnClickListener(clickListener);
			((FrameLayout) findViewById(R.id.danmaku_edit_color_purple_layout))
					.setOnClickListener(clickListener);
			((FrameLayout) findViewById(R.id.danmaku_edit_color_white_layout))
					.setOnClickListener(clickListener);
			((FrameLayout) findViewById(R.id.danmaku_edit_color_orange_layout))
					.setOnClickListener(clickListener);

			// Each container id maps to the ImageView inside it, so highlightColor can take the
			// click id directly.
			colorSwatches.put(R.id.danmaku_edit_color_blue_layout,
					colorBlueSwatch);
			colorSwatches.put(R.id.danmaku_edit_color_green_layout,
					colorGreenSwatch);
			colorSwatches.put(R.id.danmaku_edit_color_yellow_layout,
					colorYellowSwatch);
			colorSwatches.put(R.id.danmaku_edit_color_purple_layout,
					colorPurpleSwatch);
			colorSwatches.put(R.id.danmaku_edit_color_white_layout,
					colorWhiteSwatch);
			colorSwatches.put(R.id.danmaku_edit_color_red_layout, colorRedSwatch);
			colorSwatches.put(R.id.danmaku_edit_color_orange_layout,
					colorOrangeSwatch);

			drawablePairs
					.put(colorBlueSwatch,
							new Pair<Drawable, Drawable>(getContext()
									.getResources().getDrawable(
											R.drawable.danmaku_circk_blue),
									getContext().getResources().getDrawable(
											R.drawable.danmaku_circle_blue_big)));
			drawablePairs
					.put(colorGreenSwatch,
							new Pair<Drawable, Drawable>(getContext()
									.getResources().getDrawable(
											R.drawable.danmaku_circle_green),
									getContext().getResources().getDrawable(
											R.drawable.danmaku_circle_green_big)));
			drawablePairs
					.put(colorYellowSwatch,
							new Pair<Drawable, Drawable>(getContext()
									.getResources().getDrawable(
											R.drawable.danmaku_circle_yellow),
									getContext().getResources().getDrawable(
											R.drawable.danmaku_circle_yellow_big)));
			drawablePairs
					.put(colorPurpleSwatch,
							new Pair<Drawable, Drawable>(getContext()
									.getResources().getDrawable(
											R.drawable.danmaku_circle_purple),
									getContext().getResources().getDrawable(
											R.drawable.danmaku_circle_purple_big)));
			drawablePairs
					.put(colorWhiteSwatch, new Pair<Drawable, Drawable>(
							getContext()
									.getResources()
									.getDrawable(R.drawable.danmaku_circle_white),
							getContext().getResources().getDrawable(
									R.drawable.danmaku_circle_white_big)));
			drawablePairs
					.put(colorRedSwatch,
							new Pair<Drawable, Drawable>(getContext()
									.getResources().getDrawable(
											R.drawable.danmaku_circle_red),
									getContext().getResources().getDrawable(
											R.drawable.danmaku_circle_red_big)));
			drawablePairs
					.put(colorOrangeSwatch,
							new Pair<Drawable, Drawable>(getContext()
									.getResources().getDrawable(
											R.drawable.danmaku_circle_orange),
									getContext().getResources().getDrawable(
											R.drawable.danmaku_circle_orange_big)));

			// The saved color is compared with each palette resource in turn, and the first equal
			// one is highlighted. A color that matches none leaves every swatch in its normal
			// drawable.
			int color = DanmakuUtils.getFontColor();

			if (color == getResources().getColor(R.color.letv_color_ff50e4ca)) {
				highlightColor(R.id.danmaku_edit_color_blue_layout);
			} else if (color == getResources().getColor(
					R.color.letv_color_ffa4c639)) {
				highlightColor(R.id.danmaku_edit_color_green_layout);
			} else if (color == getResources().getColor(
					R.color.letv_color_ffff5b3d)) {
				highlightColor(R.id.danmaku_edit_color_red_layout);
			} else if (color == getResources().getColor(
					R.color.letv_color_ffffa001)) {
				highlightColor(R.id.danmaku_edit_color_yellow_layout);
			} else if (color == getResources().getColor(
					R.color.letv_color_ffbd37ff)) {
				highlightColor(R.id.danmaku_edit_color_purple_layout);
			} else if (color == getResources().getColor(
					R.color.letv_color_ffffffff)) {
				highlightColor(R.id.danmaku_edit_color_white_layout);
			} else if (color == getResources().getColor(
					R.color.letv_color_ffff6f00)) {
				highlightColor(R.id.danmaku_edit_color_orange_layout);
			}
		}

	}

	/**
	 * Also receives mode-radio and other ids from the listener's default branch. Those match no
	 * case, so color stays 0 and nothing changes. For example, a click on the red container
	 * resolves the red resource, enlarges the red swatch and saves that color.
	 */
	final void onColorClicked(int colorViewId) {
		int color = 0;

		switch (colorViewId) {
		case R.id.danmaku_edit_color_blue_layout:
			color = getResources().getColor(R.color.letv_color_ff50e4ca);
			break;
		case R.id.danmaku_edit_color_green_layout:
			color = getResources().getColor(R.color.letv_color_ffa4c639);
			break;
		case R.id.danmaku_edit_color_red_layout:
			color = getResources().getColor(R.color.letv_color_ffff5b3d);
			break;
		case R.id.danmaku_edit_color_yellow_layout:
			color = getResources().getColor(R.color.letv_color_ffffa001);
			break;
		case R.id.danmaku_edit_color_purple_layout:
			color = getResources().getColor(R.color.letv_color_ffbd37ff);
			break;
		case R.id.danmaku_edit_color_white_layout:
			color = Color.WHITE;
			break;
		case R.id.danmaku_edit_color_orange_layout:
			color = getResources().getColor(R.color.letv_color_ffff6f00);
			break;
		}

		// 0 doubles as the no-match marker, so a palette color that resolves to 0 would also be
		// ignored.
		if (color != 0) {
			highlightColor(colorViewId);

			DanmakuUtils.setFontColor(color);
		}
	}

	/**
	 * Counterpart of onColorClicked for the position radios. Color-container ids leave mode at -1
	 * and are ignored, while a click on the bottom radio saves 3.
	 */
	final void onModeClicked(int radioViewId) {
		int mode = -1;
		switch (radioViewId) {
		case R.id.danmaku_edit_mode_bottom_radio:
			mode = 3;
			break;
		case R.id.danmaku_edit_mode_scroll_radio:
			mode = 1;
			break;
		case R.id.danmaku_edit_mode_top_radio:
			mode = 4;
			break;
		}
		if (mode != -1) {
			DanmakuUtils.setPosition(mode);
		}
	}

	private final View.OnClickListener clickListener = new EditLayoutClickListener(
			this);

	/**
	 * Focus is enabled and requested before the soft input is toggled, so the keyboard opens on
	 * the input field.
	 */
	public final void showKeyboard() {
		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		inputEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
	}

	public final void setCallback(DanmakuEditCallback callback) {
		this.callback = callback;
	}

	/**
	 * Clearing fires CharCountWatcher, which resets the counter to 50 in grey.
	 */
	public final void clearText() {
		inputEdit.setText("");
	}

	/**
	 * The panel stays visible for 200 ms after this, and showing it again in that window cancels
	 * the hide through setVisibility. For example, dismiss at 0 ms followed by
	 * setVisibility(VISIBLE) at 100 ms means the panel never goes GONE.
	 */
	public final void dismiss() {
		HandlerHolder.getMainHandler().postDelayed(hideTask, hideDelayMillis);
		hideKeyboard();
	}

	public final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	public final void disableSend() {
		sendButton.setEnabled(false);
	}

	public final void enableSend() {
		sendButton.setEnabled(true);
	}

	/**
	 * Trims surrounding whitespace, so "  hi  " returns "hi" and an all-space entry returns an
	 * empty string. The maxLength cap applies before trimming.
	 */
	public final String getInputText() {
		String text = inputEdit.getText().toString().trim();
		return text;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Any state but GONE, including INVISIBLE, removes a pending hideTask. The GONE set by
		// HideEditLayoutTask itself removes nothing.
		if (visibility != GONE) {
			HandlerHolder.getMainHandler().removeCallbacks(hideTask);
		}
	}
}
