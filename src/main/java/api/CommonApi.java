package api;

import com.belmenix.http.model.CommonLoginData;
import com.belmenix.http.rsp.CommonRsp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls shared by every screen: a user's profile and leaving the session.
 */
public interface CommonApi {

    @FormUrlEncoded
    @POST("user_info")
    Observable<CommonRsp<CommonLoginData>> getUserInfo(@Field("uid") long uid);

    @POST("logout")
    Observable<CommonRsp> logout();
}
