/*
 * Caches one channel's program guide in a linked list and extends it page by page in either
 * direction. loadAround drops the cache and fetches the current programs. loadNext and
 * loadPrevious send the id of the last or first cached item as the anchor of a
 * FetchProgramListRequest, and fall back to loadAround when the cache is empty. Each response
 * reaches one of three TaskCallBack classes, which call mergeData to join the new page to the
 * cache without repeating the item where the two overlap. Listeners receive either a cloned copy
 * of the cache or a status code.
 */
package com.letv.android.letvlive.channelutil;

import android.util.Log;

import com.letv.android.letvlive.http.ChannelIdsParameter;
import com.letv.android.letvlive.http.FetchProgramListRequest;
import com.letv.android.letvlive.http.GetCurrentProgramsRequest;
import com.letv.android.letvlive.http.ProgramDirectionParameter;
import com.letv.android.letvlive.model.ProgramItem;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.StringUtils2;

import java.util.LinkedList;
import java.util.List;

/**
 * 节目单数据管理类
 *
 * 状态码：1 频道id无效，2 节目单为空，3 服务器错误，4 节目时间无效，5 网络错误
 */
public final class ChannelProgramManager {

    /**
     * Shared cache: next pages are appended at the tail and previous pages are inserted at the
     * head. It is package-private so the callbacks' mergeData calls can reach it.
     */
    final LinkedList<ProgramItem> programs = new LinkedList<ProgramItem>();
    /**
     * A null or empty id makes every load report status 1 without sending a request.
     */
    private String channelId = "";

    public ChannelProgramManager(final String channelId) {
        this.channelId = channelId;
    }

    /**
     * Does nothing when listener is null; callers pass a clone, so the listener cannot change the
     * cache.
     */
    private static void notifyResult(ProgramListListener listener,
            List<ProgramItem> result) {
        if (listener != null) {
            listener.onProgramsLoaded(result);
        }
    }

    /**
     * 合并节目数据，对原始数据和新加载的数据进行合并。
     *
     * @param nextPage true代表往后加载，为false代表往前加载
     */
    static void mergeData(ChannelProgramManager manager, List<ProgramItem> newPrograms, boolean nextPage,
            ProgramListListener listener) {
        // The result always goes to the listener at the end: status 2 if the cache is still empty,
        // otherwise a clone of the cache, even when newPrograms was empty and nothing changed.
        if (!isEmpty(newPrograms)) {
            List<ProgramItem> oldPrograms = manager.programs;
            int startLoc = -1;
            Logger.log("ChannelProgramManager", "mergeData next page = " + nextPage);
            if (!isEmpty(newPrograms) && oldPrograms != null) {
                // Drops null items and items with empty ids, so the id comparisons below only
                // match real ids. For non-empty input the result is a fresh LinkedList, which the
                // previous-page branch may modify.
                newPrograms = filterValid(newPrograms);
                if (!isEmpty(oldPrograms)) {
                    if (nextPage) {
                        ProgramItem lastProgram = (ProgramItem) oldPrograms
                                .get(oldPrograms.size() - 1);
                        boolean found = false;
                        String lastId = null;
                        if (lastProgram != null) {
                            lastId = lastProgram.getId();
                        }
                        // startLoc stops at the index of the first new item whose id equals the
                        // cached tail id; with no match it ends at the last index and found stays
                        // false.
                        for (ProgramItem program : newPrograms) {
                            startLoc++;
                            if (program != null && program.getId() != null
                                    && program.getId().equals(lastId)) {
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            // Example: cache A,B,C and page B,C,D,E: C matches at index 1, so
                            // subList(2,4) appends D,E and the cache becomes A,B,C,D,E. If the
                            // match is the page's last item, nothing is added.
                            if (startLoc < (newPrograms.size() - 1)) {
                                oldPrograms.addAll(newPrograms.subList(startLoc
                                        + 1, newPrograms.size()));
                            }
                        } else {
                            // The tail id is not in the page, so the whole page is appended after
                            // the cache.
                            oldPrograms.addAll(newPrograms);
                        }
                    } else {
                        ProgramItem firstProgram = (ProgramItem) oldPrograms
                                .get(0);
                        boolean found = false;
                        String firstId = null;
                        if (firstProgram != null) {
                            firstId = firstProgram.getId();
                        }

                        // Same scan as the next-page branch, but it looks for the id of the cached
                        // head item.
                        for (ProgramItem program : newPrograms) {
                            startLoc++;
                            if (program != null && program.getId() != null
                                    && program.getId().equals(firstId)) {
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            // Example: cache C,D and page A,B,C: C matches at index 2, and temp is
                            // the view A,B of the page. Adding the cache through that view also
                            // grows the page, and the cache is then replaced by A,B,C,D. A match
                            // at index 0 leaves nothing earlier to add.
                            if (startLoc != 0) {
                                List<ProgramItem> temp = newPrograms.subList(0, startLoc);
                                temp.addAll(oldPrograms);
                                oldPrograms.clear();
                                oldPrograms.addAll(temp);
                            }
                        } else {
                            // No overlap: the cache is appended to the page, and the page is
                            // copied back, so all new items come first.
                            newPrograms.addAll(oldPrograms);
                            oldPrograms.clear();
                            oldPrograms.addAll(newPrograms);
                        }
                    }
                } else if (oldPrograms != null) {
                    // Empty cache, so the filtered page becomes the cache as it is; loadAround
                    // results take this path after programs.clear().
                    oldPrograms.addAll(newPrograms);
                }
            }
        }
        // 通知数据结束前端是否需要更新
        if (isEmpty(manager.programs)) {
            notifyStatus(listener, 2);
        } else {
            notifyResult(listener, cloneList(manager.programs));
        }
    }

    /**
     * 是否有效的节目列表
     *
     * @param list 节目单列表
     * @return 是否有效
     */
    static boolean isEmpty(final List<ProgramItem> list) {
        // Treats null and size zero alike, so callers need no separate null check.
        return list == null || list.size() <= 0;
    }

    /**
     * 抛出加载状态
     */
    static void notifyStatus(ProgramListListener listener, int status) {
        // A null listener drops the status.
        if (listener != null) {
            listener.onProgramSelected(status);
        }
    }

    /**
     * 过滤掉无效的节目
     *
     * @param list 原始列表
     * @return 过滤后列表
     */
    static List<ProgramItem> filterValid(final List<ProgramItem> list) {
        // Returns null, not an empty list, for null or empty input; a non-empty input whose items
        // are all invalid gives an empty list.
        List<ProgramItem> results = null;
        if (!isEmpty(list)) {
            results = new LinkedList<ProgramItem>();
            for (ProgramItem item : list) {// 过滤节目单数据
                if (item != null && !StringUtils2.isEmpty(item.getId())) {
                    results.add(item);
                }
            }
        }
        return results;
    }

    /**
     * 克隆一个新的数据，防止前端数据直接操作内存影响缓存
     *
     * @param programs 节目单列表
     * @return 新的数据集合
     */
    static List<ProgramItem> cloneList(final List<ProgramItem> programs) {
        // Each item is copied with clone, so the listener's edits never reach the cache; null
        // input gives null. mergeData stores only filterValid output, so the cache holds no null
        // elements to clone.
        LinkedList<ProgramItem> list = null;
        if (programs != null) {
            list = new LinkedList<ProgramItem>();
            for (ProgramItem item : programs) {
                list.add((ProgramItem) (item.clone()));
            }
        }
        return list;
    }

    /**
     * 往后加载新的数据
     */
    public final void loadNext(ProgramListListener listener) {
        // Status 1 without a channel. With an empty cache it calls loadAround, which fetches the
        // current programs rather than a next page.
        if (StringUtils2.isEmpty(channelId)) {
            notifyStatus(listener, 1);
        } else {
            if (isEmpty(programs)) {
                loadAround(listener, null);
            } else {
                // The tail item's id is sent as the begin anchor with direction true; an empty id
                // gives status 4 and no request.
                String beginTime = programs.get(programs.size() - 1).getId();
                if (StringUtils2.isEmpty(beginTime)) {
                    notifyStatus(listener, 4);
                } else {
                    new FetchProgramListRequest(AppContext.getContext(),
                            new ProgramNextPageCallback(this, listener))
                            .execute(new ProgramDirectionParameter(beginTime, true)
                                    .combineParams());
                }
            }
        }
    }

    public final void loadAround(ProgramListListener listener, String beginTime) {
        if (StringUtils2.isEmpty(channelId)) {
            notifyStatus(listener, 1);
        } else {
            // The cache is reused only when beginTime equals the id of a cached item; a null or
            // empty beginTime always forces a new fetch.
            boolean valid = false;
            if (!StringUtils2.isEmpty(beginTime)) {
                for (ProgramItem program : programs) {
                    if (program != null && program.getId().equals(beginTime)) {
                        valid = true;
                        break;
                    }
                }
            }

            if (valid) {
                Log.d("LiveProgramViewControl","not get data,call back");
                // 前端数据有效，直接使用内存中的数据
                notifyResult(listener, cloneList(programs));
            } else {// 重新拉取数据
                // Clearing before the request makes the response replace the old guide entirely.
                // Until it arrives, loadNext and loadPrevious see an empty cache and also go
                // through loadAround.
                programs.clear();
                new GetCurrentProgramsRequest(AppContext.getContext(),
                        new ProgramListCallback(this, listener))
                        .execute(new ChannelIdsParameter(channelId).combineParams());
                Log.d("LiveProgramViewControl","should get data,call back");
            }
        }
    }

    public final void setChannelId(final String channelId) {
        // Null-aware comparison: null to "x" clears the cache, "x" to "x" keeps it, so only a real
        // change of channel drops cached programs.
        if (this.channelId == null ? channelId != null : !this.channelId.equals(channelId)) {
            programs.clear();
        }
        this.channelId = channelId;
    }

    /**
     * 往前加载新的数据
     */
    public final void loadPrevious(ProgramListListener listener) {
        if (StringUtils2.isEmpty(channelId)) {
            notifyStatus(listener, 1);
            return;
        }
        if (isEmpty(programs)) {
            loadAround(listener, null);
        } else {
            // The head item's id is sent with direction false; ProgramPrevPageCallback then merges
            // the page in front of the cache.
            String endTime = programs.get(0).getId();
            if (StringUtils2.isEmpty(endTime)) {
                notifyStatus(listener, 4);
            } else {
                new FetchProgramListRequest(AppContext.getContext(), new ProgramPrevPageCallback(this,
                        listener)).execute(new ProgramDirectionParameter(endTime, false)
                        .combineParams());
            }
        }
    }

}
