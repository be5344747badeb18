// Stand-in for the Huawei audio editor SDK's AI dubbing warning (com.huawei.hms:audio-editor-sdk, not served); the
// stand-in engine raises none.
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingWarn {
}
