/*
 * Returns the position box for a tab index. An index in range takes its box from the list, and an
 * index past either end is extrapolated. An out-of-range index copies the nearest end entry and
 * moves it horizontally by whole widths of that entry.
 */
package app.indicator.navigator;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PositionDataUtil {
    public static PositionData getPositionData(List<PositionData> dataList, int positionIndex) {
        PositionData result;

        if (positionIndex >= 0 && positionIndex <= dataList.size() - 1){
            result = dataList.get(positionIndex);
        } else {
            result = new PositionData();
            int offset = 0;
            PositionData referenceData = null;
            // Below the start, the offset is the negative index, measured from the first entry;
            // beyond the end, it counts steps past the last entry. Example: three entries and
            // index 4 give offset 2, so mLeft becomes the last entry's mLeft plus twice its width.
            // An empty list makes either get call throw.
            if (positionIndex < 0) {
                offset = positionIndex;
                referenceData = dataList.get(0);
            } else if (positionIndex > dataList.size() - 1) {
                offset = positionIndex - dataList.size() + 1;
                referenceData = dataList.get(dataList.size() - 1);
            }
            // The left and right edges shift by offset times width(). Top and bottom are copied
            // unchanged.
            result.mLeft = referenceData.mLeft + offset * referenceData.width();
            result.mTop = referenceData.mTop;
            result.mRight = referenceData.mRight + offset * referenceData.width();
            result.mBottom = referenceData.mBottom;
            result.mContentLeft = referenceData.mContentLeft + offset * referenceData.width();
            result.mContentTop = referenceData.mContentTop;
            result.mContentRight = referenceData.mContentRight + offset * referenceData.width();
            result.mContentBottom = referenceData.mContentBottom;
        }
        return result;
    }
}
