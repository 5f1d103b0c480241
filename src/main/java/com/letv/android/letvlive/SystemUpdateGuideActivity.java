/*
 * Full-screen guide for devices on an unsupported system version. It highlights part of the
 * message and offers a jump to the system upgrade or finishes on cancel.
 */
package com.letv.android.letvlive;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;

public class SystemUpdateGuideActivity extends LetvActiveActivity implements View.OnClickListener {

	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	private String messageText;
	private String highlightText;

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			JumpOutLauncher.jumpToUpgrade(this);
		} else if (v == cancelButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏必须放在setContentView的前面
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_system_update_guide);
		highlightText = this.getString(R.string.system_update_guide_tv_highlight);
		messageText = this.getString(R.string.system_update_guide_tv_msg);
		messageView = (TextView) findViewById(R.id.message);
		messageView.setText(getHighLightText(messageText, highlightText));
		confirmButton = (Button) findViewById(R.id.confirm);
		cancelButton = (Button) findViewById(R.id.cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Colors the first occurrence of the highlight within the message. For example, with message
	 * "please update now" and highlight "update", the span covers characters 7 to 13.
	 */
	private Spannable getHighLightText(String textHint, String textHighLight) {
		Spannable spble = new SpannableString(textHint);
		//高亮
		int indexStartPosition = textHint.indexOf(textHighLight);
		int indexEndPosition = indexStartPosition + textHighLight.length();
		ForegroundColorSpan textSpan = new ForegroundColorSpan(getResources().getColor(R.color.letv_color_ffffff)) {
		};
		spble.setSpan(textSpan, indexStartPosition, indexEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spble;
	}
}
