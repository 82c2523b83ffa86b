/*
 * Uploads image, video, voice and log files to Qiniu cloud storage as RxJava streams of
 * UploadEvent progress and result events. Tokens for each file type, plus one shared expiry time,
 * are cached in SummaSharedPreferences. Each public upload method reuses the cached token while
 * the clock is before that expiry and the token is non-empty; otherwise it requests new tokens
 * from the user API, stores them and then uploads. An upload runs from uploadWithToken through
 * uploadFile, which compresses images only, into the shared UploadManager. Its callbacks push
 * progress, then either one type-2 result event or an error, into the emitter.
 */
package com.belmenix.summa.base;

import android.text.TextUtils;

import com.belmenix.http.rsp.CommonRsp;
import com.belmenix.summa.SummaApplication;
import com.belmenix.summa.data.QiNiuToken;
import com.belmenix.summa.data.UploadJsonResp;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

import org.json.JSONObject;

import common.ImageCompressor;

import io.reactivex.schedulers.Schedulers;

import upload.UploadEvent;

import utils.JsonParser;

public class UploadHelper {
    /**
     * One manager is shared by every upload and built once in the static block below.
     */
    private static final UploadManager uploadManager;

    static {
        // Sets 90-second connect and response timeouts and HTTPS upload hosts, and splits large
        // files into resumable chunks sent by three concurrent tasks to the fixed zone zoneAs0.
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 大文件是否采用分片并发上传
                .concurrentTaskCount(3)       // 并发上传分片的线程数量
                .responseTimeout(90)          // 服务器响应超时
                .zone(FixedZone.zoneAs0)
                .build();
        // 实例化一个uploadManager的示例
        uploadManager = new UploadManager(config);
    }

    // fileType: 1 image, 2 video, 3 voice, 4 log
    private static Observable<UploadEvent> handleTokenResponse(int fileType, String filePath, String uploadPath, CommonRsp<QiNiuToken> commonRsp) throws Exception {
        // Only code 0 with non-null data refreshes the cache; in any other case the upload below
        // still runs with whatever token is already stored.
        if (commonRsp.getCode() == 0) {
            QiNiuToken qiNiuToken = commonRsp.getData();
            if (qiNiuToken != null) {
                // All four tokens and one expiry are saved together, so a later upload of any type
                // can skip the token request until that time.
                SummaSharedPreferences.saveUploadImgToken(qiNiuToken.getImage_token());
                SummaSharedPreferences.saveUploadVideoToken(qiNiuToken.getVideo_token());
                SummaSharedPreferences.saveUploadVoiceToken(qiNiuToken.getVoice_token());
                SummaSharedPreferences.saveUploadLogToken(qiNiuToken.getLog_token());
                SummaSharedPreferences.saveUploadTokenExpireTime(qiNiuToken.getExpire_time());
            }
        }
        String uploadToken;
        // Type 2, 3 and 4 pick their own token; type 1 and any other value fall through to the
        // image token.
        if (2 == fileType) {
            uploadToken = SummaSharedPreferences.getUploadVideoToken();
            return uploadWithToken(filePath, uploadToken, fileType, uploadPath);
        } else if (3 == fileType) {
            uploadToken = SummaSharedPreferences.getUploadVoiceToken();
            return uploadWithToken(filePath, uploadToken, fileType, uploadPath);
        } else if (4 == fileType) {
            uploadToken = SummaSharedPreferences.getUploadLogToken();
            return uploadWithToken(filePath, uploadToken, fileType, uploadPath);
        } else {
            // 图片
            uploadToken = SummaSharedPreferences.getUploadImgToken();
            return uploadWithToken(filePath, uploadToken, fileType, uploadPath);
        }
    }

    private static void onUploadProgress(ObservableEmitter emitter, String key, double percent) {
        // The percent arrives as a fraction and is scaled and truncated to 0–100, e.g. 0.456 gives
        // 45; the disposed check stops events going to a subscriber that has left.
        if (!emitter.isDisposed())
            emitter.onNext(UploadEvent.progress((int) (100 * percent)));
        new StringBuilder().append("percent:").append(percent);
    }

    private static void onUploadComplete(String process, String filePath, ObservableEmitter emitter, String key, ResponseInfo response, JSONObject res) {
        // Success needs both an OK response and a non-null JSON body; otherwise the stream ends
        // with an error carrying response.error.
        if (response.isOK() && res != null) {
            new StringBuilder().append("jsondata:").append(res).append(",filePath=").append(process);
            UploadJsonResp uploadJsonResp = JsonParser.fromJson(res.toString(), UploadJsonResp.class);
            // Event type 2 carries the returned URL and media id and the original path, not the
            // compressed copy.
            UploadEvent event = new UploadEvent(2);
            event.setUrl(uploadJsonResp.getData().getImg());
            event.setId(uploadJsonResp.getData().getId());
            event.setFilePath(filePath);
            // Result then completion, so a single-file stream ends after exactly one result event.
            if (!emitter.isDisposed()) {
                emitter.onNext(event);
                emitter.onComplete();
            }
        } else {
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable(response.error));
            }
        }
    }

    private static void uploadFile(String filePath, int fileType, String uploadKey, String uploadToken, ObservableEmitter emitter) throws Exception {
        // Only images are swapped for a compressed copy; the copy is what gets sent, while the
        // event still reports the caller's path.
        String compressFile = compressImage(filePath, fileType);
        new StringBuilder().append("compress file:").append(filePath).append(">>>").append(compressFile);
        File file = new File(compressFile);
        // Only the progress handler is supplied; every progress callback goes to the same emitter
        // as the result.
        UploadOptions opts = new UploadOptions(null, null, false,
                (key, percent) -> onUploadProgress(emitter, key, percent)
                , null);
        // The put call returns at once, and the result comes back later through the completion
        // lambda; uploadKey is null for every type except logs.
        uploadManager.put(file, uploadKey, uploadToken,
                (key, response, res) -> onUploadComplete(compressFile, filePath, emitter, key, response, res),
                opts);
    }

    public static Observable<UploadEvent> uploadVoice(String filePath) {
        // This cached path adds no subscribeOn, so the upload starts on the subscribing thread,
        // while the token path below starts on an io thread.
        if (System.currentTimeMillis() < SummaSharedPreferences.getUploadTokenExpireTime() && !TextUtils.isEmpty(SummaSharedPreferences.getUploadVoiceToken())) {
            return uploadWithToken(filePath, SummaSharedPreferences.getUploadVoiceToken(), 3, null);
        }
        // The token request is flatMapped into the upload; subscribeOn(io) moves both the request
        // and the upload's start off the caller's thread.
        return SummaApplication.getInstance().getUserApi().getQiniuToken().flatMap(createUploadMapper(filePath, 3, null)).subscribeOn(Schedulers.io());
    }

    public static Observable<UploadEvent> uploadImage(String filePath) {
        // For images the cached path also runs compression on the subscribing thread.
        if (System.currentTimeMillis() < SummaSharedPreferences.getUploadTokenExpireTime() && !TextUtils.isEmpty(SummaSharedPreferences.getUploadImgToken())) {
            return uploadWithToken(filePath, SummaSharedPreferences.getUploadImgToken(), 1, null);
        }
        return SummaApplication.getInstance().getUserApi().getQiniuToken().flatMap(createUploadMapper(filePath, 1, null)).subscribeOn(Schedulers.io());
    }

    /**
     * Merge runs all uploads at once and interleaves their events, so consumers tell results apart
     * by the file path on each type-2 event; an empty list completes at once.
     */
    public static Observable<UploadEvent> uploadImages(List<String> filePaths) {
        List<Observable<UploadEvent>> apiCalls = new ArrayList<>();
        for (String filePath : filePaths) {
            apiCalls.add(uploadImage(filePath));
        }
        return Observable.merge(apiCalls);
    }

    public static Observable<UploadEvent> uploadLog(String filePath) {
        // Takes the text after the last separator; with no separator, lastIndexOf gives -1 and the
        // whole path is kept.
        String filename = filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
        // Gives 1000 to 1999, e.g. 0.25 gives 250 + 1000 = 1250, so two uploads of the same file
        // name usually get different keys.
        int randomNum = (int) (Math.random() * 1000) + 1000;
        String uploadPath = String.format("%s-%s-%s-%s", "com.example.app",
                SummaApplication.getApplicationInstance().getUid(), filename, randomNum);
        new StringBuilder().append("uploadLog:").append(uploadPath);
        if (System.currentTimeMillis() < SummaSharedPreferences.getUploadTokenExpireTime() && !TextUtils.isEmpty(SummaSharedPreferences.getUploadLogToken())) {
            return uploadWithToken(filePath, SummaSharedPreferences.getUploadLogToken(), 4, uploadPath);
        }
        return SummaApplication.getInstance().getUserApi().getQiniuToken().flatMap(createUploadMapper(filePath, 4, uploadPath)).subscribeOn(Schedulers.io());
    }

    /**
     * Works like uploadImages: concurrent uploads, interleaved events, and an empty list completes
     * at once.
     */
    public static Observable<UploadEvent> uploadLogs(List<String> filePaths) {
        List<Observable<UploadEvent>> apiCalls = new ArrayList<>();
        for (String filePath : filePaths) {
            apiCalls.add(uploadLog(filePath));
        }
        return Observable.merge(apiCalls);
    }

    public static Observable<UploadEvent> uploadVideo(String filePath) {
        if (System.currentTimeMillis() < SummaSharedPreferences.getUploadTokenExpireTime() && !TextUtils.isEmpty(SummaSharedPreferences.getUploadVideoToken())) {
            return uploadWithToken(filePath, SummaSharedPreferences.getUploadVideoToken(), 2, null);
        }
        return SummaApplication.getInstance().getUserApi().getQiniuToken().flatMap(createUploadMapper(filePath, 2, null)).subscribeOn(Schedulers.io());
    }

    private static String compressImage(String filePath, int fileType) {
        String compressFile = filePath;
        // Only type 1 is compressed; videos, voice and logs are uploaded from their own path.
        if (fileType == 1) {
            compressFile = ImageCompressor.compress(filePath);
        }
        return compressFile;
    }

    public static Function<CommonRsp<QiNiuToken>, Observable<UploadEvent>>
    createUploadMapper(String filePath, int fileType, String uploadPath) {
        // uploadPath is passed through as the storage key, so only log uploads name their key.
        return commonRsp -> handleTokenResponse(fileType, filePath, uploadPath, commonRsp);
    }

    public static Observable<UploadEvent> uploadWithToken(String filePath, String uploadToken, int type, String uploadKey) {
        // Nothing uploads until subscription, and each subscription starts a fresh upload; an
        // exception thrown by uploadFile reaches the subscriber as onError.
        return Observable.create(
                emitter -> uploadFile(filePath, type, uploadKey, uploadToken, emitter)
        );
    }
}
