/*
 * Plays one of two roles, chosen by mode. In mode 1 it tracks Glide requests in a weakly keyed set
 * plus a pending list, clearing them on pause and restarting unfinished ones on resume. The shared
 * instance from getInstance uses mode 0 and reuses the requests field to hold an AudioRecorder
 * that writes to outputFile. requests and pendingRequests are typed Object and cast at each use,
 * so the request methods and toString's count need mode 1, while setRecorderFlag needs requests to
 * be null or a recorder.
 */
package app.audio.process;

import android.widget.Toast;

import com.bumptech.glide.request.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import app.audio.record.AudioRecorder;
import com.bumptech.glide.util.Util;

import studio.britefen.audioedit.App;

public class RequestTracker {
    public static volatile RequestTracker instance;

    public Object requests;
    public Object pendingRequests;
    public File outputFile;

    public boolean paused;
    public final int mode;

    // Mode 1 tracks requests; the shared instance (mode 0) holds the recorder and its output file.
    public RequestTracker(int mode) {
        this.mode = mode;
        // Any mode other than 1 leaves requests and pendingRequests null until startRecording
        // assigns a recorder.
        if (mode != 1) {
            paused = false;
            return;
        }
        requests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
        pendingRequests = new ArrayList<Request>();
    }

    public static RequestTracker getInstance() {
        // Double-checked locking on the volatile field creates the shared mode-0 instance only
        // once.
        if (instance == null) {
            synchronized (RequestTracker.class) {
                if (instance == null) {
                    instance = new RequestTracker(0);
                }
            }
        }
        return instance;
    }

    /** Stops tracking the given request and clears it if it was tracked. */
    public boolean removeRequest(Request request) {
        if (request == null) {
            return true;
        }
        boolean isOwnedByUs = ((Set<Request>) requests).remove(request);
        // The list removal comes first so that it always runs; with the operands swapped, a hit in
        // the set would short-circuit it and leave the request in the pending list.
        isOwnedByUs = ((List<Request>) pendingRequests).remove(request) || isOwnedByUs;
        if (isOwnedByUs) {
            request.clear();
        }
        return isOwnedByUs;
    }

    public void pauseRequests() {
        paused = true;
        // Loops over a snapshot so the set can change during the loop; requests that are already
        // complete or cleared are left alone.
        for (Request request : Util.getSnapshot((Set<Request>) requests)) {
            if (request.isComplete() || request.isCleared()) {
                continue;
            }
            // Clear the request, then restart it right away unless paused; otherwise keep it pending.
            request.clear();
            if (!paused) {
                request.begin();
            } else {
                ((List<Request>) pendingRequests).add(request);
            }
        }
    }

    public void resumeRequests() {
        paused = false;

        // Restarts every request that is neither complete nor running, then empties the pending
        // list, since its entries come from this set and have just been restarted.
        for (Request request : Util.getSnapshot((Set<Request>) requests)) {
            if (request.isComplete()) {
                continue;
            }
            if (!request.isRunning()) {
                request.begin();
            }
        }
        ((List<Request>) pendingRequests).clear();
    }

    public void setRecorderFlag(boolean flag) {
        AudioRecorder recorder = (AudioRecorder) requests;
        if (recorder != null) {
            ((AudioRecorder) requests).pause = flag;
        }
    }

    public void startRecording() {
        // outputFile must be set before this call, and each call replaces any earlier recorder
        // held in requests.
        requests = new AudioRecorder(outputFile);
        try {
            ((AudioRecorder) requests).start();
        } catch (IOException io) {
            io.printStackTrace();
            Toast.makeText(App.appContext, "录音出现异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1: {
                return super.toString()
                        + "{numRequests=" + ((Set<Request>) requests).size() + ", isPaused=" + paused + "}";
            }
            default: {
                return super.toString();
            }
        }
    }
}
