package com.google.android.material.datepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Row binding shared by several adapter layouts; the lettered fields hold that layout's views in
 * constructor order and b() is its root.
 */
public final class b_2 implements ViewBinding {
    public final View a;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    /** adapter_mix's f and h. */
    public View tvDelay;
    public View tvVolume;

    /** adapter_file: ic_play, iv_icon, iv_select, ll_item, tv_date, tv_duration, tv_name. */
    public b_2(RelativeLayout root, ImageView c, ImageView d, ImageView e, LinearLayout f, TextView g,
            TextView h, TextView i) {
        this.a = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /** adapter_merge: iv_del, iv_icon, ll_item, tv_date, tv_duration, tv_name, tv_type. */
    public b_2(RelativeLayout root, ImageView c, ImageView d, LinearLayout e, TextView f, TextView g,
            TextView h, TextView i) {
        this(root, c, d, (View) e, f, g, h, i);
    }

    /** adapter_mix: ic_play, iv_add, iv_cut, tv_delay, tv_name, tv_volume, volumeSeekBar. */
    public b_2(LinearLayout root, ImageView c, ImageView d, ImageView e, TextView f, TextView g,
            TextView h, SeekBar i) {
        this(root, c, d, (View) e, f, g, h, i);
        tvDelay = f;
        tvVolume = h;
    }

    private b_2(View root, View c, View d, View e, View f, View g, View h, View i) {
        this.a = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    public View a() {
        return a;
    }

    public View b() {
        return a;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
