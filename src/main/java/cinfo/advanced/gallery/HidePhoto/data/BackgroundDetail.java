/*
 * Holds one row of the theme table as a plain bean, plus one static list that every caller shares.
 * DBHelper builds these objects from query results: getAllFingerDetail fills the id, display and
 * flag, and getTheme fills the id, back text, blob and flag. Fields a query does not read stay at
 * their defaults.
 */
package cinfo.advanced.gallery.HidePhoto.data;

import java.util.ArrayList;

public class BackgroundDetail {

	/**
	 * Static and shared by every instance and caller; the setter replaces the reference, so code
	 * still holding the old list keeps seeing the old contents.
	 */
	public static ArrayList<BackgroundDetail> arrFinger_Thumb_Detail = new ArrayList<BackgroundDetail>();

	int finger_id = 0;
	String finger_back;
	String finger_display;
	/**
	 * Raw bytes from the BLOB column that getTheme reads; null when that column is empty.
	 */
	byte[] finger_back_download;
	/**
	 * GetDataService inserts each row with 0 here, so rows start out with this flag at 0.
	 */
	int download_flag = 0;
	
	public int getFinger_id() {
		return finger_id;
	}
	public void setFinger_id(int finger_id) {
		this.finger_id = finger_id;
	}
	public String getFinger_back() {
		return finger_back;
	}
	public void setFinger_back(String finger_back) {
		this.finger_back = finger_back;
	}
	public String getFinger_display() {
		return finger_display;
	}
	public void setFinger_display(String finger_display) {
		this.finger_display = finger_display;
	}
	public byte[] getFinger_back_download() {
		return finger_back_download;
	}
	public void setFinger_back_download(byte[] finger_back_download) {
		this.finger_back_download = finger_back_download;
	}
	public int getDownload_flag() {
		return download_flag;
	}
	public void setDownload_flag(int download_flag) {
		this.download_flag = download_flag;
	}
	public static ArrayList<BackgroundDetail> getArrFinger_Thumb_Detail() {
		return arrFinger_Thumb_Detail;
	}
	public static void setArrFinger_Thumb_Detail(ArrayList<BackgroundDetail> arrFinger_Thumb_Detail) {
		BackgroundDetail.arrFinger_Thumb_Detail = arrFinger_Thumb_Detail;
	}
	

}
