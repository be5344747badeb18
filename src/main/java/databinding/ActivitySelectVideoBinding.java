/*
 * Holds the views of the video picker: a close image, a search field and button, a main list, a
 * second list for search results, and a start button. The static inflate() builds the layout
 * without a parent, and the private constructor resolves each view once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of activity_select_video.
 */
public final class ActivitySelectVideoBinding implements ViewBinding {
  public final LinearLayout root;
  public final ImageView closeImage;
  public final EditText searchEdit;
  public final TextView searchButton;
  public final RecyclerView recyclerView;
  public final RecyclerView searchRecycler;
  public final TextView startButton;

  private ActivitySelectVideoBinding(View root) {
    // Throws ClassCastException if the top element of activity_select_video is not a LinearLayout.
    // The other lookups reach the same view through the uncast parameter.
    this.root = (LinearLayout) root;
    this.closeImage = root.findViewById(R.id.closeImage);
    this.searchEdit = root.findViewById(R.id.searchEdit);
    this.searchButton = root.findViewById(R.id.searchButton);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    this.searchRecycler = root.findViewById(R.id.searchRecycler);
    this.startButton = root.findViewById(R.id.startButton);
  }

  public static ActivitySelectVideoBinding inflate(LayoutInflater inflater) {
    return new ActivitySelectVideoBinding(inflater.inflate(R.layout.activity_select_video, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
