/*
 * Twelve constants naming the icons for playback, mute, size, close, go and download.
 */
package com.elbelor.sdk;

public enum VideoPlayerDrawable {
    Play, Pause, Replay,
    Mute, Unmute,
    Expand, Collapse, Close,
    Go, Download,
    GoLarge, DownloadLarge
}
