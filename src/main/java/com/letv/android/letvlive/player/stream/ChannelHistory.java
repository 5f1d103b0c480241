/*
 * Keeps an in-memory, most-recent-first list of played channels and hands it to HomeManager as
 * play records on flush. add creates the list on demand, moves a repeated channel to the front and
 * uploads each play while the user is logged in. flush discards the list so the next add starts a
 * fresh one.
 */
package com.letv.android.letvlive.player.stream;

import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.http.LiveInfoLoadHelper;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Run the history like a stack.
 */
public final class ChannelHistory {
    private static List<ChannelInfo> channels;

    /**
     * Saves the channels as play records, then empties the stack.
     */
    public static void flush() {
        if(channels!=null && channels.size()>0){
            ChannelInfo[] channelArray=channels.toArray(new ChannelInfo[channels.size()]);
            if(channelArray!=null && channelArray.length>0){
                HomeManager.getInstance().addPlayRecord(channelArray);
            }
        }
        // empty it.
        channels = null;
    }

    public static void add(final Object pChannel) {
        if (channels == null) {
            channels = new ArrayList<>();
        }

        if (pChannel instanceof ChannelInfo) {
            final ChannelInfo channelInfo = (ChannelInfo) pChannel;
            // contains and remove use equals, so an equal ChannelInfo moves to index 0 rather than
            // being stored twice, and objects that are not ChannelInfo are ignored.
            if (channels.contains(pChannel)) {
                channels.remove(pChannel);
            }
            channels.add(0, channelInfo);

            if(LoginManager.isLoggedIn()){
                LiveInfoLoadHelper.getInstance().uploadPlayRecord(
                        channelInfo.type,channelInfo.channelId, channelInfo.categoryId);
            }
        }
    }
}
