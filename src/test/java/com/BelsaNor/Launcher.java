/*
 * Prints what a user would see instead of asserting. run lists the home tiles with their sizes in
 * quarter widths. Each tap then resolves its target, clicks, waits with AppHost.settle and reports
 * toasts, started activities and the radio screen's state. Activities started for a result are
 * answered at once, so the presenter's handling of the share outcome shows in the next message
 * line.
 */
package com.BelsaNor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here (see README): starts the backend stand-in,
 * launches MainActivity, prints the home screen, then taps what -Dtap lists, comma-separated:
 * tile titles, or ids of the radio screen's controls (play_pause_iv, share_iv, back_rel). After
 * each tap it prints the message shown, the activity started and the radio screen. An activity
 * started for result (the share dialog) is answered with -Dresult: ok (the default), cancel, or
 * an error message. -DnowPlaying sets the stream's "Artist - Title".
 * Not a test: surefire runs it only when named, with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost(System.getProperty("nowPlaying", "The Band - Their Song"));
        try {
            host.launch();
            printMessage();
            // At 1080 px a quarter is 270, so a 1080 by 810 tile prints as 4x3. A MATCH_PARENT
            // width is negative and prints as "no size".
            int quarter = host.activity.getResources().getDisplayMetrics().widthPixels / 4;
            System.out.println("== Home screen: " + host.tiles().size() + " tiles");
            for (TextView tile : host.tiles()) {
                int width = tile.getLayoutParams().width;
                System.out.println("   [" + tile.getText() + "] "
                        + (width < 0 ? "no size" : width / quarter + "x" + tile.getLayoutParams().height / quarter));
            }
            // Without -Dtap the split gives one empty name, which is skipped.
            for (String tap : System.getProperty("tap", "").split(",")) {
                if (!tap.trim().isEmpty())
                    tap(host, tap.trim());
            }
        } finally {
            host.close();
        }
    }

    private void tap(AppHost host, String target) {
        System.out.println("== Tap " + target);
        // getIdentifier returns 0 when the app has no id of that name.
        int id = host.activity.getResources().getIdentifier(target, "id", host.activity.getPackageName());
        // Tile titles are tried first, so a name that is both a title and an id taps the tile.
        if (host.tile(target) != null)
            host.tap(target);
        else if (id != 0 && host.radio() != null) {
            host.radioView(id).performClick();
            AppHost.settle();
        } else {
            System.out.println("   nothing to tap by that name");
            return;
        }
        printMessage();
        ShadowActivity activity = shadowOf(host.activity);
        // Activity.startActivity goes through startActivityForResult with request code -1, so
        // plain starts show up here too. Draining the plain queue as well keeps later calls from
        // seeing this start.
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        activity.getNextStartedActivity();
        if (started != null) {
            Intent intent = started.intent;
            // A chooser carries the intent it offers in EXTRA_INTENT, and that intent's action and
            // text are the ones printed.
            Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            // A share chooser prints as "started: android.intent.action.CHOOSER of
            // android.intent.action.SEND text: ...".
            System.out.println("   started: " + intent.getAction() + (shown != intent ? " of " + shown.getAction() : "")
                    + (intent.getDataString() != null ? " " + intent.getDataString() : "")
                    + (shown.getStringExtra(Intent.EXTRA_TEXT) != null ? " text: " + shown.getStringExtra(Intent.EXTRA_TEXT) : ""));
            // Only real requests for a result, with a request code of 0 or more, are answered.
            if (started.requestCode >= 0)
                answer(activity, intent);
        }
        if (host.radio() != null) {
            System.out.println("   radio screen: live_tv \"" + host.liveText() + "\", "
                    + (DAS_AdvancedRadio.player.isPlaying() ? "playing" : "not playing") + ", toggle shows "
                    + (host.toggleIcon() == R.drawable.white_circle_pause ? "Pause" : "Play")
                    + (host.radioView(R.id.progressBar).getVisibility() == View.VISIBLE ? ", buffering" : ""));
        } else {
            System.out.println("   home screen shown");
        }
    }

    private void answer(ShadowActivity activity, Intent request) {
        String result = System.getProperty("result", "ok");
        System.out.println("   answered: " + result);
        // Each answer matches a path that MainActivityTest checks. OK gives the success message, a
        // cancel with null data gives the canceled message, and a cancel carrying EXTRA_ERROR
        // shows that error text.
        if (result.equals("ok"))
            activity.receiveResult(request, Activity.RESULT_OK, new Intent());
        else if (result.equals("cancel"))
            activity.receiveResult(request, Activity.RESULT_CANCELED, null);
        else
            activity.receiveResult(request, Activity.RESULT_CANCELED, new Intent().putExtra(ShareDialog.EXTRA_ERROR, result));
        printMessage();
    }

    private void printMessage() {
        if (ShadowToast.getTextOfLatestToast() != null)
            System.out.println("   message: " + ShadowToast.getTextOfLatestToast());
        // Clearing here keeps an old toast from printing again at the next step.
        ShadowToast.reset();
    }
}
