/*
 * Shows the non-empty screenshots from the capture temp directory in a swiping preview pager, lets
 * the user pick or edit a caption from one of three text tabs, and shares, saves or deletes the
 * current image. onCreate builds shareItems, binds views and listeners, seeds a caption index per
 * tab and selects tab 0. updatePageInfo maps the pager position to currentIndex, which share, save
 * and the title setters all index with. Share and save redraw the source onto a new ARGB_8888
 * bitmap, optionally paint an 80-pixel caption strip at the bottom, and write a JPEG through
 * saveBitmap. The caption lists and watermarkHidden are static, so every instance of this activity
 * shares them.
 */
package com.letv.android.letvlive.capturescreen;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.jump.model.internal.CaptureShareJumpModel;
import com.letv.android.letvlive.player.widget.JazzyViewPager;
import com.letv.android.letvlive.player.widget.RoundedImageView;
import com.letv.android.letvlive.player.widget.TransitionEffect;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.mobile.core.config.AppInfo;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.core.widget.LetvToast;
import com.letv.tracker.enums.EventType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CaptureShareActivity extends LetvBackActivity implements
		View.OnClickListener {
	/**
	 * Set in onCreate; createPreviewImage inflates through it, so previews can only be built after
	 * onCreate has run.
	 */
	LayoutInflater inflater;

	private RelativeLayout previewContainer;

	private RelativeLayout bottomPanel;

	JazzyViewPager jazzyPager;

	private RelativeLayout inputBar;

	private View titleBar;
	private ImageView backButton;
	private TextView titleText;
	private TextView shareButton;

	private ImageView deleteButton;
	private TextView pageIndicator;
	EditText shareEditText;
	private ImageView saveImageButton;
	ImageView hideButton;

	private TextView toggleButton;

	/**
	 * Static, so the shown or hidden state of the caption panel carries over from one opening of
	 * this screen to the next; onCreate reads it back into hideButton and bottomPanel.
	 */
	private static boolean watermarkHidden = false;

	private ViewPager tabPager;

	/**
	 * Tab 0, 1 or 2 last chosen through selectTab, and -1 before the first call; fillEditText
	 * switches on it.
	 */
	static int selectedTab = -1;
	/**
	 * Caption choices for tabs 0 to 2; onCreate clears them and refills them from string-array
	 * resources.
	 */
	private static ArrayList<String> textsTab0 = new ArrayList<String>();
	private static ArrayList<String> textsTab1 = new ArrayList<String>();
	private static ArrayList<String> textsTab2 = new ArrayList<String>();

	private ImageView tabIcon0;
	private ImageView tabIcon1;
	private ImageView tabIcon2;

	ImageView loadingIcon;
	private AnimationDrawable loadingAnimation;

	/**
	 * Pager position chosen by initPreviewPager, either startItem or savedItem.
	 */
	int selectedPosition = 0;

	String currentShareText = "";

	private CaptureShareJumpModel jumpModel2;

	public static boolean debugMode = false;

	/**
	 * Pager item to open on: 1 when there are two or more items, 0 with one; the delete action
	 * also copies the pager's current item here.
	 */
	int startItem = 0;

	/**
	 * Index into shareItems for the visible page; with more than one item, pager item 1 maps to
	 * entry 0.
	 */
	int currentIndex = 0;

	/**
	 * -1 means no remembered page; the delete action stores the current pager item so
	 * initPreviewPager reopens there.
	 */
	int savedItem = -1;

	/**
	 * This class only reads wasDeleted, keepFirst, wrapAround, singleTabLayout and deleteCount,
	 * when the delete action picks which pager child to animate.
	 */
	boolean wasDeleted = false;

	boolean keepFirst = true;

	boolean wrapAround = false;

	boolean singleTabLayout = false;

	int deleteCount = 0;

	/**
	 * Cleared when a delete starts so a second tap is refused with a toast; set back to true when
	 * nothing is animated or only one item remains.
	 */
	boolean canDelete = true;

	/**
	 * Selector drawables for the three tabs in order; tabDrawablesB holds the reverse variants in
	 * reverse order.
	 */
	final int[] tabDrawablesA = { R.drawable.selector_title_watermark,
			R.drawable.selector_title_party, R.drawable.selector_title_moment, };

	final int[] tabDrawablesB = {
			R.drawable.selector_title_moment_reverse,
			R.drawable.selector_title_party_reverse,
			R.drawable.selector_title_watermark_reverse, };

	/**
	 * Chosen caption index per tab, seeded randomly in onCreate; an index of -1 or one out of
	 * range makes fillEditText leave the text box as it is.
	 */
	int textIndex0 = -1;
	int textIndex1 = -1;
	int textIndex2 = -1;

	/**
	 * Returns a random index into the caption list for tab, drawing again by recursion whenever
	 * the draw equals avoidIndex; an unknown tab or a null or empty list yields 0. For example,
	 * with 5 captions and avoidIndex 2, a draw of 2 is retried until 0, 1, 3 or 4 comes up.
	 */
	int pickRandomIndex(int tab, int avoidIndex) {
		int index = 0;
		switch (tab) {
		case 0:
			if (textsTab0 != null && textsTab0.size() > 0) {
				index = random.nextInt(textsTab0.size());
				if (index == avoidIndex) {
					index = pickRandomIndex(tab, avoidIndex);
				}
			}
			break;

		case 1:
			if (textsTab1 != null && textsTab1.size() > 0) {
				index = random.nextInt(textsTab1.size());
				if (index == avoidIndex) {
					index = pickRandomIndex(tab, avoidIndex);
				}
			}
			break;

		case 2:
			if (textsTab2 != null && textsTab2.size() > 0) {
				index = random.nextInt(textsTab2.size());
				if (index == avoidIndex) {
					index = pickRandomIndex(tab, avoidIndex);
				}
			}
			break;
		}
		return index;
	}

	/**
	 * inflate a preview view showing a down-sampled copy of the image at the
	 * given path, or null if there is no such file
	 */
	RoundedImageView createPreviewImage(int position, String path) {
		int defaultSampleSize = 1;
		RoundedImageView previewView;
		if (StringUtils2.isEmpty(path) || !new File(path).exists()) {
			previewView = null;
		} else {
			// The first pass reads only the size without allocating pixels, so the real decode can
			// be down-sampled.
			BitmapFactory.Options boundsOpts = new BitmapFactory.Options();
			boundsOpts.inJustDecodeBounds = true;
			Bitmap boundsBmp = BitmapFactory.decodeFile(path, boundsOpts);
			int bw = boundsOpts.outWidth;
			int bh = boundsOpts.outHeight;
			if (boundsBmp != null) {
				boundsBmp.recycle();
			}
			int sampleSize;
			// Shrinks the longer side toward 300 px for landscape or 400 px for portrait,
			// truncating. For example, 1920x1080 gives 1920/300 = 6.4, so 6; a square image or one
			// already within bounds keeps 1.
			if (bw > bh && bw > 300.0F) {
				sampleSize = (int) (boundsOpts.outWidth / 300.0F);
			} else if (bw < bh && bh > 400.0F) {
				sampleSize = (int) (boundsOpts.outHeight / 400.0F);
			} else {
				sampleSize = 1;
			}
			int inSampleSize = sampleSize > 0 ? sampleSize : defaultSampleSize;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = inSampleSize;
			opts.inJustDecodeBounds = false;
			Bitmap previewBmp = BitmapFactory.decodeFile(path, opts);
			previewView = (RoundedImageView) inflater.inflate(R.layout.capture_preview_item,
					null, false).findViewById(R.id.capture_preview_image);
			// The tag records which list position this view shows.
			previewView.setTag(Integer.valueOf(position));
			previewView.setImageBitmap(previewBmp);
		}
		return previewView;
	}

	/**
	 * Marks only the icon of tabIndex as selected, then refills the caption box from that tab's
	 * chosen text. Any other index is just stored and changes no icon.
	 */
	void selectTab(int tabIndex) {
		selectedTab = tabIndex;

		switch (tabIndex) {
		case 0:
			tabIcon0.setSelected(true);
			tabIcon1.setSelected(false);
			tabIcon2.setSelected(false);
			break;

		case 1:
			tabIcon0.setSelected(false);
			tabIcon1.setSelected(true);
			tabIcon2.setSelected(false);
			break;

		case 2:
			tabIcon0.setSelected(false);
			tabIcon1.setSelected(false);
			tabIcon2.setSelected(true);
			break;
		}

		fillEditText();

	}

	/**
	 * attach the captured images to the preview pager and move to the start
	 * or the previously kept page
	 */
	void initPreviewPager(TransitionEffect effect) {
		jazzyPager.setTransitionEffect(effect);
		jazzyPager.setAdapter(new ImagePagerAdapter(this));
		// With two or more items the pager opens on item 1, which updatePageInfo maps to list
		// entry 0.
		if (savedItem == -1) {
			if (shareItems.getItems().size() > 1) {
				startItem = 1;
			} else if (shareItems.getItems().size() == 1) {
				startItem = 0;
			}
			jazzyPager.setCurrentItem(startItem);
			selectedPosition = startItem;
		} else {
			jazzyPager.setCurrentItem(savedItem);
			selectedPosition = savedItem;
		}
		jazzyPager.setPageMargin(0);
		jazzyPager.init();
		jazzyPager.setHandler(handler);
		// Syncs currentIndex, the page indicator and the caption with the page just selected.
		updatePageInfo();
	}

	/**
	 * Writes bm as a quality-100 JPEG to path, creating the file if needed. It returns true only
	 * if no IO exception occurred, and an empty path or null bitmap returns false without touching
	 * the disk. The stream is closed in finally even when compress or flush throws.
	 */
	private static boolean saveBitmap(String path, Bitmap bm) {
		boolean succeeded = false;
		if (!TextUtils.isEmpty(path) && bm != null) {
			try {
				File file = new File(path);
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file);
				try {
					bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}

				succeeded = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return succeeded;
	}

	/**
	 * set the title of the current capture item
	 */
	void setItemTitle(String title) {
		// With one item the title always goes to entry 0, whatever currentIndex holds; with more
		// items, currentIndex must be below the size or nothing changes.
		if (shareItems.getItems().size() == 1) {
			shareItems.getItems().get(0).setTitle(title);
		} else if (shareItems.getItems().size() > 0
				&& currentIndex < shareItems.getItems().size()) {
			shareItems.getItems().get(currentIndex).setTitle(title);
		}
	}

	private void startLoadingAnimation() {
		// Takes the drawable already set on loadingIcon, which must be an AnimationDrawable for
		// this cast.
		loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();

		loadingAnimation.start();
		loadingIcon.setVisibility(View.VISIBLE);

	}

	/**
	 * loadingAnimation stays null until startLoadingAnimation has run; the icon is hidden either
	 * way.
	 */
	final void stopAnimation() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		loadingIcon.setVisibility(View.GONE);
	}

	/**
	 * editing stays true until hideKeyboard clears it.
	 */
	final void showInputPanel() {
		editing = true;
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(shareEditText, 0);
	}

	/**
	 * Animates the named float property of pager_view from 1 to 0 over 500 ms; each update goes to
	 * a DeleteAnimationListener holding this activity and the view.
	 */
	public void deleteAnim(final View pager_view) {
		ObjectAnimator scaleAnimator = ObjectAnimator
				.ofFloat(pager_view, "zhy", 1.0f, 0.0f).setDuration(500);
		scaleAnimator.start();
		scaleAnimator.addUpdateListener(new DeleteAnimationListener(this,
				pager_view));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * One entry per non-empty temp file, in the order listFiles returned them; all index logic in
	 * this class points into this list.
	 */
	final CaptureItemList shareItems = new CaptureItemList();

	Random random = null;

	private GuidePagerAdapter pagerAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		// The jump model is read from the extras under "jump_model_key"; sharing later takes its
		// share title from it.
		if (getIntent() != null) {
			jumpModel2 = (CaptureShareJumpModel) getIntent().getExtras()
					.getSerializable("jump_model_key");
		}

		final String tempDirPath = CaptureCache.getTempDirPath();
		List<File> fileList = new ArrayList<File>();
		File tempDir = new File(tempDirPath);
		// Only regular files with content are collected. An empty or missing temp directory leaves
		// shareItems empty, and onResume then finishes the activity.
		if (tempDir.isDirectory()) {
			File[] tempFiles = tempDir.listFiles();
			if (tempFiles != null && tempFiles.length != 0) {
				for (File f : tempFiles) {
					if (!f.isDirectory() && f.length() > 0) {
						fileList.add(f);
					}
				}
			}
		}
		if (fileList.size() != 0) {
			for (File file : fileList) {
				if (file.length() > 0) {
					// Each item starts with the file's absolute path and an empty title.
					CaptureItem item = new CaptureItem(file.getAbsolutePath(),
							"");
					shareItems.getItems().add(item);
				}
			}
		}

		handler.sendEmptyMessage(CaptureShareActivity.CAPTURE_SHARE_START);

		inflater = LayoutInflater.from(this);

		previewContainer = (RelativeLayout) findViewById(R.id.layout_screenshot_preview_container);

		bottomPanel = (RelativeLayout) findViewById(R.id.layout_screenshot_bottom_panel);
		jazzyPager = (JazzyViewPager) findViewById(R.id.vp_screenshot_preview);

		inputBar = (RelativeLayout) findViewById(R.id.editText_bar_screenshot_title);

		loadingIcon = (ImageView) findViewById(R.id.iv_loading_animation);

		titleBar = findViewById(R.id.rl_screenshot_title_bar);

		backButton = (ImageView) findViewById(R.id.btn_screenshot_back);
		shareButton = (TextView) findViewById(R.id.btn_screenshot_share);
		titleText = (TextView) findViewById(R.id.tv_screenshot_title);
		deleteButton = (ImageView) findViewById(R.id.btn_screenshot_delete);

		shareEditText = (EditText) findViewById(R.id.editText_screenshot_title);

		saveImageButton = (ImageView) findViewById(R.id.btn_screenshot_save);

		hideButton = (ImageView) findViewById(R.id.btn_screenshot_hide);
		toggleButton = (TextView) findViewById(R.id.btn_screenshot_toggle);

		pageIndicator = (TextView) findViewById(R.id.tv_screenshot_page_indicator);

		tabPager = (ViewPager) findViewById(R.id.vp_screenshot_tab_icon);
		tabIcon0 = (ImageView) findViewById(R.id.btn_screenshot_tab0);
		tabIcon1 = (ImageView) findViewById(R.id.btn_screenshot_tab1);
		tabIcon2 = (ImageView) findViewById(R.id.btn_screenshot_tab2);

		// 预览区高度根据屏幕分辨率设置
		ViewGroup.LayoutParams lp = previewContainer.getLayoutParams();
		// The preview width is the screen width minus padding, and the height scales that width by
		// display width over height. For example, a 1080x1920 screen with 60 px padding gives
		// width 1020 and height 1020*1080/1920 = 573.
		lp.width = getResources().getDisplayMetrics().widthPixels
				- getResources().getDimensionPixelSize(
						R.dimen.screenshot_preview_padding);
		lp.height = lp.width * getResources().getDisplayMetrics().widthPixels
				/ getResources().getDisplayMetrics().heightPixels;
		previewContainer.setLayoutParams(lp);

		titleText.setText(getResources().getString(
				R.string.screenshot_title_text));
		shareButton.setText(getResources().getString(R.string.share_text));

		hideButton.setSelected(watermarkHidden);
		bottomPanel.setVisibility(watermarkHidden ? View.GONE : View.VISIBLE);

		pagerAdapter = new GuidePagerAdapter(this);
		tabPager.setAdapter(pagerAdapter);
		tabPager.setOnPageChangeListener(new PageChangeListener(this));
		tabPager.setCurrentItem(0);

		// The static lists are cleared first so repeated launches do not pile up duplicate
		// captions.
		textsTab0.clear();
		textsTab1.clear();
		textsTab2.clear();
		textsTab0.addAll(Arrays.asList(getResources().getStringArray(
				R.array.screenshot_watermark_texts)));
		textsTab1.addAll(Arrays.asList(getResources().getStringArray(
				R.array.screenshot_party_texts)));
		textsTab2.addAll(Arrays.asList(getResources().getStringArray(
				R.array.screenshot_moment_texts)));
		// Seeded with the current second plus 10, so the seed lies between 10 and 69. Each string
		// array must be non-empty, because nextInt rejects a bound of 0.
		random = new Random(Calendar.getInstance().get(Calendar.SECOND) + 10);
		textIndex0 = random.nextInt(textsTab0.size());
		textIndex1 = random.nextInt(textsTab1.size());
		textIndex2 = random.nextInt(textsTab2.size());
		if (CaptureShareActivity.debugMode) {
		}
		inputBar.setOnClickListener(this);
		inputBar.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutReadyListener(this));
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		tabIcon0.setOnClickListener(this);
		tabIcon1.setOnClickListener(this);
		tabIcon2.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		saveImageButton.setOnClickListener(this);
		hideButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		jazzyPager.setOnTouchListener(new TouchDismissListener(this));
		jazzyPager.setOnPageChangeListener(new LoopPageChangeListener(this));

		shareEditText.setCursorVisible(false);
		shareEditText.setOnTouchListener(new TouchActivityListener(this));
		// The watcher is attached before selectTab(0) below, so it also sees the first caption
		// text set there.
		shareEditText.addTextChangedListener(new TitleTextWatcher(this));

		selectTab(0);
		startLoadingAnimation();

	}

	/**
	 * updatePageInfo sets this on every call after the first; when true, leaving goes through the
	 * options dialog instead of finishing at once.
	 */
	boolean modified = false;
	/**
	 * Receives CAPTURE_SHARE_START from onCreate and is also handed to the preview pager.
	 */
	final Handler handler = new CaptureShareHandler(this);

	boolean editing = false;

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.editText_bar_screenshot_title:
			hideKeyboard();
			break;
		case R.id.btn_screenshot_back:
			if (modified) {
				showOptionsDialog();
			} else {
				finish();
			}
			break;
		case R.id.btn_screenshot_share:
			hideKeyboard();
			// Sharing needs a valid currentIndex and an available network; without a network it
			// only toasts.
			if (currentIndex < shareItems.getItems().size()) {
				if (!NetworkUtils.isNetworkAvailable()) {
					LetvToast.showShortToast(R.string.prompt_net_available);
					return;
				}

				String drawnString = shareItems.getItems().get(currentIndex)
						.getTitle();
				String stampPath = null;
				boolean succeeded = false;
				String path = shareItems.getItems().get(currentIndex).path;

				// Header text, made of the stamp prefix plus the jump model's share title; it is
				// drawn top-left at (30, 50) in white 26 px whether or not the watermark is
				// hidden.
				String headFootString = getResources().getString(
						R.string.capture_share_context_stamp_text)
						+ jumpModel2.getShareTitle();

				File f = new File(path);
				if (f.exists()) {
					// jpg
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					// A full decode; outWidth and outHeight then size the canvas for the copy.
					Bitmap sourceBmp = BitmapFactory.decodeFile(path, opts);
					int bw = opts.outWidth;
					int bh = opts.outHeight;

					Bitmap desBitmap = Bitmap.createBitmap(bw, bh,
							Config.ARGB_8888);
					Canvas canvas = new Canvas(desBitmap);
					Rect dst = new Rect(0, 0, bw, bh);
					canvas.drawBitmap(sourceBmp, null, dst, null);

					Paint tPaint = new Paint();
					tPaint.setColor(Color.WHITE);
					tPaint.setTextSize(26);
					tPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
					canvas.drawText(headFootString, 0, headFootString.length(),
							30, 50, tPaint);

					// The caption strip is the bottom 80 px across the full width, for example y
					// 1000 to 1080 on a 1080-tall image.
					Rect r = new Rect(0, bh - 80, bw, bh);

					if (!watermarkHidden) {
						Paint rectPaint = new Paint();
						rectPaint.setColor(getResources().getColor(
								R.color.screenshot_bg_cover_alpha));
						rectPaint.setStyle(Paint.Style.FILL);
						rectPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
						canvas.drawRect(r, rectPaint);

						Paint paint = rectPaint;
						paint.setColor(Color.WHITE);
						paint.setTextSize(26);
						paint.setTextAlign(Align.CENTER);
						Paint.FontMetricsInt fontMetricsInt = paint
								.getFontMetricsInt();
						// Centers the text vertically in the strip. With font top -30 and bottom
						// 8, (80 - 8 - 30)/2 = 21, so the baseline is 1000 + 21 + 30 = 1051, and
						// the text spans 1021 to 1059 around the strip centre 1040.
						int baseline = r.top
								+ ((r.bottom - r.top)
										- fontMetricsInt.bottom + fontMetricsInt.top)
								/ 2 - fontMetricsInt.top;
						canvas.drawText(drawnString, r.centerX(), baseline,
								paint);
					}

					SimpleDateFormat timeF = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String tString = timeF.format(new Date());

					// The file name comes from the current time with spaces, colons and dashes
					// replaced by letters, so shares within the same second write to the same
					// name.
					stampPath = CaptureCache.getWatermarkDirPath()
							+ tString.replaceAll(" ", "b").replaceAll(":", "f")
									.replaceAll("-", "c") + ".jpg";
					succeeded = saveBitmap(stampPath, desBitmap);
					// After a failed write, as with a missing source file, the share launcher
					// receives null.
					if (!succeeded) {
						stampPath = null;
					}
				}

				AgnesUtil.reportEventWithProp("10.8.2", EventType.Click,
						TrackerKey.LetvLiveTrackerKey_ShareContextBelowPic,
						drawnString);
				JumpOutLauncher.jumpToShare(stampPath);
			}
			break;
		case R.id.btn_screenshot_delete:
			hideKeyboard();
			if (canDelete) {
				canDelete = false;
			} else {
				LetvToast.showShortToast(R.string.image_processing);
				return;
			}

			// The last remaining image cannot be deleted.
			if (shareItems.getItems().size() == 1) {
				LetvToast.showShortToast(R.string.no_more_delete);
				canDelete = true;
				return;
			}

			// Remembers the current pager item so the next initPreviewPager reopens on it.
			startItem = jazzyPager.getCurrentItem();
			savedItem = startItem;
			int targetIndex = 0;
			View targetView = null;

			// Each branch chooses the pager child to animate from the item count, the current item
			// and the flags above. Most choose child 1, a few choose child 0 or the middle child,
			// and if no branch matches nothing is animated.
			if (singleTabLayout) {
				if (shareItems.getItems().size() == 2 && startItem == 1) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (shareItems.getItems().size() == 2
						&& startItem == 2) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (startItem == 1 && (!wasDeleted || deleteCount <= 2)) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (startItem == 1 && wasDeleted && deleteCount > 2
						&& jazzyPager.getChildCount() > 1) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);

				} else if (jazzyPager.getChildCount() > 2) {
					// With more than two children this picks the middle one: 5 children give
					// targetIndex 1 and child 2.
					targetIndex = (jazzyPager.getChildCount() / 2) - 1;
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				}

			} else {
				if (shareItems.getItems().size() == 2 && startItem == 1) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (shareItems.getItems().size() == 2
						&& startItem == 2) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (startItem == 1 && (!wasDeleted || deleteCount <= 2)) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (startItem == 1 && wasDeleted && deleteCount > 2) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);

				} else if (!wrapAround && startItem == 1) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (wrapAround && startItem == 1) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (!wrapAround
						&& startItem == shareItems.getItems().size() - 1) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (wrapAround
						&& startItem == shareItems.getItems().size() - 1) {
					targetIndex = 0;
					targetView = jazzyPager.getChildAt(targetIndex);
				}

				else if (startItem == shareItems.getItems().size()) {
					targetIndex = 1;
					targetView = jazzyPager.getChildAt(targetIndex);
				} else if (jazzyPager.getChildCount() == 3 && !wrapAround) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				} else if (wrapAround && !keepFirst
						&& jazzyPager.getChildCount() == 3) {
					targetIndex = 0;
					targetView = jazzyPager.getChildAt(targetIndex);
				} else if (wrapAround && keepFirst
						&& jazzyPager.getChildCount() == 3) {
					targetView = jazzyPager.getChildAt(targetIndex + 1);
				}
			}
			if (targetView != null) {
				deleteAnim(targetView);
			} else {
				canDelete = true;
			}

			break;
		case R.id.btn_screenshot_save:
			hideKeyboard();
			boolean succesSave = false;
			if (!(currentIndex < 0 || currentIndex >= shareItems.getItems()
					.size())) {
				String stampName = shareItems.getItems().get(currentIndex).path;
				// Keeps only the part after the last slash, so the copy under Pictures/VideoShot/
				// has the source's file name and replaces an earlier save of the same image.
				stampName = (stampName == null ? "" : stampName
						.substring(stampName.lastIndexOf("/") + 1));
				String originalFile = shareItems.getItems().get(currentIndex).path;
				String drawnString = shareItems.getItems().get(currentIndex)
						.getTitle();
				String recordDir = AppInfo.getSdcardPath() + "Pictures/VideoShot/";
				new File(recordDir).mkdirs();
				final String stampPathString = recordDir + stampName;

				boolean savedBitmap = false;
				File f = new File(originalFile);
				// A missing source file returns with no toast.
				if (!f.exists()) {
					return;
				}
				// jpg
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;

				Bitmap sourceBmp = BitmapFactory.decodeFile(originalFile, opts);

				int bw = opts.outWidth;
				int bh = opts.outHeight;

				Bitmap desBitmap = Bitmap.createBitmap(bw, bh, Config.ARGB_8888);
				Canvas canvas = new Canvas(desBitmap);
				Rect dst = new Rect(0, 0, bw, bh);
				canvas.drawBitmap(sourceBmp, null, dst, null);

				Rect r = new Rect(0, bh - 80, bw, bh);

				// Unlike sharing, the strip here is black and no header text is drawn.
				if (!watermarkHidden) {
					Paint rectPaint = new Paint();
					rectPaint.setColor(getResources().getColor(R.color.black));
					rectPaint.setStyle(Paint.Style.FILL);
					rectPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
					canvas.drawRect(r, rectPaint);

					Paint paint = rectPaint;
					paint.setColor(Color.WHITE);
					paint.setTextSize(26);
					paint.setTextAlign(Align.CENTER);
					Paint.FontMetricsInt fontMetricsInt = paint
							.getFontMetricsInt();
					int baseline = r.top
							+ ((r.bottom - r.top) - fontMetricsInt.bottom + fontMetricsInt.top)
							/ 2 - fontMetricsInt.top;
					canvas.drawText(drawnString, r.centerX(), baseline, paint);

				}
				savedBitmap = saveBitmap(stampPathString, desBitmap);

				if (savedBitmap) {
					succesSave = true;
				}
			}
			// The toast appears only when the file was written.
			if (succesSave) {
				LetvToast.showShortToast(R.string.image_saved_prompt);
			}
			break;
		case R.id.btn_screenshot_hide:
		// Both the hide button and the toggle button flip the watermark state.
		case R.id.btn_screenshot_toggle:
			toggleHide();
			break;
		// The tab icons move the tab pager to the matching page.
		case R.id.btn_screenshot_tab1:
			tabPager.setCurrentItem(1);
			break;
		case R.id.btn_screenshot_tab0:
			tabPager.setCurrentItem(0);
			break;
		case R.id.btn_screenshot_tab2:
			tabPager.setCurrentItem(2);
			break;
		}
	}

	/**
	 * display drawn string
	 */
	final void updatePageInfo() {
		// With one item the pager item is the list index; with more, the list index is the pager
		// item minus 1. For example, 3 items at pager item 2 give currentIndex 1 and the indicator
		// "2/3".
		if (shareItems.getItems().size() == 1) {
			currentIndex = jazzyPager.getCurrentItem();
			pageIndicator.setText(currentIndex + 1 + "" + "/"
					+ shareItems.getItems().size());
			// The first call only clears firstLoad. Later calls mark the session modified and show
			// the page's stored title if it has one.
			if (!firstLoad) {
				modified = true;
				if (!TextUtils.isEmpty(shareItems.getItems()
						.get(jazzyPager.getCurrentItem()).getTitle())) {
					shareEditText.setText(shareItems.getItems()
							.get(jazzyPager.getCurrentItem()).getTitle());
				}
			} else {
				firstLoad = false;
			}

			// currentShareText follows the page's title, and applyShareText writes it back to the
			// item.
			currentShareText = shareItems.getItems().get(currentIndex)
					.getTitle();
		} else if (shareItems.getItems().size() > 1) {
			currentIndex = jazzyPager.getCurrentItem() - 1;
			pageIndicator.setText(currentIndex + 1 + "" + "/"
					+ shareItems.getItems().size());
			if (!firstLoad) {
				modified = true;
				if (!TextUtils.isEmpty(shareItems.getItems().get(currentIndex)
						.getTitle())) {
					shareEditText.setText(shareItems.getItems()
							.get(currentIndex).getTitle());
				}
			} else {
				firstLoad = false;
			}

			currentShareText = shareItems.getItems().get(currentIndex)
					.getTitle();
		}

	}

	Dialog shareDialog;

	/**
	 * Builds the leave-confirmation dialog; CloseClickListener handles the confirm text and
	 * DismissClickListener handles cancel.
	 */
	private void showOptionsDialog() {
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_capture_photo, null);
		shareDialog = new OptionsDialog(this, this, dialogView);
		shareDialog.setCanceledOnTouchOutside(true);

		TextView tvShareCanceltv1 = (TextView) dialogView
				.findViewById(R.id.title_text);
		TextView tvShareCanceltv2 = (TextView) dialogView
				.findViewById(R.id.button_text);
		TextView tvShareCanceltv3 = (TextView) dialogView
				.findViewById(R.id.cancel_text);

		tvShareCanceltv1.setText(getResources().getString(
				R.string.capture_share_dialog_text));
		tvShareCanceltv2.setText(getResources().getString(
				R.string.share_cancel_button_text));
		tvShareCanceltv3.setText(getResources().getString(
				R.string.cancel_button_txt));

		tvShareCanceltv2.setOnClickListener(new CloseClickListener(this));
		tvShareCanceltv3.setOnClickListener(new DismissClickListener(this));

		shareDialog.show();
	}

	/**
	 * Hides the keyboard first, then flips the static flag and shows or hides the caption panel to
	 * match.
	 */
	final void toggleHide() {
		hideKeyboard();
		watermarkHidden = !watermarkHidden;
		hideButton.setSelected(watermarkHidden);
		if (watermarkHidden) {
			bottomPanel.setVisibility(View.GONE);
		} else {
			bottomPanel.setVisibility(View.VISIBLE);
		}
	}

	private boolean firstLoad = true;

	/**
	 * Puts the chosen caption of selectedTab into the text box; an unknown tab or an out-of-range
	 * index leaves the box unchanged.
	 */
	final void fillEditText() {

		switch (selectedTab) {
		case 0:
			if (textsTab0 != null && textIndex0 >= 0
					&& textIndex0 < textsTab0.size()) {
				shareEditText.setText(textsTab0.get(textIndex0));
			}
			break;
		case 1:
			if (textsTab1 != null && textIndex1 >= 0
					&& textIndex1 < textsTab1.size()) {
				shareEditText.setText(textsTab1.get(textIndex1));
			}
			break;
		case 2:
			if (textsTab2 != null && textIndex2 >= 0
					&& textIndex2 < textsTab2.size()) {
				shareEditText.setText(textsTab2.get(textIndex2));
			}
			break;

		}
	}

	/**
	 * store the current share text as the title of the current capture item
	 */
	void applyShareText() {
		// Same rule as setItemTitle: entry 0 when only one item exists, otherwise currentIndex if
		// it is below the size.
		if (shareItems.getItems().size() == 1) {
			shareItems.getItems().get(0).setTitle(currentShareText);
		} else if (shareItems.getItems().size() > 0
				&& currentIndex < shareItems.getItems().size()) {
			shareItems.getItems().get(currentIndex).setTitle(currentShareText);
		}
	}

	/**
	 * Hides the soft keyboard through the input bar's window token and clears editing, then
	 * resetInputState restarts the loading animation and hides the cursor.
	 */
	final void hideKeyboard() {
		editing = false;
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputBar.getWindowToken(), 0);

		resetInputState();
	}

	final void resetInputState() {
		startLoadingAnimation();
		shareEditText.setCursorVisible(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like the back button: it opens the dialog if modified and finishes
		// otherwise, and the key is always consumed. Other keys go to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if (modified) {
				showOptionsDialog();
			} else {
				finish();
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Message code that onCreate sends to the handler.
	 */
	public static final int CAPTURE_SHARE_START = 1010;

	@Override
	protected void onResume() {
		super.onResume();
		// Finishes at once when no non-empty capture was found.
		if (shareItems.getItems().size() == 0) {
			finish();
		}
	}

	long lastTime = -1;
}
