/*
 * Displays a PDF whose location arrives in the "pdfurl" extra. A value containing "http" is loaded
 * from the network inside a popup-window state container. Any other value is treated as a local
 * path, with ".pdf" appended. With no network, the popup shows its error view, and that view's
 * retry button runs loadPdf again.
 */
package velmefen.education.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.wdeo3601.pdfview.PDFView;

import app.common2.NetworkUtil;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class PreviewPDFActivity extends BaseActivity {
    @BindView(R.id.pdf_view)
    public PDFView pdf_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        // The popup around rl_container is set up before loadPdf, because loadPdf checks
        // popupWindow for null and switches its states.
        showPopupWindow(R.id.rl_container);
        loadPdf();
    }

    public final void loadPdf() {
        // Keeps two offscreen pages loaded on each side of the current one and allows zooming up
        // to 10x.
        pdf_view.setOffscreenPageLimit(2);
        pdf_view.isCanZoom(true);
        pdf_view.setMaxScale(10f);

        pdf_view.setOnPageChangedListener(new PDFView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int nowpage, int allpage) {

            }
        });
        // The extra is required. This is a substring match, so any value containing http anywhere
        // takes the network route.
        if (getIntent().getStringExtra("pdfurl").contains("http")) {
            // -1: no network connection
            if (popupWindow != null && NetworkUtil.getNetworkState(activity) == -1) {
                popupWindow.showError();
                popupWindow.errorView.findViewById(R.id.text_retry)
                        .setOnClickListener(view -> retryLoad(view));


            } else {
                // If popupWindow is null, the remote branch loads nothing.
                if (popupWindow != null) {
                    popupWindow.showContent();
                    pdf_view.showPdfFromUrl(getIntent().getStringExtra("pdfurl"));
                }
            }
        } else {
            // Local files are passed without their extension, and ".pdf" is appended here.
            pdf_view.showPdfFromPath(getIntent().getStringExtra("pdfurl") + ".pdf");
        }
    }

    /**
     * Retry reruns the whole loadPdf, so the view settings and the listener are applied again and
     * the network check repeats.
     */
    private void retryLoad(View view) {
        loadPdf();
        Log.d("PreviewPDFActivity", "initView: ========");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
