package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Share2 library's share intent and its builder (not served): sends one file of
 * contentType through the system chooser, under title.
 */
public class ShareIntent {
    private final ShareBuilder builder;

    public ShareIntent(ShareBuilder builder, Object unused) {
        this.builder = builder;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(builder.contentType);
        intent.putExtra(Intent.EXTRA_STREAM, builder.fileUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.activity.startActivity(Intent.createChooser(intent, builder.title));
    }

    public static class ShareBuilder {
        public final Activity activity;
        public String contentType = "*/*";
        public Uri fileUri;
        public String title;

        public ShareBuilder(Activity activity) {
            this.activity = activity;
        }
    }
}
