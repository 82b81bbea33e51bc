/*
 * A public class with no members and no behaviour of its own.
 */
package com.dalravik.player.themes;

public class EmptyMarker {
}
