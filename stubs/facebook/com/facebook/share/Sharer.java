/*
 * Stand-in for the Facebook SDK's Sharer: names the result of a successful share.
 */
package com.facebook.share;

public interface Sharer {
    /**
     * Empty here; the SDK's Result carries getPostId().
     */
    final class Result {
    }
}
