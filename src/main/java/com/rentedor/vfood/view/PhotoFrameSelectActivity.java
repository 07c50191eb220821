/*
 * Shows a stored photo with a chosen color effect and a decorative frame overlay, then saves the
 * result and passes it on. onCreate loads the image bytes from the context file store and decodes
 * them into sourceBitmap. It inflates every frame layout and sizes the preview area from the
 * screen width. Each effect tap runs applyFilter, which always starts again from sourceBitmap and
 * leaves the result in filteredBitmap. updateFrame swaps the overlay at child index 1 of
 * previewFrame according to frameIndex and photoDirection. saveAndContinue writes the filtered
 * photo and a snapshot of the framed preview to temp files, then opens the share screen or returns
 * a result.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.TextUtil;
import com.rentedor.jni.ImageProcess;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.storage.ContextFileStore;
import com.rentedor.vfood.widget.CustomProgressDialog;

public class PhotoFrameSelectActivity extends Activity  {

	private int photoWidth;
	private int photoHeight;
	private Bundle extras;
	/**
	 * Encoded image bytes, loaded from the file store under "TEMP_FOOD_IMG" in onCreate or read
	 * back from the saved instance state; they are decoded only in onCreate.
	 */
	private byte[] imageBytes;
	private ImageButton backButton;
	ImageButton finishButton;
	boolean addMerchant;
	String accessType;
	String storeId;
	
	ImageView originalView;
	ImageView frameThumb1;
	ImageView frameThumb2;
	ImageView frameThumb3;
	ImageView frameThumb4;
	ImageView frameThumb5;
	HorizontalScrollView effectScrollView;
	private ImageView photoView;
	String storeName;
	private TextView storeNameView;
	private String storeAddress;
	private TextView storeAddressView;
	RelativeLayout previewFrame;

	
	/**
	 * Derived from photoDirectionStr: null or "IDR_PORT" gives portrait, and any other string
	 * gives landscape.
	 */
	ScreenOrientation photoDirection;
	String photoDirectionStr;
	private ScreenOrientation defaultDirection = ScreenOrientation.IDR_PORT;
	
	View framePointer;
	
	private LayoutInflater layoutInflater;
	ViewGroup frame0;
	ViewGroup frame1Landscape;
	ViewGroup frame1Portrait;
	ViewGroup frame2Landscape;
	ViewGroup frame2Portrait;
	ViewGroup frame3Landscape;
	ViewGroup frame3Portrait;
	ViewGroup frame4Landscape;
	ViewGroup frame4Portrait;
	ViewGroup frame5Landscape;
	ViewGroup frame5Portrait;
	/**
	 * Order is frame0, then a portrait and a landscape layout for each of frames 1 to 5, so frame
	 * n portrait sits at index 2n-1 and landscape at 2n; for example, frame 3 landscape is index
	 * 6, as updateFrame uses.
	 */
	ViewGroup[] frameLayouts;
	
	private Bitmap sourceBitmap;
	Bitmap savedFilteredBitmap;
	/**
	 * The bitmap photoView shows and saveAndContinue writes; each applyFilter call recycles it and
	 * replaces it.
	 */
	Bitmap filteredBitmap;
	Bitmap screenshotBitmap;
	private Bitmap pendingBitmap;
	
	public static byte[] cachedBytes;
	
	/**
	 * Selects the overlay in updateFrame; values 0 to 5 have a case, and any other value removes
	 * the overlay without adding one.
	 */
	int frameIndex = 0;
	View selectedEffectView;
	ConfirmDialog messageHelper;
	CustomProgressDialog loadingDialog;
	
	/**
	 * Scratch buffer shared by every filter; getPixels needs width*height to fit, so the decoded
	 * photo may have at most 270000 pixels, e.g. 600x450 fills it exactly.
	 */
	int[] pixelBuffer = new int[270000];
	
	private PhotoFilterType[] filterTypes = { PhotoFilterType.ORIGNAL, PhotoFilterType.LOMO, PhotoFilterType.DIANA, PhotoFilterType.LAKE, PhotoFilterType.COUNTRY, PhotoFilterType.INSTANT };
	
	/**
	 * Only a dialog that is showing is dismissed and dropped; a dialog that was created but not
	 * shown is kept, so createLoadingDialog reuses it.
	 */
	private void dismissLoadingDialog() {
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	/**
	 * Replaces photoView's params with full-size ones inset by the given margins, so the photo
	 * sits inside the overlay's border; updateFrame picks the values for each frame.
	 */
	final void setPhotoMargins(int left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		layoutParams.setMargins(left, top, right, bottom);
		photoView.setLayoutParams(layoutParams);
	}
	
	/**
	 * The null and isRecycled checks let onDestroy pass the same bitmap more than once, including
	 * aliased fields.
	 */
	private static void recycleBitmap(Bitmap bitmap) {
		if(bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	
	/**
	 * Changes the view's existing layout params in place, so the view must already have params
	 * from its inflated layout.
	 */
	private static void setViewSize(View v, int width, int height) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		params.height = height;
		params.width = width;
		
		v.setLayoutParams(params);
	}
	
	/**
	 * Also re-points storeNameView at the label in rootView; when the flag is set, the name first
	 * goes through TextUtil's bracket conversion.
	 */
	final void setStoreNameText(ViewGroup rootView, boolean isTriangularParentheses) {

		storeNameView = (TextView) rootView.findViewById(R.id.txt_store_name);
		if (isTriangularParentheses)
			storeNameView.setText(TextUtil.toFullwidthBrackets(storeName));
		else
			storeNameView.setText(storeName);
	}
	
	// Slides the selection pointer from the current effect thumbnail to the given one.
	static void moveFramePointer(PhotoFrameSelectActivity activity, View view) {
		// Both positions are the thumbnail parent's left edge minus its left padding, so the
		// pointer moves in the same coordinates as the thumbnails inside the scroll bar.
		int startPoint = ((View) activity.selectedEffectView.getParent()).getLeft() - ((View) activity.selectedEffectView.getParent()).getPaddingLeft();
		int endPoint = ((View) view.getParent()).getLeft() - ((View) view.getParent()).getPaddingLeft();
		// Stored before animating so the next call starts from this thumbnail; setFillAfter keeps
		// the pointer drawn at endPoint between taps.
		activity.selectedEffectView = view;
		Logger.debug("startPoint:" + startPoint + ", endPoint:" + endPoint);
		TranslateAnimation animation = new TranslateAnimation(startPoint, endPoint, 0.0f, 0.0f);
		animation.setDuration(100L);
		animation.setFillAfter(true);
		activity.framePointer.startAnimation(animation);
		activity.effectScrollView.invalidate();
	}
	
	/**
	 * Static entry point that reaches the private applyFilter through an activity reference.
	 */
	static void selectFilter(PhotoFrameSelectActivity activity, PhotoFilterType filterType) {
		activity.applyFilter(filterType);
	}
	
	/**
	 * Does nothing when the photo failed to decode. Effects never stack: LOMO followed by DIANA
	 * gives DIANA applied to the original.
	 */
	private void applyFilter(PhotoFilterType filterType) {
		if(sourceBitmap != null) {
			if(filteredBitmap != null) {
				filteredBitmap.recycle();
				filteredBitmap = null;
			}

			// A mutable ARGB_8888 copy; for ORIGNAL it is shown unchanged.
			filteredBitmap = sourceBitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
			int width = filteredBitmap.getWidth();
			int height = filteredBitmap.getHeight();
			
			switch(filterType) {
			case COUNTRY:
				// Each effect copies the pixels into the shared buffer, recycles the copy, runs
				// the native routine on the buffer in place and builds a new bitmap from the
				// buffer.
				filteredBitmap.getPixels(pixelBuffer, 0, width, 0, 0, width, height);
				filteredBitmap.recycle();
				
				ImageProcess.country(pixelBuffer, width, height);
				filteredBitmap = Bitmap.createBitmap(pixelBuffer, 0, width, width, height, Bitmap.Config.ARGB_8888);
				break;
			case DIANA:
				filteredBitmap.getPixels(pixelBuffer, 0, width, 0, 0, width, height);
				filteredBitmap.recycle();
				
				 // color adjust:darker|middle |brighter 
				// reddish|greenish|blueish
				 // R        G        B
				ImageProcess.rgbadjust(pixelBuffer, width, height, 1.24f, 1.0f, 1.0f);
				ImageProcess.variableBlur(pixelBuffer, width, height, 6);
				filteredBitmap = Bitmap.createBitmap(pixelBuffer, 0, width, width, height, Bitmap.Config.ARGB_8888);
				break;
			case INSTANT:
				filteredBitmap.getPixels(pixelBuffer, 0, width, 0, 0, width, height);
				filteredBitmap.recycle();
				
				// Per-channel R, G, B multipliers; INSTANT raises red by 1.24 and lowers green to
				// 0.86 and blue to 0.78 before brightening.
				ImageProcess.rgbadjust(pixelBuffer, width, height, 1.24f, 0.86f, 0.78f);
				ImageProcess.brightness(pixelBuffer, width, height, 1.1f, 1.1f);
				filteredBitmap = Bitmap.createBitmap(pixelBuffer, 0, width, width, height, Bitmap.Config.ARGB_8888);
				break;
			case LAKE:
				filteredBitmap.getPixels(pixelBuffer, 0, width, 0, 0, width, height);
				filteredBitmap.recycle();

				// color adjust:darker|middle |brighter 
				// reddish|greenish|blueish
				// R        G        B
				ImageProcess.rgbadjust(pixelBuffer, width, height, 0.78f, 0.86f, 1.24f);
				ImageProcess.brightness(pixelBuffer, width, height, 1.1f, 1.1f);
				filteredBitmap = Bitmap.createBitmap(pixelBuffer, 0, width, width, height, Bitmap.Config.ARGB_8888);
				break;
			case LOMO:
				filteredBitmap.getPixels(pixelBuffer, 0, width, 0, 0, width, height);
				filteredBitmap.recycle();

				// color adjust:darker|middle |brighter 
				// reddish|greenish|blueish
				// R        G        B
				ImageProcess.rgbadjust(pixelBuffer, width, height, 1.3f, 1.12f, 0.87f);
				ImageProcess.brightness(pixelBuffer, width, height, 1.1f, 1.1f);
				filteredBitmap = Bitmap.createBitmap(pixelBuffer, 0, width, width, height, Bitmap.Config.ARGB_8888);
				break;
			case ORIGNAL:
				break;
			default:
				break;
			}
			
			// The bitmap set here stays displayed until the next applyFilter call recycles it.
			photoView.setImageBitmap(filteredBitmap);
		}
	}
	
	/**
	 * Creates the dialog only once; showLoadingDialog does nothing until this has run, so this
	 * call must come first.
	 */
	static void createLoadingDialog(PhotoFrameSelectActivity activity) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new CustomProgressDialog(activity, "\u5904\u7406\u4e2d...");
		}
	}
	
	static void showLoadingDialog(PhotoFrameSelectActivity activity) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		}
	}
	
	// Saves the filtered photo and the framed preview, then hands them on to the next screen.
	static void saveAndContinue(PhotoFrameSelectActivity activity) {
		// Storage is checked before anything is written: no card, or free size below 1000 as
		// SystemUtil reports it, shows a message and saves nothing.
		if (!SystemUtil.isSdCardAvailable()) {
			activity.messageHelper.showMessage(activity.getString(R.string.comm_sdcard_needed));
		} else if (SystemUtil.getSdCardAvailableSize() < 1000.0) {
			activity.messageHelper.showMessage(activity.getString(R.string.comm_sdcard_full));
		} else {
			// Aliases filteredBitmap and does not copy it, so onDestroy meets the same bitmap
			// through both fields.
			activity.savedFilteredBitmap = activity.filteredBitmap;
			ConfirmDialog.saveBitmap(activity.savedFilteredBitmap, "tmp_a.jpg");
			
			View preview = activity.previewFrame;
			// Renders previewFrame, the photo plus its overlay, into the drawing cache and takes a
			// bitmap from it before the cache is destroyed.
			preview.setDrawingCacheEnabled(true);
			preview.buildDrawingCache();
			Bitmap screenshot = Bitmap.createBitmap(preview.getDrawingCache());
			preview.destroyDrawingCache();
			preview.invalidate();
			activity.screenshotBitmap = screenshot;
			ConfirmDialog.saveBitmap(activity.screenshotBitmap, "tmp_b.jpg");
			
			// "v" for portrait or "h" for landscape; only the return-result branch sends it.
			String direction = "";
			switch (activity.photoDirection) {
			case IDR_PORT:
				direction = "v";
				break;
			case IDR_LAND:
				direction = "h";
				break;
			default:
				break;
			}
			
			Bundle bundle = new Bundle();
			// Share access starts SharePhotosActivity with request code 0 and waits; any other
			// access type returns the direction and frame index to the caller and closes.
			if (activity.accessType.equals("KEY_ACCESS_TYPE_SHARE")) {
				Intent intent = new Intent(activity, SharePhotosActivity.class);
				bundle.putString("KEY_ACCESS_TYPE", activity.accessType);
				bundle.putString("KEY_STORE_ID", activity.storeId);
				bundle.putString("KEY_STORE_NAME", activity.storeName);
				bundle.putBoolean("add_merchant", activity.addMerchant);
				bundle.putString("KEY_PHOTO_DIRECTION", activity.photoDirectionStr);
				bundle.putString("KEY_PHOTO_FRAME", String.valueOf(activity.frameIndex));
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 0);
			} else {
				Intent intent = new Intent(activity, ShareCommentActivity.class);
				bundle.putString("KEY_PHOTO_DIC", direction);
				bundle.putString("frame_type", String.valueOf(activity.frameIndex));
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
	}
	
	// Replaces the frame overlay in the preview with the one for the current frame index and orientation.
	static void updateFrame(PhotoFrameSelectActivity activity) {
		ScreenOrientation direction = activity.photoDirection;
		// Child 0 is the photo and child 1 the overlay; removing index 1 before adding keeps at
		// most one overlay in the preview.
		if (activity.previewFrame.getChildCount() > 1) {
			activity.previewFrame.removeViewAt(1);
		}
		switch (activity.frameIndex) {
		case 0:
			// Frame 0 has a single layout, used for both orientations.
			activity.setStoreNameText(activity.frameLayouts[0], false);
			activity.setPhotoMargins(2, 1, 2, 3);
			activity.previewFrame.addView(activity.frame0, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			break;
		case 1:
			// Border insets differ by frame: frame 1 uses 4,3,4,5, frame 5 uses 5,4,5,6 and the
			// rest use 2,1,2,3.
			activity.setPhotoMargins(4, 3, 4, 5);
			if (direction.equals(ScreenOrientation.IDR_PORT)) {
				activity.setStoreNameText(activity.frameLayouts[1], false);
				activity.previewFrame.addView(activity.frame1Portrait, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else {
				activity.setStoreNameText(activity.frameLayouts[2], false);
				activity.previewFrame.addView(activity.frame1Landscape, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			break;
		case 2:
			activity.setPhotoMargins(2, 1, 2, 3);
			if (direction.equals(ScreenOrientation.IDR_PORT)) {
				activity.setStoreNameText(activity.frameLayouts[3], false);
				activity.previewFrame.addView(activity.frame2Portrait, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else {
				activity.setStoreNameText(activity.frameLayouts[4], false);
				activity.previewFrame.addView(activity.frame2Landscape, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			break;
		case 3:
			activity.setPhotoMargins(2, 1, 2, 3);
			if (direction.equals(ScreenOrientation.IDR_PORT)) {
				// Frame 3 is the only frame whose store name goes through the bracket conversion.
				activity.setStoreNameText(activity.frameLayouts[5], true);
				activity.previewFrame.addView(activity.frame3Portrait, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else {
				activity.setStoreNameText(activity.frameLayouts[6], true);
				activity.previewFrame.addView(activity.frame3Landscape, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			break;
		case 4:
			activity.setPhotoMargins(2, 1, 2, 3);
			if (direction.equals(ScreenOrientation.IDR_PORT)) {
				activity.setStoreNameText(activity.frameLayouts[7], false);
				activity.previewFrame.addView(activity.frame4Portrait, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else {
				activity.setStoreNameText(activity.frameLayouts[8], false);
				activity.previewFrame.addView(activity.frame4Landscape, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			break;
		case 5:
			activity.setPhotoMargins(5, 4, 5, 6);
			if (direction.equals(ScreenOrientation.IDR_PORT)) {
				activity.setStoreNameText(activity.frameLayouts[9], false);
				activity.previewFrame.addView(activity.frame5Portrait, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else {
				activity.setStoreNameText(activity.frameLayouts[10], false);
				activity.previewFrame.addView(activity.frame5Landscape, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the share screen started by saveAndContinue; its OK result is passed
		// back to this screen's caller and this screen closes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				setResult(Activity.RESULT_OK);
				finish();
				break;
			default:
				break;
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_frame_select);
		

		// Without extras no bytes are loaded, so no photo is decoded and accessType stays null.
		extras = getIntent().getExtras();
		if (extras != null) {
			accessType = extras.getString("KEY_ACCESS_TYPE");
			addMerchant = extras.getBoolean("add_merchant");
			storeName = extras.getString("KEY_STORE_NAME") != null ?
					extras.getString("KEY_STORE_NAME") : "";
			// The address label shows the GPS city name from UserSession, or empty text when that
			// is null.
			storeAddress = UserSession.getGpsCityName() != null ?
					UserSession.getGpsCityName() : "";
			storeId = extras.getString("KEY_STORE_ID") != null ?
					extras.getString("KEY_STORE_ID") : "";
			photoDirectionStr = extras.getString("KEY_PHOTO_DIC");
			if (photoDirectionStr == null) {
				photoDirection = ScreenOrientation.IDR_PORT;
			} else if (photoDirectionStr.equals("IDR_PORT")) {
				photoDirection = ScreenOrientation.IDR_PORT;
			} else {
				photoDirection = ScreenOrientation.IDR_LAND;
			}
			
			ContextFileStore imageFileStore = ContextFileStore.getInstance(this);
			imageBytes = imageFileStore.load("TEMP_FOOD_IMG");
		}
		messageHelper = new ConfirmDialog(this);

		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton
				.setOnClickListener(new PhotoFrameFinishListener(this));

		finishButton = (ImageButton) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(new PhotoFrameResetListener(this));

		photoView = (ImageView) findViewById(R.id.imageView_photo);
		
		originalView = (ImageView) findViewById(R.id.imageView_orignal);
		frameThumb1 = (ImageView) findViewById(R.id.imageView_frame_1);
		frameThumb2 = (ImageView) findViewById(R.id.imageView_frame_2);
		frameThumb3 = (ImageView) findViewById(R.id.imageView_frame_3);
		frameThumb4 = (ImageView) findViewById(R.id.imageView_frame_4);
		frameThumb5 = (ImageView) findViewById(R.id.imageView_frame_5);
		
		selectedEffectView = originalView;
		framePointer = findViewById(R.id.img_frame_pointer);
		effectScrollView = (HorizontalScrollView) findViewById(R.id.imageEffectBar);
		
		previewFrame = (RelativeLayout) findViewById(R.id.PreviewFrame);
		
		layoutInflater = LayoutInflater.from(this);
		frame0 = (ViewGroup) layoutInflater.inflate(R.layout.frame_0, null);
		frame1Landscape = (ViewGroup) layoutInflater.inflate(R.layout.frame_1_h, null);
		frame1Portrait  = (ViewGroup) layoutInflater.inflate(R.layout.frame_1_v, null);
		frame2Landscape = (ViewGroup) layoutInflater.inflate(R.layout.frame_2_h, null);
		frame2Portrait  = (ViewGroup) layoutInflater.inflate(R.layout.frame_2_v, null);
		frame3Landscape = (ViewGroup) layoutInflater.inflate(R.layout.frame_3_h, null);
		frame3Portrait  = (ViewGroup) layoutInflater.inflate(R.layout.frame_3_v, null);
		frame4Landscape = (ViewGroup) layoutInflater.inflate(R.layout.frame_4_h, null);
		frame4Portrait  = (ViewGroup) layoutInflater.inflate(R.layout.frame_4_v, null);
		frame5Landscape = (ViewGroup) layoutInflater.inflate(R.layout.frame_5_h, null);
		frame5Portrait  = (ViewGroup) layoutInflater.inflate(R.layout.frame_5_v, null);
		
		frameLayouts = new ViewGroup[] { 
			frame0, 
			frame1Portrait, 
			frame1Landscape, 
			frame2Portrait, 
			frame2Landscape, 
			frame3Portrait, 
			frame3Landscape, 
			frame4Portrait,
			frame4Landscape,
			frame5Portrait,
			frame5Landscape 
		};
		
		// Every inflated layout must contain both text ids; name and address are filled in once so
		// any overlay shows them when swapped in.
		for(ViewGroup v : frameLayouts) {
			storeNameView = (TextView) v.findViewById(R.id.txt_store_name);
			storeNameView.setText(storeName);

			storeAddressView = (TextView) v.findViewById(R.id.txt_store_address);
			storeAddressView.setText(storeAddress);
		}
		
		// RGB_565 decoding uses two bytes per pixel; applyFilter's copies convert to ARGB_8888.
		Options opts = new Options();
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;

		if (imageBytes != null) {
			// Releases any earlier source before it is replaced by the new decode.
			recycleBitmap(sourceBitmap);
			
			sourceBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opts);
			applyFilter(PhotoFilterType.ORIGNAL);

			frameIndex = 0;
			setPhotoMargins(2, 1, 2, 3);
			// Starts with frame 0 at child index 1, the slot updateFrame later replaces.
			previewFrame.addView(frame0, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		

		originalView.setOnClickListener(new PhotoFrameOriginalFilterListener(this));
		frameThumb1.setOnClickListener(new PhotoFrameLomoFilterListener(this));
		frameThumb2.setOnClickListener(new PhotoFrameDianaFilterListener(this));
		frameThumb3.setOnClickListener(new PhotoFrameLakeFilterListener(this));
		frameThumb4.setOnClickListener(new PhotoFrameCountryFilterListener(this));
		frameThumb5.setOnClickListener(new PhotoFrameInstantFilterListener(this));
		
		ScreenOrientation direction = photoDirection;
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;

		// For a 720 px wide screen, w = 680 and h = 510; portrait gives a 510x680 photo, landscape
		// 680x510.
		Double ratio = 0.75;  // 3:4 aspect ratio
		int w = (screenWidth - 40);
		int h = Double.valueOf(w * ratio).intValue();

		if (direction == ScreenOrientation.IDR_PORT) {
			photoHeight = w;
			photoWidth = h;
		} else {
			photoWidth = w;
			photoHeight = h;
		}
		
		setViewSize(photoView, photoWidth, photoHeight);
		setViewSize(previewFrame, photoWidth, photoHeight);	
	}
	

	
	@Override
	protected void onDestroy() {
		// recycleBitmap's isRecycled check makes the repeated calls below, and the alias of
		// filteredBitmap in savedFilteredBitmap, harmless.
		recycleBitmap(savedFilteredBitmap);
		recycleBitmap(screenshotBitmap);
		recycleBitmap(pendingBitmap);

		recycleBitmap(filteredBitmap);
		recycleBitmap(sourceBitmap);
		
		recycleBitmap(savedFilteredBitmap);
		recycleBitmap(screenshotBitmap);
		recycleBitmap(pendingBitmap);
		
		// Clears the static field so the class does not keep holding image bytes after this
		// activity ends.
		cachedBytes = null;
		imageBytes = null;
		
		System.gc();
		
		dismissLoadingDialog();
		super.onDestroy();
	}
	
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// Runs after onCreate, so the restored direction and bytes do not change the bitmap or the
		// sizes onCreate already worked out.
		accessType = savedInstanceState.getString("accessType");
		addMerchant = savedInstanceState.getBoolean("isAddMerchant");
		storeName = savedInstanceState.getString("storeName");
		storeAddress = savedInstanceState.getString("storeAddress");
		storeId = savedInstanceState.getString("storeId");
		
		photoDirectionStr = savedInstanceState.getString("imageDirectStr");
		if (photoDirectionStr == null) {
			photoDirection = ScreenOrientation.IDR_PORT;
		} else if (photoDirectionStr.equals("IDR_PORT")) {
			photoDirection = ScreenOrientation.IDR_PORT;
		} else {
			photoDirection = ScreenOrientation.IDR_LAND;
		}

		imageBytes = savedInstanceState.getByteArray("imgByte");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Returning to this screen drops any loading dialog and re-enables the finish button.
		dismissLoadingDialog();
		finishButton.setEnabled(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys here must match those read in onRestoreInstanceState.
		outState.putString("accessType", accessType);
		outState.putBoolean("isAddMerchant", addMerchant);
		outState.putString("storeName", storeName);
		outState.putString("storeAddress", storeAddress);
		outState.putString("storeId", storeId);
		outState.putString("imageDirectStr", photoDirectionStr);
		outState.putByteArray("imgByte", imageBytes);
	}
}
