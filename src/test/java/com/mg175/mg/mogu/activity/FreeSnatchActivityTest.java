/*
 * Opens the store screen with an id extra, 1 for the special sale and 2 for the mall. It checks
 * which stubbed types and products are shown and which banner and notice lists are requested. Both
 * stores' stubs are set before every test, so the checks that the other store's product is absent
 * and its paths unrequested show that the id selects the service paths. Product cells are found
 * with SnatchShopActivityTest.cell.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.mg175.mg.mogu.AppTestCase;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FreeSnatchActivityTest extends AppTestCase {
    /**
     * One type holding one product. The %s slots take the product name and the last segment of its
     * link. PNowPrice 9.9 and Price 19.9 are expected as "￥ 9.9" and "￥ 19.9".
     */
    private static final String PRODUCTS = "{\"ProductListResult\":[{\"PtypeId\":1,\"Productlist\":["
            + "{\"PImgUrl\":\"\",\"PName\":\"%s\",\"PLink\":\"http://shop.gamesite.example/p/%s\",\"PNowPrice\":9.9,\"Price\":19.9,\"MType\":0}]}]}";

    @Before
    public void stores() throws Exception {
        // Banner and notice paths are stubbed without any suffix, while the tests compare the
        // exact requested paths through requests.
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":null}");
        svc("NoticeList", "{\"NoticeListResult\":[]}");
        svc("ProductList/1", String.format(PRODUCTS, "限时面膜", "11"));
        svc("ProductTypeInfo/1", "{\"ProductTypeInfoResult\":[{\"PName\":\"美妆\"},{\"PName\":\"数码\"}]}");
        svc("ProductList/2", String.format(PRODUCTS, "机械键盘", "21"));
        svc("ProductTypeInfo/2", "{\"ProductTypeInfoResult\":[{\"PName\":\"外设\"}]}");
    }

    /**
     * Polls until the named product's cell exists, so the product list has loaded before the store
     * is returned.
     */
    private static FreeSnatchActivity open(int id, String product) throws Exception {
        final FreeSnatchActivity store = Robolectric.buildActivity(FreeSnatchActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        assertTrue(waitUntil(() -> SnatchShopActivityTest.cell(store.getWindow().getDecorView(), product) != null));
        return store;
    }

    @Test
    public void theSpecialSaleShowsItsTypesAsTabsAndItsProducts() throws Exception {
        FreeSnatchActivity store = open(1, "限时面膜");
        List<String> shown = texts(store.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("特卖场", "美妆", "数码", "限时面膜", "￥ 9.9", "￥ 19.9")));
        // Store 1 asks once for banner set 11 and once for notice list 1, and never for banner set
        // 7.
        assertEquals(1, requests("/GetAPPBanner/11/").size());
        assertEquals(1, requests("/NoticeList/1/").size());
        assertTrue(requests("/GetAPPBanner/7/").isEmpty());
    }

    @Test
    public void theMallOpensAShopProductInTheInAppPageWhenTaobaoIsMissing() throws Exception {
        // The user is logged in before the product tap.
        login(7, "player1");
        FreeSnatchActivity store = open(2, "机械键盘");
        View root = store.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("商城", "外设")));
        // The special-sale product must not leak into the mall.
        assertFalse(texts(root).contains("限时面膜"));
        assertEquals(1, requests("/NoticeList/2/").size());
        SnatchShopActivityTest.cell(root, "机械键盘").performClick();
        // The click gives no shop app under the test, so the product opens in NewDeatialActivity
        // with ID 0 and its PLink as the url.
        Intent page = shadowOf(store).getNextStartedActivity();
        assertEquals(NewDeatialActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(0, page.getIntExtra("ID", -1));
        assertEquals("http://shop.gamesite.example/p/21", page.getStringExtra("url"));
    }
}
