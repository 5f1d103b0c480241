/*
 * Shows the signed-in user's collected channels in a three-column grid, loads them page by page
 * from the server, and lets the user select and delete them in an edit mode. The package-level
 * fields are shared state: the listener and callback classes in this package read and write
 * records, pageNumber, totalCount, lastChannelId and the adapter directly. loadNextPage sends a
 * request, and PageLoadCallback fills records from the reply; LoadMoreScrollListener calls
 * loadNextPage again as the user nears the bottom. Edit mode, selection and the current-program
 * display live in the adapter, and refreshViews must follow any change to them so the title bar
 * and icons match. Login changes arrive through the Observer update while the activity is
 * registered, between onCreate and onDestroy.
 */
package com.letv.android.letvlive.collection.activity;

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
import com.letv.android.letvlive.collection.CollectionManager;
import com.letv.android.letvlive.collection.adapter.CollectionAdapter;
import com.letv.android.letvlive.collection.favorite.CollectionListParameter;
import com.letv.android.letvlive.collection.favorite.CollectionListRequest;
import com.letv.android.letvlive.collection.favorite.MultiDeleteCollectionParameter;
import com.letv.android.letvlive.collection.favorite.MultiDeleteCollectionRequest;
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.login.LoginManager;
import com.letv.shared.widget.LeBottomSheet;
import com.letv.tracker.enums.EventType;

import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

public class CollectionActivity extends LetvBackActivity implements View.OnClickListener, Observer {
    /**
     * Also used by DeleteCallback to log a successful delete.
     */
    final Logger logger = new Logger("CollectionActivity");

    /**
     * 列数
     */
    private final int columnCount = 3;

    /**
     * 每页默认数据量
     */
    private final int pageSize = 15;

    /**
     * 布局间隙
     */
    private final int spacing = 2;
    /**
     * 收藏列表中总数
     */
    int totalCount;
    /**
     * recycler view
     */
    RecyclerView recyclerView;
    /**
     * 网格样式
     */
    GridLayoutManager layoutManager;
    /**
     * 适配器
     */
    CollectionAdapter adapter;
    /**
     * 记录
     */
    List<CollectionRecordModel> records;
    /**
     * 后退图标,也负责退出编辑状态
     */
    private ImageButton backButton;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 全选
     */
    TextView selectAllView;
    /**
     * 编辑页面打开时出现的图标
     */
    private ImageView moreIcon;
    /**
     * 底部页
     */
    LeBottomSheet bottomSheet;
    /**
     * 底部页视图
     */
    private RelativeLayout bottomSheetView;
    /**
     * 删除数量展示视图
     */
    private TextView sheetCountView;
    /**
     * 底部栏
     */
    private RelativeLayout bottomBar;
    /**
     * 登录提示信息
     */
    LinearLayout loginPromptView;
    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 页数
     */
    int pageNumber;
    /**
     * 最后加载的记录所对应频道id
     */
    String lastChannelId;

    /**
     * Login is checked only once here. A signed-in user gets page 1 at once; otherwise only the
     * login prompt is shown and nothing is loaded in this method.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_live_activity_list_recycler);

        this.backButton = (ImageButton) this.findViewById(R.id.back);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.selectAllView = (TextView) this.findViewById(R.id.select_all_btn);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        this.moreIcon = (ImageView) this.findViewById(R.id.bottom_more);
        this.bottomBar = (RelativeLayout) this.findViewById(R.id.bottom_bar);
        this.loginPromptView = (LinearLayout) this.findViewById(R.id.hint_info_container);
        this.loginButton = (Button) this.findViewById(R.id.login_button);
        this.layoutManager = new GridLayoutManager(Objects.requireNonNull(this), this.columnCount);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(this.layoutManager);

        // Calls loadNextPage when a downward scroll nears the end of the loaded items.
        this.recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));

        this.recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        this.adapter = new CollectionAdapter(this);

        this.recyclerView.setAdapter(this.adapter);

        if (LoginManager.isLogin()) {
            // pageNumber starts at 0, so this first call asks for page 1.
            this.loadNextPage();
        } else {
            this.loginPromptView.setVisibility(View.VISIBLE);
        }

        this.findViewById(R.id.back).setOnClickListener(this);
        this.selectAllView.setOnClickListener(this);

        this.moreIcon.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);

        if (this.adapter != null) {
            // Each listener gets the activity so it can reach the shared adapter, records and
            // views.
            this.adapter.setItemClickListener(new CollectionItemClickListener(this));
            this.adapter.setItemLongClickListener(new CollectionItemLongClickListener(this));
        }

        // Registers as an Observer so update runs on login changes; this pairs with unregister in
        // onDestroy.
        LoginManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginManager.unregister(this);
    }

    /**
     * In edit mode, Back or Escape only leaves edit mode and consumes the key. Otherwise the
     * default handling runs, which may close the screen.
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        boolean result;
        if ((keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK) && this.adapter != null &&
                this.adapter.getEditMode()) {
            this.exitEditMode();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    /**
     * Paging restarts each time the activity comes back. With pageNumber at 0 the next request is
     * page 1, and PageLoadCallback then replaces records instead of appending to them. Clearing
     * lastChannelId lets the scroll listener ask again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        this.pageNumber = 0;
        this.lastChannelId = null;
        if (LoginManager.isLogin()) {
            this.loadNextPage();
        }
    }

    /**
     * Back first hides the current-program display turned on by a long press, so only a second
     * press leaves the screen. In edit mode, onKeyUp consumes the back key before this can run.
     */
    @Override
    public void onBackPressed() {
        if (this.adapter != null && this.adapter.getShowCurrentProgram()) {
            this.adapter.setShowCurrentProgram(false);
            this.adapter.notifyDataSetChanged();
            this.refreshViews();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * pageNumber is only incremented when the network is available, so an offline attempt does not
     * skip a page, and the scroll listener may ask for it again. Pages are 1-based: the first call
     * asks for page 1 with 15 items.
     */
    final void loadNextPage() {
        if (!NetworkUtils.isNetworkAvailable()) {
            LeToast.makeText(this.getApplicationContext(), R.string.network_unavailable_toast).showToast();
            this.lastChannelId = null;
        } else {
            this.pageNumber++;
            if (this.pageNumber == 1) {
                // The loading dialog shows only for the first page; later pages load quietly while
                // scrolling. PageLoadCallback hides it on every result.
                this.showLoading();
            }
            CollectionListRequest request = new CollectionListRequest(this, new PageLoadCallback(this));
            // Example: the third successful call after a fresh start requests page 3 with 15
            // items, which are records 31 to 45.
            request.execute(new CollectionListParameter(this.pageNumber, this.pageSize).combineParams());
        }
    }

    /**
     * Does nothing outside edit mode, so DeleteCallback and the long-click listener can call it
     * without checking first.
     */
    final void exitEditMode() {
        if (this.adapter != null && this.adapter.getEditMode()) {
            this.adapter.setEditMode(false);
            this.adapter.notifyDataSetChanged();
            this.refreshViews();
        }
    }

    /**
     * Rebuilds the whole title bar from the adapter state and records, so it must run after any
     * change to edit mode, selection or data. It relies on the adapter created in onCreate.
     * Outside edit mode the select button acts as Edit; inside edit mode it switches between
     * select-all and cancel-all.
     */
    final void refreshViews() {
        if (this.records != null && !this.records.isEmpty()) {
            this.selectAllView.setVisibility(View.VISIBLE);
        } else {
            this.selectAllView.setVisibility(View.GONE);
        }

        if (this.adapter.getEditMode()) {
            this.backButton.setImageResource(R.drawable.icon_zoom_out);
            this.moreIcon.setVisibility(View.VISIBLE);
            if (this.adapter.isAllSelected()) {
                this.selectAllView.setText(R.string.cancel_select_all);
            } else {
                this.selectAllView.setText(R.string.select_all);
            }

            // The count title and the fully opaque more icon appear only when at least one item is
            // selected. With no selection the icon is dimmed, and onClick ignores taps on it.
            if (this.adapter.getSelectedCount() > 0) {
                this.titleView.setText(String.format(this.getString(R.string.selected_item), this.adapter.getSelectedCount()));
                this.moreIcon.getDrawable().setAlpha(0xff);
            } else {
                this.titleView.setText(R.string.select_item);
                this.moreIcon.getDrawable().setAlpha(0x4c);
            }

        } else {
            this.backButton.setImageResource(R.drawable.icon_zoom_in);
            this.titleView.setText(R.string.myCollection);
            this.selectAllView.setText(R.string.edit);
            this.moreIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        // One handler serves the title bar buttons and the buttons inside the inflated delete
        // sheet, told apart by view id.
        switch (v.getId()) {
            case R.id.back:
                if (this.adapter != null && this.adapter.getEditMode()) {
                    this.exitEditMode();
                } else {
                    this.finish();
                }
                break;
            case R.id.select_all_btn:
                // With no items the button does nothing. Entering edit mode starts with nothing
                // selected; inside edit mode each tap flips between all selected and none.
                if (this.adapter.getItemCount() > 0) {
                    if (this.adapter.getEditMode()) {
                        this.adapter.selectAll(this.adapter.isAllSelected() ? false : true);
                    } else {
                        this.adapter.setEditMode(true);
                        this.adapter.selectAll(false);
                        AgnesUtil.reportEvent("4.4", EventType.Click);
                    }
                    this.adapter.notifyDataSetChanged();
                    this.refreshViews();
                }
                break;
            case R.id.bottom_more:
                if (this.adapter.getSelectedCount() > 0) {
                    if (this.bottomSheet == null) {
                        this.bottomSheet = new LeBottomSheet(this);
                    }

                    // The sheet layout is inflated afresh on each open so the count text matches
                    // the current selection. The LeBottomSheet object is created once and reused.
                    this.bottomSheetView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.l_live_bottom_sheet_delete, null);
                    this.sheetCountView = (TextView) this.bottomSheetView.findViewById(R.id.count);
                    this.bottomSheetView.findViewById(R.id.cancel).setOnClickListener(this);
                    this.sheetCountView.setOnClickListener(this);
                    this.sheetCountView.setText(String.format(this.getString(R.string.delete_collection), this.adapter.getSelectedCount()));


                    this.bottomSheet.setStyle(this.bottomSheetView);

                    this.bottomSheet.appear();
                }
                break;
            // Confirms the deletion. The favorite ids of the selected records are joined with
            // commas and sent in one request; for example, ids 11, 12 and 15 give "11,12,15".
            case R.id.count:
                List<CollectionRecordModel> removedRecords = this.adapter.getSelectedRecords();
                StringBuffer sb = new StringBuffer();

                if (removedRecords != null && !removedRecords.isEmpty()) {
                    sb.append(removedRecords.get(0).getFavid());

                    if (removedRecords.size() > 1) {
                        for (int i = 1; i < removedRecords.size(); i++) {
                            sb.append(",").append(removedRecords.get(i).getFavid());
                        }
                    }
                }

                // With no selection the joined string is empty, so no request is sent and no
                // loading dialog is shown.
                if (!StringUtils2.isEmpty(sb.toString())) {
                    this.showLoading();
                    MultiDeleteCollectionRequest request = new MultiDeleteCollectionRequest(this,
                            new DeleteCallback(this, removedRecords));

                    // DeleteCallback gets the same list so that, once the server confirms, it
                    // removes exactly these records from records.
                    request.execute(new MultiDeleteCollectionParameter(sb.toString()).combineParams());
                }

                // The channels are dropped from CollectionManager right away, without waiting for
                // DeleteCallback's result.
                if (removedRecords != null && !removedRecords.isEmpty()) {
                    String[] channelIds = new String[removedRecords.size()];
                    for (int i = 0; i < removedRecords.size(); i++) {
                        CollectionRecordModel record = removedRecords.get(i);
                        channelIds[i] = record.getChannel().channelId;
                    }

                    CollectionManager.getInstance().removeChannels(channelIds);
                }

                break;
            case R.id.cancel:
                // The cancel button exists only inside a sheet that has been shown, so bottomSheet
                // is already set when this runs.
                this.bottomSheet.cancel();
                break;

            case R.id.login_button:
                // LoginCallback only hides the prompt after sign-in; no page load is started from
                // here.
                LoginManager.login(this, new LoginCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void update(final Observable observable, final Object data) {
        if (LoginManager.isLogin()) {
            this.loginPromptView.setVisibility(View.GONE);
        } else {
            this.loginPromptView.setVisibility(View.VISIBLE);
        }
    }

}
