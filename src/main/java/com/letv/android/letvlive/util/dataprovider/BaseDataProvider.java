package com.letv.android.letvlive.util.dataprovider;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.util.dataprovider.model.BaseFetchResultWrap;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A provider that keeps its data in memory and in a cache file, and fetches it again from the
 * network when it is older than its expiry, when asked to, or on its lifecycle events.
 */
public abstract class BaseDataProvider<T extends LetvHttpBaseModel> extends DataProvider implements
        DataEventListener {

    /** Task id of data read from memory or the cache file. */
    public static final int SOURCE_CACHE = 1;

    /** Task id of data fetched from the network. */
    public static final int SOURCE_NETWORK = 2;

    protected abstract long resolveExpire(long expire);

    protected abstract long getExpireMillis();

    protected abstract String getTag();

    protected abstract String getCacheFileName();

    protected abstract int getCacheVersion();

    protected abstract BaseFetchResultWrap<T> parseResponse(String data);

    public abstract BaseFetchResultWrap<T> fetchFromNetwork();

    protected abstract LifecycleEvent[] getFetchEvents();

    @Override
    public final boolean matches(LifecycleEvent event) {
        for (LifecycleEvent e : getFetchEvents()) {
            if (e == event) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDataEvent(LifecycleEvent event) {
        fetch(null);
    }

    /**
     * Hands the data held (or cached) to the listener at once; unless it is fresh and force is
     * false, fetches it from the network too on a worker thread.
     */
    public final void load(final DataProviderListener listener, final boolean force) {
        if (state.payload == null) {
            readCache();
        }
        if (state.payload != null) {
            postData(listener, SOURCE_CACHE);
        }
        long age = StartupTasks.getCurrentTime() - state.timestamp;
        if (force || state.payload == null || age > resolveExpire(getExpireMillis())) {
            postCheck(listener);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetch(listener);
                }
            }).start();
        }
    }

    final synchronized void fetch(DataProviderListener listener) {
        state.stopped = false;
        BaseFetchResultWrap<T> result = fetchFromNetwork();
        state.flags = result.getBack_flags();
        if (result.isSuccess()) {
            synchronized (state) {
                state.payload = result.getData();
                state.timestamp = result.getData_time();
            }
            writeCache(result);
        }
        state.stopped = true;
        Logger.log(getTag(), "fetch success = " + result.isSuccess());
        if (listener != null) {
            if (result.isSuccess()) {
                postData(listener, SOURCE_NETWORK);
            } else {
                postFailed(listener);
            }
        }
    }

    private File cacheFile() {
        return new File(AppContext.getContext().getFilesDir(), getCacheFileName());
    }

    /**
     * The file holds the cache version on its first line, then the result as JSON; a file of
     * another version is ignored.
     */
    private void writeCache(BaseFetchResultWrap<T> result) {
        BaseFetchResultWrap<T> cached = new BaseFetchResultWrap<T>();
        cached.setSuccess(true);
        cached.setData(result.getData());
        cached.setData_time(result.getData_time());
        try (FileOutputStream out = new FileOutputStream(cacheFile())) {
            out.write((getCacheVersion() + "\n" + JSON.toJSONString(cached)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.log(getTag(), "writeCache " + e);
        }
    }

    private void readCache() {
        File file = cacheFile();
        if (state.payload != null || !file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            String text = new String(bytes, 0, Math.max(n, 0), StandardCharsets.UTF_8);
            int line = text.indexOf('\n');
            if (line > 0 && text.substring(0, line).equals(String.valueOf(getCacheVersion()))) {
                BaseFetchResultWrap<T> result = parseResponse(text.substring(line + 1));
                synchronized (state) {
                    if (state.payload == null) {
                        state.payload = result.getData();
                        state.timestamp = result.getData_time();
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(getTag(), "readCache " + e);
        }
    }
}
