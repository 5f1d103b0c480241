/*
 * Subclass of q passed into BarrageEngine's configuration chain that pads and outlines items sent
 * by the logged-in user. Measuring adds the padding fields set by DanmakuUtils.applyPadding to r
 * and s, and both text draws shift by o and m. The background draw places the own_danmaku_bg
 * nine-patch in the r×s box when G is 0. Items with zero padding get only the superclass behavior.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.letv.android.letvlive.R;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.util.AppContext;

import master.flame.danmaku.b.a.a.q;
import master.flame.danmaku.b.a.c_2;

final class OwnDanmakuStyle extends q {

	final BarrageEngine engine;

	/**
	 * A single drawable shared by all items; setBounds is reset before each draw.
	 */
	NinePatchDrawable border = (NinePatchDrawable) AppContext.getContext().getResources().getDrawable(R.drawable.own_danmaku_bg);

	OwnDanmakuStyle(final BarrageEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void a(final c_2 danmu, final Canvas canvas, final float left, final float top) {
		// Checks login, non-null user info, a non-empty z and an equal uid, so other users' items
		// and anonymous items get no border.
		if (LoginManager.isLogin() &&
				LoginManager.getUserInfo() != null &&
				!TextUtils.isEmpty(danmu.z) &&
				danmu.z.equals(LoginManager.getUserInfo().getUid())) {
			if (danmu.G == 0) {
				// Insets by 2 px on every side; for example, left 10 and r 100 give horizontal
				// bounds 12 to 108.
				border.setBounds((int) (left + 2), (int) (top + 2), (int) (left + danmu.r - 2), (int) (top + danmu.s - 2));
				border.draw(canvas);
			}
		}
	}

	@Override
	public final void a(c_2 danmu, TextPaint paint) {
		// super runs first so r and s hold base values before padding is added. If dpToPx gave 6
		// and 16, s would grow by 12 and r by 32.
		super.a(danmu, paint);
		if (danmu.p != 0) {
			danmu.s = danmu.s + danmu.p;
		}
		if (danmu.o != 0) {
			danmu.s = danmu.s + danmu.o;
		}
		if (danmu.m != 0) {
			danmu.r = danmu.r + danmu.m;
		}
		if (danmu.n != 0) {
			danmu.r = danmu.r + danmu.n;
		}
	}

	@Override
	public final void a(final c_2 danmu, final String lineText, final Canvas canvas, float left, float top, final Paint paint) {
		// The offset is applied before super so the text starts inside the padding.
		if (danmu.o != 0) {
			top += danmu.o;
		}
		if (danmu.m != 0) {
			left += danmu.m;
		}
		super.a(danmu, lineText, canvas, left, top, paint);
	}

	@Override
	public final void b(final c_2 danmu, final String lineText, final Canvas canvas, float left, float top, final Paint paint) {
		// Uses the same offsets as the other overload so both drawing passes stay aligned.
		if (danmu.o != 0) {
			top += danmu.o;
		}
		if (danmu.m != 0) {
			left += danmu.m;
		}
		super.b(danmu, lineText, canvas, left, top, paint);
	}
}
