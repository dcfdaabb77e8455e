/*
 * Checks SortAdapter.getPositionForSection on a list ordered by letter. Each letter maps to the
 * index of its first row, and a letter with no rows maps to -1.
 */
package com.mg175.mg.mogu.adapter;

import static org.junit.Assert.assertEquals;

import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.bean.GameBean;
import com.mg175.mg.mogu.uitls.UIUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SortAdapterTest extends AppTestCase {

    @Test
    public void aLettersSectionStartsAtItsFirstRowAndAMissingLetterHasNone() {
        List<GameBean.GetAllGameListResultBean> games = new ArrayList<>();
        for (String letter : new String[]{"A", "T", "T", "X"}) {
            GameBean.GetAllGameListResultBean game = new GameBean.GetAllGameListResultBean();
            game.setSortLetters(letter);
            games.add(game);
        }
        SortAdapter adapter = new SortAdapter(UIUtils.getContext(), games);
        // With rows A, T, T, X, the second T at index 2 must not win. T answers 1, X answers 3,
        // and the absent B answers -1.
        assertEquals(0, adapter.getPositionForSection('A'));
        assertEquals(1, adapter.getPositionForSection('T'));
        assertEquals(3, adapter.getPositionForSection('X'));
        assertEquals(-1, adapter.getPositionForSection('B'));
    }
}
