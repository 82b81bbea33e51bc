/*
 * Playback lifecycle shared through MusicService.playerState by the service and PrepareTask.
 */
package com.dalravik.player.themes.MusicPlayer;

public enum PlayerState {

      Retrieving,

      Stopped,

      Preparing,

      Playing,

      Paused
  }
