package app.audio.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import logging.AppLog;

/**
 * Records the microphone into a WAV file (44.1 kHz, 16-bit, mono) on its own thread. RequestTracker holds it while
 * RecordService runs. The header is brought up to date after every block, so the file plays at any pause.
 */
public class AudioRecorder {
    private static final int SAMPLE_RATE = 44100;

    public final File file;
    /** Set while the take runs; clearing it ends the take. */
    public volatile boolean flag;
    /** Set while the take is paused: what the microphone gives is dropped. */
    public volatile boolean pause;

    public AudioRecorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        AudioRecord record;
        try {
            out.setLength(0);
            writeHeader(out);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (IOException | RuntimeException e) {
            out.close();
            throw e;
        }
        try {
            record.startRecording();
        } catch (RuntimeException e) {
            record.release();
            out.close();
            throw e;
        }
        flag = true;
        new Thread(() -> {
            byte[] buffer = new byte[size];
            try (RandomAccessFile wav = out) {
                while (flag) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0 && !pause) {
                        wav.seek(wav.length());
                        wav.write(buffer, 0, read);
                        writeHeader(wav);
                    }
                }
            } catch (IOException e) {
                AppLog.e(e);
            } finally {
                record.stop();
                record.release();
            }
        }, "AudioRecorder").start();
    }

    private static void writeHeader(RandomAccessFile wav) throws IOException {
        int data = (int) Math.max(0, wav.length() - 44);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(data + 36).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(data);
        wav.seek(0);
        wav.write(header.array());
    }
}
