/*
 * Sends one pre-encoded packet and waits for the server's ack, making up to three attempts. Before
 * each write, run() registers its own wait lock under the packet's sequence. On an ack,
 * ClientHandler calls updateLockStatus and then notifyLock, which removes the entry and wakes the
 * waiting thread. run() then maps the ack flag to a ResultCode and passes it to the
 * ResultListener.
 */
package com.letv.push.session;

import io.netty.channel.Channel;

import com.letv.push.callback.ResultListener;
import com.letv.push.connection.PacketCodec;
import com.letv.push.proto.PushPacket;
import com.letv.push.status.ResultCode;
import com.letv.push.util.PushServiceHelper;

import java.util.HashMap;

public final class SendMessageTask implements Runnable {
	private final byte[] data;
	private final ResultListener callback;
	private final Channel channel;

	/**
	 * Shared by all tasks and keyed by packet sequence. Only code below holding the class lock
	 * touches them, and both are created on the first addNotifyLock.
	 */
	private static HashMap<Integer, Object> notifyLocks = null;
	private static HashMap<Integer, Integer> notifyStatus = null;
	/**
	 * Attempts left: each 2-second wait that ends without an ack uses one, and an interrupt sets
	 * it to 0.
	 */
	private int retryCount = 3;
	/**
	 * Per-task monitor stored in notifyLocks; notifyLock synchronizes on this same object to wake
	 * the waiting run().
	 */
	private final Object waitLock = new Object();

	public SendMessageTask(Channel channel, byte[] data, ResultListener callback) {
		this.channel = channel;
		this.data = data;
		this.callback = callback;
	}

	/**
	 * Removing the entry before notify is the signal itself: run() treats a missing key as "ack
	 * received". Unknown sequences, and any before the first send, are ignored.
	 */
	public static void notifyLock(int sequence) {
		PushServiceHelper.logger.debug("SendMessageThread notifylock key:" + sequence);
		Object lock;
		synchronized (SendMessageTask.class) {
			if (notifyLocks == null || !notifyLocks.containsKey(sequence))
				return;

			lock = notifyLocks.remove(sequence);
		}
		if (lock != null) {
			synchronized (lock) {
				lock.notify();
			}
		}
	}

	public static synchronized void updateLockStatus(int sequence, int status) {
		// Only sequences registered by addNotifyLock are updated, so an ack that arrives after
		// removeNotifyLock is dropped.
		if (notifyStatus == null || !notifyStatus.containsKey(sequence))
			return;
		
		notifyStatus.put(sequence, status);
	}

	private static synchronized void addNotifyLock(int sequence, Object lock) {
		PushServiceHelper.logger.debug("SendMessageThread addNotifyLocks sequence:" + sequence);
		if (notifyLocks == null)
			notifyLocks = new HashMap<Integer, Object>();
		// 查询服务器是否有在线用户的广播调用结果
		if (notifyStatus == null)
			notifyStatus = new HashMap<Integer, Integer>();
		
		notifyLocks.put(sequence, lock);
		// -1: no ack received yet
		notifyStatus.put(sequence, -1);
	}

	private static synchronized void removeNotifyLock(int sequence) {
		PushServiceHelper.logger.debug("SendMessageThread remove lock");
		if (notifyLocks != null)
			notifyLocks.remove(sequence);

		if (notifyStatus != null)
			notifyStatus.remove(sequence);
	}

	private static synchronized boolean hasNotifyLock(int sequence) {
		return notifyLocks != null && notifyLocks.containsKey(sequence);
	}

	private static synchronized Integer takeLockStatus(int sequence) {
		return notifyStatus == null ? null : notifyStatus.remove(sequence);
	}

	@Override
	public final void run() {
		PushServiceHelper.logger.debug("SendMessageThread run");

		if (data != null) {
			PushPacket packet = PacketCodec.parseHeader(data);
			while (retryCount > 0) {
				if (channel != null && channel.isActive()) {
					addNotifyLock(packet.getSequence(), waitLock);
					channel.writeAndFlush(this.data);
					PushServiceHelper.logger.debug("SendMessageThread sessionId from:" + packet.getSessionId());

					synchronized (waitLock) {
						try {
							// The check runs while holding waitLock, and notifyLock needs that
							// monitor to notify. An ack that arrives before this point has already
							// removed the entry, so the thread skips the full 2-second wait.
							if (hasNotifyLock(packet.getSequence()))
								waitLock.wait(2000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
							Thread.currentThread().interrupt();
							retryCount = 0;
						}
					}
					PushServiceHelper.logger.debug("SendMessageThread wait end");
					int seq = packet.getSequence();
					// A missing entry means notifyLock ran; an entry still present means the wait
					// ended without an ack.
					if (!hasNotifyLock(seq)) {
						PushServiceHelper.logger.debug("SendMessageThread notifylock after sequence:" + seq);
						Integer taken = takeLockStatus(seq);
						if (taken != null) {
							int status = taken;
							PushServiceHelper.logger.debug("SendMessageThread notifylock status:" + status);
							// ack flag: 1 = delivered, 2 = target offline
							if (status == 1)
								this.callback.onResult(seq,
										ResultCode.SEND_MSG_SUCCESS.getCode());
							else if (status == 2)
								this.callback.onResult(seq,
										ResultCode.SEND_MSG_TARGET_OFFLINE.getCode());
							else
								this.callback.onResult(seq, ResultCode.SEND_MSG_FAIL.getCode());
						}
						// 这里返回的是client的sequence,回调根据sequence判断是哪个消息
						return;
					}

					// Example: three timeouts take retryCount from 3 to 2 to 1 to 0, so the loop
					// ends and SEND_MSG_FAIL is reported after about 6 seconds.
					removeNotifyLock(packet.getSequence());
					retryCount--;
				} else {
					this.callback.onResult(packet.getSequence(), ResultCode.SEND_MSG_FAIL.getCode());
					return;
				}
			}
			// All attempts timed out, or the wait was interrupted.
			this.callback.onResult(packet.getSequence(), ResultCode.SEND_MSG_FAIL.getCode());
		}
	}
}
