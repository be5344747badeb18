package databinding;

import android.view.View;
import android.widget.TextView;

import studio.britefen.audioedit.R;

/**
 * The format row (done_formats) both result screens include; view() finds a format's button.
 */
public final class DoneFormatsBinding {
    public final TextView mp3Button;
    public final TextView wavButton;
    public final TextView aacButton;
    public final TextView m4aButton;
    public final TextView flacButton;

    DoneFormatsBinding(View root) {
        mp3Button = root.findViewById(R.id.mp3Button);
        wavButton = root.findViewById(R.id.wavButton);
        aacButton = root.findViewById(R.id.aacButton);
        m4aButton = root.findViewById(R.id.m4aButton);
        flacButton = root.findViewById(R.id.flacButton);
    }

    /** The button of format (mp3, wav, aac, m4a or flac). */
    public TextView view(String format) {
        switch (format) {
            case "wav":
                return wavButton;
            case "aac":
                return aacButton;
            case "m4a":
                return m4aButton;
            case "flac":
                return flacButton;
            default:
                return mp3Button;
        }
    }
}
