/*
 * Application subclass that keeps process-wide state shared between activities, such as bitmaps
 * and paths for the selected, edited, finished, gallery and wallpaper pictures, a few flags, and a
 * list of gallery paths. Activities reach it by casting getApplicationContext() to Global, as
 * GalleryActivity does, so values survive moves between screens for as long as the process lives.
 * Every field is a plain getter/setter pair with no checks, so callers must set a value before
 * another screen reads it. onCreate also starts the Aviary content service when the application
 * starts.
 */
package com.syrirel.locketphotoframes;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.aviary.android.feather.common.AviaryIntent;

import java.io.File;
import java.util.ArrayList;

public class Global extends Application {

	Context m_context;
	private int splashCount = 0;
	private Bitmap selected_picture;
	/**
	 * Path fields start as empty strings, while edited_picture_path and all the bitmaps start as
	 * null until a setter is called.
	 */
	private String selected_picture_path = "";
	private String finished_picture_path = "";
	private Bitmap finished_picture;
	private String edited_picture_path;
	private Bitmap edited_picture;
	private Bitmap gallery_picture;
	private String gallery_picture_path = "";
	private String wallpaper_picture_path = "";
	private File file;
	/**
	 * -1 marks that no gallery position has been recorded yet.
	 */
	private int galleryPicturePathPosition = -1;
	/**
	 * Newest-first list: addImagePathToPathArrayGallery inserts at index 0, and removing by index
	 * shifts every later entry down by one.
	 */
	ArrayList<String> pathArrayGallery = new ArrayList<String>();

	public int getGalleryPicturePathPosition() {
		return galleryPicturePathPosition;
	}

	public void setGalleryPicturePathPosition(int galleryPicturePathPosition) {
		this.galleryPicturePathPosition = galleryPicturePathPosition;
	}

	public ArrayList<String> getPathArrayGallery() {
		return pathArrayGallery;
	}

	public void setPathArrayGallery(ArrayList<String> pathArrayGallery) {
		// This keeps the caller's list itself, not a copy, so later adds and removes through this
		// class change that same list.
		this.pathArrayGallery = pathArrayGallery;
	}

	public void addImagePathToPathArrayGallery(String path) {
		this.pathArrayGallery.add(0,path);
	}

	public void removeImagePathFromPathArrayGallery(int pos) {
		this.pathArrayGallery.remove(pos);
	}
	
	private Boolean isFrameselectButton = false;

	private Boolean isSelectedPictureEdited = false;

	@Override
	public void onCreate() {
		super.onCreate();

		// This builds the Aviary content-service init intent from the base context and starts it
		// as a service, once per application start.
		Intent cdsIntent = AviaryIntent.createCdsInitIntent(getBaseContext(), "YOUR_AVIARY_API_KEY", null);
		startService(cdsIntent);

		// Kept so other code can use the application context without an activity.
		m_context = getApplicationContext();
	}

	public Global() {

	}

	public Boolean getIsSelectedPictureEdited() {
		return isSelectedPictureEdited;
	}

	public void setIsSelectedPictureEdited(Boolean isSelectedPictureEdited) {
		this.isSelectedPictureEdited = isSelectedPictureEdited;
	}
	
	public String getEditedPicturePath() {
		return edited_picture_path;
	}

	public void setEditedPicturePath(String edited_picture_path) {
		this.edited_picture_path = edited_picture_path;
	}

	public Bitmap getEditedPicture() {
		return edited_picture;
	}

	public void setEditedPicture(Bitmap edited_picture) {
		this.edited_picture = edited_picture;
	}

	public String getFinishedPicturePath() {
		return finished_picture_path;
	}

	public void setFinishedPicturePath(String finished_picture_path) {
		this.finished_picture_path = finished_picture_path;
	}

	public Bitmap getFinishedPicture() {
		return finished_picture;
	}

	public void setFinishedPicture(Bitmap finished_picture_bitmap) {
		this.finished_picture = finished_picture_bitmap;
	}

	public Boolean getIsFrameselectButton() {
		return isFrameselectButton;
	}

	public void setIsFrameselectButton(Boolean isFrameselectButton) {
		this.isFrameselectButton = isFrameselectButton;
	}

	public Bitmap getGalleryPicture() {
		return gallery_picture;
	}

	public void setGalleryPicture(Bitmap gallery_picture) {
		this.gallery_picture = gallery_picture;
	}

	public String getGalleryPicturePath() {
		return gallery_picture_path;
	}

	public void setGalleryPicturePath(String picture_from_gallery_path) {
		this.gallery_picture_path = picture_from_gallery_path;
	}

	public Bitmap getSelectedPicture() {
		return selected_picture;
	}

	public void setSelectedPicture(Bitmap selected_picture_bitmap) {
		this.selected_picture = selected_picture_bitmap;
	}

	public String getSelectedPicturePath() {
		return selected_picture_path;
	}

	public void setSelectedPicturePath(String selected_picture_path) {
		this.selected_picture_path = selected_picture_path;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public int getSplashCount() {
		return splashCount;
	}

	public void setSplashCount(int count) {
		this.splashCount = count;
	}

	public void setWallpaperPicturePath(String path) {
		this.wallpaper_picture_path = path;
	}
	
	public String getWallpaperPicturePath() {
		return this.wallpaper_picture_path;
	}

}
