/*
 * Relays tracker records to a bound remote IReportService and turns its success and failure
 * callbacks into tracker events. setContext must be called first, because it stores the Context
 * and starts and binds the service through connectToService. Each onReport and onRemoveLog call
 * sends the record directly once connected. While a bind is pending it caches the record in a
 * queue of up to 100 SavedMsg entries, and if binding failed it only logs. On connect, a new
 * thread drains that queue by replaying each record through the same methods, and a failed remote
 * call clears the bind state so the next call rebinds.
 */
package com.letv.tracker.agnes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.agnes.service.beans.IApp;
import com.letv.agnes.service.beans.IEvent;
import com.letv.agnes.service.beans.IFailedEvent;
import com.letv.agnes.service.beans.ILogFile;
import com.letv.agnes.service.beans.IMusicPlay;
import com.letv.agnes.service.beans.IReportService;
import com.letv.agnes.service.beans.IResend;
import com.letv.agnes.service.beans.ISEMSError;
import com.letv.agnes.service.beans.ISEMSListener;
import com.letv.agnes.service.beans.ISuccessEvent;
import com.letv.agnes.service.beans.IVideoPlay;
import com.letv.agnes.service.beans.IWidget;
import com.letv.tracker.listener.FailedEvent;
import com.letv.tracker.listener.SuccessEvent;
import com.letv.tracker.service.Converter;
import com.letv.tracker.util.TrackerLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 统计管理，负责和agnes服务通信。
 */
class ReportManager {

	private static final String TAG = "AgnesClient_ReportManager";
	/**
	 * Remote proxy, set on connect and cleared on disconnect or after any failed remote call.
	 */
	IReportService mIReportService;
	/**
	 * Result of the last bindService call; true means a bind is pending or live, so records are
	 * cached instead of dropped.
	 */
	boolean isBind;
	/**
	 * Non-null only after a bind was requested; every report method checks it first, so clearing
	 * it forces connectToService on the next call.
	 */
	Intent intent;
	private Context mContext;
	private static ReportManager sInstance;
	private static final String CACHE_MSG = "Has not connected to service yet, cache it : ";
	private static final String REP_FAILED = "Report failed ";
	/**
	 * Static, unlike the rest of the connection state, and also the loop condition of
	 * proccessMsgInQueue.
	 */
	protected static boolean isConnected;
	/**
	 * Bounded to 100 entries; offer returns false instead of blocking when full, so an overflowing
	 * record is dropped and only the logged result shows it.
	 */
	private BlockingQueue<SavedMsg> msgQueue = new LinkedBlockingQueue<SavedMsg>(
			100);
	/**
	 * -1 means the value has not yet been read from the config; see getExt.
	 */
	private int ext = -1;
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// isConnected is set before the drain thread starts, since the drain loop exits at
			// once while it is false and replayed records would otherwise be cached again.
			mIReportService = IReportService.Stub.asInterface(binder);
			isConnected = true;
			TrackerLog.log(TAG, "", "Connected with agnes service!");
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Runs off the callback thread, because draining waits up to two seconds on an
					// empty queue and makes one remote call per cached record.
					proccessMsgInQueue();
				}
			}).start();
			try {
				// A registration failure is only logged; reports still go out, but no success or
				// failure callbacks reach Agnes.
				mIReportService.addListener(listener);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Failed to add listener!", e);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBind = false;
			isConnected = false;
			// Clearing intent along with the flags makes the next report call start and bind the
			// service again.
			intent = null;
			mIReportService = null;
			TrackerLog.log(TAG, "", "Disconnected with agnes service!");
		}
	};
	/**
	 * Callbacks from the service: each converts the event id with Converter.convertInnerID and
	 * forwards a FailedEvent or SuccessEvent through Agnes.
	 */
	ISEMSListener.Stub listener = new ISEMSListener.Stub() {

		@Override
		public void handleFail(IFailedEvent event) {
			FailedEvent event1 = new FailedEvent(
					Converter.convertInnerID(event.getId()), event.getMess(),
					event.getFailedType(), event.getType());
			Agnes.getInstance().fireFailed(event1);
		}

		@Override
		public void handleSuccess(ISuccessEvent event) {
			SuccessEvent event1 = new SuccessEvent(
					Converter.convertInnerID(event.getId()), event.getOffset(),
					event.getFileSize(), event.getType());
			Agnes.getInstance().fireSucceed(event1);
		}
	};

	private ReportManager() {
	}

	private void connectToService() {
		// startService runs only for a fresh request; a repeat call with an existing intent only
		// binds.
		if (intent == null) {
			intent = new Intent("com.letv.agnes.REPORT_SERVICE");
			intent.setPackage("com.letv.agnes");
			mContext.startService(intent);
		}
		isBind = mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		if (!isBind) {
			TrackerLog.log(TAG, "", "Cannot bind to agnes service!");
			// On a refused bind, intent is cleared so the next report call tries again instead of
			// caching into a queue no connection will drain.
			intent = null;
		}
	}

	/**
	 * Reads ext from the Agnes config on first use and keeps it; a config value of -1 is
	 * indistinguishable from unread and is fetched again each call.
	 */
	private int getExt() {
		if (ext == -1) {
			ext = Agnes.getInstance().getConfig().getExt();
		}
		return ext;
	}

	/**
	 * Lazy singleton without synchronization; the instance holds the Context and bind state shared
	 * by all callers.
	 */
	static ReportManager getInstance() {
		if (sInstance == null) {
			sInstance = new ReportManager();
		}
		return sInstance;
	}

	/**
	 * Three-way dispatch shared by every report method: not bound logs REP_FAILED and drops the
	 * record, bound but not yet connected caches it in msgQueue, connected sends it to the
	 * service.
	 */
	public void onRemoveLog(String logName) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else if (!isConnected) {
			try {
				boolean res = msgQueue
						.offer(new SavedMsg(SavedMsg.TYPE_REMOVE_LOG, logName));
				TrackerLog.log(TAG, "", CACHE_MSG + res);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
			}
		} else {
			try {
				mIReportService.removeLog(logName);
				TrackerLog.log(TAG, "", "Report remove log : " + logName);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
				// Any remote failure drops this record and resets all connection state, so the
				// next call rebinds from scratch.
				isBind = false;
				isConnected = false;
				intent = null;
				mIReportService = null;
			}
		}
	}

	public void onReport(IApp app) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else if (!isConnected) {
			try {
				boolean res = msgQueue.offer(new SavedMsg(SavedMsg.TYPE_APP,
						app));
				TrackerLog.log(TAG, "", CACHE_MSG + res);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
			}
		} else {
			try {
				// The cached ext value is passed with every record; the other report methods
				// follow the same pattern with their own service call.
				mIReportService.reportApp(getExt(), app);
				TrackerLog.log(TAG, "", "Report app : " + app.getId());
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
				isBind = false;
				isConnected = false;
				intent = null;
				mIReportService = null;
			}
		}
	}

	public void onReport(IEvent event) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else if (!isConnected) {
			try {
				boolean res = msgQueue.offer(new SavedMsg(SavedMsg.TYPE_EVENT,
						event));
				TrackerLog.log(TAG, "", CACHE_MSG + res);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
			}
		} else {
			try {
				mIReportService.reportEvent(getExt(), event);
				TrackerLog.log(TAG, "", "Report event : " + event.getId());
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
				isBind = false;
				isConnected = false;
				intent = null;
				mIReportService = null;
			}
		}
	}

	public void onReport(ILogFile file) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else if (!isConnected) {
			try {
				boolean res = msgQueue.offer(new SavedMsg(SavedMsg.TYPE_LOG,
						file));
				TrackerLog.log(TAG, "", CACHE_MSG + res);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
			}
		} else {
			try {
				mIReportService.reportLog(getExt(), file);
				TrackerLog.log(TAG, "", "Report log : " + file.getId());
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
				isBind = false;
				isConnected = false;
				intent = null;
				mIReportService = null;
			}
		}
	}

	public void onReport(IMusicPlay play) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else if (!isConnected) {
			try {
				boolean res = msgQueue.offer(new SavedMsg(
						SavedMsg.TYPE_MUSIC_PLAY, play));
				TrackerLog.log(TAG, "", CACHE_MSG + res);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
			}
		} else {
			try {
				mIReportService.reportMusicPlay(getExt(), play);
				TrackerLog.log(TAG, "", "Report music play : " + play.getId());
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
				isBind = false;
				isConnected = false;
				intent = null;
				mIReportService = null;
			}
		}
	}

	public void onReport(IResend resend) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else if (!isConnected) {
			try {
				boolean res = msgQueue.offer(new SavedMsg(SavedMsg.TYPE_RESEND,
						resend));
				TrackerLog.log(TAG, "", CACHE_MSG + res);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
			}
		} else {
			try {
				mIReportService.reportResend(getExt(), resend);
				TrackerLog.log(TAG, "", "Report resend : " + resend.getId());
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
				isBind = false;
				isConnected = false;
				intent = null;
				mIReportService = null;
			}
		}
	}

	public void onReport(ISEMSError e) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else if (!isConnected) {
			try {
				boolean res = msgQueue.offer(new SavedMsg(SavedMsg.TYPE_ERROR,
						e));
				TrackerLog.log(TAG, "", CACHE_MSG + res);
			} catch (Exception e1) {
				TrackerLog.error(TAG, "", "", e1);
			}
		} else {
			try {
				// The parameter is named e, so the catch blocks here use e1.
				mIReportService.reportError(getExt(), e);
				TrackerLog.log(TAG, "", "Report error : " + e.getId());
			} catch (Exception e1) {
				TrackerLog.error(TAG, "", "", e1);
				isBind = false;
				isConnected = false;
				intent = null;
				mIReportService = null;
			}
		}
	}

	public void onReport(IVideoPlay play) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else if (!isConnected) {
			try {
				boolean res = msgQueue.offer(new SavedMsg(
						SavedMsg.TYPE_VIDEO_PLAY, play));
				TrackerLog.log(TAG, "", CACHE_MSG + res);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
			}
		} else {
			try {
				mIReportService.reportVideoPlay(getExt(), play);
				TrackerLog.log(TAG, "", "Report video play : " + play.getId());
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
				isBind = false;
				isConnected = false;
				intent = null;
				mIReportService = null;
			}
		}
	}

	public void onReport(IWidget widget) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else if (!isConnected) {
			try {
				boolean res = msgQueue.offer(new SavedMsg(SavedMsg.TYPE_WIDGET,
						widget));
				TrackerLog.log(TAG, "", CACHE_MSG + res);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
			}
		} else {
			try {
				mIReportService.reportWidget(getExt(), widget);
				TrackerLog.log(TAG, "", "Report widget : " + widget.getId());
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "", e);
				isBind = false;
				isConnected = false;
				intent = null;
				mIReportService = null;
			}
		}
	}

	/**
	 * Polls with a two-second timeout while connected; an empty poll or an interruption leaves msg
	 * null and ends the loop. Each record is replayed through its own method, which sends it if
	 * still connected or caches it again otherwise.
	 */
	public void proccessMsgInQueue() {
		while (isConnected) {
			SavedMsg msg = null;
			try {
				msg = msgQueue.poll(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				TrackerLog.error(TAG, "",
						"Failed to get message from cached queue!", e);
			}
			if (msg == null) {
				break;
			} else {
				int type = msg.getType();
				TrackerLog.log(TAG, "", "Process msg in cached queue " + type);
				// The cast matches the type code given when the record was cached; unknown codes
				// are skipped.
				switch (type) {
				case SavedMsg.TYPE_APP:
					onReport((IApp) msg.getMsg());
					break;
				case SavedMsg.TYPE_ERROR:
					onReport((ISEMSError) msg.getMsg());
					break;
				case SavedMsg.TYPE_EVENT:
					onReport((IEvent) msg.getMsg());
					break;
				case SavedMsg.TYPE_LOG:
					onReport((ILogFile) msg.getMsg());
					break;
				case SavedMsg.TYPE_MUSIC_PLAY:
					onReport((IMusicPlay) msg.getMsg());
					break;
				case SavedMsg.TYPE_RESEND:
					onReport((IResend) msg.getMsg());
					break;
				case SavedMsg.TYPE_VIDEO_PLAY:
					onReport((IVideoPlay) msg.getMsg());
					break;
				case SavedMsg.TYPE_WIDGET:
					onReport((IWidget) msg.getMsg());
					break;
				case SavedMsg.TYPE_REMOVE_LOG:
					onRemoveLog((String) msg.getMsg());
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Must precede any report call, since connectToService uses mContext; calling it again binds
	 * once more with the existing intent.
	 */
	public void setContext(Context context) {
		mContext = context;
		connectToService();
	}

}
