/*
 * Draws and routes the home screen for MainActivityPresenter. onCreate builds and starts the
 * presenter, which then calls back through MainActivityInterface: renderUI for the tiles,
 * openLiveStream or openScheduler for a tapped tile, and the message methods for outcomes. Each
 * tile's click goes straight back to presenter.onItemClicked. Activity results are forwarded, so
 * the presenter learns how a share ended.
 */
package com.BelsaNor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BelsaNor.homemodals.HomeModal;
import com.BelsaNor.interfaces.MainActivityInterface;
import com.BelsaNor.presenters.MainActivityPresenter;

import java.util.List;

/**
 * The home screen: one tile per item of the app config's first screen. The radio screen is
 * shown over it in radio_container.
 */
public class MainActivity extends Activity implements MainActivityInterface {

    private MainActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new MainActivityPresenter(this);
        presenter.initialize();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void renderUI(List<HomeModal.ChildItem> childItems) {
        LinearLayout tiles = findViewById(R.id.tiles);
        // Tile sizes are multiples of a quarter of the screen width; at 1080 px wide, a quarter is
        // 270 px.
        int quarter = getResources().getDisplayMetrics().widthPixels / 4;
        for (final HomeModal.ChildItem item : childItems) {
            TextView tile = new TextView(this);
            tile.setText(item.getTitleText());
            tile.setGravity(Gravity.CENTER);
            tile.setTextColor(Color.WHITE);
            tile.setBackgroundColor(Color.parseColor("#1565C0"));
            // This is the default when there is no known size: full width and one quarter high.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, quarter);
            try {
                // At a 270 px quarter, a size of 4x3 becomes 1080 by 810 px. A size text that is
                // not a number keeps the default.
                Size size = presenter.getSize(Integer.parseInt(item.getSize()));
                if (size != null)
                    params = new LinearLayout.LayoutParams((int) (size.getWidth() * quarter), (int) (size.getHeight() * quarter));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // These margins are in pixels, not dp.
            params.setMargins(4, 4, 4, 4);
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onItemClicked(item);
                }
            });
            tiles.addView(tile, params);
        }
    }

    @Override
    public void openLiveStream(String streamUrl) {
        DAS_AdvancedRadio radio = new DAS_AdvancedRadio();
        Bundle args = new Bundle();
        args.putString("STREAMURL", streamUrl);
        radio.setArguments(args);
        // Adding with a back stack entry lays the radio screen over the tiles. Popping the stack
        // removes it and shows the home screen unchanged.
        getFragmentManager().beginTransaction()
                .add(R.id.radio_container, radio)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showShareSuccessMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showFacebookShareErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void openScheduler() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.schedule_url))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is how the share dialog's result reaches the presenter, which turns it into a
        // message.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
