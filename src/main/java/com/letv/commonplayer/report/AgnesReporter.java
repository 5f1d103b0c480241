/*
 * Builds one tracker play record per playback and feeds it the playback's events. reportStartInit
 * (or initReport) must run first, because it replaces the shared VideoPlay, and every tracking
 * method except getVideoPlayId uses that object without a null check. The init and start times go
 * into the single ReportParams the class owns. trackCompletion, trackError and reportCancelPlay
 * each close the record and hand it to Agnes. The object stays in place afterwards, so its id can
 * still be read until the next init.
 */
package com.letv.commonplayer.report;

import com.letv.commonplayer.player.model.PlayItem.VideoType;
import com.letv.commonplayer.player.model.VideoPlayModel;
import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.agnes.VideoPlay;
import com.letv.tracker.enums.AppType;
import com.letv.tracker.enums.BufferCause;
import com.letv.tracker.enums.Operation;
import com.letv.tracker.enums.PlayStart;

/**
 * The player's play report: one tracker VideoPlay per play, its actions recorded as playback goes
 * and handed to the tracker when the play ends (completion, error or cancel).
 */
public final class AgnesReporter {

    /**
     * One reporter for the whole process, so every caller shares the same current play.
     */
    private static final AgnesReporter instance = new AgnesReporter();

    private final ReportParams params = new ReportParams();

    private VideoPlay videoPlay;

    public static AgnesReporter getInstance() {
        return instance;
    }

    public final void initReport() {
        // Each init makes a new VideoPlay, so events of an earlier play never mix into the new
        // record.
        videoPlay = Agnes.getInstance().getApp(AppType.ChaoJiZhiBo).createVideoPlay();
    }

    public final ReportParams getReportParams() {
        return params;
    }

    public final String getVideoPlayId() {
        return videoPlay == null ? "" : videoPlay.getId();
    }

    public final void reportStartInit(VideoPlayModel<?> model) {
        initReport();
        params.initTime = System.currentTimeMillis();
        // Live plays are keyed by the live id of their live model; every other video type is keyed
        // by the video id.
        if (model.getVideoType() == VideoType.LIVE) {
            videoPlay.setLiveId(model.getPlayLiveModel().getLiveId());
        } else {
            videoPlay.setVideoId(model.getVideoId());
        }
        videoPlay.startInit();
    }

    public final void trackPlayStart(PlayStart start) {
        params.startTime = System.currentTimeMillis();
        videoPlay.endInit();
        videoPlay.startPlay(start);
    }

    public final void trackProgress(int position, long startTimeMillis) {
        // The second heartbeat value is whole seconds since startTimeMillis: a start 12,500 ms ago
        // gives 12.
        videoPlay.sendHeartbeat(position, (int) ((System.currentTimeMillis() - startTimeMillis) / 1000));
    }

    public final void trackBuffering(int position) {
        videoPlay.beginBuffer(position, BufferCause.BlockNormalPlay);
    }

    public final void trackBufferOver() {
        videoPlay.endBuffer();
    }

    public final void reportPause(int position) {
        videoPlay.pause(position);
    }

    public final void reportResume(int position) {
        videoPlay.resume(position);
    }

    public final void reportMoveTo(int from, int to, Operation operation) {
        videoPlay.moveTo(from, to, operation);
    }

    public final void reportSwitchStream(String code) {
        videoPlay.switchBitStream(code);
    }

    public final void trackCompletion() {
        videoPlay.finish();
        Agnes.getInstance().report(videoPlay);
    }

    public final void trackError(String code) {
        videoPlay.failed(0, code);
        Agnes.getInstance().report(videoPlay);
    }

    public final void reportCancelPlay(int position) {
        videoPlay.cancel(position);
        Agnes.getInstance().report(videoPlay);
    }
}
