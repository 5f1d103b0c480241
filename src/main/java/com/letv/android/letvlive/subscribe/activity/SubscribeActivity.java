/*
 * Screen listing the user's subscribed programs in a three-column grid. The adapter has three
 * display states: plain, detail (toggled by long press) and edit (multi-select for deletion).
 * onResume decides what to show: a login prompt when logged out, a network error when offline, a
 * fresh server load if an earlier resume was blocked, and otherwise the records already held by
 * the shared SubscribeManager. Loading and deleting go through request objects whose callbacks
 * write back into this activity's package-private fields. The activity registers as the manager's
 * listener in onCreate and unregisters in onDestroy, and onDataChanged re-syncs the grid whenever
 * the manager reports a change.
 */
package com.letv.android.letvlive.subscribe.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.channelutil.SecondCategoryManager;
import com.letv.android.letvlive.jump.model.internal.SubscribeJumpModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.subscribe.SubscribeListener;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.subscribe.adapter.SubscribeAdapter;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.android.letvlive.subscribe.request.DeleteMultiSubscribeRequest;
import com.letv.android.letvlive.subscribe.request.EventIdListParams;
import com.letv.android.letvlive.subscribe.request.SubscribeListParams;
import com.letv.android.letvlive.subscribe.request.SubscribeRecordListRequest;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.view.NetWorkErrLayout;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.login.LoginManager;
import com.letv.shared.widget.LeBottomSheet;
import com.letv.tracker.enums.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 预约提醒页
 * 
 */
public class SubscribeActivity extends LetvBackActivity implements View.OnClickListener, SubscribeListener {
    /**
     * Package-private so the callback classes in this package can log through it.
     */
    final Logger logger = new Logger("SubscribeActivity");
    /**
     * Three columns. The adapter also divides the screen by 3 when it sizes each cell, so the two
     * values go together.
     */
    private final int gridSpanCount = 3;
    /**
     * Package-private, like subscribeManager, editButton, recyclerView, bottomSheet and
     * loginTipLayout, so the callbacks in this package can drive them directly.
     */
    SubscribeAdapter adapter;
    SubscribeManager subscribeManager;
    private ImageButton backButton;
    private TextView selectionCountView;
    TextView editButton;
    RecyclerView recyclerView;
    private ImageView moreIcon;
    /**
     * Created on the first delete request and reused afterwards, and DeleteRecordCallback cancels
     * it. The delete-confirm click path always opens it, so it is set before any cancel.
     */
    LeBottomSheet bottomSheet;
    private RelativeLayout sheetView;
    private TextView sheetTitleView;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    private Button retryButton;
    private ImageView emptyImageView;
    private NetWorkErrLayout networkErrorLayout;
    LinearLayout loginTipLayout;
    private Button loginButton;
    private GridLayoutManager layoutManager;
    /**
     * Set when onResume cannot load (logged out or offline). The next resume that has both login
     * and network then fetches from the server instead of reusing the cached manager records.
     */
    private boolean needsReload = false;
    private String categoryId;
    /**
     * Read from the jump model in onCreate and sent with the exposure event in onStart.
     */
    String categoryName;
    private Context context;

    /**
     * When offline, the network-error view replaces the empty view and the given message is not
     * shown at all.
     */
    void showMessageOrNetworkError(final int stringRes) {
        if (NetworkUtils.isNetworkAvailable()) {
            showMessage(stringRes);
        } else {
            applyLayoutMargins(networkErrorLayout);
            emptyLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offsets an overlay by the same two dimensions the adapter subtracts when it sizes cells,
     * plus one pixel. The existing layout params object is changed in place.
     */
    private void applyLayoutMargins(final RelativeLayout layout) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        final int marginTop = context.getResources().getDimensionPixelSize(R.dimen.view_dimen_47);
        final int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.view_dimen_70);
        layoutParams.setMargins(marginLeft + 1, marginTop + 1, 0, 0);
    }

    private void showMessage(final int stringRes) {
        applyLayoutMargins(emptyLayout);
        // The empty-list message is the only one shown without the retry button. Every other
        // message, such as load_fail, offers a retry.
        if (R.string.no_reservation_record == stringRes) {
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
        }
        emptyTextView.setText(stringRes);
        emptyImageView.setImageResource(R.drawable.dismatch_reservation_img);
        emptyLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Shows loading before the request starts. RecordLoadCallback hides it when the reply arrives.
     */
    private void loadSubscribeRecords() {
        showLoading();
        final SubscribeRecordListRequest request = new SubscribeRecordListRequest(this,
                new RecordLoadCallback(this));
        request.execute(new SubscribeListParams().combineParams());
    }

    /**
     * Collects each manager record's channel in record order and replaces the category manager's
     * channel list. When there are no records, an empty list is set.
     */
    final void syncChannelList() {
        final List<ChannelInfo> list = new ArrayList<>();
        if (subscribeManager.getRecords() != null) {
            for (final SubscribeRecordModel model : subscribeManager.getRecords()) {
                list.add(model.getChannel());
            }
        }
        SecondCategoryManager.getInstance().setChannels(list);
    }

    /**
     * Only the mode flag is cleared. The selection flags stay as they were until edit mode is
     * entered again, and that clears them with selectAll(false).
     */
    final void exitEditMode() {
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        updateEditBar();
    }

    /**
     * The edit button is visible only while the manager holds records. In edit mode the title
     * shows the selected count, the edit button reads select-all or deselect-all, and the more
     * icon dims to alpha 76 out of 255 (about 30%) when nothing is selected.
     */
    final void updateEditBar() {
        if (subscribeManager.getCount() == 0) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
        if (adapter.isEditMode()) {
            backButton.setImageResource(R.drawable.navibar_ic_back_black);
            moreIcon.setVisibility(View.VISIBLE);
            if (adapter.isAllSelected()) {
                editButton.setText(R.string.deselect_all);
            } else {
                editButton.setText(R.string.select_all);
            }
            if (adapter.getSelectedCount() > 0) {
                // For example, 2 selected records fill the count into the subscribe_selected_count
                // format string.
                selectionCountView.setText(
                        String.format(getString(R.string.subscribe_selected_count), adapter.getSelectedCount()));
                moreIcon.getDrawable().setAlpha(255);
            } else {
                selectionCountView.setText(R.string.subscribe_select_edit);
                moreIcon.getDrawable().setAlpha(76);
            }
        } else {
            backButton.setImageResource(R.drawable.navibar_ic_back);
            selectionCountView.setText(R.string.my_favorite);
            editButton.setText(R.string.edit);
            moreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides any overlay that is still on screen before loading again.
     */
    private void reload() {
        if (emptyLayout.isShown()) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (networkErrorLayout.isShown()) {
            networkErrorLayout.setVisibility(View.GONE);
        }
        loadSubscribeRecords();
    }

    /**
     * Listener callback from SubscribeManager. It leaves edit mode, resizes the selection array to
     * the new count, rebinds the grid, shows the empty message when the count is zero, and
     * re-syncs the channel list.
     */
    @Override
    public final void onDataChanged() {
        exitEditMode();
        adapter.setSelectionSize(subscribeManager.getCount());
        adapter.setData(subscribeManager.getRecords());
        adapter.notifyDataSetChanged();
        updateEditBar();
        if (subscribeManager.getCount() == 0) {
            showMessage(R.string.no_reservation_record);
        }
        syncChannelList();
    }

    /**
     * Back first leaves detail mode; only a second back press leaves the screen. Leaving edit mode
     * is handled in onKeyUp and in the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        if (adapter != null && adapter.isDetailMode()) {
            adapter.setDetailMode(false);
            adapter.notifyDataSetChanged();
            updateEditBar();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        // The retry button is matched by reference before the id switch. The retry_btn case below
        // handles any other view carrying that id.
        if (v == retryButton) {
            reload();
            return;
        }
        switch (v.getId()) {
            case R.id.title_bar_back_btn:
                // While editing, the back button only exits edit mode instead of finishing the
                // activity.
                if (adapter != null && adapter.isEditMode()) {
                    exitEditMode();
                    break;
                }
                finish();
                break;
            case R.id.title_bar_edit_btn:
                // Ignored while the grid is empty. Outside edit mode, the tap enters edit mode
                // with every flag cleared and reports an event. Inside edit mode it selects all,
                // or deselects all when everything is already selected.
                if (adapter.getItemCount() > 0) {
                    if (adapter.isEditMode()) {
                        adapter.selectAll(!adapter.isAllSelected());
                    } else {
                        adapter.setEditMode(true);
                        adapter.selectAll(false);
                        AgnesUtil.reportEvent("4.2.2", EventType.Click);
                    }
                    adapter.notifyDataSetChanged();
                    updateEditBar();
                }
                break;
            case R.id.title_bar_more_icon:
                // The confirmation sheet opens only when at least one item is selected. Its view
                // is inflated anew on every open, and the activity listens to both its cancel
                // button and its title.
                if (adapter.getSelectedCount() > 0) {
                    if (null == bottomSheet) {
                        bottomSheet = new LeBottomSheet(this);
                    }
                    sheetView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bottom_sheet_dialog_item,
                            null);
                    sheetTitleView = (TextView) sheetView.findViewById(R.id.bottom_sheet_dialog_item_text);
                    sheetView.findViewById(R.id.bottom_sheet_dialog_cancel_btn).setOnClickListener(this);
                    sheetTitleView.setOnClickListener(this);
                    sheetTitleView.setText(String.format(getString(R.string.really_delete_selected),
                            adapter.getSelectedCount()));
                    bottomSheet.setStyle(sheetView);
                    bottomSheet.appear();
                }
                break;
            case R.id.bottom_sheet_dialog_cancel_btn:
                bottomSheet.cancel();
                break;
            // Tapping the sheet title confirms the deletion. The selected records are captured
            // once and given both to the request parameters and to the callback that removes them
            // locally.
            case R.id.bottom_sheet_dialog_item_text:
                final List<SubscribeRecordModel> list = adapter.getSelectedRecords();
                showLoading();
                final DeleteMultiSubscribeRequest request = new DeleteMultiSubscribeRequest(this,
                        new DeleteRecordCallback(this, list));
                request.execute(new EventIdListParams(list).combineParams());
                break;
            case R.id.retry_btn:
                reload();
                break;
            case R.id.login_btn:
                // LoginStateCallback hides the prompt if the login succeeds. The records
                // themselves are reloaded on the next onResume through needsReload.
                LoginManager.login(this, new LoginStateCallback(this));
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        subscribeManager = SubscribeManager.getInstance();
        // jumpModel must be a SubscribeJumpModel here, or these casts throw ClassCastException.
        categoryId = ((SubscribeJumpModel) jumpModel).getCategoryId();
        categoryName = ((SubscribeJumpModel) jumpModel).getCategoryName();
        logger.info("loadHomedata cid = " + categoryId);
        setContentView(R.layout.subscribe_activity_layout);

        backButton = (ImageButton) findViewById(R.id.title_bar_back_btn);
        selectionCountView = (TextView) findViewById(R.id.title_bar_title);
        editButton = (TextView) findViewById(R.id.title_bar_edit_btn);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        moreIcon = (ImageView) findViewById(R.id.title_bar_more_icon);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        // Touches on the empty view go to SubscribeTouchBlocker.
        emptyLayout.setOnTouchListener(new SubscribeTouchBlocker(this));
        emptyTextView = (TextView) findViewById(R.id.empty_text);
        retryButton = (Button) findViewById(R.id.retry_btn);
        emptyImageView = (ImageView) findViewById(R.id.empty_icon);
        retryButton.setOnClickListener(this);
        networkErrorLayout = (NetWorkErrLayout) findViewById(R.id.net_work_error);
        networkErrorLayout.setSettingsClickListener(this);
        loginTipLayout = (LinearLayout) findViewById(R.id.login_layout);
        loginButton = (Button) findViewById(R.id.login_btn);

        // requireNonNull on this never fails. The grid uses gridSpanCount columns.
        layoutManager = new GridLayoutManager(Objects.requireNonNull(this), gridSpanCount);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SubscribeItemDecoration(this));
        adapter = new SubscribeAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(0);

        findViewById(R.id.title_bar_back_btn).setOnClickListener(this);
        editButton.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        if (adapter != null) {
            adapter.setItemClickListener(new SubscribeItemClickListener(this));
            adapter.setItemLongClickListener(new ItemClickHandler(this));
        }
        networkErrorLayout.setSettingsClickListener(this);
        // Paired with removeListener in onDestroy so the shared manager stops calling back into a
        // destroyed screen.
        subscribeManager.addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscribeManager.removeListener(this);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && adapter != null &&
                adapter.isEditMode()) {
            exitEditMode();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        exitEditMode();
        if (adapter != null && adapter.isDetailMode()) {
            adapter.setDetailMode(false);
            adapter.notifyDataSetChanged();
            editButton.setVisibility(View.VISIBLE);
        }
        // Logged out: the screen shows the login prompt, hides the edit button and marks a reload
        // for a later resume.
        if (!LoginManager.isLoggedIn()) {
            loginTipLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            needsReload = true;
            logger.info("loadSubscribeRecord failure : need login");
        } else {
            // Offline: the network-error view is shown because showMessageOrNetworkError finds no
            // network.
            if (!NetworkUtils.isNetworkAvailable()) {
                showMessageOrNetworkError(R.string.program_no_net_tip);
                editButton.setVisibility(View.GONE);
                needsReload = true;
                logger.info("loadSubscribeRecord failure : no network");
            } else {
                // A pending reload fetches fresh records and clears the flag. Otherwise the grid
                // is rebuilt from the records the manager already holds.
                if (needsReload) {
                    loadSubscribeRecords();
                    needsReload = false;
                } else {
                    if (subscribeManager.getCount() == 0) {
                        showMessage(R.string.no_reservation_record);
                        editButton.setVisibility(View.GONE);
                    } else {
                        adapter.setSelectionSize(subscribeManager.getCount());
                        adapter.setData(subscribeManager.getRecords());
                        adapter.notifyDataSetChanged();
                        updateEditBar();
                        syncChannelList();
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 预约提醒曝光
        AgnesUtil.reportEventWithArgs("4.2", EventType.Expose, TrackerKey.LetvLiveTrackerKey_CName, categoryName,
                TrackerKey.LetvLiveTrackerKey_TagName, getString(R.string.program_live_subscribe_title));

    }
}
