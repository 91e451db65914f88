/*
 * Live wallpaper that plays the video whose path WallpaperConfig holds, looping and muted, on the
 * wallpaper surface. Each LiveEngine owns one MediaPlayer and the path it was built from. onCreate
 * builds the player and onSurfaceCreated points it at the surface. onVisibilityChanged starts it
 * when the wallpaper is shown and pauses it when hidden, and onDestroy stops and releases it.
 */
package com.mc.cpyr.module_wallpaper.service;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import lib.shared.core.common.WallpaperConfig;

public class VideoWallpaper extends WallpaperService {

  public VideoWallpaper() {
  }

  @Override
  public Engine onCreateEngine() {
    return new LiveEngine();
  }

  /**
   * 实现自定义引擎，它把视频真正画到屏幕上
   */
  public class LiveEngine extends Engine {

    public String videoPath;
    public MediaPlayer mediaPlayer;

    public void releasePlayer(){
      // Does nothing when onCreate could not build a player.
      if(mediaPlayer!=null){
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
      }
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
      setTouchEventsEnabled(true);
      videoPath = WallpaperConfig.INSTANCE.getVideoPath();
      //实例化MediaPlayer对象
      mediaPlayer = MediaPlayer.create(VideoWallpaper.this.getApplicationContext(), Uri.parse(videoPath));
      // MediaPlayer.create returns null when the video cannot be opened, so the other callbacks
      // skip their work when the player is null.
      if (mediaPlayer != null) {
        //设置视频循环播放
        mediaPlayer.setLooping(true);
        //设置播放音量
        mediaPlayer.setVolume(0, 0);
      }
    }

    @Override
    public void onDestroy() {
      releasePlayer();
      super.onDestroy();
    }

    //当surface创建时，给MediaPlayer设置surface
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
      if (mediaPlayer != null) {
        //将视频画面渲染到Surface上
        mediaPlayer.setSurface(holder.getSurface());
      }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      if (mediaPlayer == null) {
        return;
      }
      if (visible) {
        if (!mediaPlayer.isPlaying()) {

          // With no path read yet, the path is read again. The old player is then replaced by one
          // set up as in onCreate and bound to the current surface.
          if(videoPath == null){
            videoPath = WallpaperConfig.INSTANCE.getVideoPath();
            mediaPlayer.reset();
            mediaPlayer.release();

            //实例化MediaPlayer对象
            mediaPlayer = MediaPlayer.create(VideoWallpaper.this.getApplicationContext(), Uri.parse(videoPath));
            mediaPlayer.setSurface(getSurfaceHolder().getSurface());
            //设置视频循环播放
            mediaPlayer.setLooping(true);
            //设置播放音量
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.start();
          }else {
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.start();
          }
        }
      } else {
        // Pausing keeps the playback position, so the next visible event resumes from there.
        mediaPlayer.pause();
      }
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY asks the system to restart the service after it is killed.
    return START_STICKY;
  }
}
