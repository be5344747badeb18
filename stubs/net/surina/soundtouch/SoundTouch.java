// Stand-in for SoundTouch's JNI class net.surina.soundtouch.SoundTouch (native libsoundtouch; no registry serves
// it): processFile changes pitch and tempo of a file through Debian's ffmpeg (its rubberband filter).
package net.surina.soundtouch;

import java.util.Locale;

public final class SoundTouch {
    /** The native instance in the original; here only handed back to the methods below. */
    public long handle;
    private float semiTones;
    private float tempo = 1.0F;

    public void setPitchSemiTones(long handle, float semiTones) {
        this.semiTones = semiTones;
    }

    public void setTempo(long handle, float tempo) {
        this.tempo = tempo;
    }

    /** Writes inputFile with the pitch and tempo set above to outputFile; 0 on success. */
    public int processFile(long handle, String inputFile, String outputFile) {
        String filter = String.format(Locale.US, "rubberband=pitch=%f:tempo=%f", Math.pow(2, semiTones / 12.0), tempo);
        try {
            Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-i", inputFile, "-af", filter, outputFile)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return p.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }
}
