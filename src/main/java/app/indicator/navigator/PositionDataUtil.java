package app.indicator.navigator;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.List;

import f.a.a.a.e.c.b.a_2;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PositionDataUtil {
    /**
     * An index inside the list returns the stored element itself. An index outside it is
     * extrapolated from the nearest end element. For a size of 3, index 4 uses element 2 with
     * offset 2, and index -1 uses element 0 with offset -1. An empty list throws.
     */
    public static a_2 getPositionData(List<a_2> dataList, int positionIndex) {
        a_2 result;

        if (positionIndex >= 0 && positionIndex <= dataList.size() - 1){
            result = dataList.get(positionIndex);
        } else {
            result = new a_2();
            int offset = 0;
            a_2 referenceData = null;
            if (positionIndex < 0) {
                offset = positionIndex;
                referenceData = dataList.get(0);
            } else if (positionIndex > dataList.size() - 1) {
                offset = positionIndex - dataList.size() + 1;
                referenceData = dataList.get(dataList.size() - 1);
            }
            // Fields a, c, e and g shift by offset times b(). Fields b, d, f and h are copied
            // unchanged.
            result.a = referenceData.a + offset * referenceData.b();
            result.b = referenceData.b;
            result.c = referenceData.c + offset * referenceData.b();
            result.d = referenceData.d;
            result.e = referenceData.e + offset * referenceData.b();
            result.f = referenceData.f;
            result.g = referenceData.g + offset * referenceData.b();
            result.h = referenceData.h;
        }
        return result;
    }
}
