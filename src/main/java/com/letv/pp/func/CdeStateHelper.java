/*
 * Polls a local state endpoint derived from a play URL on a background thread and reports changes
 * in downloaded duration to a listener on a looper thread. start builds the state URL and spawns
 * the polling thread, which parses the JSON and posts each new duration through StateHandler. stop
 * clears the loop flag and interrupts the thread. mLastDuration is written by the polling thread
 * and read by getDownloadDuration.
 */
package com.letv.pp.func;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.letv.pp.listener.CdeStateListener;

import org.json.JSONObject;

public class CdeStateHelper {

	private static final String TAG = "CdeStateHelper";
	private static final int MSG_STATE_CHANGE = 1;

	final CdeStateListener mListener;
	private long mSleepTime = 1000;
	private long mLastDuration;
	private boolean mIsLooper;

	private Thread mStateThread;
	private final StateHandler mStateHandler;

	String mStateUrl;

    public CdeStateHelper(CdeStateListener listener, Looper looper) {
    	mListener = listener;
    	// With no looper given, the calling thread's looper is used, so listener callbacks run on
    	// that thread.
    	mStateHandler = new StateHandler(this, looper == null ? Looper.myLooper() : looper);
    }
    
    public long getDownloadDuration() {
        return mLastDuration;
    }
    
    public boolean start(String playUrl, long sleepTime) {
    	boolean ret = false;
    	
    	if (!TextUtils.isEmpty(playUrl) && playUrl.startsWith("http://127.0.0.1")) {
    		mStateUrl = playUrl.replace("/play?", "/state/play?") + "&cde=1&simple=1&maxDuration=1000";
    		// intervals below 500 ms are ignored
    		if (sleepTime >= 500) {
    			// The accepted interval is kept in the field, so the one-argument start reuses the
    			// last value set.
    			mSleepTime = sleepTime;
    		}
    	} else {
    		LogTool.e(TAG, "start. state url(null), play url(%s)", playUrl);
    		mStateUrl = null;
    		return false;
    	}

    	// mStateUrl has already been replaced by this point, so an already running thread polls
    	// the new URL even though this call returns false.
    	if (mStateThread != null) {
    		LogTool.e(TAG, "start. thread already running, play url(%s)", playUrl);
    		return false;
    	} else {
    		mIsLooper = true;
    		mStateThread = new Thread() { @Override public void run() { doGetStateHandle(); } };
    		try { mStateThread.start(); ret = true; } catch (Exception e) { LogTool.e(TAG, "start. " + e.toString()); }
    	}
    	
    	return ret;
    }
    
    public boolean start(String playUrl) {
    	return start(playUrl, mSleepTime);
    }
    
    public boolean stop() {
    	boolean ret = false;
    	
    	if (mStateThread != null) {
    		// The cleared flag ends the loop at its next check, and the interrupt wakes a pending
    		// sleep, which breaks out at once.
    		mIsLooper = false;
    		try { mStateThread.interrupt(); } catch (Exception e) { }
    		mStateThread = null;
    		ret = true;
    	}
    	
    	return ret;
    }
    
    final void doGetStateHandle() {
    	
    	int downloadedDuration = 0;
    	int cityLevel = 0;
    	// one counter for http and json failures, reset only after a parsed response
    	int failedCount = 0, maxFailedCount = 5;

    	while(mIsLooper) {

    		String result = Func.doHttpGet(mStateUrl, true);
        	if (TextUtils.isEmpty(result)) {
        		failedCount++;
        		// Five consecutive failures end the thread, but mStateThread stays set, so start
        		// keeps returning false until stop is called.
        		if (failedCount >= maxFailedCount) {
        			LogTool.e(TAG, "doGetStateHandle. http failed count(%s)", failedCount);
        			return;
        		}
        	} else {
            	try {
					JSONObject jsons = new JSONObject(result);
					
					JSONObject data = jsons.getJSONObject("data");
					
					downloadedDuration = data.getInt("downloadedDuration");

					// Only changes are posted; since mLastDuration starts at 0, a first reading of
					// 0 posts nothing. cityLevel is always sent as 0.
					if (mLastDuration != downloadedDuration) {
						mLastDuration = downloadedDuration;
						
						// Rechecking the flag keeps a reading parsed just after stop from being
						// posted.
						if (mListener != null && mIsLooper) {
							mStateHandler.sendMessage(mStateHandler.obtainMessage(MSG_STATE_CHANGE, downloadedDuration, cityLevel));
						}
					}
					
					failedCount = 0;
				} catch (Exception e) {
					failedCount++;
					if (failedCount >= maxFailedCount) {
						LogTool.e(TAG, "doGetStateHandle. json failed count(%s)", failedCount);
						return;
					}
				}
        	}
        	
        	try {
				// mSleepTime is reread on each pass, so a new interval from start applies to the
				// running loop.
				Thread.sleep(mSleepTime);
			} catch (InterruptedException e) {
				break;
			}
    	}
    }
    
    /**
     * Static so that it holds only an explicit reference to the helper; it delivers messages on
     * the looper's thread.
     */
    private final static class StateHandler extends Handler {

    	CdeStateHelper stateHelper;
    	
        public StateHandler(CdeStateHelper stateHelper, Looper looper) {
            super(looper);
            
            this.stateHelper = stateHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            
            switch (msg.what) {
            	case MSG_STATE_CHANGE:
            		
            		if (stateHelper.mListener != null) {
            			stateHelper.mListener.onStateChange(msg.arg1, msg.arg2);
            		}
            		
            		break;
            }
            
            super.handleMessage(msg);
        }
    }
}
