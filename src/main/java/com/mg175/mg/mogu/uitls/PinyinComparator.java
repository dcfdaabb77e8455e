/*
 * Sorts game list entries by their sort letters for an alphabetical index.
 */
package com.mg175.mg.mogu.uitls;

import com.mg175.mg.mogu.bean.GameBean;

import java.util.Comparator;

/** Orders games by sort letter A to Z, with "#" last. */
public class PinyinComparator implements Comparator<GameBean.GetAllGameListResultBean> {

    @Override
    public int compare(GameBean.GetAllGameListResultBean o1, GameBean.GetAllGameListResultBean o2) {
        String a = o1.getSortLetters();
        String b = o2.getSortLetters();
        // Equal letters are checked first, so two "#" entries compare as 0 before the "#" rules
        // apply; other pairs use String order, so "B" comes before "C".
        if (a.equals(b)) {
            return 0;
        }
        if (a.equals("#")) {
            return 1;
        }
        if (b.equals("#")) {
            return -1;
        }
        return a.compareTo(b);
    }
}
