/*
 * Holds the views of the audio picker: a close image, a search field and button, a tab indicator
 * paired with a view pager, a separate list for search results, and select and action buttons. The
 * static inflate() creates the layout without a parent and hands it to the private constructor.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import studio.britefen.audioedit.R;

/**
 * Views of activity_select_audio.
 */
public final class ActivitySelectAudioBinding implements ViewBinding {
  public final LinearLayout root;
  public final ImageView closeImage;
  public final EditText searchEdit;
  public final TextView searchButton;
  public final MagicIndicator magicIndicator;
  public final ViewPager viewPager;
  public final RecyclerView searchRecycler;
  public final TextView selectButton;
  public final TextView actionButton;

  private ActivitySelectAudioBinding(View root) {
    // The cast needs the layout's top element to be a LinearLayout. The lookups below use the
    // uncast parameter, which is the same object.
    this.root = (LinearLayout) root;
    this.closeImage = root.findViewById(R.id.closeImage);
    this.searchEdit = root.findViewById(R.id.searchEdit);
    this.searchButton = root.findViewById(R.id.searchButton);
    // The binding only finds the indicator. Connecting it to viewPager is left to the caller,
    // since nothing here links the two.
    this.magicIndicator = root.findViewById(R.id.magicIndicator);
    this.viewPager = root.findViewById(R.id.viewPager);
    this.searchRecycler = root.findViewById(R.id.searchRecycler);
    this.selectButton = root.findViewById(R.id.selectButton);
    this.actionButton = root.findViewById(R.id.actionButton);
  }

  public static ActivitySelectAudioBinding inflate(LayoutInflater inflater) {
    return new ActivitySelectAudioBinding(inflater.inflate(R.layout.activity_select_audio, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
