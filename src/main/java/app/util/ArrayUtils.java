package app.util;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {
    /**
     * Create a Collection containing the elements of the given array.
     *
     * @param array the original array.
     * @return a Collection containing the elements of the given array.
     * @see java.util.Arrays#asList(Object[])
     */
    public static <T> List<T> toList(T[] array) {
        // The list is fixed-size and backed by the array. Writes go through to the array, while
        // add and remove throw UnsupportedOperationException.
        return Arrays.asList(array);
    }
}
