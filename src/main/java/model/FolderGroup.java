package model;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.adapter.base.BaseExpandableRecyclerViewAdapter;
import studio.britefen.audioedit.bean.Music;

/**
 * One named group of an expandable list; its children are the Music entries.
 */
public class FolderGroup implements BaseExpandableRecyclerViewAdapter.BaseGroupBean {
    public String name;
    public List<Music> musics = new ArrayList<>();

    /** Keeps a copy, so the caller may clear and reuse its list. */
    public void setMusics(List<Music> musics) {
        this.musics = new ArrayList<>(musics);
    }

    @Override
    public int getChildCount() {
        return musics.size();
    }

    @Override
    public Object getChildAt(int index) {
        return musics.get(index);
    }
}
