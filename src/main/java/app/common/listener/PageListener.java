package app.common.listener;

/**
 * Page events of a paging RecyclerView layout (velmefen.education.utils.ViewPagerLayoutManager).
 */
public interface PageListener {
    /** The first page has been laid out. */
    void onInitComplete();

    /** The page at position left the screen; isNext is true when the user was moving forward. */
    void onPageRelease(boolean isNext, int position);

    /** Scrolling settled on the page at position; isBottom is true for the last page. */
    void onPageSelected(int position, boolean isBottom);
}
