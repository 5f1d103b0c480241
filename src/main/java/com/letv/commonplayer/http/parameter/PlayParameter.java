/*
 * Builds the parameters for an on-demand play request: combineParams fills the shared keys through
 * the parent, then copies the video id, album id, stream, timestamp, sig, rand, uid and token from
 * the held PlayModel.
 */
package com.letv.commonplayer.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

import com.letv.commonplayer.player.model.PlayModel;

public class PlayParameter extends CommonHttpBaseParameter {

	private static final long serialVersionUID = -7732240194688973554L;

	private final static String KEY_STREAMCODE = "stream";

	private final static String KEY_VID = "videoId";

	private final static String KEY_AID = "albumId";
	private final static String KEY_TIMESTAMP = "timestamp";
	private final static String KEY_UID = "uid";
	private final static String KEY_TOKEN = "token";
	private final static String KEY_RAND = "rand";
	private final static String KEY_SIG = "sig";

	private final PlayModel mPlayModel;

	public PlayParameter(PlayModel playModel) {
		this.mPlayModel = playModel;
	}

	@Override
	public LetvBaseParameter combineParams() {
		super.combineParams();
		// With a null model the map holds only the common keys, with no video or album id, and no
		// exception is raised.
		if (mPlayModel != null) {
			put(KEY_VID, mPlayModel.getVideoId());
			put(KEY_AID, mPlayModel.getAlbumId());
			put(KEY_STREAMCODE, mPlayModel.getStream());
			put(KEY_TIMESTAMP, mPlayModel.getTimestamp());
			put(KEY_SIG, mPlayModel.getSig());
			put(KEY_RAND, mPlayModel.getRand());
			put(KEY_UID, mPlayModel.getUid());
			put(KEY_TOKEN, mPlayModel.getToken());
		}
		return this;
	}

}
