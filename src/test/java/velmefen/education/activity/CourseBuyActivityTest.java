/*
 * Follows Home's video entry to the course purchase list for the stored subject, and from one
 * product row to its detail screen. The list row is checked for its title, description and both
 * prices. The detail list must then show the same product as a header row, followed by a detail
 * image row. The test waits until the image has actually been set on its view.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common2.SpUtils;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class CourseBuyActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void homeOpensTheSubjectsProductsAndAProductShowsItsHeaderAndDetailImages() {
        // The subject is written before MainActivity is built, so Home loads that subject's
        // products.
        SpUtils.put("selectorSubject", "ca7e00000000000000000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), R.id.ll_home_video);
        Intent buy = nextStarted();
        assertEquals(CourseBuyActivity.class.getName(), buy.getComponent().getClassName());

        CourseBuyActivity products = Robolectric.buildActivity(CourseBuyActivity.class, buy).setup().get();
        assertEquals("课程购买", products.tv_title.getText().toString());
        RecyclerView grid = products.rv_coure_buy; // off screen while the loading view stands in for it
        View row = row(grid, 1, R.id.tv_title_product);
        assertEquals("注会全科通关班", text(row, R.id.tv_title_product));
        assertEquals("总课时约:300课时 课时时长约:220小时", text(row, R.id.tv_desc));
        assertEquals("4980", text(row, R.id.tv_price));
        assertEquals("9800", text(row, R.id.tv_price_original));

        row.performClick();
        // The click starts from the product list activity, so the intent is read from that
        // activity's own shadow.
        Intent detail = shadowOf(products).getNextStartedActivity();
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
        RecyclerView rows = product.findViewById(R.id.rv_hot_detial);
        // The detail rows load asynchronously; two children means both the header and the image
        // row are bound.
        waitFor(() -> rows.getChildCount() == 2);
        View header = rows.getChildAt(0);
        assertEquals("注会全科通关班", text(header, R.id.tv_title_detial));
        assertEquals("总课时约:300课时 总时长约:220小时", text(header, R.id.tv_class_time));
        assertEquals("4980", text(header, R.id.tv_price_present));
        assertEquals("9800", text(header, R.id.tv_price_original));
        ImageView image = rows.getChildAt(1).findViewById(R.id.iv_hot_detail);
        // Image loading is asynchronous, so the test polls until a drawable is set instead of
        // checking once.
        waitFor(() -> image.getDrawable() != null);
    }
}
