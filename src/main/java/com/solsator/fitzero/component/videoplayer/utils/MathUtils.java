/*
 * Builds a random permutation of 0 to max - 1 by drawing each value from a shrinking pool of
 * unused ones.
 */
package com.solsator.fitzero.component.videoplayer.utils;

import java.util.Random;

public final class MathUtils {
    private MathUtils() {

    }

    /**
     * @param max 数组长度
     * @return 由 0 到 max - 1 组成的随机排列数组
     */
    public static int[] getRandomArray(int max) {
        int[] array = new int[max];
        int[] result = new int[max];

        for (int index = 0; index < max; index++) {
            array[index] = index;
        }

        Random random = new Random();

        int num = max - 1;

        for (int index = 0; index < max; index++) {
            // Draws from the num + 1 unused values, then moves the last unused value into the
            // drawn slot; with max 3 and a draw of 0, result[0] is 0 and array becomes [2,1,2].
            int aNum = random.nextInt(num + 1);
            result[index] = array[aNum];

            array[aNum] = array[num];
            --num;
        }

        return result;
    }
}
