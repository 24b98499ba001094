package cinfo.advanced.gallery.data;

/**
 * One photo read from the media store: its file path and its album (bucket).
 */
public class MediaObject {

    private String path;
    /**
     * loadAlbums groups photos into albums by this id. The path feeds Glide and the editor.
     */
    private long bucketId;
    private String bucketName;

    public MediaObject(String path, long bucketId, String bucketName) {
        this.path = path;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    public String getPath() {
        return path;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }
}
