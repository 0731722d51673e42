/*
 * Stand-in for the ad SDK: it serves no ad. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

public class AdView {
}
