/*
 * Inflates the my-files fragment layout and keeps its tab indicator and view pager, both looked up
 * from the view that inflate returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import studio.britefen.audioedit.R;

/**
 * Views of fragment_my_file.
 */
public final class FragmentMyFileBinding implements ViewBinding {
  public final LinearLayout root;
  public final MagicIndicator magicIndicator;
  public final ViewPager viewPager;

  private FragmentMyFileBinding(View root) {
    this.root = (LinearLayout) root;
    this.magicIndicator = root.findViewById(R.id.magicIndicator);
    this.viewPager = root.findViewById(R.id.viewPager);
  }

  /**
   * parent and attach go straight to LayoutInflater.inflate. With attach set to true, inflate
   * returns parent rather than the layout's own top view, and the constructor casts whatever comes
   * back to LinearLayout.
   */
  public static FragmentMyFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return new FragmentMyFileBinding(inflater.inflate(R.layout.fragment_my_file, parent, attach));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
