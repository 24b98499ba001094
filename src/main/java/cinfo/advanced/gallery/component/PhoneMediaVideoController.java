/*
 * Each loadAllVideoMedia call starts a new AsyncTask that queries off the main thread and delivers
 * the list in onPostExecute to the single stored listener.
 */
package cinfo.advanced.gallery.component;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads every video from the media store, newest first, in the background and hands the list to
 * the registered loadAllVideoMediaInterface on the main thread.
 */
public class PhoneMediaVideoController {

    /**
     * Read only when a result arrives, so it can be set any time before that; if it is null, the
     * result is dropped.
     */
    private loadAllVideoMediaInterface loadallvideomediainterface;

    public void setLoadallvideomediainterface(loadAllVideoMediaInterface loadallvideomediainterface) {
        this.loadallvideomediainterface = loadallvideomediainterface;
    }

    public void loadAllVideoMedia(final Context context) {
        new AsyncTask<Void, Void, ArrayList<VideoDetails>>() {
            @Override
            protected ArrayList<VideoDetails> doInBackground(Void... params) {
                ArrayList<VideoDetails> arrVideoDetails = new ArrayList<>();
                String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DISPLAY_NAME};
                // With no selection, every external video is returned.
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                // A null cursor still leads to an empty list being delivered.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        VideoDetails videoDetails = new VideoDetails();
                        // Column indexes follow the projection order: 0 is the file path, 1 the
                        // folder name, 2 the file name.
                        videoDetails.path = cursor.getString(0);
                        videoDetails.bucketName = cursor.getString(1);
                        videoDetails.displayname = cursor.getString(2);
                        arrVideoDetails.add(videoDetails);
                    }
                    cursor.close();
                }
                return arrVideoDetails;
            }

            @Override
            protected void onPostExecute(ArrayList<VideoDetails> arrVideoDetails) {
                if (loadallvideomediainterface != null) {
                    loadallvideomediainterface.loadVideo(arrVideoDetails);
                }
            }
        }.execute();
    }

    /**
     * One holder per cursor row, with its fields copied straight from the columns.
     */
    public static class VideoDetails {
        public String path;
        public String bucketName;
        public String displayname;
    }

    public interface loadAllVideoMediaInterface {
        void loadVideo(ArrayList<VideoDetails> arrVideoDetails);
    }
}
