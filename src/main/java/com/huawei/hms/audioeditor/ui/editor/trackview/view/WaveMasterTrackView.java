/*
 * Shows an asset's waveform. refresh starts a background decode only when the asset's path differs
 * from the last one requested. The result comes back to the UI thread, where it is kept only if
 * that path is still current; the view then redraws and tells the callback. drawContent samples
 * the peak array every 2 px using the base view's pixels-per-ms scale, and draws nothing while
 * peaks are null, whether loading or undecodable.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;

import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * An asset's waveform: the file is decoded once on a worker thread into one peak per 50 ms, drawn
 * as bars over a light block. The callback hears when the peaks are there.
 */
public class WaveMasterTrackView extends BaseTrackView {
    private static final int PEAK_MS = 50;

    private final int waveColor;
    /**
     * Identifier handed to the callback; callers set it through setUuid, separately from the
     * asset.
     */
    private String uuid;
    private String loadedPath;
    private float[] peaks;
    private Callback callback;

    public WaveMasterTrackView(Context context, AudioEditViewModel viewModel, int color, int waveColor) {
        super(context, viewModel);
        // Keeps the colour's RGB and forces its alpha to 0x33 (about 20%) for color and 0x66
        // (about 40%) for playedColor.
        this.color = (color & 0x00FFFFFF) | 0x33000000;
        this.playedColor = (color & 0x00FFFFFF) | 0x66000000;
        this.waveColor = waveColor;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWaveTrackCallback(Callback callback) {
        this.callback = callback;
    }

    /** Reads the peaks when the asset's file changed and redraws. */
    public void refresh() {
        // Decoding happens once per path; a repeat call with the same path only relays out and
        // redraws.
        if (asset != null && !asset.getPath().equals(loadedPath)) {
            String path = asset.getPath();
            loadedPath = path;
            // Clearing the peaks hides the old file's waveform while the new one decodes.
            peaks = null;
            new Thread(() -> {
                float[] read = readPeaks(path);
                post(() -> {
                    // Runs on the UI thread through post; if refresh was called with another path
                    // meanwhile, this result is dropped. A null result from a failed decode is
                    // still stored and reported.
                    if (path.equals(loadedPath)) {
                        peaks = read;
                        invalidate();
                        if (callback != null) {
                            callback.onWaveLoaded(uuid);
                        }
                    }
                });
            }).start();
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (peaks == null) {
            return;
        }
        paint.setColor(waveColor);
        float middle = getHeight() / 2f;
        // One 1 px bar every 2 px. Example: at 0.1 px per ms, x = 100 is 1000 ms, so index 20; any
        // x past the decoded length draws nothing.
        for (int x = 0; x < getWidth(); x += 2) {
            int index = (int) (x / pixelsPerMs() / PEAK_MS);
            if (index < peaks.length) {
                // A peak of 1 spans the full height; 0.5 spans the middle half.
                float half = peaks[index] * middle;
                canvas.drawRect(x, middle - half, x + 1, middle + half, paint);
            }
        }
    }

    /** The largest sample of each 50 ms of the file, 0 to 1; null when it can't be decoded. */
    private static float[] readPeaks(String path) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            // Only the file's first track is decoded.
            MediaFormat format = extractor.getTrackFormat(0);
            extractor.selectTrack(0);
            // Samples per peak, counting every channel: 44100 Hz stereo gives 44100 * 2 * 50 /
            // 1000 = 4410.
            int bucket = format.getInteger(MediaFormat.KEY_SAMPLE_RATE) * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * PEAK_MS / 1000;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            List<Float> list = new ArrayList<>();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            float peak = 0;
            int count = 0;
            // The decode gives up after 30 s and returns the peaks gathered so far.
            long deadline = SystemClock.uptimeMillis() + 30000;
            while (SystemClock.uptimeMillis() < deadline) {
                // Timeouts are in microseconds, so each wait lasts at most 10 ms; once input is
                // done, no more input buffers are requested.
                int in = inputDone ? -1 : codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    // A negative size means the extractor is out of samples; an empty buffer
                    // flagged end-of-stream is queued so the decoder flushes its last output.
                    inputDone = size < 0;
                    codec.queueInputBuffer(in, 0, Math.max(size, 0), extractor.getSampleTime(),
                            inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    extractor.advance();
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    // Output is read as 16-bit little-endian PCM; dividing the magnitude by 32768
                    // maps it into 0 to 1.
                    ShortBuffer samples = codec.getOutputBuffer(out).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                    while (samples.hasRemaining()) {
                        peak = Math.max(peak, Math.abs(samples.get()) / 32768f);
                        // The peak resets after each full bucket; samples left at the end, short
                        // of a full bucket, add no entry.
                        if (++count == bucket) {
                            list.add(peak);
                            peak = 0;
                            count = 0;
                        }
                    }
                    codec.releaseOutputBuffer(out, false);
                    // The loop ends at the decoder's end-of-stream buffer, after that buffer's
                    // samples are counted.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            float[] peaks = new float[list.size()];
            for (int i = 0; i < peaks.length; i++) {
                peaks[i] = list.get(i);
            }
            return peaks;
        } catch (Exception e) {
            return null;
        } finally {
            // Codec and extractor are released on every path, errors included.
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    /**
     * Called on the UI thread after a decode result is stored, even a null one, with the uuid set
     * on the view.
     */
    public interface Callback {
        void onWaveLoaded(String uuid);
    }
}
