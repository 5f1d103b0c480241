/*
 * Fetches play urls for on-demand and live items and turns them into CDE urls. requestPlayPath
 * chooses the live or on-demand request by video type. Each request bumps mRequestMark, so a
 * PlayPathCallback is answered only for the latest call, and a successful response stores the raw
 * url, stream code, positions and stream lists in the inherited fields. getPlayPath then passes
 * the raw url, with extra query params, through CdeManager; it caches the result per raw url and
 * keeps the last link so pause, resume, stop and download speed can act on it. Opening a new link,
 * or onStop, stops the previous one.
 */
package com.letv.commonplayer.player.model;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.config.AppInfo;
import com.letv.commonplayer.report.AgnesReporter;
import com.letv.mobile.core.util.AppContext;
import com.letv.commonplayer.util.DeviceInfo2;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.commonplayer.http.model.PlayLiveReponseModel;
import com.letv.commonplayer.http.model.PlayReponseModel;
import com.letv.commonplayer.http.parameter.PlayLiveParameter;
import com.letv.commonplayer.http.parameter.PlayParameter;
import com.letv.commonplayer.http.request.PlayLiveRequest;
import com.letv.commonplayer.http.request.PlayRequest;
import com.letv.commonplayer.player.settings.DlnaSettings;
import com.letv.commonplayer.player.support.CdeManager;
import com.letv.commonplayer.player.support.StreamSelector;
import com.letv.tracker.enums.AppType;

import java.util.HashMap;

public class VideoPlayModel<T> extends PlayItem<Object> {
	
	/**
	 * Last on-demand response, replaced on each successful reply.
	 */
	PlayReponseModel mPlayReponseModel;

	/**
	 * 直播时传
	 */
	PlayLiveReponseModel mPlayLiveReponseModel;

	/**
	 * Link url of the CDE link currently open, or empty when none is open; pause, resume, stop and
	 * getDownloadSpeed act only when it is non-empty.
	 */
	private String mLastLinkShellUrl = "";

	/**
	 * Maps a raw server url to the CDE url built from it, so repeated getPlayPath calls for the
	 * same url reuse one link.
	 */
	private final HashMap<String, String> mCdeUrlMap = new HashMap<String, String>();

	/**
	 * Count of issued requests. Each request captures its incremented value, and a
	 * PlayPathCallback reply is handled only if the count has not moved since. Example: requests 1
	 * and 2 are in flight; the reply for 1 arrives after 2 was issued and is ignored.
	 */
	int mRequestMark = 0;

	/**
	 * Filled from the on-demand response only while it is empty.
	 */
	private String mAid;

	private String mVid;

	/**
	 * 直播时传
	 */
	private PlayLiveModel mPlayLiveModel;
	
	private PlayModel mPlayModel;
	
	private int mLiveType;
	
	public VideoPlayModel() {
	}
	
	public VideoPlayModel(PlayLiveModel playLiveModel) {
		// The live model must be non-null; requestPlayLivePath writes the stream into it, and
		// mPlayModel stays null for this instance.
		mPlayLiveModel = playLiveModel;
		setPlayStreamCode(mPlayLiveModel.getStream());
	}
	
	public VideoPlayModel(PlayModel playModel) {
		mPlayModel = playModel;
		// The start position comes from the model's last position, and the initial stream code
		// from its stream field.
		setStartPosition(mPlayModel.getLastPosition());
		setPlayStreamCode(mPlayModel.getStream());
	}

	/**
	 * 
	 * @param aid
	 *            //专辑ID
	 * @param vid
	 *            //视频ID
	 */
	public VideoPlayModel(String aid, String vid) {
		// mPlayLiveModel stays null with this constructor; the ids go to the request in mPlayModel.
		mAid = aid;
		mVid = vid;
		mPlayModel = new PlayModel();
		mPlayModel.setAlbumId(aid);
		mPlayModel.setVideoId(vid);
	}

	/**
	 * Appends uuid, app name, version and mac to shellUrl with '&', so shellUrl is expected to already
	 * carry a query part.
	 */
	private String getPlayPathByFillParams(String shellUrl) {
		String appVer = AppInfo.getAppVersion();
		String uuid = AgnesReporter.getInstance().getVideoPlayId();
		// The mac query value is whatever DeviceInfo2.getImei returns.
		String mac = DeviceInfo2.getImei();

		StringBuilder sb = new StringBuilder();
		sb.append(shellUrl);
		sb.append("&uuid=");
		sb.append(uuid);
		sb.append("&app_name=");
		sb.append(AppType.ChaoJiZhiBo);
		sb.append("&app_ver=");
		sb.append(appVer);
		sb.append("&mac=");
		sb.append(mac);
		return sb.toString();
	}

	private void requestVideoData(String streamCode, final Object callback) {
		// Incremented before sending, so the callback can tell whether a newer request was issued
		// in the meantime.
		final int currentMark = ++mRequestMark;
		// The requested code is stored at once; a successful reply overwrites it with the server's
		// current stream.
		setPlayStreamCode(streamCode);
		mLogger.log("requestVideoData");
		if (mPlayModel != null) {
			mPlayModel.setStream(streamCode);
		}
		PlayRequest request = new PlayRequest(AppContext.getContext(), new TaskCallBack() {

			@Override
			public void callback(int statusCode, String message, String errmsg, Object httpBaseModel) {
				// 只处理最近一次请求的结果
				if (!(callback instanceof PlayPathCallback) || currentMark == mRequestMark) {
					// A non-zero status, a null body or a body that is not a CommonResponse all
					// fall through to the failure report below.
					if (statusCode == 0 && httpBaseModel != null && httpBaseModel instanceof CommonResponse) {
						CommonResponse model = (CommonResponse) httpBaseModel;
						
						mLogger.log("requestPlaySuccess,model:" + model);
						if (model != null && model.getData() != null) {

							PlayReponseModel playRep = (PlayReponseModel) model.getData();
							try {
								// Head and tail times are truncated to int. A tail of 0 or less is
								// stored as Integer.MAX_VALUE, so a reply with tail 0 means no
								// tail.
								int headPosit = (int) playRep.getVideoHeadTime();
								setHeadPosition(headPosit);
								int tailPosit = (int) playRep.getVideoTailTime();
								if (tailPosit > 0) {
									setTailPosition(tailPosit);
								} else {
									setTailPosition(Integer.MAX_VALUE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							if (!StringUtils2.isEmpty(playRep.getName())) {
								setTitle(playRep.getName());
							}
							
							// Ids from the response fill only empty ids, so ids given to the
							// constructor or setters take priority.
							if (StringUtils2.isEmpty(getAlbumId())) {
								setAlbumId(playRep.getAlbumId());
							}
							if (StringUtils2.isEmpty(getVideoId())) {
								setVideoId(playRep.getVideoId());
							}

							mPlayReponseModel = playRep;

							String playUrl = playRep.getPlayUrl();
							if (StringUtils2.isEmpty(playUrl)) {
								mLogger.log("Server response url is null");
							}
							// The url is stored even when empty; with CDE on, getPlayPath then
							// returns null.
							setPlayPath(playUrl);
							// Replaces the requested code with the stream the server actually
							// chose.
							setPlayStreamCode(playRep.getCurrentStream());
							
							if (callback instanceof PlayPathCallback) {
								// The stream lists and the loaded flag are updated only for a
								// PlayPathCallback; the 3D list is not set here.
								setAllDataLoaded(true);
								setNormalStreams(playRep.getNormalStreams());
								setTheatreStreams(playRep.getTheatreStreams());
								((PlayPathCallback) callback).onGetPlayPath(VideoPlayModel.this, PlayPathCallback.PLAY_PATH_GET_SUCCESS);
							}
							// Returning here means the failure report below runs only when the
							// body or its data is missing.
							return;
						}
					}
					mLogger.log("requestPlaySuccess failed");
					if (callback instanceof PlayPathCallback) {
						((PlayPathCallback) callback).onGetPlayPath(VideoPlayModel.this, PlayPathCallback.PLAY_PATH_GET_FAILED);
					} else if (callback instanceof PlayDataCallback) {
						((PlayDataCallback) callback).onGetPlayData(PlayDataCallback.PLAY_DATA_GET_FAILED);
					}

				}
			}

		});
		// Parameters come from mPlayModel, whose stream was updated above when it exists.
		request.execute(new PlayParameter(mPlayModel).combineParams(), false);
	}

	public String getAlbumId() {
		return mAid;
	}

	/**
	 * 下载速度
	 */
	public long getDownloadSpeed() {
		// Returns 0 while no CDE link is open.
		if (StringUtils2.isEmpty(mLastLinkShellUrl)) {
			return 0;
		}
		return CdeManager.getDownloadSpeed(mLastLinkShellUrl);
	}
	
	public int getLiveType() {
		return mLiveType;
	}

	public PlayLiveModel getPlayLiveModel() {
		return mPlayLiveModel;
	}

	public PlayLiveReponseModel getPlayLiveReponseModel() {
		return mPlayLiveReponseModel;
	}
	
	public PlayModel getPlayModel() {
		return mPlayModel;
	}

	@Override
	public String getPlayPath() {
		mLogger.log("getPlayPath");
		String result = null;
		if (!isUseCde()) {
			// With CDE off, the raw url is returned as is, even when empty.
			result = super.getPlayPath();
		} else {

			String rawUrl = super.getPlayPath();
			if (StringUtils2.isEmpty(rawUrl)) {
				result = null;
			} else if (!StringUtils2.isEmpty(mCdeUrlMap.get(rawUrl))) {
				// Cache hit: this raw url already has an open link, so no new link is created.
				result = mCdeUrlMap.get(rawUrl);
			} else {

				// Cache miss: build the link url with the extra params first, then close the old
				// link before recording the new one.
				String url = getPlayPathByFillParams(rawUrl);
				String asx = CdeManager.getLinkShellUrl2(url);

				// stopCdeUrl also clears mCdeUrlMap, so after the put below the map holds only the
				// current url's entry.
				stopCdeUrl();
				mLastLinkShellUrl = asx;
				// Live items use the group id as a string; 3D and simple-url streams use the
				// simple form; all other streams use the standard form.
				if (getVideoType() == VideoType.LIVE) {
					result = CdeManager.getLivePlayUrl(asx, getGroupId() + "");
				} else if (StreamSelector.is3DStream(getPlayStreamCode()) || StreamSelector.isSimpleUrlStream(getPlayStreamCode())) {
					result = CdeManager.getPlayUrlSimple(asx);
				} else {// 正常播放，2D视频使用
					result = CdeManager.getPlayUrl(asx);
				}
				mCdeUrlMap.put(rawUrl, result);
				mLogger.log("getPlayPath from cde end");
			}
		}
		return result;
	}
	
	public PlayReponseModel getPlayReponseModel() {
		return mPlayReponseModel;
	}

	public String getVideoId() {
		return mVid;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Stops the open link and empties the cache, so a later getPlayPath opens a fresh link.
		stopCdeUrl();
	}
	
	public void pauseCdeUrl() {
		if (!StringUtils2.isEmpty(mLastLinkShellUrl)) {
			CdeManager.pausePlayUrl(mLastLinkShellUrl);
		}
	}
	public void requestPlayLivePath(String streamId, Object runnable) {
		final Object callback = runnable;
		// Same latest-request check as requestVideoData; both methods share the one counter.
		final int currentMark = ++mRequestMark;
		setPlayStreamCode(streamId);
		mLogger.log("requestLiveVideoData");

		// mPlayLiveModel is set only by the PlayLiveModel constructor, so this path depends on
		// that constructor.
		mPlayLiveModel.setStream(streamId);
		PlayLiveRequest request = new PlayLiveRequest(AppContext.getContext(), new TaskCallBack() {

			@Override
			public void callback(int statusCode, String message, String errmsg, Object httpBaseModel) {
				// 只处理最近一次请求的结果
				if (!(callback instanceof PlayPathCallback) || currentMark == mRequestMark) {
					if (statusCode == 0 && httpBaseModel != null && httpBaseModel instanceof CommonResponse) {
						CommonResponse model = (CommonResponse) httpBaseModel;
						
						mLogger.log("requestPlayLiveSuccess,model:" + model);
						if (model != null && model.getData() != null) {
							PlayLiveReponseModel playRep = (PlayLiveReponseModel) model.getData();
							String name = playRep.getLiveName();

							if (!StringUtils2.isEmpty(name)) {
								setTitle(name);
							}

							mPlayLiveReponseModel = playRep;

							String rawUrl = playRep.getPlayUrl();
							if (StringUtils2.isEmpty(rawUrl)) {
								mLogger.log("Server reponse url is null");
							}
							setPlayPath(rawUrl);
							setPlayStreamCode(playRep.getCurrentStream());
							
							if (callback instanceof PlayPathCallback) {
								// Live replies fill only the normal stream list; the loaded flag
								// is left unchanged.
								setNormalStreams(playRep.getStreams());
								((PlayPathCallback) callback).onGetPlayPath(VideoPlayModel.this, PlayPathCallback.PLAY_PATH_GET_SUCCESS);
							}
							return;
						}
					}
					// Failure is reported only to a PlayPathCallback; other callback types get no
					// notice from the live path.
					mLogger.log("requestPlayLive failed");
					if (callback instanceof PlayPathCallback) {
						((PlayPathCallback) callback).onGetPlayPath(VideoPlayModel.this, PlayPathCallback.PLAY_PATH_GET_FAILED);
					}

				}
			}

		});
		request.execute(new PlayLiveParameter(mPlayLiveModel).combineParams(), false);
	}

	@Override
	public void requestPlayPath(String streamId, PlayPathCallback runnable) {
		// Live items use the given id as is; for other types an empty id is replaced by
		// DlnaSettings.getCodeRate().
		if (getVideoType() == VideoType.LIVE) {
			requestPlayLivePath(streamId, runnable);
		} else {
			String defaultCodeRate = DlnaSettings.getCodeRate();
			String realStreamId = StringUtils2.isEmpty(streamId) ? defaultCodeRate : streamId;
			requestVideoData(realStreamId, runnable);
		}
	}

	public void resumeCdeUrl() {
		if (!StringUtils2.isEmpty(mLastLinkShellUrl)) {
			CdeManager.resumePlayUrl(mLastLinkShellUrl);
		}
	}
	
	public void setAlbumId(String aid) {
		mAid = aid;
	}
	
	public void setLiveType(int liveType) {
		mLiveType = liveType;
	}
	
	public void setVideoId(String vid) {
		mVid = vid;
	}
	
	/**
	 * Drops all cached CDE urls, so the next getPlayPath opens a fresh link.
	 * Also stops the open link and clears its url.
	 */
	protected void stopCdeUrl() {
		mCdeUrlMap.clear();
		if (!StringUtils2.isEmpty(mLastLinkShellUrl)) {
			CdeManager.stopPlayUrl(mLastLinkShellUrl);
			// Emptying it turns pause, resume and getDownloadSpeed into no-ops until a new link is
			// opened.
			mLastLinkShellUrl = "";
		}
	}
}
