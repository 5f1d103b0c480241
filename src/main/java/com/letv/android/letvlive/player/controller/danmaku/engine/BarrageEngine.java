/*
 * Builds on-screen danmaku items from DanmakuMessage objects and passes them to the attached
 * danmakuView. The constructor reads the screen density. It also makes one chained call on
 * master.flame.danmaku.b.a.a.c_2.a, passing an OwnDanmakuStyle, a per-type line-limit map and a
 * per-type overlap map. setDanmakuView must run before prepare, which calls the view's c(), b()
 * and a() methods and hands it a DanmakuViewCallback and danmakuContext. sendDanmaku maps the
 * message type, sizes the text by density and picks colors. Image messages get a rounded avatar
 * fetched over HTTP in front of the text, and VIP messages get a trailing icon.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.player.controller.danmaku.model.DanmakuMessage;
import com.letv.android.letvlive.view.CenteredImageSpan;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.util.AppContext;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import master.flame.danmaku.a.aa;
import master.flame.danmaku.b.a.c_2;
import master.flame.danmaku.b.b.b_2;

/**
 * 弹幕引擎
 *
 */
public final class BarrageEngine {
	private final String tag = "DanmakuBarrageEngine";

	/**
	 * Leading characters of an image danmaku; the CenteredImageSpan covers exactly its length (6),
	 * so changing this string changes the span range.
	 */
	private final String bitmapTag = "bitmap";

	/**
	 * Two copies of the danmaku_new_line string, placed between the avatar and the text in image
	 * danmaku.
	 */
	private final String placeholderText = AppContext.getContext().getText(R.string.danmaku_new_line).toString()
			+ AppContext.getContext().getText(R.string.danmaku_new_line).toString();

	private final String emptyText = "";

	/**
	 * Package-private so DanmakuViewCallback can reach it; it is null until setDanmakuView and
	 * again after release, and sendDanmaku does nothing while it is null.
	 */
	aa danmakuView;

	/**
	 * One DanmakuContextImpl per engine; the constructor copies it into danmakuContext, which
	 * prepare hands to the view.
	 */
	private final master.flame.danmaku.b.b.a_2 defaultContext = new DanmakuContextImpl(this);

	private master.flame.danmaku.b.b.a_2 danmakuContext;

	private Context context;

	/**
	 * 屏幕密度
	 */
	private float density;

	/**
	 * The density read here is used by sendDanmaku to scale every item's text size.
	 */
	public BarrageEngine(final Context context) {
		this.context = context;
		WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics businessInfo = new DisplayMetrics();
		systemService.getDefaultDisplay().getMetrics(businessInfo);
		density = businessInfo.density;

		this.danmakuContext = defaultContext;

		// 设置最大滚动行数
		HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
		// Key 1 is the type that sendDanmaku produces for message types 2 and 4 and for any
		// unknown type.
		maxLinesPair.put(1, 8); // 滚动弹幕最大显示8行

		// 设置是否禁止重叠
		HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
		// Types 5 and 4, produced for message types 1 and 3, are among the keys set to false here,
		// along with 7, 0, 6 and 1.
		overlappingEnablePair.put(5, false);
		overlappingEnablePair.put(4, false);
		overlappingEnablePair.put(7, false);
		overlappingEnablePair.put(0, false);
		overlappingEnablePair.put(6, false);
		overlappingEnablePair.put(1, false);
		// The chain is called only for its effects; its result is not stored.
		master.flame.danmaku.b.a.a.c_2.a.a(new float[]{}) //
				.c() //
				.a() //
				.b() //
				.a(new OwnDanmakuStyle(this)) //
				.a(maxLinesPair) // 设置最大行数
				.b(overlappingEnablePair); //设置是否禁止重叠
	}


	/**
	 * Calls g() and then f() on the view before clearing the field, so a second call finds null
	 * and does nothing.
	 */
	public final void release() {
		if (this.danmakuView != null) {
			this.danmakuView.g();
			this.danmakuView.f();
			this.danmakuView = null;
		}
	}



	/**
	 * 设置弹弹幕view
	 */
	public final void setDanmakuView(final aa danmakuView) {
		this.danmakuView = danmakuView;
	}

	/**
	 * 弹幕准备工作
	 */
	public final void prepare() {
		if (danmakuContext != null) {
			aa danmakuView = this.danmakuView;
		}
		// setDanmakuView must have been called with a non-null view before prepare, since these
		// calls use the field directly.
		this.danmakuView.c();
		this.danmakuView.b();
		// The callback keeps this engine and reads danmakuView only when it is invoked.
		this.danmakuView.a(new DanmakuViewCallback(this));
		this.danmakuView.a(danmakuContext);
	}

	/**
	 * 发送弹幕消息
	 */
	public final void sendDanmaku(final DanmakuMessage danmuMessage) {
		// The message is dropped without any notice when it is null, when no view is attached, or
		// when the view's a() returns false.
		if (danmuMessage != null && this.danmakuView != null && this.danmakuView.a()) {
			//根据 danmuMessage 确定弹幕类型
			int danmukuType;
			// Type 1 maps to 5 and type 3 maps to 4; types 2 and 4 and any other value map to 1.
			// For example, type 3 yields a type-4 item, which the constructor marks in the overlap
			// map but gives no line cap.
			switch (danmuMessage.type) {
				case 1:
					danmukuType = 5;
					break;
				case 2:
					danmukuType = 1;
					break;
				case 3:
					danmukuType = 4;
					break;
				case 4:
					danmukuType = 1;
					break;
				default:
					danmukuType = 1;
					break;

			}
			c_2 danmaku = b_2.a(danmukuType);
			danmaku.q = 1;
			b_2.a(danmaku, danmuMessage.content);
			// On a density-3.0 screen an empty fontSize gives 30 × 2.4 = 72. Any other string
			// gives 25 × 2.4 = 60.
			danmaku.j = DanmakuUtils.getTextSize(danmuMessage.fontSize) * (density - 0.6f);
			// a is the view's d() plus 1200 (20 * 60).
			danmaku.a = (long) (this.danmakuView.d() + 20 * 60);
			// Any nonzero vip value becomes 1.
			danmaku.F = (danmuMessage.vip == 0 ? 0 : 1);
			b_2.a(danmaku, danmuMessage.content);
			if (!TextUtils.isEmpty(danmuMessage.color)) {
				// The hex string is parsed as a long and cast, so an 8-digit value such as
				// "ffffffff" becomes -1, while a 6-digit "ffffff" becomes 16777215. A string that
				// is not hex throws NumberFormatException out of this method.
				danmaku.e = (int) Long.parseLong(danmuMessage.color, 16);
			} else {
				// An empty or null color gives -1.
				danmaku.e = -1;
			}

			danmaku.z = danmuMessage.userId;

			if (danmuMessage.image != null) {
				danmaku.I = danmuMessage.image.label;
				danmaku.H = danmuMessage.image.url;
			}

			// 临时的content，用作匹配图片之后的文字
			String tempContent = danmaku.I + AppContext.getContext().getText(R.string.group_manager_title_separator) + danmaku.b;

			// Only image types 1 and 2 get an avatar; any other image type falls through to the
			// VIP check.
			if (danmuMessage.image != null && (danmuMessage.image.type == 1 || danmuMessage.image.type == 2)) {
				// The fetch runs synchronously in this call; any failure yields null, and the
				// bundled th4 drawable is used instead.
				Bitmap src = loadBitmap(danmuMessage.image.url);
				if (src == null) {
					src = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.th4);
				}
				// The bitmap is first stretched to 100×100 px, then clipped to a circle.
				Bitmap scaledBitmap = DanmakuUtils.scaleBitmap(src);
				Bitmap roundNormalBitmap = DanmakuUtils.toRoundBitmap(scaledBitmap);

				// The result is the avatar span over bitmapTag, then placeholderText, then
				// tempContent (label, separator, old b), with one background color spanning
				// everything; it replaces b entirely.
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bitmapTag);
				CenteredImageSpan imageSpan = new CenteredImageSpan(AppContext.getContext(), roundNormalBitmap);
				spannableStringBuilder.setSpan(imageSpan, 0, bitmapTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableStringBuilder.append(placeholderText).append(tempContent);
				spannableStringBuilder.setSpan(
						new BackgroundColorSpan(context.getResources().getColor(R.color.barrage_bg_color)),
						0,
						spannableStringBuilder.length(),
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				danmaku.b = spannableStringBuilder;
			} else if (danmaku.F != 0) {
				// VIP标示
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(danmaku.b.toString() + " ");
				// The icon sits on the single space appended after the text and is fixed at 36×36
				// px. h is set to 0 for this case.
				Drawable drawable = context.getDrawable(R.drawable.vip_icon);
				drawable.setBounds(0, 0, 36, 36);
				spannableStringBuilder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), danmaku.b.toString().length(),
						danmaku.b.toString().length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				danmaku.b = spannableStringBuilder;
				danmaku.h = 0;
			}

			// 添加自己弹幕的内边距
			if (LoginManager.isLogin() && danmaku.z.equals(LoginManager.getUserInfo().getUid())) {
				DanmakuUtils.applyPadding(danmaku);
			}

			if (danmaku.F == 0) {
				// -16777216 is 0xFF000000 (Color.BLACK) and -1 is Color.WHITE. A white item (e =
				// -1) gets h = black, while an item whose e is exactly black gets h = white. VIP
				// items keep the h from the branch above.
				danmaku.h = danmaku.e > -16777216 ? -16777216 : -1;
			}

			// The finished item is handed to the view's a() only after all fields and spans are
			// set.
			this.danmakuView.a(danmaku);
		}
	}

	/**
	 * Opens an HttpURLConnection and decodes the stream. Any Throwable is printed and turns into a
	 * null return.
	 */
	private static Bitmap loadBitmap(String loadUrl) {
		Bitmap bmp = null;
		try {
			URL url = new URL(loadUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			bmp = BitmapFactory.decodeStream(connection.getInputStream());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return bmp;
	}

}
