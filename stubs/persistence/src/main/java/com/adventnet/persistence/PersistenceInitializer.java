// Stand-in for the persistence layer's start-up settings.
package com.adventnet.persistence;

public class PersistenceInitializer {
	public static boolean onSAS() {
		return Boolean.getBoolean("onSAS");
	}
}
