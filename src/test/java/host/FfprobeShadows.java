/*
 * Adds Robolectric shadows for MediaPlayer and MediaMetadataRetriever whose setDataSource asks the
 * external ffprobe tool for the file's real duration. durationMs starts ffprobe, reads the first
 * line it prints as seconds and rounds that to milliseconds. Each shadow calls it, then registers
 * either an exception or the duration for that source. It does this before calling
 * super.setDataSource, so the stock shadow logic finds the registration when it handles the path.
 */
package host;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Test host: Robolectric's media shadows know no real file, so these read a file's duration with
 * ffprobe, as a device would from the file itself (listed in robolectric.properties).
 */
public final class FfprobeShadows {

    /** Duration of the media file at path in milliseconds, -1 if ffprobe can't read it. */
    static int durationMs(String path) {
        try {
            // -v error limits logging to errors, and show_entries format=duration asks only for
            // the container duration. nw=1:nk=1 drops the section wrapper and the key, so stdout
            // is the bare number, such as 2.000000.
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=nw=1:nk=1", path).start();
            String line;
            // Only the first line is read, and the reader is closed before waitFor.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                line = reader.readLine();
            }
            // A nonzero exit or no output gives -1. A line of 2.0004 seconds becomes
            // Math.round(2000.4) = 2000 ms. A non-numeric line throws NumberFormatException, which
            // the catch turns into -1.
            return p.waitFor() == 0 && line != null ? (int) Math.round(Double.parseDouble(line) * 1000) : -1;
        } catch (Exception e) {
            // One catch covers a missing ffprobe binary (start throws IOException), interruption
            // during waitFor, and parse failures.
            return -1;
        }
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void setDataSource(String path) throws IOException {
            DataSource source = DataSource.toDataSource(path);
            int duration = durationMs(path);
            if (duration < 0) {
                // The stock shadow raises this registered IOException when setDataSource is called
                // for this source.
                addException(source, new IOException("can't read " + path));
            } else {
                // The second MediaInfo argument is the preparation delay; 0 makes prepare complete
                // at once.
                addMediaInfo(source, new MediaInfo(duration, 0));
            }
            super.setDataSource(path);
        }
    }

    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            int duration = durationMs(path);
            if (duration < 0) {
                // The retriever's setDataSource(String) declares no checked exception, so
                // IllegalArgumentException is registered instead.
                addException(DataSource.toDataSource(path), new IllegalArgumentException("can't read " + path));
            } else {
                // The value is keyed by the path string and stored as decimal text, because
                // extractMetadata returns strings.
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
            }
            super.setDataSource(path);
        }
    }
}
