// Stand-in for the Huawei audio editor SDK's undo/redo history (com.huawei.hms:audio-editor-sdk, not served): before each
// change of a lane or an asset the timeline's lanes are copied; undo and redo swap the timeline's lanes with a copy.
package com.huawei.hms.audioeditor.sdk.history;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class HistoryManager {
    private static final HistoryManager INSTANCE = new HistoryManager();

    private final Deque<List<HAEAudioLane>> undoStack = new ArrayDeque<>();
    private final Deque<List<HAEAudioLane>> redoStack = new ArrayDeque<>();

    public static HistoryManager getInstance() {
        return INSTANCE;
    }

    /** Called by the model before it changes. */
    public void record() {
        undoStack.push(HuaweiAudioEditor.getInstance().getTimeLine().copyLanes());
        redoStack.clear();
    }

    public void undo(HistoryCallback callback) {
        swap(undoStack, redoStack, callback);
    }

    public void redo(HistoryCallback callback) {
        swap(redoStack, undoStack, callback);
    }

    public void clear() {
        undoStack.clear();
        redoStack.clear();
    }

    private static void swap(Deque<List<HAEAudioLane>> from, Deque<List<HAEAudioLane>> to, HistoryCallback callback) {
        if (from.isEmpty()) {
            callback.onFail();
            return;
        }
        HAETimeLine timeLine = HuaweiAudioEditor.getInstance().getTimeLine();
        to.push(timeLine.copyLanes());
        timeLine.setLanes(from.pop());
        callback.onSuccess();
    }

    public interface HistoryCallback {
        void onSuccess();

        void onFail();
    }
}
