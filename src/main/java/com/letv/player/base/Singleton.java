/*
 * Holds one lazily created instance, made on the first getInstance call and reused afterwards.
 */
package com.letv.player.base;

public final class Singleton {

	private static Singleton instance = null;

	private Singleton() {

	}

	public static Singleton getInstance() {
		if (instance == null) {
			instance = new Singleton();
		}
		return instance;
	}
}
