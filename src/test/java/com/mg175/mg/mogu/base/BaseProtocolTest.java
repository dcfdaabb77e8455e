/*
 * Tests BaseProtocol's network and cache paths through HomeGameListProtocol. loadData parses a
 * stubbed game list, and repeated loadData calls answer without a new request. loadDataFromNet
 * sends a request every time, and a path with no reply reaches the caller as IOException.
 */
package com.mg175.mg.mogu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.protocol.HomeGameListProtocol;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class BaseProtocolTest extends AppTestCase {

    private static final String GAMES = "{\"GetGameListResult\":[{\"_gameid\":1,\"_gname\":\"星河\"},{\"_gameid\":2,\"_gname\":\"山海\"}]}";

    @Test
    public void aGameListIsLoadedAndParsed() throws Exception {
        svc("GetGameList/1/1/1", GAMES);
        List<String> names = new ArrayList<>();
        for (DetailBean.GetGameListResultBean game : new HomeGameListProtocol().loadData("1/1/1").GetGameListResult) {
            names.add(game._gname);
        }
        assertEquals("[星河, 山海]", names.toString());
    }

    @Test
    public void loadDataAnswersAgainFromTheCacheButLoadDataFromNetAlwaysAsks() throws Exception {
        svc("GetGameList/1/1/1", GAMES);
        // The second loadData runs on a fresh protocol object yet still makes no new request, so
        // its answer comes from a cache kept beyond one instance. Adding the two loadDataFromNet
        // calls brings the count from 1 to 3.
        new HomeGameListProtocol().loadData("1/1/1");
        assertEquals("山海", new HomeGameListProtocol().loadData("1/1/1").GetGameListResult.get(1)._gname);
        assertEquals(1, requests("GetGameList/1/1/1/").size());
        new HomeGameListProtocol().loadDataFromNet("1/1/1");
        new HomeGameListProtocol().loadDataFromNet("1/1/1");
        assertEquals(3, requests("GetGameList/1/1/1/").size());
    }

    @Test
    public void aMissingReplyReachesTheCallerAsAnIOException() {
        HomeGameListProtocol protocol = new HomeGameListProtocol();
        // No reply is stubbed in this test, so both loadData and postSDK must throw IOException.
        assertThrows(IOException.class, () -> protocol.loadData("1/1/1"));
        assertThrows(IOException.class, () -> protocol.postSDK("http://sdk.example/sdk.action?a=1&b=1&requestId=1", "{}"));
    }
}
