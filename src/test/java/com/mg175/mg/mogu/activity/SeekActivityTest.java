package com.mg175.mg.mogu.activity;

import static com.mg175.mg.mogu.fragment.GameFragmentTest.games;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.fragment.ClassifyFragmentTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SeekActivityTest extends AppTestCase {

    static SeekActivity open() throws Exception {
        final SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
        assertTrue(waitUntil(() -> seek.findViewById(R.id.act_seek_ed_name) != null));
        return seek;
    }

    @Test
    public void showsTheResultsAndTheNextVisitShowsTheWordInTheHistory() throws Exception {
        svc("GetAppGameType", ClassifyFragmentTest.TYPES);
        svc("HotGame", "{\"HotGameResult\":[]}");
        svc("SearchWordLog", "{\"SearchWordLogResult\":true}");
        svc("SearchGameInfo/star/1/1", games("SearchGameInfo", "Star Voyage"));
        SeekActivity seek = open();
        assertFalse(texts(seek.findViewById(R.id.act_seek_record_container)).contains("star"));
        ((EditText) seek.findViewById(R.id.act_seek_ed_name)).setText("star");
        seek.findViewById(R.id.act_fl_seek_sousy).performClick();
        final View results = seek.findViewById(R.id.act_seek_result);
        assertTrue(waitUntil(() -> texts(results).contains("Star Voyage")));
        assertTrue(requests("/SearchWordLog").get(0).contains("\"KeyWord\":\"star\""));
        seek.finish();
        assertTrue(texts(open().findViewById(R.id.act_seek_record_container)).contains("star"));
    }
}
