/*
 * Hosts two pages in a ViewPager, downloading at index 0 and downloaded at index 1, with tab
 * labels whose selected state follows the page. currentPage and allSelected hold the state shared
 * by the page listener, the click handler and the public methods setEditMode, setAllSelected and
 * resetEditState. The edit and select-all controls in rl_container_right act only on the
 * downloaded page; leaving it hides the container, resets the controls and cancels the fragment's
 * edit mode. Entering the downloaded page, by swiping or tapping its tab, reloads its data.
 */
package velmefen.education.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.fragment.DownloadedFragment;
import velmefen.education.fragment.DownloadingFragment;

public class MyDownloadActivity extends BaseActivity {
    @BindView(R.id.tv_downloading)
    public TextView tv_downloading;
    @BindView(R.id.tv_downloaded)
    public TextView tv_downloaded;
    @BindView(R.id.viewpager_download)
    public ViewPager viewpager_download;
    @BindView(R.id.iv_delete_video)
    public ImageView iv_delete_video;
    @BindView(R.id.tv_selector_all)
    public TextView tv_selector_all;
    @BindView(R.id.tv_title_download)
    public TextView tv_title_download;
    @BindView(R.id.rl_container_right)
    public RelativeLayout rl_container_right;

    public DownloadingFragment downloadingFragment;
    public DownloadedFragment downloadedFragment;
    /**
     * Page order is fixed by insertion order here, and onPageSelected and onClick rely on index 0
     * being downloading and 1 downloaded.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Edit and select-all clicks are ignored unless this is 1, the downloaded page.
     */
    public int currentPage = 0;

    /**
     * While true, the next select-all click selects everything and the label reads 全选; each click
     * passes the current value to the fragment and then flips it.
     */
    public boolean allSelected = true; // 是否全选

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        resetStatusBar();
        initToolbar();
        tv_title_download.setText("我的下载");

        initViewPager();
    }


    public final void initViewPager() {
        // The null checks stop each fragment from being created and added to the list twice if
        // this runs again.
        if (downloadingFragment == null) {
            downloadingFragment = new DownloadingFragment();
            fragments.add(downloadingFragment);
        }
        if (downloadedFragment == null) {
            downloadedFragment = new DownloadedFragment();
            fragments.add(downloadedFragment);
        }

        // Matches the tab state to page 0, which the pager shows first.
        tv_downloading.setSelected(true);


        DownloadPagerAdapter myFragmentAdapter = new DownloadPagerAdapter(getSupportFragmentManager());
        viewpager_download.setAdapter(myFragmentAdapter);
        viewpager_download.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (position == 0) {
                    tv_downloading.setSelected(true);
                    tv_downloaded.setSelected(false);
                    // The edit controls apply only to downloaded items, so page 0 hides them and
                    // undoes any edit in progress.
                    rl_container_right.setVisibility(View.GONE);

                    resetEditState();
                    if(downloadedFragment!=null){
                        downloadedFragment.cancelEdit();
                    }
                } else {
                    tv_downloading.setSelected(false);
                    tv_downloaded.setSelected(true);
                    rl_container_right.setVisibility(View.VISIBLE);

                    if(downloadedFragment!=null){
                        // Reloaded on every entry so downloads finished since the last visit
                        // appear.
                        downloadedFragment.loadData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 已下载 页面更新下载完成的已下载任务 数据,刷新页面
     */
    public void refreshDownloadedFragment() {
        if (downloadedFragment != null) {
            downloadedFragment.loadData();
        }
    }

    @OnClick({R.id.iv_back,
            R.id.tv_downloading,
            R.id.tv_downloaded,
            R.id.iv_delete_video,
            R.id.tv_selector_all
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_downloading: // 查看正在下载
                // Setting the tab state here as well covers a tap on the tab already shown, where
                // the page does not change.
                viewpager_download.setCurrentItem(0);
                tv_downloading.setSelected(true);
                tv_downloaded.setSelected(false);
                break;
            case R.id.tv_downloaded: // 查看已完成
                viewpager_download.setCurrentItem(1);
                tv_downloading.setSelected(false);
                tv_downloaded.setSelected(true);

                if(downloadedFragment!=null){
                    downloadedFragment.loadData();
                }
                break;
            case R.id.iv_delete_video:// 编辑
                if (currentPage == 1) {// 已完成页面
                    if (downloadedFragment != null) {
                        downloadedFragment.setEditMode(true);
                    }
                }
                break;
            case R.id.tv_selector_all:// 全选
                if (currentPage == 1) {// 已完成页面
                    if (downloadedFragment != null) {
                        // First click: allSelected is true, so selectAll(true) runs, the flag
                        // becomes false and the label changes to 取消全选; the next click passes false
                        // and restores 全选.
                        downloadedFragment.selectAll(allSelected);
                        allSelected = !allSelected;
                        tv_selector_all.setText(allSelected?"全选":"取消全选");
                    }
                }
                break;
        }
    }

    public void resetEditState() {
        // 显示编辑按钮
        iv_delete_video.setVisibility(View.VISIBLE);
        // 隐藏全选按钮
        tv_selector_all.setVisibility(View.GONE);
        // The next select-all click will select everything again.
        allSelected = true;
    }

    /**
     * Updates the flag and its label together so the label always matches what the next click will
     * do.
     */
    public void setAllSelected(boolean selected) {
        allSelected = selected;
        tv_selector_all.setText(selected ? "全选" : "取消全选");
    }

    /**
     * Only true has an effect, swapping the edit button for the select-all button; leaving edit
     * mode happens through resetEditState when page 0 is selected.
     */
    public void setEditMode(boolean isChange) {
        if (isChange) {
            // 隐藏编辑按钮
            iv_delete_video.setVisibility(View.GONE);
            // 显示全选按钮
            tv_selector_all.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Serves pages by index from the fragments list, which initViewPager fills before setting this
     * adapter, so the count is 2.
     */
    public class DownloadPagerAdapter extends FragmentPagerAdapter {

        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
