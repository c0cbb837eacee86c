/*
 * Stores the playback RecyclerView from the inflated layout in LivePlaybackFragment's field and
 * clears it on unbind. There are no click bindings, since taps are handled by the fragment's
 * adapter.
 */
package velmefen.education.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class LivePlaybackFragment_ViewBinding extends BaseFragment_ViewBinding {
  public LivePlaybackFragment target;

  public LivePlaybackFragment_ViewBinding(LivePlaybackFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rv_playback = Utils.findRequiredViewAsType(source, R.id.rv_playback, "field 'rv_playback'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LivePlaybackFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_playback = null;

    super.unbind();
  }
}
