/*
 * Retrofit declarations for POST endpoints whose response bodies are returned as String. Each path
 * is relative to the base URL of the Retrofit instance that creates this interface, and all but
 * call_banner send form-encoded fields.
 */
package xts.app.statistics.unti;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Retrofitimpl {

    /**
     * Lists shops matching keyword and type, paged by page and page_num.
     */
    @FormUrlEncoded
    @POST("cy/shoplist")
        //返回商铺列表
    Call<String> call_shoplist(@Field("keyword") String keyword,
                               @Field("type") String type,
                               @Field("page") int page,
                               @Field("page_num") int page_num);

    /**
     * The single shop_id field names the shop whose details are returned.
     */
    @FormUrlEncoded
    @POST("cy/shop_details")
    //返回商铺信息
    Call<String> call_shop_details(@Field("shop_id") String param);
    //参数：
    //shop_id 商铺id


    @FormUrlEncoded
    @POST("cy/order")
    //下单
    Call<String> call_order(@FieldMap Map<String, String> maps);


    @FormUrlEncoded
    @POST("cy/order_details")
    //订单详情
    //参数
    //order_no 订单号
    Call<String> call_orderdetails(@Field("order_no") String order_no);


    /**
     * Which user's orders come back depends entirely on the entries in the map.
     */
    @FormUrlEncoded
    @POST("cy/my_order")
    //我的订单
    Call<String> call_myorder(@FieldMap Map<String, String> getuserid);

    @POST("cy/banner")
    //餐饮轮播图
    Call<String> call_banner();


    /**
     * Sends feedback text with the sender's device number, name and phone.
     */
    @FormUrlEncoded
    @POST("property/feedback")
    //投诉反馈
    Call<String> call_postmsg(@Field("device_no") String device_no,
                              @Field("feedback") String feedback,
                              @Field("name") String name,
                              @Field("tel") String tel);

}
