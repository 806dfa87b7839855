/*
 * Checks the radio screen through AppHost with the backend playing "Artist - Title". It covers
 * buffering and playing, the periodic now-playing refresh, the play/pause toggle, sharing, going
 * back, reopening with the static player, a failing stream and the end of the refresh loop. Some
 * tests click without settle and run pending fragment transactions by hand, so they can look at
 * the screen before its background work ends.
 */
package com.BelsaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DAS_AdvancedRadioTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost("Artist - Title");
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void preparesThenPlaysShowsNowPlayingRefreshesAndToggles() {
        host.tile("Listen Live").performClick();
        // Without settle, preparation has not finished yet, so the screen is caught buffering:
        // spinner shown, toggle hidden.
        host.activity.getFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, host.radioView(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, host.radioView(R.id.play_pause_iv).getVisibility());

        AppHost.settle();
        assertEquals(View.INVISIBLE, host.radioView(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, host.radioView(R.id.play_pause_iv).getVisibility());
        assertTrue(DAS_AdvancedRadio.player.isPlaying());
        assertEquals(R.drawable.white_circle_pause, host.toggleIcon());
        // live_tv shows the whole StreamTitle, not its split parts.
        assertEquals("Artist - Title", host.liveText());

        host.backend.setNowPlaying("Next Artist - Next Song");
        // Moving the main looper clock 20 seconds ahead runs the delayed refresh, and settle then
        // lets its background work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        AppHost.settle();
        assertEquals("Next Artist - Next Song", host.liveText());

        DAS_AdvancedRadio radio = host.radio();
        host.radioView(R.id.play_pause_iv).performClick();
        assertFalse(DAS_AdvancedRadio.player.isPlaying());
        assertEquals(R.drawable.white_circle_play, host.toggleIcon());
        // Pausing removes the refresh callback, so nothing is refreshed while paused.
        assertFalse(radio.handler.hasCallbacks(radio.fmInfoRunnable));

        host.radioView(R.id.play_pause_iv).performClick();
        assertTrue(DAS_AdvancedRadio.player.isPlaying());
        assertEquals(R.drawable.white_circle_pause, host.toggleIcon());
    }

    @Test
    public void sharesTitleWithStoreLinkAndGoesBackHome() {
        host.tap("Listen Live");
        host.radioView(R.id.share_iv).performClick();
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text begins with the part after " - ", which is "Title", not the whole StreamTitle.
        assertEquals("Title Rait FM App. You can download from https://play.google.com/store/apps/details?id=com.BelsaNor",
                send.getStringExtra(Intent.EXTRA_TEXT));

        host.radioView(R.id.back_rel).performClick();
        // Back pops the radio screen and leaves the four home tiles as they were.
        assertNull(host.radio());
        assertEquals(4, host.tiles().size());
    }

    @Test
    public void reopenedScreenShowsPausedPlayerAndPlaysAnotherAddress() {
        host.tap("Listen Live");
        host.radioView(R.id.play_pause_iv).performClick();
        host.radioView(R.id.back_rel).performClick();
        host.tap("Listen Live");
        // The player outlives the screen, so the new screen shows it paused with the play icon and
        // does not start it.
        assertEquals(R.drawable.white_circle_play, host.toggleIcon());
        host.radioView(R.id.play_pause_iv).performClick();
        assertTrue(DAS_AdvancedRadio.player.isPlaying());

        host.radioView(R.id.back_rel).performClick();
        MediaPlayer first = DAS_AdvancedRadio.player;
        String otherUrl = host.backend.streamUrl() + "?other";
        DataSource other = DataSource.toDataSource(otherUrl);
        ShadowMediaPlayer.addMediaInfo(other, new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // A different address on the shared player releases the first player (END is the shadow
        // state after release) and plays the new source.
        host.activity.openLiveStream(otherUrl);
        AppHost.settle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(other, shadowOf(DAS_AdvancedRadio.player).getDataSource());
        assertTrue(DAS_AdvancedRadio.player.isPlaying());
    }

    @Test
    public void unreadableStreamShowsErrorWithoutPreparing() {
        // Makes setDataSource for the stream throw this IOException; its message becomes the
        // toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(host.backend.streamUrl()), new IOException("Stream unavailable"));
        host.tap("Listen Live");
        assertEquals("Stream unavailable", ShadowToast.getTextOfLatestToast());
        // Neither the spinner nor the toggle shows, since preparation never began.
        assertEquals(View.INVISIBLE, host.radioView(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, host.radioView(R.id.play_pause_iv).getVisibility());
    }

    @Test
    public void leavingTheScreenEndsTheRefreshLoop() {
        host.tap("Listen Live");
        DAS_AdvancedRadio radio = host.radio();
        host.radioView(R.id.back_rel).performClick();
        // Leaving while playing must remove the refresh callback.
        assertFalse(radio.handler.hasCallbacks(radio.fmInfoRunnable));

        host.tile("Listen Live").performClick();
        // This time Back comes before preparation ends. settle lets preparation end, and that late
        // completion must not post the callback again.
        host.activity.getFragmentManager().executePendingTransactions();
        radio = host.radio();
        host.radioView(R.id.back_rel).performClick();
        AppHost.settle();
        assertFalse(radio.handler.hasCallbacks(radio.fmInfoRunnable));
    }
}
