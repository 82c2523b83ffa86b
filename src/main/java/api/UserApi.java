/*
 * Declares the app's server calls as a Retrofit service. Retrofit builds the implementation: each
 * method POSTs a form body to its path, resolved against the client's base URL, and parses the
 * reply into a CommonRsp wrapper around the typed payload. Each method returns an RxJava
 * Observable, so no request goes out until something subscribes, and the result or error arrives
 * through that stream. Several methods share a path and differ only in the single field they send,
 * such as profile/edit, profile/edit_figure and wallet/account. The calls cover login, profile
 * settings, follows and blocking, notifications, payments, wallet bills, ad rewards, coupons and
 * feeds.
 */
package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.belmenix.http.model.CommonLoginData;
import com.belmenix.http.rsp.CommonRsp;
import com.belmenix.summa.data.AdsResp;
import com.belmenix.summa.data.AllPayOptions;
import com.belmenix.summa.data.BatchPayOrders;
import com.belmenix.summa.data.CoinChargeData;
import com.belmenix.summa.data.CommonUserResp;
import com.belmenix.summa.data.ConfigRsp;
import com.belmenix.summa.data.ConfigsBannerResp;
import com.belmenix.summa.data.CouponResp;
import com.belmenix.summa.data.DiscoverData;
import com.belmenix.summa.data.DisturbResp;
import com.belmenix.summa.data.FeedBulletItem;
import com.belmenix.summa.data.FeedItem;
import com.belmenix.summa.data.FollowResp;
import com.belmenix.summa.data.GiftsResp;
import com.belmenix.summa.data.GoldAwardResp;
import com.belmenix.summa.data.OperationalActivityVo;
import com.belmenix.summa.data.PayDetailResp;
import com.belmenix.summa.data.ProfileRegion;
import com.belmenix.summa.data.QiNiuToken;
import com.belmenix.summa.data.RandomAvatars;
import com.belmenix.summa.data.RegionVO;
import com.belmenix.summa.data.RspRecordsBillParams;
import com.belmenix.summa.data.RspRecordsParams;
import com.belmenix.summa.data.SysNotifyLatestInfo;
import com.belmenix.summa.data.ThirdPayInfo;
import com.belmenix.summa.data.TransType;
import com.belmenix.summa.data.User;
import com.belmenix.summa.data.UserAccountList;
import com.belmenix.summa.data.UserAccountResp;
import com.belmenix.summa.data.UserAccountTrans;
import com.belmenix.summa.data.UserDiscoverResp;
import com.belmenix.summa.data.UserMediasResp;
import com.belmenix.summa.data.UserSysnotify;
import com.belmenix.summa.data.UserVisitor;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Every method with parameters carries FormUrlEncoded and names each argument with Field;
 * parameterless ones omit FormUrlEncoded. sys_notify/list is used three ways: page and page_size, max_id alone, or min_id with
 * page_size.
 */
public interface UserApi {

    /**
     * Returns the same CommonLoginData payload as loginByDevice and loginBySns, so one response
     * path can handle all three login routes.
     */
    @FormUrlEncoded
    @POST(value = "login")
    Observable<CommonRsp<CommonLoginData>> login(@Field("mobile") String phone, @Field("password") String psw, @Field("client_info") String clientInfo);

    /**
     * Sends only client_info and no credentials. That one field is enough for Retrofit, which
     * rejects a form-encoded method that has no Field at all.
     */
    @FormUrlEncoded
    @POST(value = "login/device")
    Observable<CommonRsp<CommonLoginData>> loginByDevice(@Field("client_info") String clientInfo);

    //第三方登录
    @FormUrlEncoded
    @POST(value = "login/sns")
    Observable<CommonRsp<CommonLoginData>> loginBySns(@Field("app_type") int appType, @Field("account_type") int accountType, @Field("access_token")String token, @Field("client_info") String clientInfo);

    //重置密码
    @FormUrlEncoded
    @POST(value = "reset_pwd")
    Observable<CommonRsp> resetPassword(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("password") String psw, @Field("app_type") int appType);

    //完善用户信息
    @FormUrlEncoded
    @POST(value = "user_info/fill")
    Observable<CommonRsp<CommonLoginData>> fillUserInfo(@Field("nick_name") String name, @Field("gender") int gender, @Field("birthday") String birthday, @Field("avatar_id") long avatarId);

    /**
     * Sends only nick_name to profile/edit. The next methods post to the same path with a
     * different single field, so each call changes one attribute and returns the updated
     * CommonUserResp.
     */
    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateNickname(@Field("nick_name") String name);

    /**
     * Same path as updateNickname, but the body holds only signature.
     */
    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateSignature(@Field("signature") String signature);

    /**
     * The birthday goes as a String, so the caller decides its text format; nothing here parses or
     * checks it.
     */
    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateBirthday(@Field("birthday") String birthday);

    /**
     * The reply maps string keys to lists of ProfileRegion, and uid is the only field sent.
     */
    @FormUrlEncoded
    @POST("profile/country_regions")
    Observable<CommonRsp<Map<String,List<ProfileRegion>>>> listCountryRegions(@Field("uid")long uid);

    /*--------------------个人中心--------------------------*/
    @FormUrlEncoded
    @POST(value = "profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateVoice(@Field("voice_id") long voiceId);

    /**
     * The media list must already be flattened into the one pic_videos string by the caller.
     * Unlike the other profile/edit calls, this one returns a raw CommonRsp with no typed payload.
     */
    @FormUrlEncoded
    @POST(value = "profile/edit")
    Observable<CommonRsp> updateMedia(@Field("pic_videos") String pic_videos);

    /**
     * Uses its own path rather than profile/edit and sends the region's numeric id, not its name.
     */
    @FormUrlEncoded
    @POST("profile/update_country")
    Observable<CommonRsp<CommonUserResp>> updateCountry(@Field("country_region_id") long countryId);

    /**
     * Shares GoldAwardResp with claimOldUserReward, which posts to old_user_reward/get_reward, so
     * one parser handles both replies.
     */
    @POST("old_user_reward/check")
    Observable<CommonRsp<GoldAwardResp>> checkOldUserReward();

    /**
     * Height and weight share profile/edit_figure, and each sends its own int alone; for example,
     * updateHeight(170) posts height=170.
     */
    @FormUrlEncoded
    @POST("profile/edit_figure")
    Observable<CommonRsp<CommonUserResp>> updateHeight(@Field("height") int height);

    /**
     * Same path as updateHeight, sending only weight as its decimal text.
     */
    @FormUrlEncoded
    @POST("profile/edit_figure")
    Observable<CommonRsp<CommonUserResp>> updateWeight(@Field("weight") int weight);

    /**
     * Gender has its own path, unlike the profile/edit fields, and goes as a bare int code.
     */
    @FormUrlEncoded
    @POST("profile/update_gender")
    Observable<CommonRsp<CommonUserResp>> updateGender(@Field("gender") int gender);

    /**
     * Posts with an empty body and parses the same reply type as checkOldUserReward.
     */
    @POST(value = "old_user_reward/get_reward")
    Observable<CommonRsp<GoldAwardResp>> claimOldUserReward();

    //获取app配置
    @FormUrlEncoded
    @POST("config")
    Observable<CommonRsp<ConfigRsp>> getConfig(@Field("client_info") String clientInfo);

    //获取配置详情
    @FormUrlEncoded
    @POST(value = "configs/detail")
    Observable<CommonRsp<ConfigsBannerResp>> getConfigDetail(@Field("name") String name);

    /**
     * 获取系统通知  首次拉取消息
     */
    @FormUrlEncoded
    @POST(value = "sys_notify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotify(@Field("page") int page, @Field("page_size") int pageSize);

    //上拉加载 拉取历史消息
    @FormUrlEncoded
    @POST(value = "sys_notify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyBefore(@Field("max_id")long maxSysNotifyId);

    //下拉刷新 拉取最新消息
    @FormUrlEncoded
    @POST(value = "sys_notify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyFromMinId(@Field("min_id") long minId,@Field("page_size") int pageSize);

    /**
     * 获取系统通知最新id
     */
    @POST("sys_notify/latest_info")
    Observable<CommonRsp<SysNotifyLatestInfo>> getLatestSysNotifyInfo();

    /**
     * Sends no fields; the reply maps string keys to lists of OperationalActivityVo.
     */
    @POST("operational_activity/list")
    Observable<CommonRsp<Map<String, List<OperationalActivityVo>>>> getOperationalActivities();

    /**
     * Sends no uid field, unlike listCountryRegions; the reply is one UserMediasResp.
     */
    @POST("profile/pic_video_list")
    Observable<CommonRsp<UserMediasResp>> getProfileMedia();

    /**
     * 获取最新的活动信息
     */
    @POST("activities/latest")
    Observable<CommonRsp<Map<String, String>>> getLatestActivities();


    /*--------------------个人资料--------------------------*/

    @POST(value = "profile/random_avatars")
    Observable<CommonRsp<RandomAvatars>> getRandomAvatars();

    //上传广告ad
    @FormUrlEncoded
    @POST("profile/update_ad_info")
    Observable<CommonRsp> updateAdInfo(@Field("ad_info") String adInfo);

    /**
     * Sends no_disturb as an int, so passing 1 posts no_disturb=1; the reply is parsed as
     * DisturbResp.
     */
    @FormUrlEncoded
    @POST("profile/update_no_disturb")
    Observable<CommonRsp<DisturbResp>> updateNoDisturb(@Field("no_disturb") int noDisturb);

    /**
     * Asks for pages by number and size, and getFollowing sends the same three fields to
     * user_info/follows.
     */
    @FormUrlEncoded
    @POST(value = "user_info/followers")
    Observable<CommonRsp<RspRecordsParams<User>>> getFollowers(@Field("uid") long uid, @Field("page") int page, @Field("page_size") int pageSize);

    /**
     * Mirrors getFollowers on a different path with the same User paging wrapper.
     */
    @FormUrlEncoded
    @POST(value = "user_info/follows")
    Observable<CommonRsp<RspRecordsParams<User>>> getFollowing(@Field("uid") long uid, @Field("page") int page, @Field("page_size") int pageSize);

    /**
     * feature_id is a boxed Long, so passing null makes Retrofit leave that field out and send
     * only page and page_size.
     */
    @FormUrlEncoded
    @POST(value = "webcasters/feature_users")
    Observable<CommonRsp<RspRecordsParams<User>>> getFeatureUsers(@Field("feature_id") Long lastUpdatedMinId, @Field("page") int page, @Field("page_size") int pageSize);

    /**
     * follow/yes and follow/no take the same target_uid and both return FollowResp, so one handler
     * can process either reply.
     */
    @FormUrlEncoded
    @POST(value = "follow/yes")
    Observable<CommonRsp<FollowResp>> followUser(@Field("target_uid") long targetUid);

    /**
     * Counterpart of followUser with the identical field and reply type.
     */
    @FormUrlEncoded
    @POST(value = "follow/no")
    Observable<CommonRsp<FollowResp>> unfollowUser(@Field("target_uid") long targetUid);

    /**
     * Returns a single UserDiscoverResp for the uid rather than a paged list.
     */
    @FormUrlEncoded
    @POST(value = "user_skill/discover_detail")
    Observable<CommonRsp<UserDiscoverResp>> getDiscoverDetail(@Field("uid") long uid);

    /**
     * The caller must join several regions into the one regions String. A null String makes
     * Retrofit drop that field from the body.
     */
    @FormUrlEncoded
    @POST(value = "webcasters/explore")
    Observable<CommonRsp<RspRecordsParams<DiscoverData>>> exploreWebcasters(@Field("page") int page, @Field("page_size") int pageSize, @Field("regions") String regions);

    /**
     * Sends no fields and returns RegionVO lists under string keys.
     */
    @POST(value = "webcasters/list_regions")
    Observable<CommonRsp<Map<String, List<RegionVO>>>> listRegions();

    /**
     * Sends feed_id and file_id together; the raw CommonRsp carries no typed payload.
     */
    @FormUrlEncoded
    @POST("feedx/pay")
    Observable<CommonRsp> payForFeed(@Field("feed_id") long feed_id, @Field("file_id") long file_id);

    /**
     * Pages webcasters/like with page and page_size, returning User records like the follower
     * lists.
     */
    @FormUrlEncoded
    @POST(value = "webcasters/like")
    Observable<CommonRsp<RspRecordsParams<User>>> getLikedWebcasters(@Field("page") int page, @Field("page_size") int pageSize);

    /**
     * Visitors come back as UserVisitor records rather than User, with the same page and page_size
     * scheme.
     */
    @FormUrlEncoded
    @POST("profile/list_guest")
    Observable<CommonRsp<RspRecordsParams<UserVisitor>>> listVisitors(@Field("page") int page, @Field("page_size") int pageSize);

    /**
     * The reply is a map of string to Integer, the same type that unblockUser reads.
     */
    @FormUrlEncoded
    @POST(value = "profile/to_black")
    Observable<CommonRsp<Map<String, Integer>>> addToBlackList(@Field("target_uid") long targetUid);

    /**
     * Same path and field as unblockUser, but the reply is read as a raw CommonRsp, so any payload
     * is ignored.
     */
    @FormUrlEncoded
    @POST("profile/remove_black")
    Observable<CommonRsp> removeFromBlackList(@Field("target_uid") long targetUid);

    /**
     * Parses the profile/remove_black reply as a map of string to Integer, matching
     * addToBlackList.
     */
    @FormUrlEncoded
    @POST("profile/remove_black")
    Observable<CommonRsp<Map<String, Integer>>> unblockUser(@Field("target_uid") long targetUid);

    /**
     * Lists blocked users page by page as User records.
     */
    @FormUrlEncoded
    @POST("profile/black_list")
    Observable<CommonRsp<RspRecordsParams<User>>> getBlackList(@Field("page") int page, @Field("page_size") int pageSize);

    /**
     * score is a boxed Float, so a null score is left out of the body. A value such as 4.5f is
     * sent as its toString text, 4.5.
     */
    @FormUrlEncoded
    @POST("profile/rate_app")
    Observable<CommonRsp> rateApp(@Field("score") Float score);

    /**
     * Unlike rateApp, rating is a primitive float and is always sent, together with snap_id.
     */
    @FormUrlEncoded
    @POST("call/rating")
    Observable<CommonRsp<Object>> rateCall(@Field("snap_id") long snapId, @Field("rating") float rating);

    /**
     * The Java parameter is named status but goes out as the type field. getAccount posts the
     * identical request.
     */
    @FormUrlEncoded
    @POST(value = "wallet/account")
    Observable<CommonRsp<UserAccountResp>> getAccountInfo(@Field("type") int status);

    /**
     * The plural path returns all accounts in one UserAccountList and takes no type field.
     */
    @POST(value = "wallet/accounts")
    Observable<CommonRsp<UserAccountList>> getWalletAccounts();

    /**
     * Same path, field and reply type as getAccountInfo.
     */
    @FormUrlEncoded
    @POST(value = "wallet/account")
    Observable<CommonRsp<UserAccountResp>> getAccount(@Field("type") int status);

    /**
     * 获取充值的选项
     *
     * @param accountType 账户类型
     * @param platform    平台类型
     */
    @FormUrlEncoded
    @POST(value = "pay/options")
    Observable<CommonRsp<Map<String, List<CoinChargeData>>>> getPayOptions(@Field("account_type") long accountType, @Field("platform") int platform);

    /**
     * Returns one AllPayOptions with no fields sent, unlike getPayOptions, which needs
     * account_type and platform.
     */
    @POST(value = "pay/all_options")
    Observable<CommonRsp<AllPayOptions>> getAllPayOptions();

    /**
     * 支付订单
     */
    @FormUrlEncoded
    @POST(value = "pay/order")
    Observable<CommonRsp<Map<String, ThirdPayInfo>>> createPayOrder(@Field("pay_mode") int payMode, @Field("option_id") int optId, @Field("extra") String extra);

    /**
     * 校验支付结果
     */
    @FormUrlEncoded
    @POST(value = "pay/check")
    Observable<CommonRsp<Map<String, String>>> checkPayOrder(@Field("pay_mode") int payMode, @Field("order_id") String orderId, @Field("receipt_info") String receipt);

    /**
     * Same three fields as pay/check, sent to a separate path, with the same answer.
     */
    @FormUrlEncoded
    @POST("pay/update_receipt")
    Observable<CommonRsp<Map<String, String>>> updatePayReceipt(@Field("pay_mode") int payMode, @Field("order_id") String orderId, @Field("receipt_info") String receipt);

    /**
     * 获取支付选项详情
     */
    @FormUrlEncoded
    @POST(value = "pay/option_detail")
    Observable<CommonRsp<PayDetailResp>> getPayOptionDetail(@Field("option_id") int optId);

    /**
     * The caller must serialize the batch of orders into the one orders String. The reply is a
     * single BatchPayOrders for the whole batch.
     */
    @FormUrlEncoded
    @POST(value = "pay/batch_check")
    Observable<CommonRsp<BatchPayOrders>> checkBatchPayOrders(@Field("orders") String orders);

    /*--------------------钱包------------------------------*/

    @FormUrlEncoded
    @POST(value = "wallet/revenue")
    Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getRevenueRecords(@Field("account_type") int account_type, @Field("trans_type") long trans_type, @Field("month") String month, @Field("max_id") long max_id, @Field("count") int count);

    /**
     * Takes the same five fields as getRevenueRecords but posts to wallet/bill. The caller pages
     * with an id cursor, max_id, and a count instead of a page number.
     */
    @FormUrlEncoded
    @POST(value = "wallet/bill")
    Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getBillRecords(@Field("account_type") int account_type, @Field("trans_type") long trans_type, @Field("month") String month, @Field("max_id") long max_id, @Field("count") int count);

    /**
     * 检查看广告奖励
     */
   @FormUrlEncoded
    @POST(value = "see_ad/check")
    Observable<CommonRsp<AdsResp>> checkAdReward(@Field("today") String today, @Field("time_zone") String time_zone);

    //领取看广告奖励
  @FormUrlEncoded
   @POST(value = "see_ad/get_reward")
    Observable<CommonRsp<AdsResp>> claimAdReward(@Field("today") String today, @Field("time_zone") String time_zone, @Field("token") String token);

    //优惠券页面
    @FormUrlEncoded
    @POST("profile/coupons")
    Observable<CommonRsp<CouponResp>> getCouponDetail(@Field("coupon_id") int coupon_id);

    //关闭个人页面
    @POST(value = "profile/close")
    Observable<CommonRsp> closeProfile();

    /**
     * Uses a long user_coupon_id, while getCouponDetail sends an int coupon_id; both return
     * CouponResp.
     */
    @FormUrlEncoded
    @POST("profile/receive_coupon")
    Observable<CommonRsp<CouponResp>> receiveCoupon(@Field("user_coupon_id") long user_coupon_id);

    /**
     * Sends no fields; the reply is one GiftsResp.
     */
    @POST(value = "live/gifts")
    Observable<CommonRsp<GiftsResp>> getLiveGifts();

    /**
     * Pages by page and page_size in the same RspRecordsParams wrapper as getGodFeeds.
     */
    @FormUrlEncoded
    @POST("feedx/feeds_recommend")
    Observable<CommonRsp<RspRecordsParams<FeedItem>>> getRecommendFeeds(@Field("page") int page,@Field("page_size") int page_size);

    /**
     * report_type is sent as type and content as reason. The two primitive fields are always sent,
     * while a null content drops reason from the body.
     */
    @FormUrlEncoded
    @POST("report_spam")
    Observable<CommonRsp> reportSpam(@Field("target_uid")long targetUid,@Field("type") int report_type,@Field("reason") String content);

    /**
     * Adds uid to the same paging fields as getRecommendFeeds.
     */
    @FormUrlEncoded
    @POST("feedx/feeds_god")
    Observable<CommonRsp<RspRecordsParams<FeedItem>>> getGodFeeds(@Field("uid") long uid,@Field("page") int page,@Field("page_size") int page_size);

    /**
     * Sends no fields; the reply holds lists of FeedBulletItem under string keys.
     */
    @POST("feedx/bullets")
    Observable<CommonRsp<Map<String,List<FeedBulletItem>>>> getFeedBullets();

  /**
   * Both ids are primitive longs, so both are always sent; the raw CommonRsp carries no payload.
   */
  @FormUrlEncoded
  @POST("lottery/confirmUserWonItem")
  Observable<CommonRsp> confirmLotteryWin(@Field("activity_id")long activity_id,@Field("won_result_id") long won_result_id);

  /**
   * Sends no fields; the token arrives as the typed payload of the reply.
   */
  @POST("qiniu_token")
  Observable<CommonRsp<QiNiuToken>> getQiniuToken();


}
