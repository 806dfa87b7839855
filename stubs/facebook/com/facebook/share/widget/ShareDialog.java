/*
 * Stand-in for the Facebook SDK's ShareDialog, which talks to Facebook: show() starts, for
 * result, an activity with the link, title and description; the result that comes back through
 * CallbackManager reaches the registered callback (an ERROR extra in its data means a failure).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final String EXTRA_DESCRIPTION = "com.facebook.share.DESCRIPTION";
    public static final String EXTRA_ERROR = "com.facebook.share.ERROR";
    public static final int REQUEST_CODE = 0xface;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks the content type only; the SDK also checks that a native or web share dialog is
     * available.
     */
    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
                if (error != null)
                    callback.onError(new FacebookException(error));
                else if (resultCode == Activity.RESULT_OK)
                    callback.onSuccess(new Sharer.Result());
                else
                    callback.onCancel();
            }
        });
    }

    /**
     * Starts this stub's own action rather than Facebook's native or web share dialog.
     */
    public void show(ShareLinkContent content) {
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString())
                .putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle())
                .putExtra(EXTRA_DESCRIPTION, content.getContentDescription());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
