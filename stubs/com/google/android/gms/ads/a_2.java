/*
 * Stand-in for the ad SDK's ad listener under its second name; it is the same listener as a.
 */
package com.google.android.gms.ads;

public abstract class a_2 extends a {
}
