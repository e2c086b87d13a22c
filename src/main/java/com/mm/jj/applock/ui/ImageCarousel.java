/*
 * Builds a carousel view that shows a set of AppItem images in a ViewFlipper, with page dots,
 * per-slide overlay buttons, and either a corner close button or, in display mode 3, a header with
 * two text buttons. The constructor reads keys, display mode and a compact flag from the launching
 * Intent, loads the matching items, lays out the widgets and reports the first item. A background
 * thread posts message 16 to the handler every 5 seconds, and a fling sets the `forward` direction
 * and posts message 17. advance() steps the flipper and dots. Item views and clicks are each
 * reported once per position by starting SSMS. Every bitmap created or loaded is collected in
 * `bitmaps` and recycled when the view leaves its window.
 */
package com.mm.jj.applock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mm.jj.applock.AppLockManager;
import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.data.ConfigEntry;
import com.mm.jj.applock.data.PackageRecordStore;
import com.mm.jj.applock.util.ActivityStack;
import com.mm.jj.applock.util.BitmapUtil;
import com.mm.jj.applock.util.LogUtil;
import com.mm.jj.applock.util.NetworkUtil;
import com.mm.jj.applock.util.PreferenceStore;
import com.mm.jj.applock.screens.ImageCallback;
import com.mm.jj.applock.screens.ImageLoader;
import com.mm.jj.applock.screens.SSDS;
import com.mm.jj.applock.screens.SSMS;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own gesture listener, click listener for every button, and the Runnable run by
 * the auto-scroll thread.
 */
public class ImageCarousel extends RelativeLayout implements GestureDetector.OnGestureListener, View.OnClickListener, Runnable {

	Context context;
	private Activity activity;
	private boolean compact;
	/**
	 * Display mode 3 adds a header and two text buttons in place of the corner button. Mode 2,
	 * when not compact, gets a transparent background.
	 */
	private int displayMode;
	private List<AppItem> items;
	/**
	 * Side length of the flipper in pixels. It also sets the dot-row width and the slide animation
	 * distance.
	 */
	private int itemWidth;
	private Bitmap inactiveDot, activeDot;
	/**
	 * Direction used by advance(): true shows the next slide and false the previous one.
	 */
	private boolean forward = true;
	private boolean autoScrolling = true;
	/**
	 * Index of the visible item, kept in 0..items.size()-1 by advance().
	 */
	private int currentIndex = 0;
	private AnimationSet slideInNext;
	private AnimationSet slideOutNext;
	private AnimationSet slideInPrev;
	private AnimationSet slideOutPrev;
	/**
	 * One dot per item, created only when there is more than one item.
	 */
	private ImageView[] dots;
	private ViewFlipper flipper;
	private Handler handler;
	private Thread slideThread;
	/**
	 * Positions whose view was already reported, so each is reported only once.
	 */
	private List<Integer> reportedPositions = new ArrayList<Integer>();
	/**
	 * Positions whose first click was already reported.
	 */
	private List<Integer> clickedPositions = new ArrayList<Integer>();
	/**
	 * Package names of activities that answer the query built in the constructor.
	 */
	private List<String> installedPackages = new ArrayList<String>();
	private ImageCallback imageCallback = new ImageLoadListener(this);
	private int networkType;
	private ImageLoader imageLoader;
	/**
	 * Touches on the carousel pass through this detector, so flings reach onFling through
	 * FlingForwarder.
	 */
	private GestureDetector gestureDetector = new GestureDetector(new FlingForwarder(this));
	GestureDetector flingDetector;
	/**
	 * Every bitmap this view creates or receives from the loader, so recycleBitmaps() can release
	 * them all.
	 */
	List<Bitmap> bitmaps;
	/**
	 * Container that receives the dots, slides and buttons: this view itself, or the header in
	 * mode 3.
	 */
	private RelativeLayout contentParent;
	/**
	 * Guards writes to `forward` made by onFling.
	 */
	private static final Object lock = new Object();
	/**
	 * Static, so it is shared by all carousels. This class only clears it, on detach.
	 */
	static boolean sActive = false;

	@SuppressWarnings("deprecation")
	public ImageCarousel(Context context, Activity activity, Intent intent) {

		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		this.context = context;
		this.activity = activity;
		this.imageLoader = ImageLoader.getInstance(context);
		// The handler must exist before the sendEmptyMessage(1) call below.
		createHandler();
		this.networkType = PreferenceStore.getNetworkType(this.context);
		Intent i = new Intent(SSA.decryptString("", 5));
		i.addCategory(PackageRecordStore.decode("", 3, 51));
		// MATCH_DEFAULT_ONLY limits results to activities that accept the default category.
		List<ResolveInfo> activities = this.context.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
		for (int x = 0; x < activities.size(); x++) {
			installedPackages.add(activities.get(x).activityInfo.packageName);
		}
		String[] keys = intent.getStringArrayExtra(AppLockManager.decodeString(5, 101, ""));
		// If the extra is absent, the display mode defaults to 1.
		this.displayMode = intent.getIntExtra(decodeString("", 5, 19), 1);
		this.compact = intent.getBooleanExtra(SSA.decryptString("", 5), false);
		bitmaps = new ArrayList<Bitmap>();
		// With no items, nothing is laid out, and the flipper, dots and fling detector stay null.
		if (!loadItems(keys)) {
			return;
		}
		flingDetector = new GestureDetector(this);
		// The message is only queued here. It is delivered on the handler's looper after this call
		// returns.
		handler.sendEmptyMessage(1);
		layoutViews();
		// Reports position 0, the first visible slide.
		reportCurrentItem();
	}

	/**
	 * XORs each char with (key & 0x5F), since & binds tighter than ^, and adds step to key after
	 * each char. For key 5 and step 19, the masks are 5, then 24, then 43 & 0x5F = 11. 'A' (65)
	 * becomes 65 ^ 5 = 68. Because XOR undoes itself, applying the same key and step again
	 * restores the input.
	 */
	public static String decodeString(String data, int key, int step) {
		String decoded = null;
		try {
			char[] chars = data.toCharArray();
			int length = chars.length;
			for (int j = 0; j != length; j++) {
				int k = key & 0x5F ^ chars[j];
				key += step;
				chars[j] = (char) k;
			}
			// Interned, so equal results share one String instance.
			decoded = String.valueOf(chars, 0, length).intern();
		} catch (CarouselException e) {
		}
		return decoded;
	}

	/**
	 * Loads the items for the specified keys from the record store.
	 * 
	 * @param keys
	 *            An array of keys selecting which records to load.
	 * @return false when none is found (the activity is then finished).
	 */
	private final boolean loadItems(String[] keys) {

		if (keys == null || keys.length <= 0) {
			if (activity != null) {
				activity.finish();
			}
		}
		// The store maps the keys to records. A null or empty result ends the setup below.
		items = PackageRecordStore.getInstance(context).getRecordsByKeys(keys);
		if (items == null || items.size() <= 0) {
			if (activity != null) {
				activity.finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * Adds dot view objects to this main layout.
	 * 
	 * @param width
	 *            Dot size, also used as the spacing between dots.
	 * @param dotMargin
	 *            Bottom margin of the dot row.
	 */
	private final void addDots(int width, int dotMargin) {
		// Create dot views based on the dots bitmaps add them to the given
		// layout.
		try {
			LinearLayout dotLayout = new LinearLayout(context);
			// The row is as wide as the flipper, so centred dots sit under the slide centre.
			LayoutParams rowParams = new RelativeLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
			rowParams.setMargins(0, 0, 0, dotMargin);
			// Anchors the row below view id 9, the mode-3 header title.
			rowParams.addRule(RelativeLayout.BELOW, 9);
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dotParams.setMargins(0, 0, 0, 0);
			dotLayout.setLayoutParams(rowParams);
			dotLayout.setGravity(Gravity.CENTER);
			dotLayout.setOrientation(LinearLayout.HORIZONTAL);
			dotLayout.setBackgroundColor(Color.TRANSPARENT);
			activeDot = BitmapUtil.createCircle(width, dotMargin);
			inactiveDot = BitmapUtil.createGrayCircle(width, dotMargin);
			bitmaps.add(inactiveDot);
			bitmaps.add(activeDot);
			// One rounded background drawable is shared by all the dots.
			Bitmap dotBgBitmap = BitmapUtil.createMaskedCircle(width, dotMargin);
			BitmapDrawable dotBg = new BitmapDrawable(dotBgBitmap);
			bitmaps.add(dotBgBitmap);
			dots = new ImageView[items.size()];
			for (int i = 0; i < items.size(); i++) {
				// create dot image
				dots[i] = new ImageView(context);
				// Each dot copies dotParams when created. The first dot is copied before the
				// margin is set, so it gets no left margin, and each later dot is offset by
				// `width`. For width 23, dots sit 23 px apart.
				dots[i].setLayoutParams(new LinearLayout.LayoutParams(dotParams));
				dots[i].setBackgroundDrawable(dotBg);
				dots[i].setPadding(1, 1, 1, 1);
				dots[i].setImageBitmap((i == currentIndex) ? activeDot : inactiveDot);
				dots[i].setTag(SSDS.xorDecode("", 4));
				dotLayout.addView(dots[i]);
				dotParams.setMargins(width, 0, 0, 0);
			}
			// Id 1 is the anchor the flipper is placed below.
			dotLayout.setId(1);
			contentParent.addView(dotLayout);
		} catch (CarouselException e) {
		}
	}

	/**
	 * Adds one slide per item to the flipper.
	 * 
	 * @param slideSize
	 *            Width of the overlay button on each slide.
	 * @param padding
	 *            Margin of the overlay button.
	 */
	private final void addSlides(int slideSize, int padding) {

		flipper = new ViewFlipper(context);
		int width = itemWidth;
		LayoutParams slideParams = new RelativeLayout.LayoutParams(width, width);
		// The flipper sits below the dot row, id 1.
		slideParams.addRule(RelativeLayout.BELOW, 1);
		slideParams.setMargins(0, 0, 0, 0);
		// The overlay button height is 26.55% of slideSize. For slideSize 400, floor(106.2) gives
		// 106.
		int height = (int) Math.floor(slideSize * 0.2655f);
		flipper.setBackgroundColor(Color.TRANSPARENT);
		flipper.setLayoutParams(slideParams);
		flipper.setAutoStart(false);
		// Id 2 anchors the corner button and the mode-3 button row.
		flipper.setId(2);
		flipper.setPadding(2, 2, 2, 2);
		// The flipper's own touch listener handles touches inside the slides.
		flipper.setOnTouchListener(new Touch(this));
		contentParent.addView(flipper);

		// Both SDK branches use the same match-parent params.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			slideParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		} else {
			slideParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}

		// Rounded rectangle background for each slide, its radius depending
		// on the screen width.
		float roundRadius = (getResources().getDisplayMetrics().widthPixels <= 480) ? 7.0f : 14.0f;
		Bitmap slideBgBitmap = BitmapUtil.createRoundedRect(itemWidth, roundRadius);
		BitmapDrawable bgDrawable = new BitmapDrawable(slideBgBitmap);
		bitmaps.add(slideBgBitmap);
		// Image ids start at 10, one per slide, so the bottom-aligned buttons can reference their
		// own slide's image.
		for (int i = 0, resId = 10; i < items.size(); i++, resId++) {
			AppItem item = items.get(i);
			RelativeLayout layout = new RelativeLayout(context);
			layout.setLayoutParams(slideParams);
			ImageView img = new ImageView(context);
			img.setScaleType(ScaleType.FIT_CENTER);
			img.setBackgroundDrawable(bgDrawable);
			img.setLayoutParams(slideParams);
			img.setId(resId);
			img.setPadding(2, 2, 2, 2);
			layout.addView(img);

			try {
				// Loading is asynchronous through the callback, and any exception leaves the slide
				// without an image.
				imageLoader.display(item, img, imageCallback);
			} catch (Exception e) {
			}
			// Items whose name matches this decoded value get no overlay button.
			if (!item.getName().equals(PackageRecordStore.decode("", 3, 48))) {
				LayoutParams buttonParams = new RelativeLayout.LayoutParams(slideSize, height);
				switch (item.getButtonPosition()) {
				case 1: // top left
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					buttonParams.setMargins(padding, padding, 0, 0);
					break;

				case 2: // top center
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					buttonParams.setMargins(0, padding, 0, 0);
					break;

				case 3: // top right
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					buttonParams.setMargins(0, padding, padding, 0);
					break;

				case 4: // middle left
					buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					buttonParams.setMargins(padding, 0, 0, 0);
					break;

				case 5: // center
					buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					break;

				case 6: // middle right
					buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					buttonParams.setMargins(0, 0, padding, 0);
					break;

				case 7: // bottom left
					// The bottom placements align to this slide's image by its id rather than to
					// the parent.
					buttonParams.addRule(RelativeLayout.ALIGN_BOTTOM, resId);
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					buttonParams.setMargins(padding, 0, 0, padding);
					break;

				case 8: // bottom center
					buttonParams.addRule(RelativeLayout.ALIGN_BOTTOM, resId);
					buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					buttonParams.setMargins(0, 0, 0, padding);
					break;

				// Position 9 and any value outside 1 to 8 fall through to bottom right.
				default: // bottom right
					buttonParams.addRule(RelativeLayout.ALIGN_BOTTOM, resId);
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					buttonParams.setMargins(0, 0, padding, padding);
					break;
				}

				ImageButton button = new ImageButton(context);
				button.setBackgroundColor(Color.TRANSPARENT);
				button.setLayoutParams(buttonParams);
				// This tag is the one onClick matches to open the current item.
				button.setTag(SSA.decryptString("", 5));
				button.setOnClickListener(this);
				button.setPadding(0, 0, 0, 0);
				button.setScaleType(ScaleType.FIT_START);
				layout.addView(button);
				// The button's image comes from the loader with the last argument true, unlike the
				// slide image above.
				imageLoader.displayImage(item, button, imageCallback, true);
			}
			flipper.addView(layout);
		}
	}

	/**
	 * Adds a corner button aligned to the top right corner of the flipper.
	 * 
	 * @param size
	 *            Button size
	 * @param padding
	 *            Passed to the button border bitmap.
	 */
	private final void addCornerButton(int size, int padding) {
		try {
			// Create corner layout
			int margin = (int) Math.floor(5.6);
			int cornerSize = (int) (size + (margin * 1.3));
			LayoutParams cornerParams = new RelativeLayout.LayoutParams(cornerSize, cornerSize);
			LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
			RelativeLayout cornerLayout = new RelativeLayout(context);
			ImageView cornerIconView = new ImageView(context);
			Bitmap cornerBmp = BitmapUtil.createRoundedBorder(size, padding);
			BitmapDrawable cornerBitmap = new BitmapDrawable(cornerBmp);
			bitmaps.add(cornerBmp);
			cornerParams.addRule(RelativeLayout.ALIGN_RIGHT, 2);
			cornerParams.addRule(RelativeLayout.ALIGN_TOP, 2);
			// Negative top and right margins of half the size make the corner button straddle the
			// flipper's top-right corner.
			cornerParams.setMargins(0, -(cornerSize / 2), -(cornerSize / 2), 0);
			cornerLayout.setLayoutParams(cornerParams);
			cornerLayout.setBackgroundColor(Color.TRANSPARENT);
			// (int)(5 * 1.3) truncates to a top margin of 6 px.
			iconParams.setMargins(0, (int) (margin * 1.3), 0, 0);
			cornerIconView.setLayoutParams(iconParams);
			// The close branch of onClick matches this tag.
			cornerIconView.setTag(SSA.decryptString("", 2));
			cornerIconView.setOnClickListener(this);
			cornerIconView.setBackgroundDrawable(cornerBitmap);
			cornerIconView.setPadding(5, 5, 5, 5);
			Bitmap cornerIconBmp = BitmapUtil.createCrossIcon(size);
			bitmaps.add(cornerIconBmp);
			cornerIconView.setImageBitmap(cornerIconBmp);
			cornerLayout.addView(cornerIconView);
			contentParent.addView(cornerLayout);
		} catch (CarouselException e) {
		}
	}

	/**
	 * Create the handler for slide messages.
	 */
	private final void createHandler() {
		try {
			handler = new ServiceHandler(this);
		} catch (CarouselException e) {
		}
	}

	/**
	 * Lays out the header, dots, slides and buttons. Each widget is placed
	 * relative to the previously added ones.
	 */
	private final void layoutViews() {

		// First, compute the width used to size and center the dots and
		// slides.
		itemWidth = ImageLoader.computeTargetSizeFor(context, false, this.displayMode == 3);
		// Must run after itemWidth is set, because the animations translate by itemWidth.
		createAnimations();

		// Scale margins and paddings based on the screen density.
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		float density = getResources().getDisplayMetrics().density;
		float multiplier;
		// Uses the shorter screen side, so the result does not change with orientation.
		int width = getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels ? getResources().getDisplayMetrics().heightPixels
				: getResources().getDisplayMetrics().widthPixels;
		// Buckets: up to 160 dpi gives 0.8, up to 240 gives 1.1, up to 320 gives 1.2, below 480
		// gives 1.3, and 480 or more gives 1.6, or 1.8 when the short side is exactly 720.
		if (densityDpi <= 160) {
			multiplier = 0.8f;
		} else if (densityDpi > 160 && densityDpi <= 240) {
			multiplier = 1.1f;
		} else if (densityDpi > 240 && densityDpi <= 320) {
			multiplier = 1.2f;
		} else if (densityDpi > 320 && densityDpi < 480) {
			multiplier = 1.3f;
		} else if (densityDpi >= 480) {
			multiplier = 1.6f;
			switch (width) {
			case 720:
				multiplier = 1.8f;
				break;
			}
		} else {
			multiplier = 1.0f;
		}
		// Example: itemWidth 600, density 2.0 at 320 dpi gives (66 / 2 + 0.5) * 1.2 = 40.2, so
		// margin 40, halfMargin 20 and padding 10.
		int margin = (int) Math.floor((((itemWidth * 0.110000f) / density + 0.5)) * multiplier);
		int halfMargin = margin / 2;
		// For itemWidth 600, dotWidth is floor(23.7) = 23 and dotMargin is 11.
		int dotWidth = (int) Math.floor(itemWidth * 0.039506175f);
		int dotMargin = dotWidth / 2;
		int slideSize = ImageLoader.computeTargetSizeFor(context, true, this.displayMode == 3);
		int padding = halfMargin / 2;

		// Create parent layout view and related layout parameters.
		LayoutParams defaultLayoutParams;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			defaultLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		} else {
			defaultLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}

		// Apply layout parameters for the main view.
		this.setLayoutParams(defaultLayoutParams);
		this.setGravity(Gravity.CENTER);
		this.setBackgroundColor((this.displayMode == 2 && !compact) ? Color.TRANSPARENT : 0x44000000);
		// Set before the branch below, so every add call that follows targets the right container.
		contentParent = this;
		if (this.displayMode == 3) {
			// Layout for display mode 3
			RelativeLayout header = new RelativeLayout(context);
			header.setBackgroundColor(0xFF575757);
			header.setGravity(Gravity.CENTER);
			header.setPadding(halfMargin / 2, halfMargin / 2, halfMargin / 2, halfMargin / 2);
			this.addView(header);
			contentParent = header; // so dots and slides are added to
									// header/content of the view.
			// create title
			LinearLayout.LayoutParams headerTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView headerTitle = new TextView(context);
			headerTitle.setLayoutParams(headerTitleParams);
			headerTitle.setText(SSDS.xorDecode("", 4));
			headerTitle.setTextSize((int) ((24 / density + 0.5f) * multiplier));
			headerTitle.setTextColor(Color.WHITE);
			headerTitle.setPadding(margin, 0, 0, halfMargin / 2);
			headerTitle.setBackgroundColor(Color.TRANSPARENT);
			// Id 9 is the anchor the dot row is placed below.
			headerTitle.setId(9);
			contentParent.addView(headerTitle);
		}

		// Add dots
		if (items.size() > 1) {
			addDots(dotWidth, dotMargin);
		}

		// Add slides
		addSlides(slideSize, padding);

		// Add corner button
		if (this.displayMode != 3) {
			addCornerButton(margin, halfMargin);
		}

		else if (this.displayMode == 3) {
			// in display mode 3 add a row of two text buttons below the slides
			int buttonMargin = (int) Math.floor((itemWidth * 0.020000f) * multiplier);
			// For itemWidth 600 and multiplier 1.2, the buttons are 288 x 108 px with a 14 px top
			// gap.
			int lockButtonHeight = (int) Math.floor((itemWidth * 0.151000f) * multiplier);
			int lockButtonWidth = (int) Math.floor((itemWidth * 0.400000f) * multiplier);
			float roundRadius = 12 * multiplier;
			// The corner radius grows on screens whose short side is 1080 px or more and shrinks
			// at 480 px or less.
			if (width >= 1080) {
				roundRadius = 24 * multiplier;
			} else if (width <= 480) {
				roundRadius = 8 * multiplier;
			}

			// create button holders layout params
			RelativeLayout.LayoutParams holderParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			holderParams.setMargins(0, 0, 0, 0);
			// The row sits below the flipper, id 2.
			holderParams.addRule(RelativeLayout.BELOW, 2);
			holderParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

			// create buttons holder layout
			LinearLayout lockButtonHoldersLayout = new LinearLayout(context);
			lockButtonHoldersLayout.setLayoutParams(holderParams);
			lockButtonHoldersLayout.setBackgroundColor(Color.TRANSPARENT);
			lockButtonHoldersLayout.setOrientation(LinearLayout.HORIZONTAL);
			lockButtonHoldersLayout.setGravity(Gravity.CENTER);
			lockButtonHoldersLayout.setPadding(0, buttonMargin, 0, 0);
			contentParent.addView(lockButtonHoldersLayout);

			// Create first button
			LinearLayout.LayoutParams defaultButtonLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			defaultButtonLayout.setMargins(0, 0, 0, 0);
			Bitmap defaultRoundRect = BitmapUtil.createRedRoundedRect(lockButtonWidth, lockButtonHeight, roundRadius);
			BitmapDrawable defaultButtonBg = new BitmapDrawable(defaultRoundRect);
			bitmaps.add(defaultRoundRect);
			TextView defaultButton = new TextView(context);
			// This tag selects the close branch in onClick.
			defaultButton.setTag(ConfigEntry.decodeString(2, 12, ""));
			defaultButton.setText(AppLockManager.decodeString(3, 5, ""));
			defaultButton.setTextColor(Color.WHITE);
			defaultButton.setGravity(Gravity.CENTER);
			defaultButton.setLayoutParams(defaultButtonLayout);
			defaultButton.setOnClickListener(this);
			defaultButton.setBackgroundDrawable(defaultButtonBg);
			defaultButton.setPadding(0, 0, 0, 0);
			lockButtonHoldersLayout.addView(defaultButton);

			// Create second button
			Bitmap defaultRoundRectColor = BitmapUtil.createRoundedRectWithColor(lockButtonWidth, lockButtonHeight, roundRadius);
			BitmapDrawable defaultButtonBgColor = new BitmapDrawable(defaultRoundRectColor);
			bitmaps.add(defaultRoundRectColor);
			defaultButtonLayout.setMargins(margin, 0, 0, 0);
			TextView defaultButtonLock = new TextView(context);
			// This tag selects the finish-all branch in onClick.
			defaultButtonLock.setTag(SSDS.xorDecode("", 2));
			defaultButtonLock.setText(decodeString("", 5, 44));
			defaultButtonLock.setTextColor(Color.WHITE);
			defaultButtonLock.setGravity(Gravity.CENTER);
			defaultButtonLock.setLayoutParams(defaultButtonLayout);
			defaultButtonLock.setOnClickListener(this);
			defaultButtonLock.setBackgroundDrawable(defaultButtonBgColor);
			defaultButtonLock.setPadding(0, 0, 0, 0);
			lockButtonHoldersLayout.addView(defaultButtonLock);
		}
	}

	/**
	 * Creates left and right slide animations for the current slide and the
	 * next or previous slide.
	 */
	private final void createAnimations() {
		try {
			// Slide to the left to show the next screen
			// Create slide in right
			TranslateAnimation slideInNextAnimation = new TranslateAnimation(itemWidth, 0, 0, 0);
			slideInNextAnimation.setRepeatCount(0);
			slideInNextAnimation.setDuration(500);
			slideInNext = new AnimationSet(true);
			slideInNext.addAnimation(slideInNextAnimation);
			// Create slide out left
			TranslateAnimation slideOutNextAnimation = new TranslateAnimation(0, -itemWidth, 0, 0);
			slideOutNextAnimation.setRepeatCount(0);
			slideOutNextAnimation.setDuration(500);
			slideOutNext = new AnimationSet(true);
			slideOutNext.addAnimation(slideOutNextAnimation);

			// Slide to the right to show the previous screen
			// Create slide in left
			TranslateAnimation slideInPrevAnimation = new TranslateAnimation(-itemWidth, 0, 0, 0);
			slideInPrevAnimation.setRepeatCount(0);
			slideInPrevAnimation.setDuration(500);
			slideInPrev = new AnimationSet(true);
			slideInPrev.addAnimation(slideInPrevAnimation);
			// Create slide out right
			TranslateAnimation slideOutPrevAnimation = new TranslateAnimation(0, itemWidth, 0, 0);
			slideOutPrevAnimation.setRepeatCount(0);
			slideOutPrevAnimation.setDuration(500);
			slideOutPrev = new AnimationSet(true);
			slideOutPrev.addAnimation(slideOutPrevAnimation);
		} catch (CarouselException e) {
		}
	}

	/**
	 * When there is more than one item, moves to the next item if the forward
	 * flag is set, else to the previous item.
	 */
	final void advance() {

		if (items.size() > 1) {
			if (forward) {
				// The index moves first and is wrapped afterwards. With 3 items, forward from 2
				// gives 3, which wraps to 0, and backward from 0 gives -1, which wraps to 2.
				++currentIndex;
				flipper.setInAnimation(slideInNext);
				flipper.setOutAnimation(slideOutNext);
				// ViewFlipper wraps around by itself, so it stays in step with the wrapped index.
				flipper.showNext();
			} else {
				--currentIndex;
				flipper.setInAnimation(slideInPrev);
				flipper.setOutAnimation(slideOutPrev);
				flipper.showPrevious();
			}
			if (currentIndex >= items.size()) {
				currentIndex = 0;
			} else if (currentIndex < 0) {
				currentIndex = items.size() - 1;
			}
			// Redraws every dot so that only the current one shows the active bitmap.
			for (int i = 0; i < items.size(); i++) {
				dots[i].setImageBitmap((i == currentIndex) ? activeDot : inactiveDot);
			}
			reportCurrentItem();
		}
	}

	private final void openCurrentItem() {

		AppItem item = items.get(currentIndex);
		// Starts SSDS with the item key and display mode each time an item is opened.
		Intent downloadIntent = new Intent(context, SSDS.class);
		downloadIntent.setAction(SSA.decryptString("", 4));
		downloadIntent.putExtra(SSA.decryptString("", 5), item.getKey());
		downloadIntent.putExtra(SSMS.decodeString(2, ""), displayMode);
		context.startService(downloadIntent);
		// Only the first click at a position also starts SSMS, with value 2. View reports use
		// value 1.
		if (!clickedPositions.contains(currentIndex)) {
			clickedPositions.add(currentIndex);
			Intent syncIntentAction = new Intent(context, SSMS.class);
			syncIntentAction.putExtra(SSMS.decodeString(3, ""), 2);
			syncIntentAction.putExtra(LogUtil.decodeString(4, 87, ""), item.getKey());
			context.startService(syncIntentAction);
		}
		if (PreferenceStore.isCloseOnOpen(context)) {
			// close the host activity when this preference is set
			if (displayMode == 3 && activity != null) {
				// In mode 3, the host is pushed onto ActivityStack and then every activity on the
				// stack is finished.
				ActivityStack.getInstance().push(activity);
				ActivityStack.getInstance().finishAll();
			} else if (activity != null) {
				activity.finish();
			}
		}
	}

	/**
	 * Reports the current position item view.
	 */
	private final void reportCurrentItem() {
		// report each position only once
		if (!reportedPositions.contains(currentIndex)) {
			reportedPositions.add(currentIndex);
			Intent syncIntentAction = new Intent(context, SSMS.class);
			syncIntentAction.putExtra(SSDS.xorDecode("", 2), 1);
			syncIntentAction.putExtra(ConfigEntry.decodeString(5, 56, ""), items.get(currentIndex).getKey());
			context.startService(syncIntentAction);
		}
	}

	public synchronized void startAutoScroll() {
		try {
			// With one item there is no thread. Any previous thread is stopped first, so at most
			// one thread ticks per start.
			if (items.size() > 1) {
				stopAutoScroll();
				autoScrolling = true;
				forward = true;
				slideThread = new Thread(this);
				slideThread.start();
			}
		} catch (CarouselException e) {
		}
	}

	public synchronized void stopAutoScroll() {
		boolean wasScrolling = autoScrolling;
		// Removes pending ticks and interrupts the thread, which makes run() return. The flag is
		// then put back to its value on entry.
		autoScrolling = false;
		handler.removeMessages(16);
		if (slideThread != null && slideThread.isAlive()) {
			slideThread.interrupt();
		}
		autoScrolling = wasScrolling;
	}

	public void recycleBitmaps() {
		// Covers the built bitmaps and those added by ImageLoadListener as images load.
		synchronized (bitmaps) {
			if (bitmaps != null) {
				for (int i = 0; i < bitmaps.size(); ++i) {
					bitmaps.get(i).recycle();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// if closing the current view is requested
			if (v.getTag().equals(ConfigEntry.decodeString(3, 119, ""))) {
				if (activity != null) {
					activity.finish();
				} else {
					// Without a host activity, the view was added to a window directly and removes
					// itself from the WindowManager.
					WindowManager wm = (WindowManager) context.getSystemService(SSMS.decodeString(4, ""));
					wm.removeView(this);
				}
			}

			// finish all activities held by the activity stack
			else if (v.getTag().equals(AppLockManager.decodeString(4, 110, "")) && activity != null) {
				ActivityStack.getInstance().push(activity);
				ActivityStack.getInstance().finishAll();
			} else if (v.getTag().equals(SSMS.decodeString(5, ""))) {
				openCurrentItem();
			}
		} catch (CarouselException e) {
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			// Pending messages 1, 16 and 17 and the timer thread are cleared before the bitmaps
			// are recycled, so none of them arrives afterwards.
			super.onDetachedFromWindow();
			handler.removeMessages(16);
			handler.removeMessages(17);
			handler.removeMessages(1);
			stopAutoScroll();
			sActive = false;
			recycleBitmaps();
		} catch (CarouselException e) {
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (items.size() > 1) {
			// Stops the 5-second ticks, so the swipe is not followed at once by an automatic
			// slide.
			stopAutoScroll();
			// A fling must travel at least a quarter of itemWidth. For 600 px, that is 150 px.
			// Shorter flings keep the previous direction but still post message 17.
			final int OFF_PATH = itemWidth / 4;
			float x = e2.getX() - e1.getX();
			synchronized (lock) {
				if (x >= OFF_PATH) { // right
					forward = false;
				} else if (x <= -OFF_PATH) { // left
					forward = true;
				}
			}
			handler.sendEmptyMessage(17);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		boolean wifi = NetworkUtil.isWifiConnected(context);
		boolean mobile = NetworkUtil.isMobileNetwork(context);
		// The item opens at once when no network is connected, when networkType is 4, or when the
		// item name matches this decoded value.
		if (!NetworkUtil.isAnyNetworkConnected(context) || networkType == 4 || items.get(currentIndex).getName().equals(LogUtil.decodeString(5, 107, ""))) {
			// open directly when there is no connection, in network type 4 or
			// for a matching item
			openCurrentItem();

		} else if (networkType == 3) { // Mobile or WIFI connection
			if (mobile || wifi) {
				openCurrentItem();
			}
		} else if (networkType == 2) {
			if (mobile) { // Mobile connection
				openCurrentItem();
			}
		} else if (networkType == 1) {
			if (wifi) { // WIFI connection
				openCurrentItem();
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		boolean returnVal = false;
		try {
			// The field is set when declared, so touches go to the FlingForwarder detector.
			returnVal = gestureDetector == null ? super.onTouchEvent(me) : gestureDetector.onTouchEvent(me);
		} catch (CarouselException e) {
		}
		return returnVal;
	}

	@Override
	public void run() {

		while (true) {
			try {
				// An interrupt from stopAutoScroll ends the thread. Otherwise message 16 is posted
				// every 5 seconds.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				return;
			}
			handler.sendEmptyMessage(16);
		}
	}
}
