/*
 * Shows the user's play records in a three-column grid, with reload on retry and edit mode toggled
 * by long press. onCreate looks up the views, wires the helper listener classes to them and starts
 * the first load. onResume reloads on every later resume. loadPlayRecord shows loading, then
 * either fetches through LiveInfoLoadHelper or schedules ShowEmptyRunnable. LoadPlayRecordCallback
 * or ShowEmptyRunnable then calls back into showState and hideLoadingDialog. adapter, recyclerView
 * and context are package-visible so these helper classes in the same package can reach them.
 */
package com.letv.android.letvlive.playrecord;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.http.LiveInfoLoadHelper;
import com.letv.android.letvlive.playrecord.adapter.PlayRecordAdapter;
import com.letv.android.letvlive.view.NetWorkErrLayout;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.NetworkUtils;

public class PlayRecordActivity extends LetvBackActivity implements View.OnClickListener {

    /**
     * Same tag string that LoadPlayRecordCallback logs under.
     */
    private final String logTag = "PRA";

    /** 播放记录列表的adapter。 */
    PlayRecordAdapter adapter;

    /**
     * Used only when no local channel ids exist: the loading state stays for one second before
     * ShowEmptyRunnable shows the empty message.
     */
    private final int loadDelayMillis = 1000;

    private final int pageSize = 20;

    /**
     * Set to this activity in onCreate; PlayRecordItemClickListener passes it to JumpOutLauncher.
     */
    Context context;

    private GridLayoutManager gridLayoutManager;

    /** 标题。 */
    private TextView titleView;

    /** 第二级标题。 */
    private TextView subtitleView;

    private ImageButton backButton;

    /** 显示播放记录列表的recyclerView。 */
    RecyclerView recyclerView;

    /** 提示信息视图。 */
    private RelativeLayout dataLayout;

    private ImageView messageIcon;

    /** 网络错误视图。 */
    private NetWorkErrLayout networkErrorLayout;

    /** 提示类重试按钮。 */
    private Button retryButton;

    /** 提示文字。 */
    private TextView messageText;

    /** 是否是第一次resume。 */
    private boolean firstResume;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = PlayRecordActivity.this;

        // The onResume that follows onCreate sees true and skips its reload, so the first visit
        // loads once, not twice.
        firstResume = true;

        setContentView(R.layout.activity_play_record);

        titleView = (TextView) this.findViewById(R.id.lc_home_header_title);
        titleView.setText(R.string.play_record);

        subtitleView = (TextView) this.findViewById(R.id.lc_title_sub);
        subtitleView.setText(R.string.edit);

        backButton = (ImageButton) findViewById(R.id.header_back_button);
        backButton.setOnClickListener(this);
        dataLayout = (RelativeLayout) findViewById(R.id.activity_playrecord_data_layout);
        // 防止背景透漏。
        dataLayout.setOnTouchListener(new TouchBlockListener(this));
        messageText = (TextView) findViewById(R.id.lc_message_text);
        retryButton = (Button) findViewById(R.id.lc_message_retry_button);
        messageIcon = (ImageView) findViewById(R.id.lc_message_icon_empty);
        retryButton.setOnClickListener(this);
        networkErrorLayout = (NetWorkErrLayout) findViewById(R.id.network_error_layout);
        networkErrorLayout.setSettingsClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Three columns; PlayRecordAdapter sizes each cell to a third of the screen width to
        // match.
        gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setOnScrollListener(new RecyclerScrollListener(this));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        // Created here, but attached to recyclerView only by LoadPlayRecordCallback after a
        // non-empty result.
        adapter = new PlayRecordAdapter(context);
        adapter.setItemClickListener(new PlayRecordItemClickListener(this));
        adapter.setItemLongClickListener(new PlayRecordItemLongClickListener(this));

        // Must stay after the view lookups, since loadPlayRecord changes the visibility of
        // dataLayout and networkErrorLayout.
        loadPlayRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            loadPlayRecord();
        }
        firstResume = false;
    }

    /** 加载播放记录。 */
    private void loadPlayRecord() {
        // Loading is shown first. Every path must end in hideLoadingDialog, either in the callback or
        // in ShowEmptyRunnable.
        showLoading();
        // Both message layouts are hidden so only the loading state shows while reloading, and
        // records that a reload finds are not covered.
        dataLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        final LoadPlayRecordCallback callback = new LoadPlayRecordCallback(this);
        // Logged-in users load through fetchCategoryList with a fixed id list and never read the
        // local record store.
        if (LoginManager.isLoggedIn()) {
            LiveInfoLoadHelper.getInstance().fetchCategoryList("2,3,4", callback);
        } else {
            final String channelIds = HomeManager.getInstance().loadLocalPlayRecords();
            Logger.debug(logTag, "loadPlayRecord local channelIds=" + channelIds);
            // A null or empty id string skips the fetch. The Handler binds to the calling thread's
            // Looper, here the main thread, so the delayed runnable touches views on that thread.
            if (!TextUtils.isEmpty(channelIds)) {
                LiveInfoLoadHelper.getInstance().fetchPlayRecord(channelIds, callback);
            } else {
                new Handler().postDelayed(new ShowEmptyRunnable(this), loadDelayMillis);
            }
        }
    }

    /**
     * With a network, shows dataLayout with the given text. The retry button is hidden only for
     * no_content, so the network_error text from LoadPlayRecordCallback offers a retry. Without a
     * network, stringResId is ignored and the network error layout is shown instead.
     */
    void showState(final int stringResId) {
        if (NetworkUtils.isNetworkAvailable()) {
            adjustLayoutMargins(dataLayout);
            if (R.string.no_content == stringResId) {
                retryButton.setVisibility(View.GONE);
            } else {
                retryButton.setVisibility(View.VISIBLE);
            }
            messageText.setText(stringResId);
            messageIcon.setImageResource(R.drawable.lc_message_icon_empty);
            dataLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            adjustLayoutMargins(networkErrorLayout);
            dataLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the left margin to letv_m_1dp plus 1 and the top margin to letv_m_50dp plus 1 on
     * whichever layout is passed, with right and bottom at 0. For example, dimensions of 3 px and
     * 150 px give left 4 and top 151. The cast assumes the parent is a RelativeLayout.
     */
    private void adjustLayoutMargins(final RelativeLayout networkErrorLayout) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) networkErrorLayout.getLayoutParams();
        final int vspace = context.getResources().getDimensionPixelSize(R.dimen.letv_m_50dp);
        final int hspace = context.getResources().getDimensionPixelSize(R.dimen.letv_m_1dp);
        final int margin = 1;
        params.setMargins(hspace + margin, vspace + margin, 0, 0);
    }

    @Override
    public void onClick(final View v) {
        if (v == backButton) {
            PlayRecordActivity.this.finish();
        } else if (v == retryButton || v.getId() == R.id.lc_message_retry_button) {
            loadPlayRecord();
        }
    }
}
