package com.dalravik.player.themes.MusicPlayer;

/** Why playback was stopped. */
enum StopReason { UserRequest, FocusLoss }
