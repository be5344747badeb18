/*
 * Holds one audio file's path, name and length together with its edit settings, and carries them
 * between components as a Parcelable. The constructor starts the selected range as the whole file.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them. Equality and
 * hashing use only path, so two instances with different settings still match in sets and maps.
 */
package studio.britefen.audioedit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio file and the edit settings chosen for it. Times are in milliseconds; two Music are
 * equal when their paths are.
 */
public class Music implements Parcelable {

    public String path;
    public String name;
    public long duration;
    // The selected range, the whole file at first.
    public long startTime;
    public long endTime;
    public float speed = 1.0F;
    // Pitch steps, 0 = unchanged.
    public float pitch;
    // Percent, 100 = unchanged.
    public int volume = 100;
    public long fadeInDuration;
    public long fadeOutDuration;

    public Music(String path, String name, long duration) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        // endTime starts at duration and startTime stays 0, so a new instance selects the whole
        // file.
        this.endTime = duration;
    }

    /**
     * Must read the same fields, in the same order and types, as writeToParcel writes them; a new
     * field has to be added to both.
     */
    protected Music(Parcel in) {
        path = in.readString();
        name = in.readString();
        duration = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        speed = in.readFloat();
        pitch = in.readFloat();
        volume = in.readInt();
        fadeInDuration = in.readLong();
        fadeOutDuration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(duration);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeFloat(speed);
        dest.writeFloat(pitch);
        dest.writeInt(volume);
        dest.writeLong(fadeInDuration);
        dest.writeLong(fadeOutDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof Music && java.util.Objects.equals(path, ((Music) o).path);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(path);
    }
}
