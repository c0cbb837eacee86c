/*
 * Exercises Home's free-materials entry from the permission request through download and PDF
 * preview. A denied storage request must show a toast. Once permission is granted, the materials
 * list opens; a download with no network is refused, and a download on mobile data asks for
 * confirmation first. After confirming, the file must land in jiantufree under external storage,
 * the row must read 已下载 and refuse a second download, and clicking the row opens the preview on
 * that local PDF.
 */
package velmefen.education.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import velmefen.education.R;
import velmefen.education.dialog.CommonDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

/** Free materials: Home 免费资料 behind the storage permission, download over mobile data, then preview the local PDF. */
@RunWith(RobolectricTestRunner.class)
public class FreeDataActivityTest {
    /**
     * Order matters: the test expects WRITE_EXTERNAL_STORAGE to be the first permission requested.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @BeforeClass
    public static void backend() {
        start();
    }

    /**
     * Sets the network the app sees through ConnectivityManager; null means no active network.
     */
    static void network(NetworkInfo info) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void downloadsFreePdfAndPreviewsIt() {
        MainActivity main = CourseDetailActivityTest.home();
        View home = main.getWindow().getDecorView();
        tap(home, R.id.ll_free_data);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(STORAGE[0], asked.requestedPermissions[0]);
        // The result is passed back by hand with both grants set to -1,
        // PackageManager.PERMISSION_DENIED.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        waitForToast("请开启权限");

        // Granting at the application shadow lets the second tap pass the permission check and
        // open the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        tap(home, R.id.ll_free_data);
        Intent intent = nextStarted();
        assertEquals(FreeDataActivity.class.getName(), intent.getComponent().getClassName());
        FreeDataActivity free = Robolectric.buildActivity(FreeDataActivity.class, intent).setup().get();
        RecyclerView list = free.findViewById(R.id.rv_free_data);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("一建经济历年真题", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        network(null);
        tapExpectingToast(row, R.id.tv_download, "请检查网络");
        // A connected mobile network makes the download ask before using mobile data.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED));
        tap(row, R.id.tv_download);
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("现在使用的是移动网络，确定继续？", confirm.tv_content.getText().toString());
        tap(confirm.getWindow().getDecorView(), R.id.tv_sure);
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantufree";
        waitForToast("下载到" + dir);
        // A non-zero length shows the file was actually written, not just announced by the toast.
        assertTrue(new File(dir, "一建经济历年真题.pdf").length() > 0);
        TextView label = list.getChildAt(0).findViewById(R.id.tv_download);
        assertEquals("已下载", label.getText().toString());
        tapExpectingToast(list.getChildAt(0), R.id.tv_download, "已下载");

        list.getChildAt(0).performClick();
        intent = nextStarted();
        // The extra carries the path without .pdf, while the preview's source below ends in .pdf,
        // so the preview side adds the suffix.
        assertEquals(dir + "/一建经济历年真题", intent.getStringExtra("pdfurl"));
        PreviewPDFActivity preview = Robolectric.buildActivity(PreviewPDFActivity.class, intent).setup().get();
        assertEquals(dir + "/一建经济历年真题.pdf", field(preview.pdf_view, "source"));
    }
}
