/*
 * Empty public class with no fields or methods; it holds no state and runs nothing.
 */
package com.model.s.launcher;

public class PlaceholderLauncherStub {
}
