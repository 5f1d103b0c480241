/*
 * Time provider whose requestSync posts an HttpTimeFetchTask to the worker handler; url is the
 * host whose Date header is read.
 */
package com.letv.mobile.core.time;

import com.letv.mobile.core.util.HandlerHolder;

public final class HttpTimeProvider extends BaseTimeProvider {
    String url = "http://m.baidu.com";

    @Override
    public final void requestSync(TimeCallback callback) {
        HandlerHolder.getWorkerHandler().post(
                new HttpTimeFetchTask(this, callback));
    }
}
