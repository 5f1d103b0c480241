/*
 * Drives the in-player vote feature: a root view whose clicks go to onClick, a vote panel holding
 * an option list, and a guide popup shown by GuideHandler on the main looper. Each onSwitchChanged
 * hides the root and popup, requests vote info for the current channel, and commits the options
 * chosen in the panel so far. onStateChanged re-shows the root and panel when the same position
 * repeats and vote info is present. Recorded votes are kept per channel id in a static map shared
 * by every instance for the life of the process, which hasVoted reads.
 */
package com.letv.android.letvlive.player.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.vote.a.VoteOptionAdapter;
import com.letv.android.letvlive.vote.b.ChannelParams;
import com.letv.android.letvlive.vote.b.VoteCommitParams;
import com.letv.android.letvlive.vote.b.VoteCommitRequest;
import com.letv.android.letvlive.vote.b.VoteIdsParams;
import com.letv.android.letvlive.vote.b.VoteInfoRequest;
import com.letv.android.letvlive.vote.b.VoteResultRequest;
import com.letv.android.letvlive.vote.model.VoteInfo;
import com.letv.android.letvlive.vote.model.VoteOption;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 投票部分
 */
public final class VoteViewController extends PlayerControllerBase implements
        View.OnClickListener {
    /**
     * Guide popup, created lazily by GuideHandler; every dismiss here first checks that the
     * hosting activity is not finishing or destroyed.
     */
    PopupWindow popup;

    Map<String, String> voteParams;

    private final int guideDelay = 600;
    private final int popupDismissDelay = 4300;
    /**
     * Set when onIndexChanged(1) hides the panel and cleared when onStateChanged shows it again.
     */
    boolean voteDismissed;
    /**
     * Last position seen by onStateChanged or set by setChannels; a repeat of it re-shows the
     * vote.
     */
    private int currentPosition;
    /**
     * Replaced on every showVoteView; submitVote reads the chosen option ids from it.
     */
    VoteOptionAdapter voteAdapter;

    // 每个频道的投票记录
    private static Map<String, List<String>> channelVotes;
    final View rootView;
    private final LayoutInflater inflater;

    /**
     * A GuideHandler on the main looper; it also runs the delayed dismiss that the guide posts.
     */
    final Handler handler;

    private View voteView;
    private ListView voteList;

    private List<ChannelInfo> channelList;
    private ChannelInfo currentChannel;
    /**
     * Cast to LetvBackActivity before every popup call, so the controller must be built with such
     * an activity.
     */
    final Context context;

    /**
     * Must be non-null before showVoteView, a guide_view click or a guide message, all of which
     * read it without a check.
     */
    VoteInfo voteInfo;

    static {
        channelVotes = new HashMap<String, List<String>>();
    }

    public VoteViewController(final Context context) {
        handler = new GuideHandler(this, Looper.getMainLooper());
        this.context = context;
        // Inflated without a parent; callers attach it through getRootView.
        rootView = LayoutInflater.from(this.context).inflate(
                R.layout.vote_view_container, null);
        inflater = LayoutInflater.from(this.context);
        rootView.setOnClickListener(this);
        // The panel starts GONE and only showVoteView makes it visible.
        voteView = inflater.inflate(R.layout.auxiliary_vote_view, null);
        voteView.setVisibility(View.GONE);
        voteList = (ListView) voteView.findViewById(R.id.vote_option_view);
    }

    final void showRoot() {
        rootView.setVisibility(View.VISIBLE);
    }

    @SuppressLint({ "RtlHardcoded", "InflateParams" })
    private void showVoteView() {
        // Cancels a pending guide message so the guide popup does not appear over the open panel.
        handler.removeMessages(0x001);
        voteView.setVisibility(View.VISIBLE);
        ((TextView) voteView.findViewById(R.id.vote_title))
                .setText(voteInfo.getVoteTitle());
        // 每次显示时重新设置Adapter
        voteAdapter = new VoteOptionAdapter(
                context, voteInfo.getOptions(),
                this);
        // submitVote reads voted ids from voteAdapter, so replacing it means ids held by the
        // previous adapter are no longer sent.
        voteList.setAdapter(voteAdapter);
        voteView.setVisibility(View.VISIBLE);
        getOverlayManager().showOnlyRelated(voteView);

    }

    private void hideVoteView() {
        if (voteView != null) {
            // Uses INVISIBLE, unlike the GONE in onIndexChanged; either way the VISIBLE checks
            // elsewhere treat the panel as hidden.
            voteView.setVisibility(View.INVISIBLE);
        }
    }

    private void hideRoot() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses only a popup that is showing, and only while the activity is neither finishing nor
     * destroyed.
     */
    void dismissPopup() {
        if (popup != null
                && popup.isShowing()) {
            LetvBackActivity activity = (LetvBackActivity) context;
            if (activity.isFinishing() || activity.isActivityDestroyed()) {
                return;
            }
            popup.dismiss();
        }
    }

    /**
     * Builds the sign value sent with a vote commit by interleaving random digits with digits
     * derived from the current time in seconds.
     */
    private static String buildSignature() {
        long time = StartupTasks.getCurrentTime() / 1000;
        // fix joins two random numbers, the first 135279 to 957893 (six digits) and the second
        // 4682 to 42106 (four or five digits), so fix has 10 or 11 digits.
        String fix = new StringBuffer().append(135279 + new Random().nextInt(822615)).append(
                4682 + new Random().nextInt(37425)).toString();
        // callBackId is 2 to 7; dynamic is time times callBackId followed by callBackId's single
        // digit.
        int callBackId = 2 + new Random().nextInt(6);
        String dynamic = String.valueOf(time * callBackId) + callBackId;
        // 交错拼接两段数字，多余部分追加在末尾
        StringBuilder sb = new StringBuilder();
        // min is the last index both strings have, so the loop pairs characters only up to the
        // shorter length.
        int min = Math.min(fix.length() - 1, dynamic.length() - 1);
        int index;
        for (index = 0; index <= min; index++) {
            sb.append(fix.charAt(index)).append(dynamic.charAt(index));
        }
        // Only dynamic's leftover is appended; extra digits of a longer fix are dropped. Example:
        // fix "12" and dynamic "345" give "1324" from the loop and "13245" after this step.
        if (index < dynamic.length()) {
            sb.append(dynamic.subSequence(index, dynamic.length()));
        }
        Logger.debug("VoteViewController", 
                "sign:" + sb.toString());
        return sb.toString();
    }

    /**
     * Hides the panel, sends the chosen option ids with a fresh signature, dismisses the guide
     * popup and hides the panel again.
     */
    private void submitVote() {
        boolean visibility = voteView != null
                && voteView.getVisibility() == View.VISIBLE;
        if (visibility) {
            voteView.setVisibility(View.INVISIBLE);
        }
        if (voteAdapter != null) {
            List<String> votedIds = voteAdapter.getVotedIds();
            // Nothing is sent when no adapter exists yet or no option was chosen.
            if (votedIds != null && !votedIds.isEmpty()) {
                StringBuffer voteItems = new StringBuffer();
                if (votedIds.size() > 0) {
                    voteItems.append(votedIds.get(0));
                }
                if (votedIds.size() > 1) {
                    for (int i = 1; i < votedIds.size(); i++) {
                        // For chosen ids a, b and c this builds "a,b,c".
                        voteItems.append(",").append(votedIds.get(i));
                    }
                }
                new VoteCommitRequest(context,
                        new EmptyVoteCallback(this)).execute(
                        new VoteCommitParams(voteItems.toString(), buildSignature()).combineParams());
            }
        }
        // Unlike dismissPopup, this does not check isShowing before dismissing.
        if (popup != null) {
            LetvBackActivity activity = (LetvBackActivity) context;
            if (!activity.isFinishing() && !activity.isActivityDestroyed()) {
                popup.dismiss();
            }
        }
        hideVoteView();
    }

    @Override
    public final void onStateChanged(final int position) {
        super.onStateChanged(position);
        // Only a repeat of the last position re-shows the vote. Example: after setChannels(list,
        // 2), onStateChanged(2) shows it if voteInfo is set, while onStateChanged(3) only stores
        // 3.
        if (currentPosition == position && voteInfo != null) {
            showRoot();
            showVoteView();
            voteDismissed = false;
        }
        currentPosition = position;
    }

    @Override
    public final void onChannelChanged(ChannelInfo channel) {
        currentChannel = channel;
    }

    /**
     * Adds voteItem to the current channel's list; blank items are ignored and duplicates are
     * kept. Needs currentChannel from setChannels or onChannelChanged.
     */
    public final void recordVote(String voteItem) {
        if (StringUtils2.isBlank(voteItem)) {
            return;
        }
        if (channelVotes.containsKey(currentChannel.channelId)) {
            channelVotes.get(currentChannel.channelId).add(voteItem);
        } else {
            List<String> items = new ArrayList<String>();
            items.add(voteItem);
            channelVotes.put(currentChannel.channelId, items);
        }
    }

    // 设置频道集合与显示索引
    public final void setChannels(List<ChannelInfo> channels,
            int currentIndex) {
        channelList = channels;
        // List.get throws if currentIndex is outside channels.
        currentChannel = channels.get(currentIndex);
        currentPosition = currentIndex;
    }

    @Override
    public final boolean onSwitchChanged(boolean visibility) {
        // Runs on each overlay switch: hides the root and popup, requests vote info for
        // currentChannel, then commits whatever was chosen in the panel before the switch.
        hideRoot();
        dismissPopup();
        new VoteInfoRequest(context, new VoteInfoCallback(this)).execute(new ChannelParams(
                currentChannel.channelId).combineParams());
        submitVote();
        return super.onSwitchChanged(visibility);
    }

    @Override
    public final void onIndexChanged(int index) {
        // Only index 1 closes an open panel; other indexes, or a panel that is not VISIBLE, change
        // nothing.
        if (index == 1) {
            if (voteView != null
                    && voteView.getVisibility() == View.VISIBLE) {
                hideRoot();
                dismissPopup();
                voteView.setVisibility(View.GONE);
                voteDismissed = true;
            }
        }
    }

    /**
     * Compares by string equality against the current channel's recorded items; false when that
     * channel has none.
     */
    public final boolean hasVoted(String voteItem) {
        // 已经有投票记录
        if (channelVotes.containsKey(currentChannel.channelId)) {
            List<String> voteItems = channelVotes.get(currentChannel.channelId);
            for (String votedId : voteItems) {
                if (votedId.equals(voteItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isInterceptingTouch() {
        // The base result is ignored; a touch is intercepted only while the panel is VISIBLE, and
        // that touch hides it.
        super.isInterceptingTouch();
        Logger.debug("VoteViewController", "onSingleTapPager");
        if (voteView != null && voteView.getVisibility() == View.VISIBLE) {
            hideVoteView();
            return true;
        }
        return false;
    }

    @Override
    public final void release() {
        super.release();
        // Commits any pending selection after the base release.
        submitVote();
    }

    public final View getVoteView() {
        return voteView;
    }

    public final View getRootView() {
        return rootView;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
        // A guide click opens the panel, requests current results for every option id, then
        // dismisses the guide popup.
        case R.id.guide_view:
            showVoteView();

            StringBuffer voteItems = new StringBuffer();
            // Option 0 is read directly, so voteInfo must have at least one option; ids are joined
            // in list order, e.g. "a,b,c".
            voteItems.append(((VoteOption) voteInfo.getOptions().get(0)).getOptId());
            if (voteInfo.getOptions().size() > 1) {
                for (int i = 1; i < voteInfo.getOptions().size(); i++) {
                    voteItems.append(",").append(((VoteOption) voteInfo.getOptions().get(i)).getOptId());
                }
            }
            new VoteResultRequest(context, new VoteCallback(this)).execute(
                    new VoteIdsParams(voteItems.toString()).combineParams());

            if (popup != null) {
                LetvBackActivity activity = (LetvBackActivity) context;
                if (activity.isFinishing() || activity.isActivityDestroyed()) {
                    // A finishing or destroyed activity only skips the dismiss; the results
                    // request above has already been sent.
                    return;
                }
                popup.dismiss();
            }
            break;
        default:
            break;
        }
    }

}
