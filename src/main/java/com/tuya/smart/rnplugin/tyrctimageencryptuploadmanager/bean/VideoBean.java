/*
 * A mutable holder for one video upload. The thumbnail and error parts are created with the bean
 * and have no setters, so getVideoThumb and getError never return null and callers fill them in
 * place.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean;

/**
 * A video upload as JS describes it: its id and url, its thumbnail, its size, length and frame size.
 */
public class VideoBean {

    /**
     * Keeps the thumbnail's URL beside its local path; both stay null until a caller sets them.
     */
    public static class VideoThumb {
        private String imageUrl;
        private String videoThumbUriToPath;

        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        /** The local file of the thumbnail. */
        public String getVideoThumbUriToPath() { return videoThumbUriToPath; }
        public void setVideoThumbUriToPath(String path) { this.videoThumbUriToPath = path; }
    }

    /**
     * Public fields that stay null until something sets them.
     */
    public static class ErrorInfo {
        public String errorCode;
        public String errorMsg;
    }

    private String fileId;
    private String videoUrl;
    private String name;
    private long size;
    /** In milliseconds. */
    private long duration;
    private int videoWidth;
    private int videoHeight;
    /**
     * Created once per bean; with no setters, the same objects stay with it for its whole life.
     */
    private VideoThumb videoThumb = new VideoThumb();
    private ErrorInfo error = new ErrorInfo();

    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int getVideoWidth() { return videoWidth; }
    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }
    public VideoThumb getVideoThumb() { return videoThumb; }
    public ErrorInfo getError() { return error; }
}
