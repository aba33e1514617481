/*
 * Declares every call the app makes to its servers as a Retrofit interface. HttpManager.getApi
 * builds the implementation: its interceptor adds the stored token and userId headers to each
 * request, and its TextPartFactory sends String and int multipart parts as plain text. Each method
 * returns a cold RxJava Observable, so a request goes out only when something subscribes, and
 * again on each new subscription. HttpSubscriber is written to receive the BaseResponse envelopes
 * these return and splits them into data on code 200 or into an error with msg and code. Methods
 * taking @Url post wherever the caller's string points, so the caller picks the host and path.
 */
package com.selrivel.mwbox.http;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.base.NullBean;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.base.UrlConfigBean;
import com.selrivel.mwbox.bean.base.WxUnionBean;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.card.PagCardBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityFlagBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.bean.competition.CompetitionBaseBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBase;
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean;
import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.bean.game.ChallengeStateBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameDisplayBean;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinV3Bean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.bean.game.TeamBaseBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamHallBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.me.AdConfigBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.bean.me.WxKFBean;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.pay.PayOrderBean;
import com.selrivel.mwbox.bean.pay.PlayPurchaseBean;
import com.selrivel.mwbox.bean.task.BoxBaseBean;
import com.selrivel.mwbox.bean.task.BoxBean;
import com.selrivel.mwbox.bean.task.GiftSignReceiveBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.TaskSignSucBean;
import com.selrivel.mwbox.bean.task.VipTaskBaseBean;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;

import java.util.List;

import com.selrivel.mwbox.bean.base.HomeBannerBean;
import com.selrivel.mwbox.bean.game.GameEnterBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.HomeInfoBean;
import com.selrivel.mwbox.bean.game.LiveRankBaseBean;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 应用服务器接口，路径相对 AppConstants.MW_BASE_URL：
 * - 每个方法 POST "app/方法名"；有参数时为表单（@FormUrlEncoded），每个参数一个 @Field，名字同参数名；
 * - 第一个参数是完整地址（AppConstants.MW_TECH_URL + "game/..." 等）的方法 POST 到该地址（@Url），其余参数同样为 @Field；
 * - 上传文件为 multipart，文件部分名 "file"，其余参数为 @Part；
 * - 回答都是 BaseResponse 信封 {code, msg, data}，data 为 JsonNull 的方法回 "data": null。
 * 微信的两个接口（getAccessToken、getUnionID）GET "sns/oauth2/access_token"、"sns/userinfo"，参数同微信接口，
 * 回答不带信封。
 */
public interface ApiService {

    // ---------------------------微信---------------------------

    @GET("sns/oauth2/access_token")
    Observable<WxUnionBean> getAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                           @Query("code") String code, @Query("grant_type") String grantType);

    @GET("sns/userinfo")
    Observable<WxUnionBean> getUnionID(@Query("access_token") String accessToken, @Query("openid") String openid);

    // ---------------------------登录与用户---------------------------

    @FormUrlEncoded
    @POST("app/getWxLogin")
    Observable<BaseResponse<LoginUserBean>> getWxLogin(@Field("openId") String openId, @Field("unionId") String unionId,
                                                       @Field("nickName") String nickName, @Field("headImgUrl") String headImgUrl,
                                                       @Field("oaid") String oaid, @Field("imei") String imei,
                                                       @Field("market") String market, @Field("versionName") String versionName,
                                                       @Field("deviceModel") String deviceModel, @Field("marketHume") String marketHume);

    @FormUrlEncoded
    @POST("app/getLoginOnePhone")
    Observable<BaseResponse<LoginUserBean>> getLoginOnePhone(@Field("token") String token, @Field("phone") String phone,
                                                             @Field("smsCode") String smsCode, @Field("oaid") String oaid,
                                                             @Field("imei") String imei, @Field("market") String market,
                                                             @Field("versionName") String versionName, @Field("deviceModel") String deviceModel,
                                                             @Field("marketHume") String marketHume);

    @POST("app/outLogin")
    Observable<BaseResponse<JsonNull>> outLogin();

    /**
     * type is sent as the int's decimal text in the form. The answer carries no data, so success
     * shows only as the envelope's code 200.
     */
    @FormUrlEncoded
    @POST("app/sendSmsType")
    Observable<BaseResponse<JsonNull>> sendSmsType(@Field("phone") String phone, @Field("type") int type);

    /**
     * An accepted and a rejected answer both arrive as a normal envelope. HttpSubscriber sends any
     * code other than 200 to _onError with the server's msg, while a failed connection reaches it
     * with code -1.
     */
    @FormUrlEncoded
    @POST("app/bindPhone")
    Observable<BaseResponse<JsonNull>> bindPhone(@Field("phone") String phone, @Field("smsCode") String smsCode);

    /**
     * The type field is a String here, while sendSmsType sends an int under the same name; both
     * are form-encoded as text.
     */
    @FormUrlEncoded
    @POST("app/getUserRzInfo")
    Observable<BaseResponse<UserRzInfoBen>> getUserRzInfo(@Field("type") String type);

    /**
     * data is a boxed Boolean, so it is null when the answer leaves data out or sets it to null.
     * Unboxing it straight into a boolean would then throw.
     */
    @FormUrlEncoded
    @POST("app/gameRz")
    Observable<BaseResponse<Boolean>> gameRz(@Field("type") String type);

    /** Real-name verification (RealNameDialog): true when the name and ID card number were accepted. */
    @FormUrlEncoded
    @POST("app/realName")
    Observable<BaseResponse<Boolean>> realName(@Field("name") String name, @Field("idCard") String idCard);

    /**
     * This has the same boxed Boolean data as gameRz, so a null check comes before use.
     */
    @POST("app/getTeenagersState")
    Observable<BaseResponse<Boolean>> getTeenagersState();

    /**
     * Both fields go in one form; one passed as null is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST("app/updateHeadName")
    Observable<BaseResponse<String>> updateHeadName(@Field("userPic") String userPic, @Field("nickName") String nickName);

    @Multipart
    @POST("app/uploadFile")
    Observable<BaseResponse<String>> uploadFile(@Part MultipartBody.Part file, @Part("type") int type);

    /**
     * images is one string field, so any set of images reaches the server only as the single value
     * the caller builds.
     */
    @FormUrlEncoded
    @POST("app/feedback")
    Observable<BaseResponse<JsonNull>> feedback(@Field("content") String content, @Field("images") String images,
                                                @Field("phone") String phone);

    @POST("app/getWxUnionID")
    Observable<BaseResponse<Boolean>> getWxUnionID();

    @POST("app/getWxKFInfo")
    Observable<BaseResponse<WxKFBean>> getWxKFInfo();

    // ---------------------------启动配置---------------------------

    @POST("app/getUrlConfig")
    Observable<BaseResponse<UrlConfigBean>> getUrlConfig();

    /**
     * Gson decodes data into a List; an answer without data leaves it null, not empty.
     */
    @POST("app/getAdConfig")
    Observable<BaseResponse<List<AdConfigBean>>> getAdConfig();

    @POST("app/getGameState")
    Observable<BaseResponse<GameDisplayBean>> getGameState();

    /**
     * Answers an UpdateAppBean; appType is sent as given, the same field name getPayChannel takes.
     */
    @FormUrlEncoded
    @POST("app/update")
    Observable<BaseResponse<UpdateAppBean>> update(@Field("appType") String appType);

    /**
     * Posts the device identifiers and channel with the int type. Any identifier passed as null is
     * omitted from the form instead of being sent as an empty value.
     */
    @FormUrlEncoded
    @POST("app/getStatistics")
    Observable<BaseResponse<JsonNull>> getStatistics(@Field("type") int type, @Field("oaid") String oaid,
                                                     @Field("imei") String imei, @Field("androidId") String androidId,
                                                     @Field("channel") String channel, @Field("hume") String hume);

    @POST("app/getCommunityFlag")
    Observable<BaseResponse<CommunityFlagBean>> getCommunityFlag();

    // ---------------------------等级与任务---------------------------

    @POST("app/getVipInfo")
    Observable<BaseResponse<VipInfoBean>> getVipInfo();

    @POST("app/getVipTask")
    Observable<BaseResponse<VipTaskBaseBean>> getVipTask();

    @POST("app/getVipDepositGift")
    Observable<BaseResponse<List<VipDepositBean>>> getVipDepositGift();

    @FormUrlEncoded
    @POST("app/getVipReceive")
    Observable<BaseResponse<JsonNull>> getVipReceive(@Field("id") String id);

    @POST("app/getVipTaskLogin")
    Observable<BaseResponse<JsonNull>> getVipTaskLogin();

    @POST
    Observable<BaseResponse<TaskInfoBean>> getTaskInfo(@Url String url);

    @POST
    Observable<BaseResponse<List<TaskInfoWeekBean>>> getTaskWeekInfo(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<NullBean>> getTask(@Url String url, @Field("type") int type, @Field("taskType") int taskType);

    /**
     * getTaskSign and getTaskSignInfo each take only an address but decode different data types.
     * Each must be given its own endpoint, or Gson fills only the fields that happen to match.
     */
    @POST
    Observable<BaseResponse<TaskSignSucBean>> getTaskSign(@Url String url);

    @POST
    Observable<BaseResponse<TaskSignBaseBean>> getTaskSignInfo(@Url String url);

    @POST("app/getSignGift")
    Observable<BaseResponse<SignGiftBean>> getSignGift();

    @POST("app/getCardTask")
    Observable<BaseResponse<CardTaskBean>> getCardTask();

    @POST("app/getCardReceive")
    Observable<BaseResponse<JsonNull>> getCardReceive();

    /**
     * Answers no data, so a caller learns of success only from code 200.
     */
    @POST
    Observable<BaseResponse<JsonNull>> getShare(@Url String url);

    // ---------------------------分值、充值与礼包---------------------------

    @POST
    Observable<BaseResponse<GameScoreCoinBean>> getGameScore(@Url String url);

    /**
     * This is the one score call that also posts userId in the body, next to the header; inGame is
     * an int and deviceId a String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<GameScoreCoinBean>> getGameScoreStart(@Url String url, @Field("userId") String userId,
                                                                  @Field("inGame") int inGame, @Field("deviceId") String deviceId);

    /**
     * Decodes data as GameScoreCoinV3Bean instead of GameScoreCoinBean, so url must point at an
     * endpoint that answers that shape.
     */
    @POST
    Observable<BaseResponse<GameScoreCoinV3Bean>> getGameScoreV3(@Url String url);

    /**
     * score is a String field, so the caller formats the number; type is an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<JsonNull>> getExGame(@Url String url, @Field("score") String score, @Field("type") int type);

    @FormUrlEncoded
    @POST("app/getGameDepositList")
    Observable<BaseResponse<List<GameDepositBean>>> getGameDepositList(@Field("type") int type);

    @FormUrlEncoded
    @POST("app/getPayChannel")
    Observable<BaseResponse<List<PayChannelBean>>> getPayChannel(@Field("appType") String appType);

    /** Makes an order for pack id at amount, paid through channel payType; the answer names the order and the
     *  address the payment service tells when it is paid. type is the pack's tab type (-1 none), kind what is
     *  bought (0 a deposit pack, 1 VIP level pack, 2 daily pack, 3 first-deposit pack, 6 challenge cards). */
    @FormUrlEncoded
    @POST("app/getPayOrder")
    Observable<BaseResponse<PayOrderBean>> getPayOrder(@Field("id") String id, @Field("amount") String amount,
                                                       @Field("payType") String payType, @Field("type") int type,
                                                       @Field("kind") int kind, @Field("source") String source,
                                                       @Field("channelCode") String channelCode);

    /**
     * Takes the orderNo of an order made by getPayOrder and answers a PlayPurchaseBean for it.
     */
    @FormUrlEncoded
    @POST("app/getPayCheck")
    Observable<BaseResponse<PlayPurchaseBean>> getPayCheck(@Field("orderNo") String orderNo);

    @POST("app/getCardInfo")
    Observable<BaseResponse<List<GameCardBean>>> getCardInfo();

    @POST("app/getReceive")
    Observable<BaseResponse<JsonNull>> getReceive();

    /**
     * type and id are both ints here, unlike the String ids most other calls send.
     */
    @FormUrlEncoded
    @POST("app/getNewUserInfo")
    Observable<BaseResponse<NewUserBirthdayBase>> getNewUserInfo(@Field("type") int type, @Field("id") int id);

    @FormUrlEncoded
    @POST("app/getNewUserReceive")
    Observable<BaseResponse<GiftSignReceiveBean>> getNewUserReceive(@Field("key") int key, @Field("type") int type);

    @FormUrlEncoded
    @POST("app/getLotteryNum")
    Observable<BaseResponse<LotteryNumBean>> getLotteryNum(@Field("type") int type);

    /**
     * Answers a List of LotteryNumBean where getLotteryNum answers one; num is an int field.
     */
    @FormUrlEncoded
    @POST("app/getLotteryReceive")
    Observable<BaseResponse<List<LotteryNumBean>>> getLotteryReceive(@Field("num") int num);

    @FormUrlEncoded
    @POST("app/getObtainNum")
    Observable<BaseResponse<JsonNull>> getObtainNum(@Field("type") int type, @Field("id") String id);

    @POST("app/getBox")
    Observable<BaseResponse<BoxBaseBean>> getBox();

    /**
     * Posts the picture and nickname with the chosen int position. The answer is a single BoxBean,
     * while getBox answers a BoxBaseBean.
     */
    @FormUrlEncoded
    @POST("app/openBox")
    Observable<BaseResponse<BoxBean>> openBox(@Field("userPic") String userPic, @Field("nickName") String nickName,
                                              @Field("position") int position);

    /**
     * Answers the same BoxBaseBean type as getBox, for the batchNo sent.
     */
    @FormUrlEncoded
    @POST("app/getValroNex")
    Observable<BaseResponse<BoxBaseBean>> getValroNex(@Field("batchNo") String batchNo);

    /**
     * page and size form the paging pair also used by getGameRecord and getTeamAward. Their order
     * in the argument lists differs between these methods, so arguments must follow each
     * signature.
     */
    @FormUrlEncoded
    @POST("app/getPagCards")
    Observable<BaseResponse<PagCardBaseBean>> getPagCards(@Field("cardType") int cardType, @Field("page") int page,
                                                          @Field("size") int size);

    @POST("app/getPagCardNum")
    Observable<BaseResponse<PagCardBaseBean>> getPagCardNum();

    // ---------------------------游戏---------------------------

    @POST
    Observable<BaseResponse<DeviceLitBean>> gameKp(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<JsonNull>> stopGame(@Url String url, @Field("gameId") String gameId);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SFUConfigBean>> getSFUConfig(@Url String url, @Field("sfuType") String sfuType);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<ChallengeStateBean>> getChallengeState(@Url String url, @Field("roomId") String roomId);

    /**
     * orderNo, gameCode, userId and token are named parts converted by TextPartFactory, so they
     * reach the server as unquoted plain text, with gameCode as its digits. This token part
     * travels in the body, apart from the token header the interceptor adds when one is stored.
     * The file part follows the same naming rule as in uploadFile.
     */
    @Multipart
    @POST("app/uploadGameFile")
    Observable<BaseResponse<String>> uploadGameFile(@Part MultipartBody.Part file, @Part("orderNo") String orderNo,
                                                    @Part("gameCode") int gameCode, @Part("userId") String userId,
                                                    @Part("token") String token);

    /**
     * tab is a String and type an int, and size comes before page in the argument list. For
     * example, getGameRecord(tab, 0, 20, 1) asks for page 1 of 20 items.
     */
    @FormUrlEncoded
    @POST("app/getGameRecord")
    Observable<BaseResponse<List<GameRecordBean>>> getGameRecord(@Field("tab") String tab, @Field("type") int type,
                                                                 @Field("size") int size, @Field("page") int page);

    /**
     * Takes the same fields as getGameRecord plus an int state.
     */
    @FormUrlEncoded
    @POST("app/getGameRecordOther")
    Observable<BaseResponse<List<GameRecordBean>>> getGameRecordOther(@Field("tab") String tab, @Field("type") int type,
                                                                      @Field("size") int size, @Field("page") int page,
                                                                      @Field("state") int state);

    @FormUrlEncoded
    @POST("app/delGameRecord")
    Observable<BaseResponse<JsonNull>> delGameRecord(@Field("id") String id);

    @FormUrlEncoded
    @POST("app/getRankList")
    Observable<BaseResponse<List<ChallengeRankBean>>> getRankList(@Field("mode") int mode, @Field("type") String type);

    @FormUrlEncoded
    @POST("app/getCompetitionHistory")
    Observable<BaseResponse<CompetitionHistoryBase>> getCompetitionHistory(@Field("time") String time);

    @FormUrlEncoded
    @POST("app/getCompetition")
    Observable<BaseResponse<CompetitionBaseBean>> getCompetition(@Field("type") String type);

    @FormUrlEncoded
    @POST("app/getCompetitionReward")
    Observable<BaseResponse<List<CompetitionRewardBean>>> getCompetitionReward(@Field("type") String type);

    // ---------------------------组队---------------------------

    @POST
    Observable<BaseResponse<TeamHallBean>> getTeamHall(@Url String url);

    @POST
    Observable<BaseResponse<TeamBean>> queryTeam(@Url String url);

    /**
     * teamPublicM is an int and teamNo a String; the answer is the same TeamBean that queryTeam
     * answers.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<TeamBean>> joinTeam(@Url String url, @Field("teamPublicM") int teamPublicM,
                                                @Field("teamNo") String teamNo);

    @POST
    Observable<BaseResponse<List<BrideVelBean>>> getBrideVel(@Url String url);

    @POST
    Observable<BaseResponse<TeamBaseBean>> getTeamBase(@Url String url);

    @POST
    Observable<BaseResponse<List<TeamPublicBean>>> getTeamList(@Url String url);

    /**
     * teamPassword and teamNotice are Strings, so passing null leaves them out of the form. The
     * three int settings are always sent because an int cannot be null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<TeamBean>> createTeam(@Url String url, @Field("teamCoin") int teamCoin,
                                                  @Field("teamNumber") int teamNumber, @Field("teamPassword") String teamPassword,
                                                  @Field("teamNotice") String teamNotice, @Field("teamPublicM") int teamPublicM);

    /**
     * Unlike createTeam, this sends teamName and no teamCoin or teamPublicM; the answer has no
     * data.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<JsonNull>> updateTeam(@Url String url, @Field("teamName") String teamName,
                                                 @Field("teamNotice") String teamNotice, @Field("teamPassword") String teamPassword,
                                                 @Field("teamNumber") int teamNumber);

    /**
     * The userId field is posted in the body independently of the userId header, which carries the
     * stored user's id.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<JsonNull>> kickTeamUser(@Url String url, @Field("userId") String userId);

    @POST
    Observable<BaseResponse<JsonNull>> quitTeam(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<JsonNull>> inviteTeamUser(@Url String url, @Field("userId") String userId,
                                                     @Field("groupType") int groupType);

    @FormUrlEncoded
    @POST("app/getTeamAward")
    Observable<BaseResponse<List<TeamAwardBean>>> getTeamAward(@Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("app/openTeamAward")
    Observable<BaseResponse<String>> openTeamAward(@Field("boxId") String boxId);

    // ---------------------------社区---------------------------

    @FormUrlEncoded
    @POST("app/getCommunityList")
    Observable<BaseResponse<CommunityBaseBean>> getCommunityList(@Field("type") int type, @Field("sex") int sex,
                                                                 @Field("page") int page, @Field("size") int size);

    /**
     * Posts all six fields; any String passed as null is omitted, while the int type is always
     * sent.
     */
    @FormUrlEncoded
    @POST("app/getCommunityOperate")
    Observable<BaseResponse<JsonNull>> getCommunityOperate(@Field("communityId") String communityId, @Field("type") int type,
                                                           @Field("userId") String userId, @Field("content") String content,
                                                           @Field("imageUrl") String imageUrl, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("app/getPublishPost")
    Observable<BaseResponse<JsonNull>> getPublishPost(@Field("content") String content, @Field("imageUrl") String imageUrl);

    /**
     * The only parameter is the file part, which, as in uploadFile, must carry its own form name.
     */
    @Multipart
    @POST("app/uploadFileCommunity")
    Observable<BaseResponse<String>> uploadFileCommunity(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("app/getPraise")
    Observable<BaseResponse<JsonNull>> getPraise(@Field("communityId") String communityId, @Field("userId") String userId);

    /**
     * Pages the praise list of one communityId, with page before size.
     */
    @FormUrlEncoded
    @POST("app/getPraiseList")
    Observable<BaseResponse<List<CommunityPraiseBean>>> getPraiseList(@Field("communityId") String communityId,
                                                                      @Field("page") int page, @Field("size") int size);

    // ---------------------------首页---------------------------

    @POST("app/getHomeBanner")
    Observable<BaseResponse<HomeBannerBean>> getHomeBanner();

    @POST("app/getHomeInfo")
    Observable<BaseResponse<HomeInfoBean>> getHomeInfo();

    @POST("app/getGameLimit")
    Observable<BaseResponse<GameLimitationBean>> getGameLimit();

    /**
     * Takes an int type, while getGameList below sends type as a String.
     */
    @FormUrlEncoded
    @POST("app/getLiveRank")
    Observable<BaseResponse<LiveRankBaseBean>> getLiveRank(@Field("type") int type);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<DeviceLitBean>>> getGameList(@Url String url, @Field("type") String type);

    /**
     * seat, isWatch and cardId are ints, so they are always in the form, even as 0. gameMac is the
     * only field that can be left out by passing null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<GameEnterBean>> enterGame(@Url String url, @Field("gameMac") String gameMac, @Field("seat") int seat,
                                                      @Field("isWatch") int isWatch, @Field("cardId") int cardId);

    /**
     * Answers one DeviceLitBean for the gameMac, the same type as each entry of getGameList.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<DeviceLitBean>> getDeviceInfo(@Url String url, @Field("gameMac") String gameMac);

    // ---------------------------万圣夜房间（mgc）---------------------------

    /** The room's gift packs for this user (new-user, coin and card packs). */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<com.selrivel.mwbox.bean.game.GiftNewUserBean>>> getGiftNewUser(@Url String url,
                                                                                              @Field("gameType") int gameType);

    /** The streamer's live show on this machine; liveStatus 1 while on air. */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<com.selrivel.mwbox.bean.game.LiveInfoBean>> getLiveInfo(@Url String url,
                                                                                  @Field("gameMac") String gameMac);

    /** Exchanges the player's WebRTC offer for the machine stream's answer. */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<com.selrivel.mwbox.bean.game.SdpBean>> getSdp(@Url String url, @Field("sdp") String sdp,
                                                                        @Field("streamUrl") String streamUrl,
                                                                        @Field("serviceStreamUrl") String serviceStreamUrl);

    /** The room buff the user holds now. */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<com.selrivel.mwbox.bean.competition.BuffBean>> getGameBuff(@Url String url,
                                                                                     @Field("gameType") int gameType);

    /** Leaves the seat of the machine. */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<JsonNull>> exitSeat(@Url String url, @Field("gameMac") String gameMac, @Field("seat") int seat);

    // ---------------------------游戏房间---------------------------

    /** A room's free new-user gift pack (GiftNewUserBean, chargeFlag 0) is taken. */
    @FormUrlEncoded
    @POST("app/getGiftReceive")
    Observable<BaseResponse<JsonNull>> getGiftReceive(@Field("chargeId") String chargeId);
}
