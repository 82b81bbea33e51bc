/*
 * Runs music playback as a started Android service. Intent actions reach onStartCommand, which
 * drives play, pause, next, previous and stop over the song at songIndex in GlobalApplication's
 * play queue. The player and its state live in static fields (mediaPlayer, playerState,
 * isPrepared, wasStarted, songIndex), and PrepareTask and the call-state listener read and write
 * these directly. play hands a song that is not yet prepared to PrepareTask, and that song only
 * sounds after the task's post-execute step. Each transition rebuilds an ongoing foreground
 * notification and refreshes the main banner and now-playing view, and completion handling follows
 * the stored repeat setting.
 */
package com.dalravik.player.themes.MusicPlayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.dalravik.player.themes.GlobalApplication;
import com.dalravik.player.themes.MainActivity;
import com.dalravik.player.themes.MusicIntentReceiver;
import com.dalravik.player.themes.NowPlayingFragment;
import com.dalravik.player.themes.AppPreferences;
import com.dalravik.player.themes.AudioFocusController;
import com.dalravik.player.themes.R;
import com.dalravik.player.themes.StateListener;
import com.dalravik.player.themes.database.DatabaseAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the completion and buffering listeners that PrepareTask attaches to each player. It
 * also implements StateListener, whose callbacks set focusState; onCreate hands this service to
 * AudioFocusController as that listener.
 */
public class MusicService extends Service implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, StateListener {

    /**
     * Pending intent that reopens MainActivity with the notification extras; it is rebuilt each
     * time a notification is shown.
     */
    static PendingIntent contentIntent;
    /**
     * Views of the notification built most recently; each show replaces them.
     */
    public static RemoteViews notificationViews;
    /**
     * True once PrepareTask has a player ready. stopPlayback, next, previous and completion clear
     * it, so the next play prepares again.
     */
    public static boolean isPrepared = false;
    /**
     * Set true when the service starts playback and false on any pause. CallStateListener resumes
     * after a call only while it is false and the state is not Paused.
     */
    public static boolean wasStarted = false;
    public static MediaPlayer mediaPlayer = null;
    /**
     * Index of the current song in GlobalApplication's play queue; next and previous move it by
     * one, within 0 to size-1.
     */
    public static int songIndex = 0;
    private static int defaultCode = 111;

    static NotificationManager notificationManager = null;

    public static Handler uiHandler = new Handler();
    /**
     * Starts as Retrieving, which sends the first play down the PrepareTask path.
     */
    public static PlayerState playerState = PlayerState.Retrieving;

    /**
     * Once posted to uiHandler, it reposts itself every 100 ms until removed.
     */
    public static Runnable progressTicker = new ProgressTicker();
    /**
     * Released whenever playback pauses or the player is released.
     */
    WifiManager.WifiLock wifiLock;
    DatabaseAdapter serviceHelper;
    AppPreferences settings;
    ComponentName receiverName;
    AudioManager audioManager;
    ArrayList playlist = new ArrayList();
    String action = null;
    /**
     * Returned from every onStartCommand, so the system does not recreate the service after
     * killing it.
     */
    final int startMode = Service.START_NOT_STICKY;
    /**
     * Stays null before FROYO, which turns requestAudioFocus into a no-op.
     */
    AudioFocusController focusHelper = null;
    boolean focusGranted = false;
    StopReason stopReason = StopReason.UserRequest;
    /**
     * Starts without focus; requestAudioFocus, refresh, or the pre-FROYO branch of onCreate raise
     * it to Focused.
     */
    FocusState focusState = FocusState.NoFocusNoDuck;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    PhoneStateListener phoneListener = new CallStateListener(this);

    /**
     * Focus callback that marks the service Focused. Only while Playing does it reapply full
     * volume, which also restarts the player if it was paused.
     */
    @Override
    public void refresh() {
        focusState = FocusState.Focused;
        if (playerState == PlayerState.Playing) {
            updateVolume();
        }
    }

    /**
     * Builds the ongoing notification with song text, album art, a pause button, and back, next
     * and stop buttons. It posts the notification and enters the foreground under the same id 2,
     * so both calls show one notification. Any exception, such as one from a null uri, is
     * swallowed.
     */
    void showPlayingNotification(String text, String title, Uri uri) {
        try {
            Notification notification;
            long when = System.currentTimeMillis();
            notification = new Notification(R.drawable.ic_launcher,
                    getResources().getString(R.string.app_name), when);
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);

            notificationViews = new RemoteViews(getPackageName(),
                    R.layout.notificationplayer);


            notificationViews.setTextViewText(R.id.songname, title);
            notificationViews.setTextViewText(R.id.albumname, text);
            notificationViews.setImageViewResource(R.id.albumimage,
                    R.drawable.ic_launcher);
            // Treats the uri's path as a local file and uses the art only if that file exists;
            // otherwise the launcher icon stays.
            File f = new File(uri.getPath());
            if (f.exists())
                notificationViews.setImageViewUri(R.id.albumimage, uri);
            else
                notificationViews.setImageViewResource(R.id.albumimage,
                        R.drawable.ic_launcher);
            notification.contentView = notificationViews;
            Intent pauseIntent = new Intent(
                    "com.dalravik.player.themes.ACTION_PAUSE");
            // Every button uses request code 100 but a different action, so each gets its own
            // broadcast PendingIntent.
            PendingIntent pausePendingIntent = PendingIntent.getBroadcast(this, 100,
                    pauseIntent, 0);

            notificationViews.setImageViewResource(R.id.btnPlay,
                    R.drawable.notification_pause);
            notificationViews.setOnClickPendingIntent(R.id.btnPlay,
                    pausePendingIntent);
            Intent backIntent = new Intent(
                    "com.dalravik.player.themes.ACTION_BACK");
            PendingIntent backPendingIntent = PendingIntent.getBroadcast(this, 100,
                    backIntent, 0);

            notificationViews.setOnClickPendingIntent(R.id.btnBack,
                    backPendingIntent);
            Intent nextIntent = new Intent(
                    "com.dalravik.player.themes.ACTION_NEXT");
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 100,
                    nextIntent, 0);

            notificationViews.setOnClickPendingIntent(R.id.btnNext,
                    nextPendingIntent);
            Intent stopIntent = new Intent(
                    "com.dalravik.player.themes.ACTION_STOP");
            PendingIntent stopPendingIntent = PendingIntent.getBroadcast(this, 100,
                    stopIntent, 0);

            notificationViews.setOnClickPendingIntent(R.id.btnStop,
                    stopPendingIntent);
            Intent openIntent = new Intent(this, MainActivity.class)
                    .putExtra("notification", "1").putExtra("download", "false");
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity rather than stacking
            // a new one.
            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            contentIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0, openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = contentIntent;
            // The ongoing flag keeps the user from swiping the notification away.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(2, notification);
            startForeground(2, notification);
        } catch (Exception e) {

        }

    }

    /**
     * Focus callback: true maps to NoFocusCanDuck (volume 0.1) and false to NoFocusNoDuck (pause).
     * The change is applied only while the player is actually playing, so a paused player stays
     * paused.
     */
    @Override
    public void onPlayingChanged(boolean isPlaying) {
        focusState = isPlaying ? FocusState.NoFocusCanDuck : FocusState.NoFocusNoDuck;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            updateVolume();
        }
    }

    /**
     * Requests focus and shows the playing notification first. A song needs preparing when
     * playerState is Retrieving or isPrepared is false. In that case the song is added to the
     * recent list and PrepareTask starts it asynchronously, so nothing plays yet when play
     * returns. A prepared, Paused player is resumed in place. In any other state only the
     * notification and views change, and every exception is swallowed.
     */
    public void play() {
        try {

            requestAudioFocus();
            showPlayingNotification(GlobalApplication.getQueueSong(songIndex).getAlbum(),
                    GlobalApplication.getQueueSong(songIndex).getTitle(), GlobalApplication.getQueueSong(songIndex).getAlbumArtUri());
            if (playerState == PlayerState.Retrieving || !isPrepared) {
                try {
                    // The recent entry and PrepareTask share this try, so a failed database write
                    // also skips preparing.
                    serviceHelper.addRecent(GlobalApplication.getQueueSong(songIndex).getArtist(),
                            GlobalApplication.getQueueSong(songIndex).getAlbum(), GlobalApplication.getQueueSong(songIndex).getTitle(),
                            GlobalApplication.getQueueSong(songIndex).getPath(),
                            "" + GlobalApplication.getQueueSong(songIndex).getAlbumId(),
                            "" + GlobalApplication.getQueueSong(songIndex).getDuration(), ""
                                    + GlobalApplication.getQueueSong(songIndex).getAlbumArtUri());
                    new PrepareTask(this).execute(new String[0]);
                } catch (Exception e) {
                }

            } else if (playerState == PlayerState.Paused) {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        wasStarted = true;
                        playerState = PlayerState.Playing;
                    }
                } catch (Exception e) {
                }
            }
            // The views refresh whether or not playback started, and coverFlow is kept on the
            // current queue position.
            MainActivity.updateBanner();
            NowPlayingFragment.updateNowPlayingView();
            NowPlayingFragment.coverFlow.setSelection(
                    songIndex, true);

        } catch (NullPointerException e) {

        } catch (IllegalStateException e1) {

        } catch (Exception e) {

        }
    }

    /**
     * Same notification as showPlayingNotification, except the middle button shows the play icon
     * and sends ACTION_PLAY. It also posts under id 2 and keeps the service in the foreground.
     */
    void showPausedNotification(String text, String title, Uri uri) {
        try {
            Notification notification;
            long when = System.currentTimeMillis();
            notification = new Notification(R.drawable.ic_launcher,
                    getResources().getString(R.string.app_name), when);
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);

            notificationViews = new RemoteViews(getPackageName(),
                    R.layout.notificationplayer);

            notificationViews.setTextViewText(R.id.songname, title);
            notificationViews.setTextViewText(R.id.albumname, text);
            notificationViews.setImageViewResource(R.id.albumimage,
                    R.drawable.ic_launcher);
            File f = new File(uri.getPath());
            if (f.exists())
                notificationViews.setImageViewUri(R.id.albumimage, uri);
            else
                notificationViews.setImageViewResource(R.id.albumimage,
                        R.drawable.ic_launcher);
            notification.contentView = notificationViews;
            Intent playIntent = new Intent(
                    "com.dalravik.player.themes.ACTION_PLAY");
            PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 100,
                    playIntent, 0);

            notificationViews.setImageViewResource(R.id.btnPlay,
                    R.drawable.notification_play);
            notificationViews.setOnClickPendingIntent(R.id.btnPlay,
                    playPendingIntent);
            Intent backIntent = new Intent(
                    "com.dalravik.player.themes.ACTION_BACK");
            PendingIntent backPendingIntent = PendingIntent.getBroadcast(this, 100,
                    backIntent, 0);

            notificationViews.setOnClickPendingIntent(R.id.btnBack,
                    backPendingIntent);
            Intent nextIntent = new Intent(
                    "com.dalravik.player.themes.ACTION_NEXT");
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 100,
                    nextIntent, 0);

            notificationViews.setOnClickPendingIntent(R.id.btnNext,
                    nextPendingIntent);
            Intent stopIntent = new Intent(
                    "com.dalravik.player.themes.ACTION_STOP");
            PendingIntent stopPendingIntent = PendingIntent.getBroadcast(this, 100,
                    stopIntent, 0);

            notificationViews.setOnClickPendingIntent(R.id.btnStop,
                    stopPendingIntent);
            Intent openIntent = new Intent(this, MainActivity.class)
                    .putExtra("notification", "1").putExtra("download", "false");
            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            contentIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0, openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = contentIntent;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(2, notification);
            startForeground(2, notification);
        } catch (Exception e) {
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Acts only when Playing or Paused, unless notify forces it. It sets Stopped, clears
     * isPrepared, releases the player and leaves the foreground. releaseResources first posts the
     * paused notification under id 2, and stopForeground(true) then removes it.
     */
    void stopPlayback(boolean notify) {
        try {
            if (playerState == PlayerState.Playing || playerState == PlayerState.Paused || notify) {
                playerState = PlayerState.Stopped;
                MusicService.isPrepared = false;
                releaseResources(true);
                stopForeground(true);
            }
        } catch (NullPointerException e) {

        } catch (IllegalStateException e1) {

        } catch (Exception e) {
        }
    }

    /**
     * Only a playing player is paused. Setting Paused and clearing wasStarted together tells
     * CallStateListener not to resume it after a call. releaseResources(false) keeps the player
     * for a later resume, shows the paused notification and drops the Wi-Fi lock. The views
     * refresh even when nothing was playing.
     */
    public void pause() {
        try {

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playerState = PlayerState.Paused;
                wasStarted = false;
                mediaPlayer.pause();
                releaseResources(false);
            }
            MainActivity.updateBanner();
            NowPlayingFragment.updateNowPlayingView();
            NowPlayingFragment.coverFlow.setSelection(
                    songIndex, true);

        } catch (NullPointerException e) {

        } catch (IllegalStateException e1) {

        } catch (Exception e) {
        }
    }

    /**
     * Shows the paused notification for the current song. If releasePlayer is set, it then resets,
     * releases and nulls mediaPlayer, so the next PrepareTask creates a fresh one. A held Wi-Fi
     * lock is released in either case. An exception while reading the queue skips the remaining
     * steps.
     */
    void releaseResources(boolean releasePlayer) {

        try {
            showPausedNotification(GlobalApplication
                            .getQueueSong(songIndex).getAlbum(),
                    GlobalApplication.getQueueSong(songIndex).getTitle(), GlobalApplication.getQueueSong(songIndex).getAlbumArtUri());
            if (releasePlayer && mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (wifiLock.isHeld())
                wifiLock.release();
        } catch (NullPointerException e) {

        } catch (IllegalStateException e1) {

        } catch (Exception e) {
        }
    }

    /**
     * Moves one song ahead when a later one exists; otherwise it only shows a toast. Example: with
     * 3 queued songs, index 1 moves to 2, while index 2 only toasts, as does index 0 with an empty
     * queue, where size-1 is -1. A Playing or Paused player is paused and fully released, and
     * isPrepared is cleared, so play prepares the new song through PrepareTask.
     */
    public void next() {
        try {
            if (songIndex >= GlobalApplication.playQueue.size() - 1) {

                Toast.makeText(
                        GlobalApplication.getAppContext(),
                        "No song found...",
                        Toast.LENGTH_SHORT).show();

            } else {
                try {
                    songIndex = songIndex + 1;
                    isPrepared = false;
                    if (playerState == PlayerState.Playing || playerState == PlayerState.Paused) {
                        if (mediaPlayer.isPlaying())
                            mediaPlayer.pause();
                        playerState = PlayerState.Stopped;
                        releaseResources(true);
                    }
                    play();

                } catch (Exception e) {
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        } catch (NullPointerException e) {

        } catch (IllegalStateException e1) {

        } catch (Exception e) {
        }
    }

    /**
     * Same release steps as releaseResources but without replacing the current notification;
     * completion handling uses it.
     */
    void releaseMediaPlayer(boolean releasePlayer) {
        try {
            if (releasePlayer && mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (wifiLock.isHeld())
                wifiLock.release();
        } catch (NullPointerException e) {

        } catch (IllegalStateException e1) {

        } catch (Exception e) {
        }
    }

    /**
     * Mirror of next: index 0 only toasts. Otherwise the index drops by one, a Playing or Paused
     * player is released, and play prepares the earlier song.
     */
    public void previous() {
        try {
            if (songIndex == 0) {

                Toast.makeText(
                        GlobalApplication.getAppContext(),
                        "No song found...",
                        Toast.LENGTH_SHORT).show();

            } else {
                try {
                    songIndex = songIndex - 1;
                    isPrepared = false;
                    if (playerState == PlayerState.Playing || playerState == PlayerState.Paused) {
                        if (mediaPlayer.isPlaying())
                            mediaPlayer.pause();
                        playerState = PlayerState.Stopped;
                        releaseResources(true);
                    }
                    play();

                } catch (Exception e) {
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        } catch (NullPointerException e) {

        } catch (IllegalStateException e1) {

        } catch (Exception e) {
        }
    }

    /**
     * Passes notify=false, so only a Playing or Paused player is stopped; in other states only the
     * views refresh.
     */
    public void stop() {
        try {
            stopPlayback(false);

            MainActivity.updateBanner();
            NowPlayingFragment.updateNowPlayingView();
            NowPlayingFragment.coverFlow.setSelection(
                    songIndex, true);

        } catch (Exception e) {
        }
    }

    /**
     * Maps the intent action to a playback method, and unknown actions do nothing. A null intent
     * or action throws inside the try and is ignored. The return value is always START_NOT_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            action = intent.getAction();

            if (action.equals("com.dalravik.player.themes.MusicPlayer.action.PLAY")) {
                play();
            } else if (action.equals("com.dalravik.player.themes.MusicPlayer.action.PAUSE")) {
                pause();
            } else if (action.equals("com.dalravik.player.themes.MusicPlayer.action.SKIP")) {
                next();
            } else if (action.equals("com.dalravik.player.themes.MusicPlayer.action.REWIND")) {
                previous();
            } else if (action.equals("com.dalravik.player.themes.MusicPlayer.action.STOP")) {
                stop();
            } else if (action.equals("com.dalravik.player.themes.MusicPlayer.action.TOGGLE_PLAYBACK")) {
                // Sent by MusicIntentReceiver for the headset and play/pause keys.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        } catch (Exception e) {
        }
        return startMode;
    }

    /**
     * Sets up database access, preferences, the Wi-Fi lock, the audio manager and the focus
     * helper. It registers MusicIntentReceiver for media buttons and starts listening for call
     * state. Before FROYO there is no focus helper, so focus counts as held from the start. A
     * failure here is swallowed and leaves the fields after the failing step unset.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        serviceHelper = new DatabaseAdapter(this);
        settings = new AppPreferences(this);


        try {

            wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                this.focusHelper = new AudioFocusController(getApplicationContext(), this);
            } else {
                this.focusState = FocusState.Focused;
            }
            receiverName = new ComponentName(this, MusicIntentReceiver.class);
            audioManager.registerMediaButtonEventReceiver(receiverName);

            TelephonyManager manager = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                manager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * LISTEN_NONE on the same listener object stops the call-state callbacks registered in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        TelephonyManager manager = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            manager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Picks the next step from the stored repeat setting, compared as a string. On "0", it
     * releases the finished player and plays the next song, or leaves the foreground at the last
     * index. On "1", it restarts the same song on the kept player. On "2", it plays the next song
     * and wraps from the last index to 0: with 3 songs, index 2 goes to 0. Any other value only
     * refreshes the views.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        try {
            MainActivity.updateBanner();
            NowPlayingFragment.updateNowPlayingView();
            NowPlayingFragment.coverFlow.setSelection(
                    songIndex, true);
            if (settings.getRepeatState().equals("0")) {
                try {
                    mediaPlayer.setLooping(false);
                    MusicService.isPrepared = false;
                    playerState = PlayerState.Stopped;
                    // Nulling mediaPlayer here makes the following play build a new player through
                    // PrepareTask.
                    releaseMediaPlayer(true);

                    if (GlobalApplication.playQueue.size() != 0
                            && songIndex < GlobalApplication.playQueue.size() - 1) {
                        songIndex = songIndex + 1;

                        play();
                    } else {
                        stopForeground(true);
                        mediaPlayer.stop();
                        isPrepared = false;
                        playerState = PlayerState.Stopped;
                        releaseResources(true);
                    }
                } catch (Exception e) {
                }
            } else if (settings.getRepeatState().equals("1")) {
                try {
                    // false keeps the finished player; only the Wi-Fi lock is released before it
                    // restarts.
                    releaseMediaPlayer(false);
                    mediaPlayer.start();
                    showPlayingNotification(GlobalApplication.getQueueSong(songIndex).getAlbum(), GlobalApplication.getQueueSong(songIndex).getTitle(), GlobalApplication.getQueueSong(songIndex).getAlbumArtUri());
                    MainActivity.updateBanner();
                    NowPlayingFragment.updateNowPlayingView();
                    NowPlayingFragment.coverFlow.setSelection(
                            songIndex, true);
                } catch (Exception e) {
                }
            } else if (settings.getRepeatState().equals("2")) {
                try {
                    mediaPlayer.setLooping(false);
                    MusicService.isPrepared = false;
                    playerState = PlayerState.Stopped;
                    releaseMediaPlayer(true);
                    if (songIndex >= GlobalApplication.playQueue.size() - 1) {
                        songIndex = 0;
                        play();

                    } else {
                        songIndex = songIndex + 1;
                        play();
                    }
                } catch (Exception e) {
                }
            }
        } catch (NullPointerException e) {

        } catch (IllegalStateException e1) {

        } catch (Exception e) {
        }
    }

    /**
     * Turns focusState into player actions. NoFocusNoDuck pauses, NoFocusCanDuck plays at volume
     * 0.1, and Focused plays at full volume. Both playing cases start the player if it is not
     * playing. mediaPlayer must be non-null, since it is not checked here.
     */
    void updateVolume() {
        if (focusState == FocusState.NoFocusNoDuck) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else {
            if (focusState == FocusState.NoFocusCanDuck)
                mediaPlayer.setVolume(0.1f, 0.1f);
            else
                mediaPlayer.setVolume(1.0f, 1.0f);

            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Asks the helper only when not already Focused. A refused request or a missing helper leaves
     * focusState unchanged, and play carries on either way.
     */
    void requestAudioFocus() {
        if (focusState != FocusState.Focused && focusHelper != null && focusHelper.requestFocus()) {
            focusState = FocusState.Focused;
        }
    }

}
