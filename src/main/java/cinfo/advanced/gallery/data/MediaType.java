/*
 * Enumerates three kinds of media item: video, photo and audio.
 */
package cinfo.advanced.gallery.data;

public enum MediaType {
    VIDEO,
    PHOTO,
    AUDIO
}
