/*
 * Classifies loaded data for a LoadingPager: null, an empty List or an empty Map gives EMPTY, and
 * anything else gives SUCCESS.
 */
package com.mg175.mg.mogu.uitls;

import com.mg175.mg.mogu.base.LoadingPager;

import java.util.List;
import java.util.Map;

public class CheckDataUtils {


    /**
     * 验证数据
     */
    public static LoadingPager.LoadDataResult checkResData(Object data) {
        if (data == null) {
            return LoadingPager.LoadDataResult.EMPTY;
        } else {
            // Only List and Map are checked for size, so an empty array or an empty String still
            // falls through to SUCCESS.
            if (data instanceof List) {
                List list = (List) data;
                if (list.size() == 0) {
                    return LoadingPager.LoadDataResult.EMPTY;
                }
            }
            if (data instanceof Map) {
                Map map = (Map) data;
                if (map.size() == 0) {
                    return LoadingPager.LoadDataResult.EMPTY;
                }
            }
        }
        return LoadingPager.LoadDataResult.SUCCESS;
    }
}
