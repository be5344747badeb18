/*
 * Asks for a new name for a file and checks it before the listener performs the rename. An empty
 * name, or one that collides with an existing file in dir, shows a short toast and keeps the
 * dialog open.
 */
package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;

/**
 * Asks for a new name for music. A name already taken in dir with the extension format is refused;
 * the listener hears an accepted name and does the renaming.
 */
public class RenameDialog extends Dialog {

    public final Listener listener;
    public final EditText nameEdit;

    public interface Listener {
        void onRenamed(String name);
    }

    public RenameDialog(Activity activity, int style, String title, String dir, Music music, String format,
            Listener listener) {
        super(activity, style);
        this.listener = listener;
        setContentView(R.layout.rename_dialog);
        ((TextView) findViewById(R.id.titleView)).setText(title);
        nameEdit = findViewById(R.id.nameEdit);
        nameEdit.setText(music.name);
        findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmButton).setOnClickListener(v -> {
            // Spaces at either end are trimmed before the name is checked and reported.
            String name = nameEdit.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(activity, "请输入名称", Toast.LENGTH_SHORT).show();
            } else if (!name.equals(music.name) && new File(dir + name + "." + format).exists()) {
                Toast.makeText(activity, "文件已存在", Toast.LENGTH_SHORT).show();
            } else {
                dismiss();
                listener.onRenamed(name);
            }
        });
    }
}
