/*
 * Lays out and starts the up-to-three live streams shown side by side on the home screen.
 * resetStream takes the first category in the home data whose id equals
 * ClientConstants.networkErrorCode, picks the channel at the stream index and checks that it can
 * play. It then puts the inherited player view inside a wrapper tile in parentContainer, or reuses
 * the existing tile. It rebuilds the overlay, logo and title when needed, tags the tile with the
 * ChannelInfo and calls playChannel. attachViews must run first; until then container is null and
 * resetStream only calls showStreamLayout. Player arrays, overlays and layout params come from
 * MultiStreamManager.
 */
package com.letv.android.letvlive.multistream;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.multistream.control.StreamToggleClickListener;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.mobile.core.log.Logger;

import java.util.List;

public final class MultiStreamPanel extends MultiStreamManager {
    /**
     * View made visible whenever a stream is set up and hidden again by stopAll.
     */
    private View hintView;
    /**
     * Category found by the latest resetStream; getCategoryModel hands it to the superclass.
     */
    private CategoryModel category;

    MultiStreamPanel(Context context) {
        this.context = context;
    }

    @Override
    protected final CategoryModel getCategoryModel() {
        return this.category;
    }

    @Override
    public final void resetStream(int index, boolean clear) {
        Logger.log("MultiStream", "start play " + index);
        // Called before the container check, so the stream layout is shown even when views are not
        // yet attached.
        showStreamLayout(index);
        if (this.container != null) {
            HomeBaseStruct homeBaseStruct = HomeManager.getInstance().getHomeData();
            // Needs home data with at least two categories; otherwise the call does nothing more.
            if (homeBaseStruct != null && homeBaseStruct.categoryList != null && homeBaseStruct.categoryList.size() > 1) {
                List<ChannelInfo> list = null;
                for (int i = 0; i < homeBaseStruct.categoryList.size(); i++) {
                    // Only the first matching category is used; if none matches, list stays null
                    // and nothing plays.
                    if (ClientConstants.networkErrorCode.equals(homeBaseStruct.categoryList.get(i).categoryId)) {
                        this.category = homeBaseStruct.categoryList.get(i);
                        list = this.category.channelList;
                        break;
                    }
                }
                // An index past the end of the list, such as index 2 with two channels, leaves
                // that stream untouched.
                if (list != null && list.size() > index) {
                    ChannelInfo channel = (ChannelInfo) list.get(index);
                    Logger.log("MultiStream", "prepareTo play " + index);
                    // Channels of type "2" only play when free and their current program has status "2" or "3"
                    boolean playable = channel != null && (!"2".equals(channel.type) || (!"1".equals(channel.isPay) && channel.cur != null && ("2".equals(channel.cur.status) || "3".equals(channel.cur.status)))) && !(this.container == null || this.container.getChildAt(0) == null || ((ViewGroup) this.container.getChildAt(0)).getChildAt(1) == null);
                    if (playable) {
                        ViewGroup root = (ViewGroup) ((ViewGroup) this.container.getChildAt(0)).getChildAt(1);
                        // Players are built lazily on the first playable reset, so playerViews
                        // exists before it is indexed below.
                        if (this.players == null) {
                            initVideoLayout(root);
                        }
                        if (this.hintView != null) {
                            this.hintView.setVisibility(View.VISIBLE);
                        }
                        boolean newView = false;
                        // Tiles are placed at the vertical position of the RecyclerView that is
                        // the container's second child.
                        int base = (int) ((RecyclerView) this.container.getChildAt(1)).getY();
                        // A tile is built when the player view has no parent, or when its parent
                        // is not a direct child of parentContainer, for example after attachViews
                        // was given a different parent.
                        if (this.playerViews[index].getParent() == null || this.playerViews[index].getParent().getParent() != this.parentContainer) {
                            FrameLayout contain = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.create_multi_stream_rl, this.parentContainer, false);
                            newView = true;
                            int w = this.context.getResources().getDimensionPixelSize(R.dimen.phone_live_width);
                            // Tiles sit one root width apart after a fixed offset: with a root
                            // width of 400 px and an offset of 100 px, index 2 lands at x = 900.
                            contain.setX((float) (root.getWidth() * index + w));
                            contain.setY((float) base);
                            ImageView logo = (ImageView) contain.findViewById(R.id.live_channel_logo);
                            ViewParent parent = this.playerViews[index].getParent();
                            // A View that still has a parent cannot be added to another, so it is
                            // detached first.
                            if (parent != null) {
                                ((ViewGroup) parent).removeView(this.playerViews[index]);
                            }
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                            params.gravity = 17;
                            contain.addView(this.playerViews[index], params);
                            contain.setTag(index);
                            this.parentContainer.addView(contain, this.layoutParams);
                            // A tap opens the tagged channel and a long press shows the confirm
                            // dialog.
                            contain.setOnClickListener(new ChannelClickListener(this, logo));
                            contain.setOnLongClickListener(new ChannelLongClickListener(this, index));
                        } else {
                            ((View) this.playerViews[index].getParent()).setY((float) base);
                        }
                        // The channel currently shown on the tile, used to decide whether its
                        // views need rebuilding.
                        ChannelInfo info = (ChannelInfo) ((View) this.playerViews[index].getParent()).getTag(R.id.tag_channel_info);
                        // Views are rebuilt when forced, when the tile is new, or when the tile
                        // shows a different channel. A tile with no tagged channel is not rebuilt
                        // unless forced or new, and it is not replayed.
                        if (clear || newView || (info != null && !info.equals(channel))) {
                            Logger.log("MultiStream", "prepare to ChannelInformation layout" + index);
                            RelativeLayout playerOverlay = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.channel_info_multi_stream, null);
                            TextView channelTitle = (TextView) playerOverlay.findViewById(R.id.controller_channel_title_tv);
                            TextView liveStatus = (TextView) playerOverlay.findViewById(R.id.controller_live_status_tv);
                            ImageButton ib = (ImageButton) playerOverlay.findViewById(R.id.multi_stream_toggle_btn);
                            // The index tag lets StreamToggleClickListener tell
                            // StreamVolumeController which stream was toggled.
                            ib.setTag(R.id.tag_index, Integer.valueOf(index));
                            ib.setOnClickListener(new StreamToggleClickListener());
                            // Stream 0 starts audible and the others muted, matching
                            // StreamVolumeController.resetAll; the drawable id kept in the tag is
                            // what that controller reads as the sound state.
                            if (index == 0) {
                                ib.setImageResource(R.drawable.video_sound_on);
                                ib.setTag(R.id.tag_ctrlview_stream_volume_id, Integer.valueOf((int) R.drawable.video_sound_on));
                            } else {
                                ib.setImageResource(R.drawable.video_sound_off);
                                ib.setTag(R.id.tag_ctrlview_stream_volume_id, Integer.valueOf((int) R.drawable.video_sound_off));
                            }
                            if (!(channel == null || channel.cur == null)) {
                                channelTitle.setText(channel.cur.title);
                            }
                            // For type "2" the playable check above already ensured cur is not
                            // null.
                            if ("2".equals(channel.type)) {
                                if ("2".equals(channel.cur.status)) {
                                    liveStatus.setVisibility(View.VISIBLE);
                                    liveStatus.setBackgroundResource(R.drawable.shape_live_on_ff5a5f);
                                    if (channel.isMultiStreamProgram()) {
                                        liveStatus.setText(R.string.controller_live_status_mstream_tv);
                                    } else {
                                        liveStatus.setText(R.string.controller_live_status_on_tv);
                                    }
                                } else if ("3".equals(channel.cur.status)) {
                                    liveStatus.setVisibility(View.VISIBLE);
                                    liveStatus.setBackgroundResource(R.drawable.shape_ctrllay_round_rect_no_live_bkg);
                                    liveStatus.setText(R.string.controller_live_status_off_residue_tv);
                                }
                            } else if ("3".equals(channel.type)) {
                                liveStatus.setVisibility(View.VISIBLE);
                                liveStatus.setBackgroundResource(R.drawable.shape_ctrllay_round_rect_no_live_bkg);
                                liveStatus.setText(R.string.multi_pip_status_off_tv);
                            } else if ("4".equals(channel.type)) {
                                liveStatus.setVisibility(View.VISIBLE);
                                liveStatus.setBackgroundResource(R.drawable.shape_ctrllay_round_rect_no_live_bkg);
                                liveStatus.setText(R.string.multi_pip_status_long_off_tv);
                            }
                            // The overlay is stored by index for the superclass; this method does
                            // not attach it.
                            this.overlayViews[index] = playerOverlay;
                            ImageView channelLogo = (ImageView) ((View) this.playerViews[index].getParent()).findViewById(R.id.live_channel_logo);
                            String logoUrlOri = channel.channelPic;
                            // Loading, empty-URL and failed loads all show the live placeholder,
                            // and RGB_565 uses half the memory of ARGB_8888.
                            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading((int) R.drawable.placeholder_live).showImageForEmptyUri((int) R.drawable.placeholder_live).showImageOnFail((int) R.drawable.placeholder_live).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
                            channelLogo.setTag(logoUrlOri);
                            ImageLoader.getInstance().displayImage(logoUrlOri, channelLogo, options);
                            TextView title = (TextView) ((View) this.playerViews[index].getParent()).findViewById(R.id.controller_channel_title_tv);
                            // A missing program or title clears the text so a previous channel's
                            // title does not linger.
                            if (channel.cur == null || channel.cur.title == null) {
                                title.setText("");
                            } else {
                                title.setText(channel.cur.title);
                            }
                            ((View) this.playerViews[index].getParent()).setTag(R.id.tag_channel_info, channel);
                        } else {
                            // An unchanged tile keeps its current playback instead of restarting
                            // it.
                            playable = false;
                        }
                    }
                    if (playable) {
                        playChannel(index, (ChannelInfo) list.get(index));
                    }
                }
            }
        }
    }

    @Override
    public final void attachViews(ViewGroup parent, ViewGroup container) {
        // Both views must be set before resetStream can place or start any stream.
        this.parentContainer = parent;
        this.container = container;
    }

    @Override
    public final void stopAll() {
        // The hint is hidden only after the superclass has stopped every stream.
        super.stopAll();
        if (this.hintView != null) {
            this.hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void checkOverlays() {
        super.checkOverlays();
    }

    @Override
    public final void rescheduleOverlays() {
        super.rescheduleOverlays();
    }
}
