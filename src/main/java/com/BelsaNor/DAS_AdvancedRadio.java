package com.BelsaNor;

import android.app.ActionBar;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Used to display the advanced radio UI and play the FM stream.
 * If a stream URL is passed in the arguments and no player exists yet, a player is created,
 * its data source is set and it is prepared asynchronously. Once prepared, playback starts
 * through playFM(). If the player already exists for that URL, only the play/pause toggle is updated.
 * The title and artist of the stream are fetched periodically and shown in live_tv.
 **/
public class DAS_AdvancedRadio extends BT_fragment implements View.OnClickListener {

    private TextView live_tv;
    private ImageView info_iv, share_iv;
    private ImageView tone_iv;
    private ImageView play_pause_iv;
    private RelativeLayout back_rel;
    private ProgressBar progressBar;
    /**
     * Static, so one player outlives this fragment and is shared by every new instance;
     * onCreateView only builds a player when this is null or was given another stream URL.
     */
    public static MediaPlayer player;
    /**
     * The stream address the shared player was given.
     */
    private static String playerUrl;
    private String currentChannelUrl = "";
    private String title = "";
    private String artistName = "";
    /**
     * Drives the play/pause toggle: true means the next tap calls stopFM, false means playFM.
     */
    private boolean isPlaying = false;

    /**
     * A Handler built without a looper binds to the looper of the constructing thread, which is
     * where fmInfoRunnable then runs.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.das_advancedradio, container, false);

        back_rel = rootView.findViewById(R.id.back_rel);
        info_iv = rootView.findViewById(R.id.info_iv);
        share_iv = rootView.findViewById(R.id.share_iv);
        play_pause_iv = rootView.findViewById(R.id.play_pause_iv);
        tone_iv = rootView.findViewById(R.id.tone_iv);
        progressBar = rootView.findViewById(R.id.progressBar);
        live_tv = rootView.findViewById(R.id.live_tv);
        back_rel.setOnClickListener(this);
        tone_iv.setOnClickListener(this);
        play_pause_iv.setOnClickListener(this);
        share_iv.setOnClickListener(this);
        info_iv.setOnClickListener(this);

        /**
         * here we will get the URL of FM and then call this method regularly for Title and Song Name.
         */
        if ((getArguments() != null) && (getArguments().getString("STREAMURL") != null)) {
            currentChannelUrl = getArguments().getString("STREAMURL");
            System.out.println("currentChannelUrl :  " + currentChannelUrl);
            // Starts the metadata refresh even before the stream is prepared, so live_tv can fill
            // while buffering.
            getFmInfo();//For SubText
        }

        // A shared player given another stream address, or none, makes way for this one.
        if (player != null && !currentChannelUrl.isEmpty() && !currentChannelUrl.equals(playerUrl)) {
            player.release();
            player = null;
        }

        //Once this Fragment is Created, check if player already exists, if yes then just update the UI
        if (player == null) {
            player = new MediaPlayer();
            if ((getArguments() != null) && (getArguments().getString("STREAMURL") != null)) {
                currentChannelUrl = getArguments().getString("STREAMURL");
                System.out.println("currentChannelUrl :  " + currentChannelUrl);

                //Once the media player is Created check if it is Playing  -
                if (!player.isPlaying()) {
                    try {
                        player.setDataSource(currentChannelUrl);
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        playerUrl = currentChannelUrl;
                        // Prepares off the UI thread because the network stream can take a while to
                        // buffer. onPrepared is delivered later on this thread's looper, so setting
                        // the listener just after this call still catches it.
                        player.prepareAsync();
                        progressBar.setVisibility(View.VISIBLE);
                        // Hiding the toggle while preparing keeps a tap from reaching playFM, since
                        // start() needs a prepared player.
                        play_pause_iv.setVisibility(View.INVISIBLE);
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            //Once the media stream is prepared, start playing it
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                System.out.println("onPrepared Called #$#$#$#$#$#$#");
                                progressBar.setVisibility(View.INVISIBLE);
                                play_pause_iv.setVisibility(View.VISIBLE);
                                playFM();

                            }

                        });
                    } catch (IOException e) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        // Without a source there is nothing to prepare or play; the next visit
                        // sets the player up again.
                        playerUrl = null;
                        play_pause_iv.setVisibility(View.INVISIBLE);
                    }
                }
                //If the player is already started then just update the below UI
                else {
                    play_pause_iv.setImageResource(R.drawable.white_circle_pause);
                    isPlaying = true;
                }

            }


        } else //If the player already exists then just update the below UI
        {
            // The shared player came from an earlier instance with this stream address, so no new
            // source is set and the toggle shows whether it plays.
            isPlaying = player.isPlaying();
            play_pause_iv.setImageResource(isPlaying ? R.drawable.white_circle_pause : R.drawable.white_circle_play);
        }

        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        return rootView;
    }


    /**
     * This method is used for Fetching the Meta data for each Channel.
     * After the data is shown, it schedules itself again.
     */

    private void getFmInfo() {
        AsyncTask<String, String, String> _Task = new AsyncTask<String, String, String>() {
            protected void onPreExecute() {

            }

        /*
         * Downloading data in non-ui thread
         */
            @Override
            protected String doInBackground(String... url) {
                try {
                    // Runs on a worker thread. title and artistName are handed to onPostExecute
                    // through the fields. On an exception they keep their previous values.
                    DAS_AdvancedRadioMeta meta = new DAS_AdvancedRadioMeta(new URL(currentChannelUrl));
                    System.out.println("onPrepared Called getMetadata  : " + meta.getMetadata().toString());
                    title = meta.getTitle();
                    artistName = meta.getArtist();

                    System.out.println("onPrepared Called Artist Name : " + artistName);
                    System.out.println("onPrepared Called Title Name : " + title);
                    System.out.println("onPrepared Called Stream URL  : " + meta.getStreamUrl());

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The result is unused; the values travel through the fields instead.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                // Artist "A" and title "B" give "A - B"; before any successful fetch this shows "
                // - ".
                live_tv.setText(artistName + " - " + title);

                try {
                    // Schedules the next fetch in 20000 ms (20 s) while the screen is shown; stopFM
                    // and onDestroy remove this pending post.
                    if (isAdded())
                        handler.postDelayed(fmInfoRunnable, 20000);

                } catch (Exception e) {

                }
            }
        };

        // From Honeycomb on, execute() runs tasks one at a time, so the thread pool lets this
        // fetch run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            _Task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String[]) null);
        else
            _Task.execute((String[]) null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rel:
                // Leaving the screen does not stop the static player, so audio keeps playing.
                getFragmentManager().popBackStackImmediate();
                break;
            case R.id.share_iv:
                share();
                break;
            case R.id.play_pause_iv:
                if (!isPlaying)
                    playFM();
                else
                    stopFM();
                break;

            default:
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends the metadata refresh loop; the shared player plays on.
        handler.removeCallbacks(fmInfoRunnable);
    }

    /**
     * Used to share FM with Others
     */
    private void share() {
        String appPackageNameForShare = getActivity().getPackageName();
        // title is empty until the first fetch succeeds, so the text may start with a space.
        String shareBody = title + " Rait FM App. You can download from https://play.google.com/store/apps/details?id=" + appPackageNameForShare;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /*
     * Method Should be called once Stop Button is pressed.
	 * Pausing the MediaPlayer.
	 * Updating play_pause_iv icons
	 * Removing Runnable calls
	 **/
    private void stopFM() {
        if (player.isPlaying()) {
            // pause() rather than stop() keeps the player prepared, so a later start() resumes
            // without preparing again.
            player.pause();
            play_pause_iv.setImageResource(R.drawable.white_circle_play);
            isPlaying = false;
        }

        if (fmInfoRunnable != null)
            handler.removeCallbacks(fmInfoRunnable);

    }


    /**
     * Starting the MediaPlayer.
     * Updating play_pause_iv icons
     * Fetching the stream info
     **/
    private void playFM() {
        System.out.println("playFM Called #$#$#$#$#$#$#");


        play_pause_iv.setImageResource(R.drawable.white_circle_pause);
        player.start();
        isPlaying = true;
        // Fetches metadata right away on play instead of waiting for the next 20 s tick.
        getFmInfo();
    }

    /**
     * Re-enters getFmInfo, whose onPostExecute posts this runnable again, forming the refresh
     * loop.
     */
    Runnable fmInfoRunnable = new Runnable() {

        @Override
        public void run() {
            getFmInfo();
        }
    };


}
