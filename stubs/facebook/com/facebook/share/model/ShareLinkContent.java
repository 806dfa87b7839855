/*
 * Stand-in for the Facebook SDK's ShareLinkContent: the link, title and description to share.
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private String contentTitle;
    private String contentDescription;
    private Uri contentUrl;

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentTitle(String contentTitle) {
            content.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            content.contentDescription = contentDescription;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        /**
         * Returns the same instance later setters keep changing; the SDK's build() makes a new
         * object.
         */
        public ShareLinkContent build() {
            return content;
        }
    }
}
