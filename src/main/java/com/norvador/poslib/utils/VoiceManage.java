/*
 * Plays the short prompt sounds of the till (raw resources). A new prompt stops the one still
 * playing, so prompts never pile up.
 */
package com.norvador.poslib.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Every access to the shared player field holds this instance's lock: play releases the current
 * player, then creates and starts a new one, and the completion listener releases a player only
 * while it is still the current one.
 */
public class VoiceManage {

    private static final VoiceManage INSTANCE = new VoiceManage();

    private MediaPlayer player;

    public static VoiceManage getInstance() {
        return INSTANCE;
    }

    public synchronized void play(Context context, int rawId) {
        if (context == null) {
            return;
        }
        release();
        try {
            player = MediaPlayer.create(context.getApplicationContext(), rawId);
            // MediaPlayer.create returns null when the resource cannot be prepared; the field then
            // stays null and nothing plays.
            if (player == null) {
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    synchronized (VoiceManage.this) {
                        // A late completion from an already replaced player must not release the
                        // newer one.
                        if (mp == player) {
                            release();
                        }
                    }
                }
            });
            player.start();
        } catch (Exception e) {
            LogToFileUtils.getInstance().write(e);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            // Clearing the field makes a second release call do nothing.
            player = null;
        }
    }
}
