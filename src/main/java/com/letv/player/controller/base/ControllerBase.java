package com.letv.player.controller.base;

import android.content.Context;
import android.view.View;

import com.letv.component.player.VideoPlayer;
import com.letv.player.controller.api.ControllerInterface;

/**
 * A controller bound to a video player: init binds it, getView gives the player's view.
 */
public abstract class ControllerBase implements ControllerInterface {

    public abstract void init(VideoPlayer player, Context context);

    public abstract View getView();
}
