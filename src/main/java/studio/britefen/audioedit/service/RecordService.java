package studio.britefen.audioedit.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Person;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.f_2;
import androidx.core.app.g_2;
import androidx.core.app.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.audio.process.RequestTracker;

import studio.britefen.audioedit.R;

/**
 * Foreground service that keeps a recording running. The notification built in onCreate is posted
 * before recording starts, and onDestroy takes it down again.
 */
public class RecordService extends Service {

    public RequestTracker recorder = RequestTracker.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService("notification");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id "1001" must match the id given to Notification.Builder below. On API 26+
            // a notification posted to a channel that was never created is not shown.
            NotificationChannel channel = new NotificationChannel("1001", "Record Service", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Record Channel");
            if (manager != null)
                manager.createNotificationChannel(channel);
        }

        // The action, person and invisible-action lists are never filled, so the loops below that
        // copy them into the builder do not run.
        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        ArrayList<androidx.core.app.Person> persons = new ArrayList<>();
        ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;

        List<String> people = new ArrayList<>();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        // The large icon is scaled only before API 27, keeping its aspect ratio. For example, a
        // 512x256 bitmap with a 64x64 limit gives di = min(0.125, 0.25) = 0.125, so it becomes
        // 64x32. Math.max(1, ...) avoids dividing by a zero width or height.
        if (bitmap != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources resources = getResources();
            int maxFavicon = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHighResFavicon = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > maxFavicon || bitmap.getHeight() > maxHighResFavicon) {
                double di = Math.min(maxFavicon / (double) Math.max(1, bitmap.getWidth()), maxHighResFavicon / (double) Math.max(1, bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(di * bitmap.getWidth()), (int) Math.ceil(di * bitmap.getHeight()), true);
            }
        }

        notification.icon = R.mipmap.icon;
        notification.tickerText = f_2.a(getString(R.string.app_name));
        CharSequence title = f_2.a(getString(R.string.app_name));
        CharSequence content = f_2.a("录音功能正在运行中...");
        notification.when = System.currentTimeMillis();
        notification.flags |= 16;
        // Clears the ongoing flag, so the setOngoing call below receives false.
        notification.flags = (notification.flags & ~Notification.FLAG_ONGOING_EVENT);
        notification.defaults = Notification.DEFAULT_VIBRATE;
        new ArrayList<>();
        Bundle extras = new Bundle();
        Notification.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "1001");
        } else {
            builder = new Notification.Builder(this);
        }


        // The builder reads back the fields set on the plain Notification above, so changing those
        // fields changes what gets built.
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(title).setContentText(content).setContentInfo(null).setContentIntent(null).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(bitmap).setNumber(0).setProgress(0, 0, false);
        builder.setSubText(null).setUsesChronometer(false).setPriority(0);
        Iterator<NotificationCompat.Action> it = actions.iterator();

        while (it.hasNext()) {
            NotificationCompat.Action next = it.next();
            int sdk = Build.VERSION.SDK_INT;
            Objects.requireNonNull(next);
            Notification.Action.Builder actionBuilder = sdk >= 23 ? new Notification.Action.Builder(null, null, null) : new Notification.Action.Builder(0, null, null);
            Bundle actionExtras = new Bundle();
            actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
            if (sdk >= 24) {
                actionBuilder.setAllowGeneratedReplies(false);
            }
            actionExtras.putInt("android.support.action.semanticAction", 0);
            if (sdk >= 28) {
                actionBuilder.setSemanticAction(0);
            }
            if (sdk >= 29) {
                actionBuilder.setContextual(false);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", false);
            actionBuilder.addExtras(actionExtras);
            builder.addAction(actionBuilder.build());
        }

        int version = Build.VERSION.SDK_INT;
        builder.setShowWhen(true);
        builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        builder.setCategory(null).setColor(0).setVisibility(0).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
        // Below API 28 the people list is rebuilt from persons here. On 28+, persons are added as
        // Person objects further down instead.
        if (version < 28) {
            people = g_2.a(g_2.b(persons), people);
        }
        if (people != null && !people.isEmpty()) {
            Iterator<String> it2 = people.iterator();
            while (it2.hasNext()) {
                builder.addPerson(it2.next());
            }
        }

        Bundle carExtras;

        // invisibleActions is always empty here, so carExtras stays null and no car extensions are
        // attached.
        if (invisibleActions.size() > 0) {
            carExtras = new Bundle();
            Bundle extensions = carExtras.getBundle("android.car.EXTENSIONS");
            if (extensions == null) {
                extensions = new Bundle();
            }
            Bundle extensionsCopy = new Bundle(extensions);
            Bundle actionBundles = new Bundle();
            for (int index = 0; index < invisibleActions.size(); index++) {
                String key = Integer.toString(index);
                NotificationCompat.Action action = invisibleActions.get(index);
                Object lock = h_2.a;
                Bundle actionBundle = new Bundle();
                Objects.requireNonNull(action);
                actionBundle.putInt("icon", 0);
                actionBundle.putCharSequence("title", null);
                actionBundle.putParcelable("actionIntent", null);
                Bundle actionBundleExtras = new Bundle();
                actionBundleExtras.putBoolean("android.support.allowGeneratedReplies", false);
                actionBundle.putBundle("extras", actionBundleExtras);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", false);
                actionBundle.putInt("semanticAction", 0);
                actionBundles.putBundle(key, actionBundle);
            }
            extensions.putBundle("invisible_actions", actionBundles);
            extensionsCopy.putBundle("invisible_actions", actionBundles);
            carExtras.putBundle("android.car.EXTENSIONS", extensions);
            extras.putBundle("android.car.EXTENSIONS", extensionsCopy);
        } else {
            carExtras = null;
        }

        int extrasVersion = Build.VERSION.SDK_INT;
        // On API 24+ the extras go in through setExtras, which receives null while there are no
        // invisible actions.
        if (extrasVersion >= 24) {
            builder.setExtras(carExtras).setRemoteInputHistory((CharSequence[]) null);
        }
        if (extrasVersion >= 26) {
            builder.setBadgeIconType(0).setSettingsText(null).setShortcutId(null).setTimeoutAfter(0L).setGroupAlertBehavior(0);
            // "1001" is never empty, so on API 26+ this always runs. Sound, defaults, lights and
            // vibration are cleared, leaving those settings to the channel.
            if (!TextUtils.isEmpty("1001")) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }

        if (extrasVersion >= 28) {
            Iterator<androidx.core.app.Person> it3 = persons.iterator();
            while (it3.hasNext()) {
                Objects.requireNonNull(it3.next());
                builder.addPerson(new Person.Builder().setName(null).setIcon(null).setUri(null).setKey(null)
                        .setBot(false).setImportant(false).build());
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setAllowSystemGeneratedContextualActions(true);
            builder.setBubbleMetadata(null);
        }

        Notification foregroundNotification;
        // Only below API 24 is the locally built extras bundle attached at build time. On newer
        // versions it went in through setExtras above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            foregroundNotification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            foregroundNotification = builder.build();
        } else {
            builder.setExtras(extras);
            foregroundNotification = builder.build();
        }

        // The notification id must not be 0, or startForeground rejects it. The service is
        // promoted before recording begins.
        startForeground(1001, foregroundNotification);

        //开始录音
        recorder.paused = true;
        recorder.startRecording();
    }

    @Override
    public void onDestroy() {
        //停止录音
        recorder.paused = false;
        // true removes the foreground notification along with the foreground state, before the
        // base class tears down.
        stopForeground(true); // 停止前台服务--参数：表示是否移除之前的通知
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; returning null means bindService cannot attach to it.
        return null;
    }
}
