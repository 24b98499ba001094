package cinfo.advanced.gallery.data;

import java.util.ArrayList;

/**
 * One album (media-store bucket): its id and name, the date and path of the item shown as its
 * thumbnail, its item count and, for photo albums, its photos.
 */
public class GalleryPhotoAlbum {

    private long bucketId;
    private String bucketName;
    private String dateTaken;
    private String data;
    /**
     * This is kept apart from photos. Photo albums keep it equal to photos.size(), while video
     * albums count with setTotalCount alone.
     */
    private int totalCount;
    /**
     * This is filled only for photo albums. Video albums leave it empty.
     */
    private ArrayList<MediaObject> photos = new ArrayList<>();

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * This returns the live list. loadAlbums adds the photos straight into it.
     */
    public ArrayList<MediaObject> getPhotos() {
        return photos;
    }
}
