package xts.app.statistics.unti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import shopserver.ShopServer;

public class RetrofitimplTest {

    private final ShopServer server;
    private final Retrofitimpl shop;

    public RetrofitimplTest() throws Exception {
        server = new ShopServer(0);
        shop = new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(ScalarsConverterFactory.create()).build().create(Retrofitimpl.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchesOrdersAndSendsFeedback() throws Exception {
        assertEquals("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"shop_id\":\"4\",\"name\":\"咖啡馆\",\"type\":\"3\"}]}",
                shop.call_shoplist("咖啡", "", 1, 10).execute().body());

        String placed = shop.call_order(Map.of("user_id", "7", "shop_id", "4", "goods", "拿铁")).execute().body();
        assertEquals("{\"code\":0,\"msg\":\"ok\",\"data\":{\"order_no\":\"1001\"}}", placed);
        assertEquals("拿铁", server.orders().get("1001").get("goods"));
        String details = shop.call_orderdetails("1001").execute().body();
        assertTrue(details.contains("\"order_no\":\"1001\"") && details.contains("\"goods\":\"拿铁\""));
        assertEquals(details.replace("\"data\":{", "\"data\":[{").replace("}}", "}]}"),
                shop.call_myorder(Map.of("user_id", "7")).execute().body());
        assertEquals("{\"code\":0,\"msg\":\"ok\",\"data\":[]}", shop.call_myorder(Map.of("user_id", "8")).execute().body());

        assertEquals("{\"code\":0,\"msg\":\"ok\",\"data\":{\"feedback_id\":\"1\"}}",
                shop.call_postmsg("d1", "太慢 & 太冷", "王", "138").execute().body());
        assertEquals("{\"code\":1,\"msg\":\"feedback is empty\"}", shop.call_postmsg("d1", " ", "王", "138").execute().body());
        assertEquals(List.of(Map.of("device_no", "d1", "feedback", "太慢 & 太冷", "name", "王", "tel", "138")), server.feedback());
    }
}
