/*
 * Copies a raw PCM file, in 8 KB blocks, into a new file behind a 44-byte little-endian canonical
 * WAV header.
 */
package app.audio;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Wraps raw PCM samples in a WAV header.
 */
public final class WavWriter {

    /** Writes pcmPath's samples as a WAV file at wavPath; returns wavPath, or "" on failure. */
    public static String pcmToWav(String pcmPath, String wavPath, int sampleRate, int bitsPerSample, int channels) {
        try (InputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(wavPath)) {
            long dataLength = new java.io.File(pcmPath).length();
            // Bytes per sample frame: for 2 channels at 16 bits, 2*16/8 = 4, so the byte rate
            // written next is 44100*4 = 176400 per second.
            int blockAlign = channels * bitsPerSample / 8;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
            // plus the data.
            header.put("RIFF".getBytes()).putInt((int) (dataLength + 36)).put("WAVEfmt ".getBytes())
                    .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                    .putInt(sampleRate * blockAlign).putShort((short) blockAlign).putShort((short) bitsPerSample)
                    .put("data".getBytes()).putInt((int) dataLength);
            out.write(header.array());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return wavPath;
        } catch (IOException e) {
            return "";
        }
    }
}
