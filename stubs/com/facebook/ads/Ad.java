/*
 * Stand-in for Facebook Audience Network's Ad, not the real SDK: only what the app calls.
 */
package com.facebook.ads;

public interface Ad {
}
