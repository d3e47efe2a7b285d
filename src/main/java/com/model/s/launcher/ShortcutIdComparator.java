/*
 * Orders ShortcutInfo objects by ascending id. For example, ids 5 and 9 give -4, so id 5 sorts
 * first.
 */
package com.model.s.launcher;

import java.util.Comparator;

class ShortcutIdComparator implements Comparator {
	final Launcher launcher;

	ShortcutIdComparator(Launcher launcher) {
		this.launcher = launcher;
	}

	public int compare(Object lhs, Object rhs) {
		return (int) (((ShortcutInfo) lhs).id - ((ShortcutInfo) rhs).id);
	}
}
