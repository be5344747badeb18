/*
 * Shows the hosting MainActivity's audio files in a vertical list, with the ll_null layout as the
 * empty state. onAttach keeps the activity. onCreateView builds a ProductState holder from the two
 * required views, passing 0 as its last argument, and attaches a MyFileAdapter whose item clicks
 * go to an AudioItemListener for this fragment. refreshList later copies activity.audioFiles into
 * that adapter, so it needs onCreateView to have run and the fragment to still be attached.
 */
package studio.britefen.audioedit.fragment.myfile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import myfile.listeners.AudioItemListener;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.adapter.MyFileAdapter;

import views.ProductState;

import views.ViewFinder;

public class AudioFragment extends Fragment {

  public MainActivity activity;

  public ProductState binding;

  public MyFileAdapter fileAdapter;

  @Override public void onAttach(@NonNull Activity context) {
    super.onAttach(context);
    activity = (MainActivity) context;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_audio, container, false);

    // Holds the id of the view being looked up, so the exception below names the first required
    // view that was not found.
    int missingId = R.id.ll_null;
    LinearLayout llNull = (LinearLayout) ViewFinder.find(root, R.id.ll_null);
    if (llNull != null) {
      missingId = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.find(root, R.id.recyclerView);
      if (recyclerView != null) {
        binding = new ProductState((RelativeLayout) root, llNull, recyclerView, 0);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        fileAdapter = new MyFileAdapter(activity, new AudioItemListener(this));
        binding.recyclerView.setAdapter(fileAdapter);

        return binding.getRoot();
      }
    }
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public void onDetach() {
    // Cleared on detach; refreshList dereferences activity, so it must not run after this point.
    activity = null;
    super.onDetach();
  }

  public void refreshList() {
    if (fileAdapter == null) {
      return;
    }
    // A non-empty list hides ll_null and hands the list to the adapter; an empty one only makes
    // ll_null visible.
    if (activity.audioFiles.size() > 0) {
      binding.llNull.setVisibility(View.GONE);
      fileAdapter.setMusics(activity.audioFiles);
    } else {
      binding.llNull.setVisibility(View.VISIBLE);
    }
  }
}
