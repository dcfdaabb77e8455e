/*
 * Drives the shop screen's product grid from a stubbed notice, an empty banner and a top-20 list,
 * then checks who may open a product. The @Before stub gives one product with MType 1 and one with
 * MType 0. cell searches the view tree for the grid cell holding a given name, and open waits
 * until the second product is shown. A logged-in user with a bound phone opens the product page, a
 * guest is sent to login, and a user without a phone gets a bind dialog.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.Session;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SnatchShopActivityTest extends AppTestCase {

    @Before
    public void shop() throws Exception {
        svc("NoticeList/3", "{\"NoticeListResult\":[{\"ntext\":\"本周上新\",\"Ntype\":3}]}");
        // A null banner result leaves the banner area with no entries.
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":null}");
        svc("ProductTop20List", "{\"ProductTop20ListResult\":["
                + "{\"PImgUrl\":\"\",\"PName\":\"50元话费\",\"PLink\":\"http://shop.gamesite.example/p/1?a=1\",\"PNowPrice\":45,\"Price\":50.0,\"MType\":1},"
                + "{\"PImgUrl\":\"\",\"PName\":\"游戏手柄\",\"PLink\":\"http://shop.gamesite.example/p/2\",\"PNowPrice\":99,\"Price\":129.0,\"MType\":0}]}");
    }

    /** The grid cell showing the product name. */
    static View cell(View root, String name) {
        // Matching on both the cell id and its text returns the whole clickable cell, not just the
        // label view inside it.
        if (root.getId() == R.id.item_snatch_shop_tv_gv_ll && texts(root).contains(name)) return root;
        // A leaf view that is not the cell ends the search down this branch.
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = cell(((ViewGroup) root).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    private static SnatchShopActivity open() throws Exception {
        final SnatchShopActivity shop = Robolectric.buildActivity(SnatchShopActivity.class).setup().get();
        assertTrue(waitUntil(() -> cell(shop.getWindow().getDecorView(), "游戏手柄") != null));
        return shop;
    }

    @Test
    public void showsTheTop20ProductsAndAnInAppProductOpensItsPageForTheUser() throws Exception {
        // login returns the session; giving it a phone and saving it lets the product click go
        // straight to the page.
        Session user = login(7, "player1");
        user.bindMobile = "13800000000";
        user.save();
        SnatchShopActivity shop = open();
        View root = shop.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("福利专区", "50元话费", "￥ 45", "￥ 50.0", "游戏手柄", "￥ 99")));
        // The stub is replaced with only the first product before refreshing, to check that the
        // grid reloads from the service.
        svc("ProductTop20List", "{\"ProductTop20ListResult\":[{\"PImgUrl\":\"\",\"PName\":\"50元话费\","
                + "\"PLink\":\"http://shop.gamesite.example/p/1?a=1\",\"PNowPrice\":45,\"Price\":50.0,\"MType\":1}]}");
        shop.onRefresh();
        // The second product's cell disappearing shows that the refreshed list replaced the old
        // one.
        assertTrue(waitUntil(() -> cell(root, "游戏手柄") == null));
        cell(root, "50元话费").performClick();
        Intent page = shadowOf(shop).getNextStartedActivity();
        assertEquals(NewDeatialActivity.class.getName(), page.getComponent().getClassName());
        // The page receives ID 1 and the product's link with its query string intact.
        assertEquals(1, page.getIntExtra("ID", -1));
        assertEquals("http://shop.gamesite.example/p/1?a=1", page.getStringExtra("url"));
    }

    @Test
    public void aGuestMustLogInAndAUserWithoutAPhoneIsAskedToBindOne() throws Exception {
        SnatchShopActivity shop = open();
        View root = shop.getWindow().getDecorView();
        cell(root, "50元话费").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        login(7, "player1");
        cell(root, "50元话费").performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind.isShowing());
        // While the dialog is showing, no activity has been started.
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
        bind.findViewById(R.id.item_dialog_bind_phone_xyb).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // Choosing the bind option both starts BindPhoneActivity and dismisses the dialog.
        assertTrue(!bind.isShowing());
    }
}
