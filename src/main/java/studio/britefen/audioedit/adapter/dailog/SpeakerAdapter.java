/*
 * RecyclerView adapter that lists dubbing speakers from the Huawei audio editor SDK and marks the
 * selected one. onCreateViewHolder inflates the row and wraps its check icon and title in an
 * ItemBinding held by SpeakerHolder. onBindViewHolder shows the speaker description and picks the
 * checked or unchecked look by comparing the speaker's name, parsed as an int, with selectedId. It
 * then attaches a SpeakerItemClickListener, which reports the row and updates selectedId.
 */
package studio.britefen.audioedit.adapter.dailog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.R;
import views.ViewFinder;

public class SpeakerAdapter extends RecyclerView.Adapter {
	public List<HAEAiDubbingSpeaker> speakers = new ArrayList<>();
	public Listener listener;
	/**
	 * Selection is stored as a speaker id, not a row position. The constructor replaces this
	 * default.
	 */
	public int selectedId = -1000;

	public SpeakerAdapter(List<HAEAiDubbingSpeaker> speakers, int selectedId, Listener listener) {
		this.speakers = speakers;
		this.selectedId = selectedId;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return speakers == null ? 0 : speakers.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_speaker, parent, false);
		// 记录缺失的控件 id，用于异常信息
		int missingId = R.id.iv_check;
		ImageView ivCheck = (ImageView) ViewFinder.findChildView(view, R.id.iv_check);
		if (ivCheck != null) {
			// The layout's root must be a RelativeLayout or this cast throws. It is passed twice,
			// as the root and as the clickable row.
			RelativeLayout rootLayout = (RelativeLayout) view;
			TextView tvTitle = (TextView) ViewFinder.findChildView(view, R.id.tv_title);
			if (tvTitle != null) {
				ItemBinding binding = new ItemBinding<>(rootLayout, ivCheck, rootLayout, tvTitle);
				return new SpeakerHolder(binding);
			}
			missingId = R.id.tv_title;
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SpeakerHolder viewholder = (SpeakerHolder) holder;
		HAEAiDubbingSpeaker model = speakers.get(position);
		// Speaker names must be decimal integers; any other name makes parseInt throw
		// NumberFormatException while binding.
		int speakerId = Integer.parseInt(model.getName());
		((TextView) viewholder.binding.tvTitle).setText(model.getSpeakerDesc());

		if (speakerId == selectedId) {
			((ImageView) viewholder.binding.ivCheck).setImageResource(R.drawable.ic_select);
			((TextView) viewholder.binding.tvTitle).setTextColor(Color.parseColor("#FF6E41"));
		} else {
			((ImageView) viewholder.binding.ivCheck).setImageResource(R.drawable.ic_select_no);
			((TextView) viewholder.binding.tvTitle).setTextColor(Color.parseColor("#666666"));
		}
		((RelativeLayout) viewholder.binding.rootLayout).setOnClickListener(new SpeakerItemClickListener(this, position, model));
	}

	public static class SpeakerHolder extends RecyclerView.ViewHolder {
		public ItemBinding binding;

		public SpeakerHolder(ItemBinding binding) {
			// The holder's itemView is the binding's root view.
			super(binding.root());
			this.binding = binding;
		}
	}

	public interface Listener {
		/**
		 * Receives the row position captured at bind time, not the speaker id.
		 */
		void onSpeakerSelected(int position);
	}
}
