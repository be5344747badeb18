/*
 * Wraps a ClipLayout in a Runnable whose run stops that layout's player, but only when a player
 * exists and its playing flag is set.
 */
package studio.britefen.audioedit.view;

public final class ClipLayout$PlayTicker implements Runnable {

    public final ClipLayout clipLayout;

    public ClipLayout$PlayTicker(ClipLayout clipLayout) {
        this.clipLayout = clipLayout;
    }

    @Override
    public final void run() {
        if (clipLayout.player != null) {
            if (clipLayout.player.playing) {
                clipLayout.player.stop();
            }
        }
    }
}
