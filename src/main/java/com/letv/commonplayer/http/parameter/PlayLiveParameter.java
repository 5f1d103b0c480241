/*
 * Builds the parameters for a live-play request: combineParams first fills the shared keys through
 * the parent, then copies the live id, stream, type, timestamp, sig, rand, uid and token from the
 * held PlayLiveModel.
 */
package com.letv.commonplayer.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

import com.letv.commonplayer.player.model.PlayLiveModel;

public class PlayLiveParameter extends CommonHttpBaseParameter {

	private static final long serialVersionUID = -806315415025706277L;

	private final static String KEY_STREAMCODE = "stream";

	private final static String KEY_LIVE_VID = "liveId";

	private final static String KEY_TYPE = "type";
	private final static String KEY_TIMESTAMP = "timestamp";
	private final static String KEY_UID = "uid";
	private final static String KEY_TOKEN = "token";
	private final static String KEY_RAND = "rand";
	private final static String KEY_SIG = "sig";

	private final PlayLiveModel mPlayLiveModel;

	/**
	 * The model is only read when combineParams runs, and its getters are called without a check,
	 * so it must be non-null by then or a NullPointerException follows.
	 */
	public PlayLiveParameter(PlayLiveModel mPlayLiveModel) {
		this.mPlayLiveModel = mPlayLiveModel;
	}

	@Override
	public LetvBaseParameter combineParams() {
		super.combineParams();
		put(KEY_LIVE_VID, mPlayLiveModel.getLiveId());
		put(KEY_STREAMCODE, mPlayLiveModel.getStream());
		put(KEY_TYPE, mPlayLiveModel.getType());
		put(KEY_TIMESTAMP, mPlayLiveModel.getTimestamp());
		put(KEY_SIG, mPlayLiveModel.getSig());
		put(KEY_RAND, mPlayLiveModel.getRand());
		put(KEY_UID, mPlayLiveModel.getUid());
		put(KEY_TOKEN, mPlayLiveModel.getToken());
		return this;
	}

}
