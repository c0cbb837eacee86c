// Stand-in for the wdeo3601 PDFView (com.wdeo3601:pdf-view:1.0.4): not served here; a plain renderer stand-in with only the members this app calls.
package com.wdeo3601.pdfview;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

/**
 * Holds the PDF file or URL it was given and shows its name; for a local file it also shows the
 * page count that Android's PdfRenderer reads from it. Pages are not drawn, and a URL is not fetched.
 */
public class PDFView extends FrameLayout {

    public interface OnPageChangedListener {
        void onPageChanged(int currentPageIndex, int totalPageCount);
    }

    private final TextView label;
    private OnPageChangedListener onPageChangedListener;
    private int offscreenPageLimit;
    private boolean canZoom;
    private float maxScale;
    private String source;
    private int pageCount = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
    }

    public void isCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListener = listener;
    }

    /** Keeps the URL and shows the file name from its last path segment. */
    public void showPdfFromUrl(String url) {
        source = url;
        pageCount = -1;
        String name = Uri.parse(url).getLastPathSegment();
        label.setText(name == null ? url : name);
    }

    /** Keeps the path, shows the file name and, when PdfRenderer can open the file, its page count. */
    public void showPdfFromPath(String path) {
        source = path;
        File file = new File(path);
        pageCount = -1;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
        } catch (IOException | RuntimeException e) {
            pageCount = -1;
        }
        label.setText(pageCount >= 0 ? file.getName() + "\n" + pageCount + " 页" : file.getName());
        if (pageCount > 0 && onPageChangedListener != null) onPageChangedListener.onPageChanged(0, pageCount);
    }
}
