/*
 * Plays one looping background track chosen from the stored musicPauseCount value. onCreate picks
 * the track and builds the player, onStartCommand starts playback, and onDestroy stops and
 * releases it. Values 1 to 4 select specific tracks; any other value, including a missing key read
 * as 0, selects default_music.
 */
package com.selrito.daily.biblewords;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.selrito.daily.R;

import kotlin.jvm.internal.Intrinsics;

/*
            BackgroundSoundService Class
BackgroundSoundService is a service class that is implemented in this app
when activity will destroy then also play sound.
*/
public final class BackgroundSoundService extends Service {
    /**
     * Same preferences file as the rest of the app; musicPauseCount is read from it.
     */
    public SharedPreferences preferences;
    /**
     * Built in onCreate, which the system runs before the first onStartCommand, and released in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;


    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        preferences = this.getSharedPreferences("com.selrito.daily", MODE_PRIVATE);
        Log.d("musicPauseCount", "onCreate: 0");
        Integer defaultMusicPauseCount = 0;
        // A missing key yields the default 0, which matches none of the cases below and leads to
        // default_music.
        Integer musicPauseCount = this.preferences != null ? this.preferences.getInt(
                "musicPauseCount",
                defaultMusicPauseCount)
                : null;

        Intrinsics.checkNotNull(musicPauseCount);
        int selectedMusic;
        // Each branch rereads the same key and gets the same value, so the chain maps 1 to piece,
        // 2 to sansara, 3 to onesedventyfour, 4 to sadpiano, and anything else to default_music.
        if (musicPauseCount.equals(1)) {
            selectedMusic = R.raw.piece;
        } else {
            musicPauseCount = this.preferences != null ? this.preferences.getInt(
                    "musicPauseCount",
                    defaultMusicPauseCount)
                    : null;

            Intrinsics.checkNotNull(musicPauseCount);
            if (musicPauseCount.equals(2)) {

                selectedMusic = R.raw.sansara;
            } else {
                musicPauseCount = this.preferences != null ? this.preferences.getInt(
                        "musicPauseCount",
                        defaultMusicPauseCount)
                        : null;
                Intrinsics.checkNotNull(musicPauseCount);
                if (musicPauseCount.equals(3)) {
                    selectedMusic = R.raw.onesedventyfour;
                } else {
                    musicPauseCount = preferences != null ? this.preferences.getInt(
                            "musicPauseCount",
                            0)
                            : null;
                    Intrinsics.checkNotNull(musicPauseCount);
                    if (musicPauseCount.equals(4)) {

                        selectedMusic = R.raw.sadpiano;
                    } else {
                        selectedMusic = R.raw.default_music;
                    }
                }
            }
        }


        // Create a looping MediaPlayer for the selected track
        mediaPlayer = MediaPlayer.create(this, selectedMusic);
        // MediaPlayer.create returns null when the player cannot be prepared; this check then
        // throws instead of failing later.
        Intrinsics.checkNotNull(this.mediaPlayer);
        mediaPlayer.setLooping(true);
        Intrinsics.checkNotNull(mediaPlayer);
        mediaPlayer.setVolume(100, 100);


    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Service will be restarted (with a null intent) if it's killed.
        if (mediaPlayer != null) {
            // Starting a player that is already playing leaves playback running, so repeated start
            // commands do not restart the track.
            mediaPlayer.start();
        }

        Log.d("Musicstatus_bs", "start");
        return  START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // Stop comes before release; once released the player cannot be reused, so a new service
        // instance builds a fresh one in onCreate.
        Intrinsics.checkNotNull(mediaPlayer);
        mediaPlayer.stop();
        Intrinsics.checkNotNull(mediaPlayer);
        mediaPlayer.release();
        Log.d("Musicstatus_bs", "stop");
    }

    @Override
    public final void onLowMemory() {

    }

    /**
     * Service's default onStartCommand is what calls onStart; since onStartCommand is overridden
     * without super, this method is not reached through that path.
     */
    @Override
    public final void onStart(Intent intent, int startId) {

    }
}
