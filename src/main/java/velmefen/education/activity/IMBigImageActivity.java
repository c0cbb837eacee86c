/*
 * Shows one image full screen from the URL passed in the Intent under imgUrl, and closes on a tap
 * of the root view. The fullscreen flag is OR-ed into the window's current attributes, so flags
 * already set stay set.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import app.common2.ImageLoadUtils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class IMBigImageActivity extends BaseActivity {
  @BindView(R.id.iv_big) public ImageView iv_big;

  public static Intent createIntent(Context context, String url) {
    return new Intent(context, IMBigImageActivity.class).putExtra("imgUrl", url);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_im_big_image);
    resetStatusBar();
    WindowManager.LayoutParams attrs = getWindow().getAttributes();
    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    getWindow().setAttributes(attrs);

    // A missing extra passes null to loadImage.
    ImageLoadUtils.loadImage(iv_big, getIntent().getStringExtra("imgUrl"));
    findViewById(R.id.big_image_root).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        finish();
      }
    });
  }
}
