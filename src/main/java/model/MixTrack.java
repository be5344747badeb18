package model;

import studio.britefen.audioedit.bean.Music;

/**
 * One track of a mix: its audio and the delay, in milliseconds, before it starts.
 */
public class MixTrack {
    public Music music;
    public long delay;
}
