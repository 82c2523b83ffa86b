package upload;

import com.belmenix.http.model.HttpImage;

/**
 * One event of a file upload: progress (status 1, with a percentage) or done (status 2, with the
 * stored file's id and URL and the local path that was uploaded).
 */
public class UploadEvent {
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_SUCCESS = 2;

    private int status;
    private int progress;
    private long id;
    private String url;
    private String filePath;

    public UploadEvent(int status) {
        this.status = status;
    }

    public static UploadEvent progress(int percent) {
        UploadEvent event = new UploadEvent(STATUS_PROGRESS);
        event.progress = percent;
        return event;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The upload's key: the absolute local path of the file. */
    public String getKey() {
        return filePath;
    }

    public String localPath() {
        return filePath;
    }

    /** The stored file as the server knows it (id and URL). */
    public HttpImage getResult() {
        return new HttpImage(id, url);
    }

    public HttpImage getImage() {
        return getResult();
    }

    public HttpImage uploadResult() {
        return getResult();
    }
}
