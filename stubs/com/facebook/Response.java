/*
 * Stand-in for com.facebook.Response (Facebook Android SDK 3.x, not served here).
 * The app only receives it as a parameter; the local Request stand-in has nothing more to report in it.
 */
package com.facebook;

public class Response {
    Response() {
    }
}
