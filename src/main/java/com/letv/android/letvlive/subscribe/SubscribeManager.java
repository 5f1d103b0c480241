/*
 * Keeps the in-memory list of the user's channel subscriptions, fetches it from the server, sends
 * add and delete requests, and formats programme times for display. getInstance creates one shared
 * instance and starts the first load, whose response RecordLoadCallback passes to setRecords.
 * Every change to the list, loaded or local, goes through sortRecords, which splits records by
 * status into three lists, orders each by closeness to now with PlayTimeComparator and rebuilds
 * records as pending, then on air, then finished, before listeners are told. The manager observes
 * LoginManager and reloads the list on each login.
 */
package com.letv.android.letvlive.subscribe;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.subscribe.request.AddSubscribeRequest;
import com.letv.android.letvlive.subscribe.request.DeleteSubscribeParams;
import com.letv.android.letvlive.subscribe.request.DeleteSubscribeRequest;
import com.letv.android.letvlive.subscribe.request.SubscribeListParams;
import com.letv.android.letvlive.subscribe.request.SubscribeRecordListRequest;
import com.letv.android.letvlive.subscribe.request.SubscribeSourceParams;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DateUtils;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.login.devicebind.LoginState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * SubscribeManager类.
 *
 */
public class SubscribeManager implements Observer {

    /**
     * Log tag, also used by RecordLoadCallback.
     */
    static final String TAG = "SubscribeManager";

    // 上下文
    private final Context context;

    // 订阅单例
    static SubscribeManager instance;

    // 所有的订阅记录
    private List<SubscribeRecordModel> records;

    // 正播的订阅
    private final List<SubscribeRecordModel> onAirRecords;

    // 待播的订阅
    private final List<SubscribeRecordModel> pendingRecords;

    // 已播的订阅
    private final List<SubscribeRecordModel> finishedRecords;

    // 订阅监听
    private final List<SubscribeListener> listeners;

    // 精确到秒的时间格式
    private final SimpleDateFormat fullTimeFormat;

    // 精确到分钟的时间格式
    private final SimpleDateFormat hourMinuteFormat;

    // 明天的时间格式
    private final SimpleDateFormat tomorrowFormat;

    // 后天的时间格式
    private final SimpleDateFormat dayAfterTomorrowFormat;

    // 月日的时间格式
    private final SimpleDateFormat monthDayFormat;

    // 播放时间比较器
    private final PlayTimeComparator comparator;

    /**
     * Registers with LoginManager so update runs on login state changes; the tomorrow and
     * day-after-tomorrow formats put a localized label before HH:mm, and the month-day format puts
     * localized labels after MM and after dd.
     */
    private SubscribeManager() {
        LoginManager.addObserver(this);
        context = AppContext.getContext();
        records = new ArrayList<SubscribeRecordModel>();
        onAirRecords = new ArrayList<SubscribeRecordModel>();
        pendingRecords = new ArrayList<SubscribeRecordModel>();
        finishedRecords = new ArrayList<SubscribeRecordModel>();
        listeners = new ArrayList<SubscribeListener>();
        fullTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        hourMinuteFormat = new SimpleDateFormat("HH:mm");
        tomorrowFormat = new SimpleDateFormat(context.getResources().getString(
                R.string.subscribe_time_tomorrow)
                + "HH:mm");
        dayAfterTomorrowFormat = new SimpleDateFormat(context.getResources().getString(
                R.string.subscribe_time_after_tomorrow)
                + "HH:mm");
        monthDayFormat = new SimpleDateFormat("MM" + context.getString(R.string.subscribe_time_month)
                + "dd"
                + context.getString(R.string.subscribe_time_day));
        comparator = new PlayTimeComparator(this);
    }

    /**
     * 获取订阅单例.
     *
     * @return 订阅单例
     */
    public static SubscribeManager getInstance() {
        // 使用双重校验
        if (instance == null) {
            // Double-checked creation: only the first caller that still finds instance null builds
            // it and starts the first load.
            synchronized (SubscribeManager.class) {
                if (instance == null) {
                    // From LiveActivity the first load is posted to the main handler two seconds
                    // later through SubscribeInitTask; from anywhere else loadRecords runs at
                    // once.
                    instance = new SubscribeManager();

                    // 如果是LiveActivity启动的话
                    if (BaseActivity.getCurrentActivity() instanceof LiveActivity) {
                        // 加载数据的时候，延迟下启动的时间
                        HandlerHolder.getMainHandler().postDelayed(new SubscribeInitTask(), 2000L);
                    } else {
                        instance.loadRecords(AppContext.getContext());
                    }
                }
            }
        }

        return instance;
    }

    /**
     * http请求订阅记录
     *
     * @param context  上下文
     * @param callback http回调
     */
    public static void requestRecords(Context context, TaskCallBack callback) {

        // Without login or network the request is skipped with only a log line and callback is
        // never called, so callers must not wait on it.
        if (!LoginManager.isLogin()) {
            Logger.log(TAG, "http load SubscribeRecord failure : need login");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.log(TAG, "http load SubscribeRecord failure : no network");
            return;
        }
        // Unlike loadRecords, the response goes only to the caller's callback and does not update
        // records here.
        SubscribeListParams params = new SubscribeListParams();
        new SubscribeRecordListRequest(context, callback).execute(params
                .combineParams());
    }

    /**
     * http添加订阅记录
     *
     * @param context  上下文
     * @param callback http回调
     */
    public static void addRecordRemote(Context context, String cid, TaskCallBack callback) {

        // Same guards as requestRecords; the server add does not touch the local list, which only
        // changes through addLocalRecord.
        if (!LoginManager.isLogin()) {
            Logger.log(TAG, "http add SubscribeRecord failure : need login");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.log(TAG, "http add SubscribeRecord failure : no network");
            return;
        }

        new AddSubscribeRequest(context, callback).execute(new SubscribeSourceParams(cid)
                .combineParams());
    }

    /**
     * http删除订阅记录
     *
     * @param context  上下文
     * @param callback http回调
     */
    public static void deleteRecordRemote(Context context, String cid, TaskCallBack callback) {
        // Same guards again; the local list only changes through removeLocalRecord or
        // removeLocalRecords.
        if (!LoginManager.isLogin()) {
            Logger.log(TAG, "http delete SubscribeRecord failure : need login");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.log(TAG,
                    "http delete SubscribeRecord failure : no network");
            return;
        }
        new DeleteSubscribeRequest(context, callback).execute(new DeleteSubscribeParams(cid)
                .combineParams());
    }

    /**
     * 订阅记录排序.
     */
    private void sortRecords() {
        // clean
        onAirRecords.clear();
        // The three status lists are rebuilt from scratch on each call, so they never hold records
        // from an earlier state.
        pendingRecords.clear();
        finishedRecords.clear();

        // div
        for (SubscribeRecordModel r : records) {

            final ChannelInfo channelInfo = r.getChannel();
            // Records without a channel, cur or status are skipped, and so are statuses other than
            // "1", "2" and "3"; since records is rebuilt from the three lists, such records are
            // dropped for good and every record left has a non-null channel and cur.
            if (channelInfo == null || channelInfo.cur == null
                    || TextUtils.isEmpty(channelInfo.cur.status)) {
                continue;
            }

            final String status = channelInfo.cur.status;

            if (status.equals("1")) {
                onAirRecords.add(r);
            } else if (status.equals("2")) {
                pendingRecords.add(r);
            } else if (status.equals("3")) {
                finishedRecords.add(r);
            }
        }

        // sort
        Collections.sort(onAirRecords, comparator);
        // Collections.sort is stable, so records at equal distance from now keep their earlier
        // relative order.
        Collections.sort(pendingRecords, comparator);
        Collections.sort(finishedRecords, comparator);

        // change
        records.clear();

        // reflush
        records.addAll(pendingRecords);
        // Pending records were added first, so a list holding a finished, an on-air and a pending
        // record becomes pending, on air, finished.
        records.addAll(onAirRecords);
        records.addAll(finishedRecords);
    }

    /**
     * 通知所有监听者，数据变更
     */
    private void notifyListeners() {
        // Listeners run synchronously in the order they were added, on the thread that changed the
        // records.
        for (SubscribeListener l : listeners) {
            l.onDataChanged();
        }
    }

    /**
     * 格式化时间.
     *
     * @param time 时间
     * @param size 尺寸
     * @return the spannable string
     */
    public final SpannableString formatTime(Long time, int size) {

        // The time's day is today's DAY_OF_YEAR plus the calendar days between them, so a time in
        // another year is placed by its distance from today.
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_YEAR);

        SpannableString timeSpannable;
        try {

            long t = time;
            Date mtime1 = new Date(t);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(mtime1);
            // Example: if today is day 100 of the year and daysBetween returns 1, cpDay1 is 101,
            // which selects the tomorrow format.
            int cpDay1 = today + DateUtils.daysBetween(now, calendar1);

            if (cpDay1 == today) {
                String timeStr = hourMinuteFormat.format(new Date(t));
                timeSpannable = new SpannableString(timeStr);
                // Today shows only HH:mm, all of it at the given size.
                timeSpannable.setSpan(new AbsoluteSizeSpan(size), 0, timeSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (cpDay1 == today + 1) {
                String timeStr = tomorrowFormat.format(new Date(t));
                timeSpannable = new SpannableString(timeStr);
                // The size span starts at index 2 and stops one character before the end, so the
                // first two characters and the last one keep the default size.
                timeSpannable.setSpan(new AbsoluteSizeSpan(size), 2, timeSpannable.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (cpDay1 == today + 2) {
                String timeStr = dayAfterTomorrowFormat.format(new Date(t));
                timeSpannable = new SpannableString(timeStr);
                timeSpannable.setSpan(new AbsoluteSizeSpan(size), 2, timeSpannable.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (cpDay1 > today + 2) {
                // Three or more days ahead shows month and day, with the size applied to indices 0
                // to 2, the MM digits, and to indices 3 to 5.
                String timeStr = monthDayFormat.format(new Date(t));
                timeSpannable = new SpannableString(timeStr);
                timeSpannable.setSpan(new AbsoluteSizeSpan(size), 0, 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                timeSpannable.setSpan(new AbsoluteSizeSpan(size), 3, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Earlier days land here and get the same month-day text as days further ahead.
                String timeStr = monthDayFormat.format(new Date(t));
                timeSpannable = new SpannableString(timeStr);
                timeSpannable.setSpan(new AbsoluteSizeSpan(size), 0, 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                timeSpannable.setSpan(new AbsoluteSizeSpan(size), 3, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {

            // Any failure, including unboxing a null time, yields an empty string instead of an
            // exception.
            String timeStr = "";
            timeSpannable = new SpannableString(timeStr);
        }

        return timeSpannable;
    }

    /**
     * 格式化时间.
     *
     * @param time 时间
     * @param size 尺寸
     * @return the spannable string
     */
    public final SpannableString formatTime(String time, int size) {
        String timeStr;
        SpannableString timeSpannable;
        try {
            // The text must match yyyy-MM-dd HH:mm:ss; the parsed millis then go through the Long
            // overload.
            Date date = fullTimeFormat.parse(time);
            long t = date.getTime();
            timeSpannable = formatTime(t, size);
        } catch (ParseException e) {

            // Text that does not parse yields an empty string.
            timeStr = "";
            timeSpannable = new SpannableString(timeStr);
        }
        return timeSpannable;
    }

    /**
     * 从服务器加载订阅记录
     *
     * @param context 上下文
     */
    public final void loadRecords(Context context) {
        // Same login and network guards as requestRecords; a skipped load leaves the current
        // records as they are.
        if (!LoginManager.isLogin()) {
            Logger.log(TAG, "http load SubscribeRecord failure : need login");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.log(TAG, "http load SubscribeRecord failure : no network");
            return;
        }

        SubscribeListParams params = new SubscribeListParams();
        // RecordLoadCallback feeds a successful response into setRecords, which sorts it and
        // notifies listeners.
        new SubscribeRecordListRequest(context, new RecordLoadCallback(this)).execute(params
                .combineParams());
    }

    /**
     * 添加订阅监听器.
     *
     * @param l 监听器
     */
    public final void addListener(SubscribeListener l) {
        // Null and already-added listeners are ignored, so a listener is not registered twice.
        if (l != null) {
            if (listeners.contains(l)) {
                return;
            }
            listeners.add(l);
        }
    }

    /**
     * 本地添加订阅记录
     *
     * @param subscribeRecord 订阅对象
     */
    public final void addLocalRecord(SubscribeRecordModel subscribeRecord) {
        // A record needs a channel with a non-empty channelId; otherwise the call only logs.
        if (subscribeRecord == null || subscribeRecord.getChannel() == null
                || TextUtils.isEmpty(subscribeRecord.getChannel().channelId)) {
            Logger.log(TAG, "local add subscribe failure,  subscribeRecord = "
                    + subscribeRecord);
            return;
        }
        // Inserting at index 0 has no lasting effect on order because sortRecords rebuilds the
        // list, and a record it cannot place by status is dropped there.
        records.add(0, subscribeRecord);
        sortRecords();
        notifyListeners();
        Logger.log(TAG, "local add subscribe success, subscribeRecord = "
                + subscribeRecord);
    }

    /**
     * 设置记录
     *
     * @param recordsParam 设置的订阅记录
     */
    public final void setRecords(List<SubscribeRecordModel> recordsParam) {
        // The given list becomes the internal list itself, and sortRecords clears and refills it,
        // so the caller's list is filtered and reordered in place.
        this.records = recordsParam;
        sortRecords();
        notifyListeners();
    }

    /**
     * 是否订阅了此频道.
     *
     * @param channelId 频道ID
     * @return true, if is subscribed
     */
    public final boolean isSubscribed(String channelId) {
        // All sorted records are searched: on air, pending and finished.
        if (!TextUtils.isEmpty(channelId)) {
            // Matching is by channelId equality, so a null or empty channelId is never reported as
            // subscribed.
            for (SubscribeRecordModel record : records) {
                if (record.getChannel() != null
                        && !TextUtils.isEmpty(record.getChannel().channelId)
                        && record.getChannel().channelId.equals(channelId)) {
                    Logger.log(TAG, "IS SUBSCRIBED : channelId = " + channelId);
                    return true;
                }
            }
        }
        Logger.log(TAG, "IS NOT SUBSCRIBED : channelId = " + channelId);
        return false;
    }

    /**
     * 获取订阅总数.
     *
     * @return the count
     */
    public final int getCount() {
        // Counts the records left after sortRecords filtering, not the raw server list.
        return records.size();
    }

    /**
     * 移除订阅监听器.
     *
     * @param l 监听器
     */
    public final void removeListener(SubscribeListener l) {
        // Null or unregistered listeners are ignored.
        if (l != null) {
            if (listeners.contains(l)) {
                listeners.remove(l);
                return;
            }
        }
    }

    /**
     * 本地删除订阅记录
     *
     * @param subscribeRecordModel 订阅对象
     */
    public final void removeLocalRecord(SubscribeRecordModel subscribeRecordModel) {
        if (subscribeRecordModel == null || subscribeRecordModel.getChannel() == null
                || TextUtils.isEmpty(subscribeRecordModel.getChannel().channelId)) {
            Logger.log(TAG,
                    "local delete subscribe failure, subscribeRecordModel = "
                            + subscribeRecordModel);
            return;
        }
        // Only the first record with the same channelId is removed, and the break right after the
        // remove keeps the for-each from stepping on through the changed list; record.getChannel()
        // is non-null because sortRecords dropped records without a channel.
        for (SubscribeRecordModel record : records) {
            if (subscribeRecordModel.getChannel().channelId.equals(record.getChannel().channelId)) {
                records.remove(record);
                Logger.log(TAG,
                        "local delete subscribe success, subscribeRecordModel = "
                                + subscribeRecordModel);
                break;
            }
        }
        // Sorting and notifying happen even when no record matched.
        sortRecords();
        notifyListeners();
    }

    /**
     * 本地删除订阅记录集合
     *
     * @param subscribeRecordModelList 待删除的订阅记录集合
     */
    public final void removeLocalRecords(List<SubscribeRecordModel> subscribeRecordModelList) {
        // A null or empty list changes nothing and notifies no one.
        if (subscribeRecordModelList == null || subscribeRecordModelList.size() == 0) {
            Logger.log(TAG,
                    "local delete subscribe list failure, subscribeRecordModelList = "
                            + subscribeRecordModelList);
            return;
        }
        for (SubscribeRecordModel subscribeRecordModel : subscribeRecordModelList) {
            if (subscribeRecordModel == null || subscribeRecordModel.getChannel() == null
                    || TextUtils.isEmpty(subscribeRecordModel.getChannel().channelId)) {
                Logger.log(TAG,
                        "local delete subscribe failure, subscribeRecordModel = "
                                + subscribeRecordModel);
                // The first invalid entry ends the whole call: entries already removed stay
                // removed, but records is not re-sorted and listeners are not notified.
                return;
            }
            for (SubscribeRecordModel record : records) {
                // For each entry at most the first record with its channelId is removed, with the
                // same break as in removeLocalRecord.
                if (subscribeRecordModel.getChannel().channelId.equals(record.getChannel().channelId)) {
                    records.remove(record);
                    Logger.log(TAG,
                            "local delete subscribe success, subscribeRecordModel = "
                                    + subscribeRecordModel);
                    break;
                }
            }
        }
        // One sort and one notification cover all removals.
        sortRecords();
        notifyListeners();
        Logger.log(TAG,
                "local delete subscribe list success, list = " + subscribeRecordModelList);
    }

    /**
     * 获取订阅记录
     *
     * @return 订阅记录
     */
    public final List<SubscribeRecordModel> getRecords() {
        // The live internal list is returned, so callers see later changes, and changes they make
        // skip sorting and listeners.
        return records;
    }

    /**
     * 清空订阅监听
     */
    public final void clearListeners() {
        // Removes every listener, so none is notified until addListener is called again.
        listeners.clear();
    }

    /**
     * 被观察者发生改变时被调用
     */
    @Override
    public void update(Observable arg0, Object arg1) {
        // On login the records are fetched again; on logout the records already in memory are
        // kept.
        if (LoginManager.getLoginState() == LoginState.LOGIN_STATE_LOGIN) {
            Logger.log(TAG, "login update, reload subscribe data");
            loadRecords(AppContext.getContext());
        } else if (LoginManager.getLoginState() == LoginState.LOGIN_STATE_LOGOUT) {
            Logger.log(TAG, "logout update, but do not clear subscribe data");
        }

    }
}
