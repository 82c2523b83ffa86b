package api;

import a9.c_2;
import a9.e_2;
import a9.o_2;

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
import com.belmenix.summa.data.ProfileGift;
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

import j6.i_2;

import java.util.List;
import java.util.Map;

/**
 * Every method with parameters carries e_2 and names each argument with c_2; parameterless ones
 * omit e_2. sys_notify/list is used three ways: page and page_size, max_id alone, or min_id with
 * page_size.
 */
public interface UserApi {

    @e_2
    @o_2(value = "login")
    i_2<CommonRsp<CommonLoginData>> login(@c_2("mobile") String phone, @c_2("password") String psw, @c_2("client_info") String clientInfo);

    @e_2
    @o_2(value = "login/device")
    i_2<CommonRsp<CommonLoginData>> loginByDevice(@c_2("client_info") String clientInfo);

    //第三方登录
    @e_2
    @o_2(value = "login/sns")
    i_2<CommonRsp<CommonLoginData>> loginBySns(@c_2("app_type") int appType, @c_2("account_type") int accountType, @c_2("access_token")String token, @c_2("client_info") String clientInfo);

    //重置密码
    @e_2
    @o_2(value = "reset_pwd")
    i_2<CommonRsp> resetPassword(@c_2("mobile") String mobile, @c_2("captcha") String captcha, @c_2("password") String psw, @c_2("app_type") int appType);

    //完善用户信息
    @e_2
    @o_2(value = "user_info/fill")
    i_2<CommonRsp<CommonLoginData>> fillUserInfo(@c_2("nick_name") String name, @c_2("gender") int gender, @c_2("birthday") String birthday, @c_2("avatar_id") long avatarId);

    /**
     * updateNickname, updateSignature, updateBirthday, updateVoice and updateMedia all use
     * profile/edit, each sending a single field.
     */
    @e_2
    @o_2("profile/edit")
    i_2<CommonRsp<CommonUserResp>> updateNickname(@c_2("nick_name") String name);

    @e_2
    @o_2("profile/edit")
    i_2<CommonRsp<CommonUserResp>> updateSignature(@c_2("signature") String signature);

    @e_2
    @o_2("profile/edit")
    i_2<CommonRsp<CommonUserResp>> updateBirthday(@c_2("birthday") String birthday);

    /**
     * The result maps string keys to lists of regions.
     */
    @e_2
    @o_2("profile/country_regions")
    i_2<CommonRsp<Map<String,List<ProfileRegion>>>> listCountryRegions(@c_2("uid")long uid);

    /*--------------------个人中心--------------------------*/
    @e_2
    @o_2(value = "profile/edit")
    i_2<CommonRsp<CommonUserResp>> updateVoice(@c_2("voice_id") long voiceId);

    /**
     * Unlike the other profile/edit calls, this one returns a bare CommonRsp.
     */
    @e_2
    @o_2(value = "profile/edit")
    i_2<CommonRsp> updateMedia(@c_2("pic_videos") String pic_videos);

    /**
     * Country changes use their own path by region id, not profile/edit.
     */
    @e_2
    @o_2("profile/update_country")
    i_2<CommonRsp<CommonUserResp>> updateCountry(@c_2("country_region_id") long countryId);

    /**
     * Pairs with claimOldUserReward; both return GoldAwardResp.
     */
    @o_2("old_user_reward/check")
    i_2<CommonRsp<GoldAwardResp>> checkOldUserReward();

    /**
     * Height and weight share profile/edit_figure, one int per call.
     */
    @e_2
    @o_2("profile/edit_figure")
    i_2<CommonRsp<CommonUserResp>> updateHeight(@c_2("height") int height);

    @e_2
    @o_2("profile/edit_figure")
    i_2<CommonRsp<CommonUserResp>> updateWeight(@c_2("weight") int weight);

    @e_2
    @o_2("profile/update_gender")
    i_2<CommonRsp<CommonUserResp>> updateGender(@c_2("gender") int gender);

    @o_2(value = "old_user_reward/get_reward")
    i_2<CommonRsp<GoldAwardResp>> claimOldUserReward();

    //获取app配置
    @e_2
    @o_2("config")
    i_2<CommonRsp<ConfigRsp>> getConfig(@c_2("client_info") String clientInfo);

    //获取配置详情
    @e_2
    @o_2(value = "configs/detail")
    i_2<CommonRsp<ConfigsBannerResp>> getConfigDetail(@c_2("name") String name);

    /**
     * 获取系统通知  首次拉取消息
     */
    @e_2
    @o_2(value = "sys_notify/list")
    i_2<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotify(@c_2("page") int page, @c_2("page_size") int pageSize);

    //上拉加载 拉取历史消息
    @e_2
    @o_2(value = "sys_notify/list")
    i_2<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyBefore(@c_2("max_id")long maxSysNotifyId);

    //下拉刷新 拉取最新消息
    @e_2
    @o_2(value = "sys_notify/list")
    i_2<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyFromMinId(@c_2("min_id") long minId,@c_2("page_size") int pageSize);

    /**
     * 获取系统通知最新id
     */
    @o_2("sys_notify/latest_info")
    i_2<CommonRsp<SysNotifyLatestInfo>> getLatestSysNotifyInfo();

    @o_2("operational_activity/list")
    i_2<CommonRsp<Map<String, List<OperationalActivityVo>>>> getOperationalActivities();

    @o_2("profile/pic_video_list")
    i_2<CommonRsp<UserMediasResp>> getProfileMedia();

    /**
     * 获取最新的活动信息
     */
    @o_2("activities/latest")
    i_2<CommonRsp<Map<String, String>>> getLatestActivities();


    /*--------------------个人资料--------------------------*/

    @o_2(value = "profile/random_avatars")
    i_2<CommonRsp<RandomAvatars>> getRandomAvatars();

    //上传广告ad
    @e_2
    @o_2("profile/update_ad_info")
    i_2<CommonRsp> updateAdInfo(@c_2("ad_info") String adInfo);

    @e_2
    @o_2("profile/update_no_disturb")
    i_2<CommonRsp<DisturbResp>> updateNoDisturb(@c_2("no_disturb") int noDisturb);

    /**
     * Followers and follows take the same uid, page and page_size.
     */
    @e_2
    @o_2(value = "user_info/followers")
    i_2<CommonRsp<RspRecordsParams<User>>> getFollowers(@c_2("uid") long uid, @c_2("page") int page, @c_2("page_size") int pageSize);

    @e_2
    @o_2(value = "user_info/follows")
    i_2<CommonRsp<RspRecordsParams<User>>> getFollowing(@c_2("uid") long uid, @c_2("page") int page, @c_2("page_size") int pageSize);

    /**
     * The argument named lastUpdatedMinId is sent under feature_id; as a boxed Long it may be
     * null, unlike the other ids here.
     */
    @e_2
    @o_2(value = "webcasters/feature_users")
    i_2<CommonRsp<RspRecordsParams<User>>> getFeatureUsers(@c_2("feature_id") Long lastUpdatedMinId, @c_2("page") int page, @c_2("page_size") int pageSize);

    /**
     * follow/yes and follow/no take the same target_uid and both return FollowResp.
     */
    @e_2
    @o_2(value = "follow/yes")
    i_2<CommonRsp<FollowResp>> followUser(@c_2("target_uid") long targetUid);

    @e_2
    @o_2(value = "follow/no")
    i_2<CommonRsp<FollowResp>> unfollowUser(@c_2("target_uid") long targetUid);

    @e_2
    @o_2(value = "user_skill/discover_detail")
    i_2<CommonRsp<UserDiscoverResp>> getDiscoverDetail(@c_2("uid") long uid);

    /**
     * All regions travel in one string field.
     */
    @e_2
    @o_2(value = "webcasters/explore")
    i_2<CommonRsp<RspRecordsParams<DiscoverData>>> exploreWebcasters(@c_2("page") int page, @c_2("page_size") int pageSize, @c_2("regions") String regions);

    @o_2(value = "webcasters/list_regions")
    i_2<CommonRsp<Map<String, List<RegionVO>>>> listRegions();

    /**
     * The paid item is identified by both feed_id and file_id.
     */
    @e_2
    @o_2("feedx/pay")
    i_2<CommonRsp> payForFeed(@c_2("feed_id") long feed_id, @c_2("file_id") long file_id);

    @e_2
    @o_2(value = "webcasters/like")
    i_2<CommonRsp<RspRecordsParams<User>>> getLikedWebcasters(@c_2("page") int page, @c_2("page_size") int pageSize);

    @e_2
    @o_2("profile/list_guest")
    i_2<CommonRsp<RspRecordsParams<UserVisitor>>> listVisitors(@c_2("page") int page, @c_2("page_size") int pageSize);

    /**
     * Returns a map of string keys to Integer values.
     */
    @e_2
    @o_2(value = "profile/to_black")
    i_2<CommonRsp<Map<String, Integer>>> addToBlackList(@c_2("target_uid") long targetUid);

    /**
     * removeFromBlackList and unblockUser share profile/remove_black and target_uid; only the
     * declared response differs: a bare CommonRsp here, a string-to-Integer map below.
     */
    @e_2
    @o_2("profile/remove_black")
    i_2<CommonRsp> removeFromBlackList(@c_2("target_uid") long targetUid);

    @e_2
    @o_2("profile/remove_black")
    i_2<CommonRsp<Map<String, Integer>>> unblockUser(@c_2("target_uid") long targetUid);

    @e_2
    @o_2("profile/black_list")
    i_2<CommonRsp<RspRecordsParams<User>>> getBlackList(@c_2("page") int page, @c_2("page_size") int pageSize);

    /**
     * score is a boxed Float, so null can be passed.
     */
    @e_2
    @o_2("profile/rate_app")
    i_2<CommonRsp> rateApp(@c_2("score") Float score);

    /**
     * getAccountInfo and getAccount are the same call: wallet/account, with the argument named
     * status sent under type.
     */
    @e_2
    @o_2(value = "wallet/account")
    i_2<CommonRsp<UserAccountResp>> getAccountInfo(@c_2("type") int status);

    @o_2(value = "wallet/accounts")
    i_2<CommonRsp<UserAccountList>> getWalletAccounts();

    @e_2
    @o_2(value = "wallet/account")
    i_2<CommonRsp<UserAccountResp>> getAccount(@c_2("type") int status);

    /**
     * 获取充值的选项
     *
     * @param accountType 账户类型
     * @param platform    平台类型
     */
    @e_2
    @o_2(value = "pay/options")
    i_2<CommonRsp<Map<String, List<CoinChargeData>>>> getPayOptions(@c_2("account_type") long accountType, @c_2("platform") int platform);

    @o_2(value = "pay/all_options")
    i_2<CommonRsp<AllPayOptions>> getAllPayOptions();

    /**
     * 支付订单
     */
    @e_2
    @o_2(value = "pay/order")
    i_2<CommonRsp<Map<String, ThirdPayInfo>>> createPayOrder(@c_2("pay_mode") int payMode, @c_2("option_id") int optId, @c_2("extra") String extra);

    /**
     * 校验支付结果
     */
    @e_2
    @o_2(value = "pay/check")
    i_2<CommonRsp<Map<String, String>>> checkPayOrder(@c_2("pay_mode") int payMode, @c_2("order_id") long orderId, @c_2("receipt_info") String receipt);

    /**
     * Same three fields as pay/check, sent to a separate path, returning a bare CommonRsp.
     */
    @e_2
    @o_2("pay/update_receipt")
    i_2<CommonRsp> updatePayReceipt(@c_2("pay_mode") int payMode, @c_2("order_id") long orderId, @c_2("receipt_info") String receipt);

    /**
     * 获取支付选项详情
     */
    @e_2
    @o_2(value = "pay/option_detail")
    i_2<CommonRsp<PayDetailResp>> getPayOptionDetail(@c_2("option_id") int optId);

    /**
     * All orders go in one string field.
     */
    @e_2
    @o_2(value = "pay/batch_check")
    i_2<CommonRsp<BatchPayOrders>> checkBatchPayOrders(@c_2("orders") String orders);

    /*--------------------钱包------------------------------*/

    @e_2
    @o_2(value = "wallet/revenue")
    i_2<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getRevenueRecords(@c_2("account_type") int account_type, @c_2("trans_type") long trans_type, @c_2("month") String month, @c_2("max_id") long max_id, @c_2("count") int count);

    /**
     * Like getRevenueRecords, this pages by max_id and count, with month as a string, rather than
     * by page and page_size.
     */
    @e_2
    @o_2(value = "wallet/bill")
    i_2<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getBillRecords(@c_2("account_type") int account_type, @c_2("trans_type") long trans_type, @c_2("month") String month, @c_2("max_id") long max_id, @c_2("count") int count);

    /**
     * 检查看广告奖励
     */
   @e_2
    @o_2(value = "see_ad/check")
    i_2<CommonRsp<AdsResp>> checkAdReward(@c_2("today") String today, @c_2("time_zone") String time_zone);

    //领取看广告奖励
  @e_2
   @o_2(value = "see_ad/get_reward")
    i_2<CommonRsp<AdsResp>> claimAdReward(@c_2("today") String today, @c_2("time_zone") String time_zone, @c_2("token") String token);

    //优惠券页面
    @e_2
    @o_2("profile/coupons")
    i_2<CommonRsp<CouponResp>> getCouponDetail(@c_2("coupon_id") int coupon_id);

    //关闭个人页面
    @o_2(value = "profile/close")
    i_2<CommonRsp> closeProfile();

    @e_2
    @o_2("profile/gifts")
    i_2<CommonRsp<Map<String, List<ProfileGift>>>> getProfileGifts(@c_2("uid") long uid);

    /**
     * Takes a long user_coupon_id, while getCouponDetail takes an int coupon_id.
     */
    @e_2
    @o_2("profile/receive_coupon")
    i_2<CommonRsp<CouponResp>> receiveCoupon(@c_2("user_coupon_id") long user_coupon_id);

    @o_2(value = "live/gifts")
    i_2<CommonRsp<GiftsResp>> getLiveGifts();

    @e_2
    @o_2("feedx/feeds_recommend")
    i_2<CommonRsp<RspRecordsParams<FeedItem>>> getRecommendFeeds(@c_2("page") int page,@c_2("page_size") int page_size);

    /**
     * The Java name report_type is sent under type, and content under reason.
     */
    @e_2
    @o_2("report_spam")
    i_2<CommonRsp> reportSpam(@c_2("target_uid")long targetUid,@c_2("type") int report_type,@c_2("reason") String content);

    /**
     * Scoped to one uid, with page and page_size paging.
     */
    @e_2
    @o_2("feedx/feeds_god")
    i_2<CommonRsp<RspRecordsParams<FeedItem>>> getGodFeeds(@c_2("uid") long uid,@c_2("page") int page,@c_2("page_size") int page_size);

    @o_2("feedx/bullets")
    i_2<CommonRsp<Map<String,List<FeedBulletItem>>>> getFeedBullets();

  /**
   * The path keeps camel case, unlike the snake case used elsewhere.
   */
  @e_2
  @o_2("lottery/confirmUserWonItem")
  i_2<CommonRsp> confirmLotteryWin(@c_2("activity_id")long activity_id,@c_2("won_result_id") long won_result_id);

  @o_2("qiniu_token")
  i_2<CommonRsp<QiNiuToken>> getQiniuToken();


}
