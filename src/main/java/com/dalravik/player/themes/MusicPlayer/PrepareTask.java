/*
 * Prepares the current queue song off the main thread and then starts it. prepare runs from
 * doInBackground: it reuses or creates MusicService.mediaPlayer for the song path, attaches the
 * service's completion and buffering listeners, and sets playerState to Playing, or to Stopped on
 * failure. startPlayback runs from onPostExecute on the main thread. It starts the player and
 * updates the notification and views only when a player exists and the state is Playing.
 */
package com.dalravik.player.themes.MusicPlayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.dalravik.player.themes.GlobalApplication;
import com.dalravik.player.themes.MainActivity;
import com.dalravik.player.themes.NowPlayingFragment;

import java.io.IOException;

class PrepareTask extends AsyncTask {

    final MusicService service;
    int retryCount = 0;

    PrepareTask(MusicService service) {
        this.service = service;
    }

    /**
     * Always returns null; the outcome is passed on through the static playerState and isPrepared
     * instead.
     */
    protected String prepare(String... params) {

        try {
            String url = GlobalApplication.getQueueSong(MusicService.songIndex).getPath();
            GlobalApplication.getQueueSong(MusicService.songIndex).getAlbum();

            try {
                if (MusicService.mediaPlayer == null) {
                    // create() returns an already prepared player, or null on failure; a null
                    // result throws here, before the state below is set, and the catch below
                    // marks the player Stopped.
                    MusicService.mediaPlayer = MediaPlayer.create(service.getApplicationContext(),
                            Uri.parse(url));
                    // A partial wake lock keeps the CPU running during playback while the screen
                    // is off.
                    MusicService.mediaPlayer.setWakeMode(service.getApplicationContext(),
                            PowerManager.PARTIAL_WAKE_LOCK);
                } else {
                    try {
                        // An existing player gets the music stream and the song path. An
                        // IOException is printed, and the code still goes on to the state updates
                        // below.
                        MusicService.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        MusicService.mediaPlayer.setDataSource(url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The Playing state set here is what startPlayback checks; a failure sets Stopped,
                // and nothing starts.
                MusicService.playerState = PlayerState.Playing;
                MusicService.isPrepared = true;

                MusicService.mediaPlayer.setLooping(false);
                // Completion and buffering callbacks go to the service, which handles repeat and
                // advance.
                MusicService.mediaPlayer.setOnCompletionListener(service);
                MusicService.mediaPlayer.setOnBufferingUpdateListener(service);
            } catch (Exception e) {
                MusicService.playerState = PlayerState.Stopped;
            }
        } catch (IllegalArgumentException e1) {
        } catch (SecurityException e1) {
        } catch (IllegalStateException s1) {
            // The outer catches cover the song lookup. An IllegalArgumentException or
            // SecurityException there leaves playerState unchanged; the others set Stopped.
            MusicService.playerState = PlayerState.Stopped;
        } catch (NullPointerException e1) {
            MusicService.playerState = PlayerState.Stopped;
        } catch (Error e) {
            MusicService.playerState = PlayerState.Stopped;
        }

        return null;
    }

    protected void startPlayback(String result) {

        super.onPostExecute(result);

        try {

            if (MusicService.mediaPlayer != null
                    && MusicService.playerState == PlayerState.Playing) {

                // Marks the playback as started by the service, the same flag that pause and
                // CallStateListener clear.
                MusicService.wasStarted = true;
                MusicService.isPrepared = true;
                MusicService.mediaPlayer.start();
                service.showPlayingNotification(GlobalApplication
                                .getQueueSong(MusicService.songIndex).getAlbum(),
                        GlobalApplication.getQueueSong(MusicService.songIndex).getTitle(), GlobalApplication.getQueueSong(MusicService.songIndex).getAlbumArtUri());
                MainActivity.updateBanner();
                NowPlayingFragment.updateNowPlayingView();
                NowPlayingFragment.coverFlow.setSelection(
                        MusicService.songIndex, true);

            }

        } catch (Exception e) {
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        // play passes new String[0], so the varargs array really is a String[] and the cast holds.
        return this.prepare((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.startPlayback((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

}
