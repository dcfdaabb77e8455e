/*
 * Builds GameDealActivity and reaches the sale form, which is the fragment on page 1 of its pager.
 * It then checks the form's parts: choosing a game through AddGameActivity, adding images through
 * ImageMainActivity, the live fee preview, and the refusal to sell without a game. Results from
 * started activities are fed back by hand with receiveResult, so each step pops the intent it
 * answers. fee, cell and addImages all read form, so open() must run before them.
 */
package com.mg175.mg.mogu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.AddGameActivity;
import com.mg175.mg.mogu.activity.GameDealActivity;
import com.mg175.mg.mogu.core.ImageMainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PurchaseAccountFragmentTest extends AppTestCase {
    private GameDealActivity act;
    private View form;

    private void open() throws Exception {
        svc("GetAPPBanner/6", "{\"GetAPPBannerResult\":[{\"_smallpic\":\"http://img.gamesite.example/banner/6.png\"}]}");
        act = Robolectric.buildActivity(GameDealActivity.class).setup().get();
        assertTrue(waitUntil(() -> {
            // This is the tag FragmentPagerAdapter gives page 1 of R.id.act_game_deal_vp.
            Fragment f = act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.act_game_deal_vp + ":1");
            form = f == null ? null : f.getView();
            // Waiting for the button shows the fragment's view is inflated, not merely that the
            // fragment exists.
            return form != null && form.findViewById(R.id.fragment_purchase_account_btn) != null;
        }));
    }

    private String fee(String money) throws Exception {
        ((EditText) form.findViewById(R.id.fragment_purchase_account_et_money)).setText(money);
        TextView fee = form.findViewById(R.id.fragment_purchase_account_tv_money);
        // null means the preview is not VISIBLE, as happens for an empty amount.
        return fee.getVisibility() == View.VISIBLE ? fee.getText().toString() : null;
    }

    private void cell(int i) throws Exception {
        // A GridView has child views only after layout, so the clock runs first; the tap then goes
        // to the image of cell i.
        idle(100);
        ((GridView) form.findViewById(R.id.fragment_purchase_account_gv)).getChildAt(i).findViewById(R.id.imageView).performClick();
    }

    private void addImages(Uri... uris) throws Exception {
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(ImageMainActivity.class.getName(), pick.getComponent().getClassName());
        // The picked images come back as a Uri list under the key result.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("result", new ArrayList<>(Arrays.asList(uris))));
    }

    @Test
    public void takesTheGamePickedInAddGameAndImagesBeforeTheAddTile() throws Exception {
        svc("GetAllGameList", "{\"GetAllGameListResult\":[{\"_gname\":\"王者荣耀\"},{\"_gname\":\"神庙逃亡\"}]}");
        open();
        form.findViewById(R.id.fragment_purchase_account_rl_game).performClick();
        Intent choose = shadowOf(act).getNextStartedActivity();
        assertEquals(AddGameActivity.class.getName(), choose.getComponent().getClassName());
        final AddGameActivity games = Robolectric.buildActivity(AddGameActivity.class, choose).setup().get();
        assertTrue(waitUntil(() -> games.findViewById(R.id.country_lvcountry) != null
                && ((ListView) games.findViewById(R.id.country_lvcountry)).getChildCount() == 2));
        ListView list = games.findViewById(R.id.country_lvcountry);
        // Row 0 turns out to be 神庙逃亡, the second name in the reply, so the list orders games
        // itself before showing them.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // AddGameActivity's result code and intent are handed to the deal activity by hand.
        shadowOf(act).receiveResult(choose, shadowOf(games).getResultCode(), shadowOf(games).getResultIntent());
        assertEquals("神庙逃亡", ((TextView) form.findViewById(R.id.fragment_purchase_account_tv_name)).getText().toString());

        cell(0);
        Intent first = shadowOf(act).peekNextStartedActivity();
        // max caps the picker at 9 images; postition is the key as the code spells it, and it
        // holds the tapped cell.
        assertEquals(9, first.getIntExtra("max", 0));
        assertEquals(0, first.getIntExtra("postition", -1));
        addImages(Uri.parse("content://media/1"), Uri.parse("content://media/2"));
        GridView grid = form.findViewById(R.id.fragment_purchase_account_gv);
        // Two images plus the add tile give 3 cells; cell 2 is the add tile, so the next pick
        // starts at position 2 and leaves 4 cells.
        assertEquals(3, grid.getAdapter().getCount());
        cell(2);
        assertEquals(2, shadowOf(act).peekNextStartedActivity().getIntExtra("postition", -1));
        addImages(Uri.parse("content://media/3"));
        assertEquals(4, grid.getAdapter().getCount());
    }

    @Test
    public void previewsAFivePercentFeeOfAtLeastFive() throws Exception {
        open();
        // Worked fees: 200 × 5% is 10, leaving 190; 80 × 5% is 4, raised to the minimum of 5,
        // leaving 75; 5 less the minimum of 5 leaves 0.0.
        assertEquals("手续费5%(最低5.0元),售出可得190.0平台币", fee("200"));
        assertEquals("手续费5%(最低5.0元),售出可得75.0平台币", fee("80"));
        assertEquals("手续费5%(最低5.0元),售出可得0.0平台币", fee("5"));
        assertEquals(null, fee(""));
    }

    @Test
    public void refusesTheSaleUntilAGameIsChosen() throws Exception {
        open();
        int[] fields = {R.id.fragment_purchase_account_et_account, R.id.fragment_purchase_account_et_area_clothing,
                R.id.fragment_purchase_account_et_money, R.id.fragment_purchase_account_et_title,
                R.id.fragment_purchase_account_et_des};
        // Every text field and one image are filled, so the missing game alone must block the
        // sale.
        for (int id : fields) ((EditText) form.findViewById(id)).setText("100");
        cell(0);
        addImages(Uri.parse("content://media/1"));
        form.findViewById(R.id.fragment_purchase_account_btn).performClick();
        assertEquals("亲,所有卖号条目信息不能为空哦", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }
}
