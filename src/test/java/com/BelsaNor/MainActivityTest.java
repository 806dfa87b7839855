/*
 * Checks the home screen and its presenter against the backend. It covers tiles and sizes from the
 * served config, the no-network and server-error paths with the loader closed, the getSize table,
 * each tile's action and the three share outcomes.
 */
package com.BelsaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BelsaNor.presenters.MainActivityPresenter;
import com.facebook.share.widget.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // setUp does not launch, so a test can change the network or the backend first.
        host = new AppHost("Artist - Title");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void homeScreenShowsOneTilePerConfigItemSizedByGetSize() {
        host.launch();
        List<String> titles = new ArrayList<>();
        for (TextView tile : host.tiles())
            titles.add(tile.getText().toString());
        assertEquals(Arrays.asList("Listen Live", "Schedule", "Share", "About"), titles);
        int quarter = host.activity.getResources().getDisplayMetrics().widthPixels / 4;
        LinearLayout.LayoutParams live = (LinearLayout.LayoutParams) host.tile("Listen Live").getLayoutParams();
        // getSize gives width 4 - n/4 and height 4 - n%4, so 4x3 means the first item's size is 1.
        // At a 270 px quarter that is 1080 by 810 px.
        assertEquals(4 * quarter, live.width);
        assertEquals(3 * quarter, live.height);
        // The loader shown while loading has been closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noNetworkShowsNotConnectedMessage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, checkNetworkStatus is false, so only the not-connected message
        // shows and no tiles are drawn.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.launch();
        assertEquals(host.activity.getString(R.string.intent_not_connected_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.tiles().size());
    }

    @Test
    public void failedOrUnparseableAnswerShowsServerErrorAndClosesLoader() {
        // An answer that is not JSON, and later a refused connection after stop, must both end in
        // "Server Error" and a closed loader.
        host.backend.setAppConfig("<html>maintenance</html>");
        host.launch();
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        host.backend.stop();
        host.launch();
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getSizeMapsZeroToFifteenToWidthAndHeightAndNullOutside() {
        // getSize needs no view, so null is enough here.
        MainActivityPresenter presenter = new MainActivityPresenter(null);
        for (int n = 0; n <= 15; n++) {
            Size size = presenter.getSize(n);
            // For example, n = 6 gives 3x2, n = 0 gives 4x4 and n = 15 gives 1x1.
            assertEquals(4 - n / 4, size.getWidth(), 0f);
            assertEquals(4 - n % 4, size.getHeight(), 0f);
        }
        assertNull(presenter.getSize(-1));
        assertNull(presenter.getSize(16));
    }

    @Test
    public void tilesOpenRadioScreenAndScheduleAndOthersAreNotDefined() {
        host.launch();
        host.tap("Listen Live");
        // The address passed is the config's StreamURL, which the backend points at its own
        // /stream.
        assertEquals(host.backend.streamUrl(), host.radio().getArguments().getString("STREAMURL"));

        host.tap("Schedule");
        Intent schedule = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, schedule.getAction());
        assertEquals(host.activity.getString(R.string.schedule_url), schedule.getDataString());

        host.tap("About");
        // About has no action, so only the message shows.
        assertEquals("Click not defined", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTileShowsDialogWhoseResultReachesScreen() {
        host.launch();
        host.tap("Share");
        // The Share tile starts the share dialog for a result, with the store link as EXTRA_TEXT.
        Intent dialog = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        assertEquals(ShareDialog.ACTION_SHARE, dialog.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.radio",
                dialog.getStringExtra(Intent.EXTRA_TEXT));

        // Feeds back each outcome in turn: OK, a cancel with no data, and a cancel carrying an
        // error, whose text is shown as it came.
        shadowOf(host.activity).receiveResult(dialog, Activity.RESULT_OK, new Intent());
        assertEquals(host.activity.getString(R.string.shared_success), ShadowToast.getTextOfLatestToast());
        shadowOf(host.activity).receiveResult(dialog, Activity.RESULT_CANCELED, null);
        assertEquals(host.activity.getString(R.string.share_canceled), ShadowToast.getTextOfLatestToast());
        shadowOf(host.activity).receiveResult(dialog, Activity.RESULT_CANCELED,
                new Intent().putExtra(ShareDialog.EXTRA_ERROR, "Network unreachable"));
        assertEquals("Network unreachable", ShadowToast.getTextOfLatestToast());
    }
}
