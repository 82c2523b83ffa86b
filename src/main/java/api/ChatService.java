package api;

import com.belmenix.http.rsp.CommonRsp;
import com.belmenix.summa.data.ChatBox;
import com.belmenix.summa.data.UserSysnotify;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The chat messages ("snaps") of a chat box, sent over HTTP; the server then syncs them to both
 * members over the socket. A send answers with the stored message: sys_notify.notify_id is its
 * server id, sys_notify.local_id the sender's local id.
 */
public interface ChatService {

    @FormUrlEncoded
    @POST("snap/send_text")
    Observable<CommonRsp<UserSysnotify>> sendTextSnap(@Field("chatbox_id") long chatBoxId, @Field("type") int type, @Field("text_content") String text, @Field("local_id") long localId);

    /** An uploaded picture (type 2) or sticker (type 9), by its media id. */
    @FormUrlEncoded
    @POST("snap/send_image")
    Observable<CommonRsp<UserSysnotify>> sendImageSnap(@Field("chatbox_id") long chatBoxId, @Field("type") int type, @Field("img_id") long imgId, @Field("local_id") long localId);

    /** Several uploaded pictures (type 8): multi_images is the JSON list of {id, img_url, width, height}. */
    @FormUrlEncoded
    @POST("snap/send_images")
    Observable<CommonRsp<UserSysnotify>> sendImagesSnap(@Field("chatbox_id") long chatBoxId, @Field("type") int type, @Field("multi_images") String images, @Field("local_id") long localId);

    @FormUrlEncoded
    @POST("snap/send_video")
    Observable<CommonRsp<UserSysnotify>> sendVideoSnap(@Field("chatbox_id") long chatBoxId, @Field("type") int type, @Field("video_id") long videoId, @Field("local_id") long localId);

    @FormUrlEncoded
    @POST("snap/send_voice")
    Observable<CommonRsp<UserSysnotify>> sendVoiceSnap(@Field("chatbox_id") long chatBoxId, @Field("type") int type, @Field("voice_id") long voiceId, @Field("duration") int duration, @Field("local_id") long localId);

    @FormUrlEncoded
    @POST("snap/send_location")
    Observable<CommonRsp<UserSysnotify>> sendLocationSnap(@Field("chatbox_id") long chatBoxId, @Field("type") int type, @Field("name") String name, @Field("address") String address, @Field("latitude") double latitude, @Field("longitude") double longitude, @Field("local_id") long localId);

    /** JSON content (type 6, see ChatJsonMessage); a gift (category 8) is paid from the sender's coins. */
    @FormUrlEncoded
    @POST("snap/send_json")
    Observable<CommonRsp<UserSysnotify>> sendJsonSnap(@Field("chatbox_id") long chatBoxId, @Field("type") int type, @Field("json_content") String json, @Field("local_id") long localId);

    /** Deletes a message for the current user. */
    @FormUrlEncoded
    @POST("snap/delete")
    Observable<CommonRsp> deleteSnap(@Field("snap_id") long snapId);

    /** The single chat with a user, made on first use. */
    @FormUrlEncoded
    @POST("chatbox/create")
    Observable<CommonRsp<ChatBox>> createChatBox(@Field("target_uid") long uid, @Field("source_type") int sourceType);
}
