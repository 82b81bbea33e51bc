/*
 * Stand-in for the ad services' SDK (an ad), so the app runs here. It is not the real SDK.
 */
package com.startapp.android.publish;

public class a_2 {
}
