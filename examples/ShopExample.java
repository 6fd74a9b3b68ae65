/*
 * Starts a local ShopServer and builds a Retrofit client for the Retrofitimpl interface on top of
 * it. The scalars converter lets request parts and reply bodies travel as plain strings. The code
 * then calls each endpoint in turn and prints what it gets back. The order call feeds the next
 * step: its order number is cut out of the reply and passed to the order-details call. The server
 * is stopped in finally, so it also shuts down when a call throws.
 */
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import shopserver.ShopServer;
import xts.app.statistics.unti.Retrofitimpl;

/**
 * Calls every method of Retrofitimpl against the stand-in shop server in stubs/ and prints each
 * answer. Settings: -Dshop.port (0, a free port, by default) and -Dshop.url (the base URL; the
 * stand-in's own loopback address by default).
 */
public class ShopExample {

    public static void main(String[] args) throws Exception {
        ShopServer server = new ShopServer(Integer.getInteger("shop.port", 0));
        try {
            Retrofitimpl shop = new Retrofit.Builder()
                    .baseUrl(System.getProperty("shop.url", server.url()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(Retrofitimpl.class);
            // execute() runs each call on this thread and waits for it. body() is null for a
            // non-2xx reply, so a failed call prints "null".
            System.out.println("shoplist 面馆: " + shop.call_shoplist("面馆", "", 1, 10).execute().body());
            System.out.println("shop_details 3: " + shop.call_shop_details("3").execute().body());
            System.out.println("banner: " + shop.call_banner().execute().body());
            String placed = shop.call_order(Map.of("user_id", "7", "shop_id", "1", "goods", "牛肉面", "num", "2")).execute().body();
            System.out.println("order: " + placed);
            // The greedy pattern must match the whole reply. For example, {"ok":1,"order_no":"42"}
            // becomes 42. If the reply has no quoted all-digit order_no, nothing matches and the
            // whole reply is passed on unchanged.
            String number = placed.replaceAll(".*\"order_no\":\"(\\d+)\".*", "$1");
            System.out.println("order_details " + number + ": " + shop.call_orderdetails(number).execute().body());
            System.out.println("my_order 7: " + shop.call_myorder(Map.of("user_id", "7")).execute().body());
            System.out.println("feedback: " + shop.call_postmsg("device-1", "送餐很快", "小王", "13800000000").execute().body());
            // Sends the same feedback with an empty message, to show how the server answers a
            // blank one.
            System.out.println("empty feedback: " + shop.call_postmsg("device-1", "", "小王", "13800000000").execute().body());
        } finally {
            server.stop();
        }
    }
}
