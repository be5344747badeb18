package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.dialog.listener.MoreDismissListener;
import studio.britefen.audioedit.R;

/**
 * The more menu of one file: delete, rename, share, add to list (audio only) and file path. Each
 * entry closes the menu and hands on to the listener.
 */
public class MoreDialog extends Dialog {

    public final Listener listener;
    public final Binding binding;

    public interface Listener {
        void showDeleteDialog();

        void showRenameDialog();

        void shareFile();

        void addToList();

        void showFilePath();
    }

    /** The audio-only entry and its divider, hidden for videos. */
    public static final class Binding {
        public final TextView audioOnlyText;
        public final View audioOnlyView;

        Binding(Dialog dialog) {
            audioOnlyText = dialog.findViewById(R.id.audioOnlyText);
            audioOnlyView = dialog.findViewById(R.id.audioOnlyView);
        }
    }

    public MoreDialog(Activity activity, int style, Listener listener) {
        super(activity, style);
        this.listener = listener;
        setContentView(R.layout.dialog_more);
        binding = new Binding(this);
        findViewById(R.id.deleteItem).setOnClickListener(new MoreDialogFirstClick(this));
        findViewById(R.id.renameItem).setOnClickListener(new MoreDialogSecondClick(this));
        findViewById(R.id.shareItem).setOnClickListener(new MoreDialogThirdClick(this));
        binding.audioOnlyText.setOnClickListener(v -> {
            dismiss();
            listener.addToList();
        });
        findViewById(R.id.pathItem).setOnClickListener(v -> {
            dismiss();
            listener.showFilePath();
        });
        findViewById(R.id.cancelButton).setOnClickListener(new MoreDismissListener(this));
    }
}
