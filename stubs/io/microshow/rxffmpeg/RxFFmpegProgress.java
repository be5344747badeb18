// Stand-in for RxFFmpeg (com.github.microshow:RxFFmpeg, native ffmpeg; no registry serves it): one state of a run.
package io.microshow.rxffmpeg;

public final class RxFFmpegProgress {
    static final int STATE_PROGRESS = 0, STATE_FINISH = 1, STATE_CANCEL = 2;

    final int state;
    final int progress;
    final long progressTime;

    RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
