/*
 * Inflates the list-page layout and keeps its root, list and empty-state views. The root must be a
 * RelativeLayout, otherwise the cast in inflate throws ClassCastException.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of fragment_media_list (the list pages of the audio chooser).
 */
public final class MediaListBinding implements ViewBinding {
  public final RelativeLayout rootLayout;
  public final RecyclerView recyclerView;
  public final LinearLayout emptyLayout;

  private MediaListBinding(RelativeLayout rootLayout, RecyclerView recyclerView,
      LinearLayout emptyLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  public static MediaListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false this returns the layout's own root. With true, LayoutInflater
    // returns parent instead, and the cast and lookups below then act on parent.
    View root = inflater.inflate(R.layout.fragment_media_list, parent, attachToParent);
    // findViewById returns null for an id missing from the layout, so a field can be null.
    return new MediaListBinding((RelativeLayout) root, root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.emptyLayout));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
