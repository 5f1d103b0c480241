/*
 * Singleton that drives the push connection. connect() starts a client registration request, and
 * RegisterCallback receives the server address and schedules ConnectTask. ConnectTask calls
 * doConnection, which opens a Netty channel, writes the login packet and blocks until the channel
 * closes. The static channel, connecting flag, clientId and sessionId are shared with
 * RegisterCallback and ClientHandler. Repeated connection failures lead to a new registration, up
 * to a fixed number of times.
 */
package com.letv.push.connection;

import android.content.Context;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.Channel;

import com.letv.mobile.async.TaskCallBack;
import com.letv.push.http.parameter.GetClientIdParameter;
import com.letv.push.http.request.GetClientIdRequest;
import com.letv.push.aidl.IPushCallback;
import com.letv.push.session.PushMessages;
import com.letv.push.proto.LoginRequest;
import com.letv.push.proto.LoginRequestBuilder;
import com.letv.push.proto.PushPacket;
import com.letv.push.status.PushConfig;
import com.letv.push.util.DeviceInfo2;
import com.letv.push.util.PushServiceHelper;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionManager {
	public Bootstrap bootstrap;
	public static Channel channel;
	private EventLoopGroup eventLoopGroup;
	public static String clientId;
	public static int sessionId;

	/**
	 * Set by connect() and cleared after the login write or by RegisterCallback when no usable
	 * address arrives; while it is true, connect() starts nothing.
	 */
	public static boolean connecting = false;
	private final Context context;

	private static ConnectionManager instance = null;
	private static AtomicInteger sequenceCounter = new AtomicInteger(0);

	private final HashMap<Integer, IPushCallback> callbacks = new HashMap<Integer, IPushCallback>();

	private ConnectionManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's context is kept; later calls get the same instance whatever they pass.
	 */
	public static synchronized ConnectionManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectionManager(context);
		}
		return instance;
	}

	public static int nextSequence() {
		return sequenceCounter.incrementAndGet();
	}

	private final TaskCallBack registerCallback = new RegisterCallback(this);

	ScheduledExecutorService scheduler;

	/**
	 * Incremented by every registerClient call and not reset in this class, so doConnection
	 * re-registers only while fewer than 3 registrations have run.
	 */
	private int registerCount = 0;

	private void registerClient() {
		registerCount++;
		GetClientIdRequest registerRequest = new GetClientIdRequest(context, registerCallback);
		GetClientIdParameter parameter = new GetClientIdParameter(DeviceInfo2.getDeviceId2(context));
		registerRequest.execute(parameter.combineParams());
	}

	public final synchronized IPushCallback removeCallback(int sequence) {
		PushServiceHelper.logger.debug("sendMessageThreadCallback remove:" + sequence);
		return callbacks.remove(sequence);
	}

	public final void connect() {

		boolean connected = (channel != null && channel.isActive());

		// 未发起连接请求才重新发起连接
		if (!connected && !connecting) {
			PushServiceHelper.logger.info("startconnect");
			// The unlocked check above skips the lock in the common case; re-checking under the
			// lock keeps two concurrent callers from both starting a registration.
			synchronized (this) {
				if (connecting) {
					return;
				}
				connecting = true;
			}
			registerClient();
		} else {
			PushServiceHelper.logger.debug("already connect to server");
		}
	}

	public final synchronized void addCallback(int sequence, IPushCallback callback) {
		PushServiceHelper.logger.debug("sendMessageThreadCallback add key:" + sequence);
		callbacks.put(sequence, callback);
	}

	/**
	 * Consecutive failed doConnection attempts; reset after a login write and after each sixth
	 * failure.
	 */
	int connectionCount = 0;

	public final void doConnection(String ip, int port, String token, String _clientId, int _sessionId) {
		try {
			PushServiceHelper.logger.info("doConnection");
			if (channel != null && channel.isActive()) {
				PushServiceHelper.logger.debug("close old channel");
				channel.close();
			}

			// A new group and bootstrap are made on each call. The finally block calls
			// eventLoopGroup.shutdownGracefully() on every exit path.
			eventLoopGroup = new io.netty.channel.nio.NioEventLoopGroup();
			bootstrap = new Bootstrap();

			// 设置Bootstrap属性
			PushMessages.initBootstrap(bootstrap, eventLoopGroup);

			// 发起连接请求
			channel = bootstrap.connect(ip, port).sync().channel();

			PushServiceHelper.logger.info("connect to server success");

			// 发送登录请求
			PushServiceHelper.logger.debug("send login request");
			LoginRequestBuilder loginBuilder = LoginRequest.newBuilder();
			loginBuilder.setClientId(_clientId);
			loginBuilder.setToken(token);
			loginBuilder.setAppKey(PushConfig.value);
			loginBuilder.setDeviceType(PushConfig.value);
			byte[] loginBody = loginBuilder.build().toByteArray();
			// 257: login request
			channel.writeAndFlush(PacketCodec.encodePacket(new PushPacket((short) 257, loginBody.length, _sessionId, 0), loginBody));

			/** 长连接建立成功 */
			connecting = false;

			// if success
			connectionCount = 0;

			PushServiceHelper.logger.info("closefuture sync start");
			// Blocks the scheduler thread for the life of the connection, so the finally block
			// runs only once the channel closes or an earlier step throws.
			channel.closeFuture().sync();
			PushServiceHelper.logger.debug("closefuture sync finish");

		} catch (Exception e) {
			e.printStackTrace();
			PushServiceHelper.logger.error("doConnection exception:" + e.toString());
			// Example: the sixth consecutive failure makes this 6, which exceeds 5, so it resets
			// to 0 and, if registerCount is below 3, a new registration fetches fresh connection
			// info.
			connectionCount++;
			PushServiceHelper.logger.debug("connectionCount:" + connectionCount);
			if (connectionCount > 5) {
				connectionCount = 0;

				PushServiceHelper.logger.info("reconnect to server fail,register again,registerCount:" + registerCount);
				if (registerCount < 3) {
					// 尝试重新获取连接信息
					registerClient();
				}
			}
		} finally {
			// shut down the event loop group
			if (eventLoopGroup != null) {
				eventLoopGroup.shutdownGracefully();
				PushServiceHelper.logger.debug("finally shutdown");
			}
		}
	}
}
