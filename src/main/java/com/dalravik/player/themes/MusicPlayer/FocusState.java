/*
 * Audio focus levels that updateVolume turns into pause, ducked volume, or full volume.
 */
package com.dalravik.player.themes.MusicPlayer;

enum FocusState { NoFocusNoDuck, NoFocusCanDuck, Focused }
