package com.callaro.myhomereproduce.others;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    private Context context;
    private Uri uri;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /**
     * Only one MediaPlayer is kept; any earlier one is stopped if playing and released before a
     * new one is created, and playback begins once async preparation completes.
     */
    public void playAudio(String audioUri) {
        // 기존 미디어 플레이어가 있으면 정지 및 해제
        if (mediaPlayer != null) {
            // As in stopAudio: stop throws while the earlier clip is still preparing or has failed
            // to, so it is stopped only while playing; release is allowed in every state.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {

            this.uri = Uri.parse(audioUri);
            mediaPlayer.setDataSource(context, this.uri);
            mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> {
                mp.start();
            });

            // Finishing a seek ends playback and releases the player.
            mediaPlayer.setOnSeekCompleteListener((MediaPlayer mp) -> {
                stopAudio();
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            this.uri = null;
            if(mediaPlayer != null){
                stopAudio();
            }
        }
    }

    public void stopAudio() {
        if (mediaPlayer != null) {
            // stop is called only while playing, and release always follows; afterwards the player
            // is null so a second call does nothing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
