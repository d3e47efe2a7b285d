package com.model.s.launcher;

import java.util.Comparator;

/**
 * Orders ShortcutInfo items by ascending id.
 */
class Launcher$133 implements Comparator {
	final /* synthetic */ Launcher launcher;

	Launcher$133(Launcher launcher) {
		this.launcher = launcher;
	}

	public int compare(Object lhs, Object rhs) {
		// The long id difference is narrowed to int before it is returned.
		return (int) (((ShortcutInfo) lhs).id - ((ShortcutInfo) rhs).id);
	}
}
