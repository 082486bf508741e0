/*
 * Process-wide singleton that plays a looping raw sound resource chosen by name, and lets callers
 * stop, pause or resume it. It holds one MediaPlayer at a time: playSound releases any previous
 * player before creating the next, so two sounds never overlap. All player methods are
 * synchronized on the instance, so calls from different threads see the same mp. After stopSound
 * nulls the player, pauseSound and restartSound do nothing until playSound runs again.
 */
package com.selreto.driver.HelperClasses;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public final class SavingLife {

    private static final String TAG = "SavingLife";
    /**
     * volatile makes the double-checked locking in getInstance work, so another thread never sees
     * a partly constructed instance.
     */
    private static volatile SavingLife instance;
    /**
     * The context comes from the first getInstance call; contexts passed to later getInstance
     * calls are ignored.
     */
    private Context context;
    private MediaPlayer mp;

    private SavingLife(Context context) {
        this.context = context;
    }

    public static SavingLife getInstance(Context context) {
        if (instance == null) {
            synchronized (SavingLife.class) {
                if (instance == null) {
                    instance = new SavingLife(context);
                }
            }
        }
        return instance;
    }

    public synchronized void playSound(String fileName, Context contextParam) {

        if(mp == null){
            // fileName is a raw resource name without extension; for example, "alarm" resolves to
            // res/raw/alarm.* of this package.
            mp = MediaPlayer.create(context, getResourceId(context, fileName));
        } else {
            // Releasing first frees the old player; replacing it without release would leave the
            // old sound playing with no reference left to stop it.
            mp.release();
            mp = MediaPlayer.create(context, getResourceId(context, fileName));
        }

        // Check if the MediaPlayer was created successfully
        if (mp != null) {


            // Set the volume to the maximum of the media player
            mp.setVolume(1.0f, 1.0f);

            // Set the looping flag
            mp.setLooping(true);

            // Start the MediaPlayer
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.d(TAG, "onCompletion: " + fileName);
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                }
            });
        } else {
            // Handle the case where MediaPlayer failed to initialize
            Log.e(TAG, "MediaPlayer is null. Failed to create MediaPlayer.");
        }
    }

    private int getResourceId(Context context, String fileName) {
        return context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
    }

    public synchronized void stopSound() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            // Nulling mp sends the next playSound down the create branch and turns pauseSound and
            // restartSound into no-ops.
            mp = null;
            Log.e(TAG, "MediaPlayer stopped");
        }
    }

    public synchronized void pauseSound() {
        if (mp != null && mp.isPlaying()) {
            mp.pause();
            Log.e(TAG, "MediaPlayer paused");
        }
    }

    public synchronized void restartSound() {
        // start on a paused player resumes from the paused position, not from the beginning.
        if (mp != null && !mp.isPlaying()) {
            mp.start();
            Log.e(TAG, "MediaPlayer restarted");
        }
    }



}
