/*
 * Each instance owns one RadioBackend plus JVM-wide settings, so it must be built before launch
 * and closed after each test. The constructor points https traffic and the shadow media player at
 * the backend, launch builds MainActivity, and the getters then read views of that live activity.
 * tap and settle pair a click with waiting out the AsyncTasks it starts, so results are on screen
 * before a caller looks.
 */
package com.BelsaNor;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HttpsURLConnection;

import stubs.RadioBackend;

/**
 * The host's part under Robolectric, for the tests and the launcher: starts the backend
 * stand-in, points the JVM's https proxy at it and trusts its certificate, registers the stream
 * with the audio device (ShadowMediaPlayer) and launches MainActivity.
 */
public class AppHost {
    public final RadioBackend backend;
    public MainActivity activity;

    public AppHost(String nowPlaying) throws IOException {
        backend = new RadioBackend(nowPlaying);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.proxyPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(backend.trustingSockets());
        // Registers the stream as one hour long (3,600,000 ms) with no preparation delay, so the
        // shadow player prepares it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.streamUrl()),
                new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // The player is a static field, so a player left by an earlier test would otherwise carry
        // over into this one.
        DAS_AdvancedRadio.player = null;
    }

    public MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    public void close() {
        backend.stop();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        // Clearing it again keeps the next test from finding this test's player.
        DAS_AdvancedRadio.player = null;
    }

    /** Lets running AsyncTasks end and delivers what they post to the main looper. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Needs three 20 ms rounds in a row with no running or queued task. Work posted to the
        // main looper can start another task and reset the count. After 1000 rounds, about 20 s,
        // it returns anyway.
        for (int quiet = 0, tries = 0; quiet < 3 && tries < 1000; tries++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() ? 0 : quiet + 1;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public List<TextView> tiles() {
        LinearLayout tiles = activity.findViewById(R.id.tiles);
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++)
            views.add((TextView) tiles.getChildAt(i));
        return views;
    }

    public TextView tile(String title) {
        for (TextView tile : tiles())
            if (tile.getText().toString().equals(title))
                return tile;
        return null;
    }

    public void tap(String title) {
        // Throws NullPointerException if no tile has that title.
        tile(title).performClick();
        settle();
    }

    public DAS_AdvancedRadio radio() {
        return (DAS_AdvancedRadio) activity.getFragmentManager().findFragmentById(R.id.radio_container);
    }

    public View radioView(int id) {
        // Throws NullPointerException when no radio screen is shown.
        return radio().getView().findViewById(id);
    }

    /** The drawable that the radio screen's play/pause toggle shows. */
    public int toggleIcon() {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) radioView(R.id.play_pause_iv)).getDrawable()).getCreatedFromResId();
    }

    public String liveText() {
        return ((TextView) radioView(R.id.live_tv)).getText().toString();
    }
}
