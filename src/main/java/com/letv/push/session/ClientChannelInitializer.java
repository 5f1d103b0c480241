package com.letv.push.session;

import b.a.c.ac;
import b.a.c.al;
import b.a.c.m;
import b.a.d.a.f;

import java.util.concurrent.TimeUnit;

final class ClientChannelInitializer extends ac<m> {

	@Override
	protected final void a(m channel) {
		al pipeline = channel.a();
		pipeline.a("frameDecoder", new f());

		pipeline.a("bytesDecoder", new b.a.d.a.a.a_2());
		pipeline.a("bytesEncoder", new b.a.d.a.a.b_2());
		// 70000 ms leaves 10 s beyond the 60000 ms heartbeat period that ClientHandler schedules.
		pipeline.a("timeoutHandler", new b.a.d.c.b_2(70000L, TimeUnit.MILLISECONDS));

		// and then business logic.
		pipeline.a("handler", new ClientHandler());
	}
}
