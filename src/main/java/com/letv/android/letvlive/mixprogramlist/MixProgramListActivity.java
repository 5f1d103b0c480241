/*
 * Screen for one mixed program list, identified by a program id taken from the jump model. Setup
 * inflates the views, wires the adapter with ChannelClickListener and ItemSpacingDecoration, and
 * starts a request. MixListCallback writes the result back into the package-visible fields. The
 * list is reloaded on resume when more than two minutes have passed since the last response. A
 * skip flag suppresses that check once after creation or after a new intent that is not licensed.
 * The activity also listens for subscription changes and redraws rows when they happen.
 */
package com.letv.android.letvlive.mixprogramlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.LetvActiveActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.jump.model.internal.MixProgramListJumpModel;
import com.letv.android.letvlive.mixprogramlist.adapter.MixProgramListAdapter;
import com.letv.android.letvlive.mixprogramlist.detail.ListIdParameter;
import com.letv.android.letvlive.mixprogramlist.detail.MixProgramListDetailRequest;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.subscribe.SubscribeListener;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.view.NetWorkErrLayout;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.tracker.enums.EventType;

public class MixProgramListActivity extends LetvActiveActivity implements View.OnClickListener, SubscribeListener {

    /**
     * Two minutes, that is 120,000 ms.
     */
    private final long refreshInterval = 1000 * 60 * 2;
    NetWorkErrLayout errorLayout;
    RelativeLayout emptyLayout;
    MixProgramListAdapter adapter;
    /**
     * Written by MixListCallback and read in onResume.
     */
    long lastRefreshTime;
    TextView titleView;
    TextView countView;
    private String programId = "";
    private ImageButton backButton;
    private RecyclerView recyclerView;
    TextView emptyText;
    private Button retryButton;
    /**
     * When true, the next onResume skips the timed refresh and clears the flag.
     */
    private boolean skipRefresh;
    private final String tag = "MixProgramListActivity";

    @Override
    protected final void onSetupReady() {
        super.onSetupReady();
        // Registration here is paired with removal in onDestroy.
        SubscribeManager.getInstance().addListener(this);

        // 初始化jumpModel里的东西
        if (this.getJumpModel() != null) {
            // The jump model is cast without a check. Without a jump model, programId keeps its
            // initial value.
            programId = ((MixProgramListJumpModel) this.getJumpModel()).getProgramId();
            Logger.log(tag, "mixListId = " + programId);
        }

        // 布局初始化
        setContentView(R.layout.mix_program_list_activity);
        backButton = (ImageButton) findViewById(R.id.mix_back);
        titleView = (TextView) findViewById(R.id.mix_title);
        countView = (TextView) findViewById(R.id.mix_count);

        recyclerView = (RecyclerView) findViewById(R.id.mix_list);
        backButton.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));

        errorLayout = (NetWorkErrLayout) findViewById(R.id.mix_network_error);
        // Taps on the error layout's settings control are routed to onClick.
        errorLayout.setSettingsClickListener(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.mix_empty_layout);
        emptyText = (TextView) findViewById(R.id.mix_empty_text);
        retryButton = (Button) findViewById(R.id.mix_retry);
        retryButton.setOnClickListener(this);

        adapter = new MixProgramListAdapter(this);
        // Row taps go to ChannelClickListener, which reads rows back from this activity's adapter.
        ItemClickListener itemClickListener = new ChannelClickListener(this);
        adapter.setItemClickListener(itemClickListener);

        // 设置adapter
        recyclerView.setAdapter(adapter);

        // 刷新
        checkSystemUpdate();

    }

    @Override
    public final void onDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AgnesUtil.reportEvent("11.5", EventType.Click);
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the screen. The retry button hides the empty layout and
        // requests the list again.
        if (v == backButton) {
            finish();
        } else if (v == retryButton) {
            emptyLayout.setVisibility(View.GONE);
            checkSystemUpdate();
        } else if (v.getId() == R.id.mix_retry) {
            errorLayout.setVisibility(View.GONE);
            checkSystemUpdate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first resume after creation then skips the timed refresh.
        skipRefresh = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without licence state, the next resume's refresh is skipped. With it, the full setup
        // runs again for the new intent, reinflating views and reloading.
        if (!SettingsStore.getLicenceState()) {
            skipRefresh = true;
        } else {
            onSetupReady();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscribeManager.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!skipRefresh) {
            // Example: if the last response came at 10:00:00, a resume at 10:01:30 does nothing,
            // and a resume at 10:02:30 reloads.
            if (StartupTasks.now() - lastRefreshTime > refreshInterval) {
                Logger.log(tag, "refreshPageData()");
                checkSystemUpdate();
            }
        } else {
            skipRefresh = false;
        }

        // The exposure event is sent on every resume, whether or not a reload happens.
        AgnesUtil.reportEvent("11", EventType.Expose);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //合并列表
    private void checkSystemUpdate() {
        // Shows loading, then sends the request for programId. MixListCallback hides the loading
        // dialog again on completion.
        showLoading();
        MixProgramListDetailRequest mixProgramListDetailRequest = new MixProgramListDetailRequest(this,
                new MixListCallback(this));
        mixProgramListDetailRequest.execute(new ListIdParameter(programId).combineParams());
    }

}
