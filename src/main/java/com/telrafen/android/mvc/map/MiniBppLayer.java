/*
 * Draws a map callout for one location as the only item of an itemized overlay. updateImage
 * renders the box, name, address, buttons, count badge and pointer triangle into one bitmap,
 * derives a geo anchor for it and calls populate; createItem then hands that bitmap out as the
 * marker. draw paints the marker and two live parts on top: a separate triangle when the box is
 * flipped below the point, and, with several offers, an offscreen strip where offer titles scroll
 * upward in turn. Button regions set during layout take touch events and report through onClick to
 * the ActionListener. A map move that shifts the anchor makes draw call setData with null.
 */
package com.telrafen.android.mvc.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.base.mvc.MVCView;
import com.galdatix.android.version.independent.VersionSafe;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ResourceManager;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;

import java.util.List;

public class MiniBppLayer extends ItemizedOverlay<OverlayItem> implements MVCView<MiniBppModel>, ButtonRegionController.ClickListener {
	/**
	 * Receives the clicks resolved in onClick; onMoreClicked carries an index into the model's
	 * offer list.
	 */
	public interface ActionListener {
		public void onMoreClicked(int selectedOfferIndex);
		public void onCallClicked();
	}
	
	private ActionListener listener;
	
	private static final int VIEW_PADDING = (int) ResourceManager.getDimension(R.dimen.mini_bpp_view_padding);
	private static final int BORDER_THICKNESS = (int) ResourceManager.getDimension(R.dimen.mini_bpp_border_thickness);
	private static final int TITLE_PADDING = (int) ResourceManager.getDimension(R.dimen.mini_bpp_title_padding);
	private static final int BODY_PADDING = (int) ResourceManager.getDimension(R.dimen.mini_bpp_body_padding);
	private static final float TITLE_TEXT_SIZE = ResourceManager.getDimension(R.dimen.mini_bpp_title_text_size);
	private static final float NAME_TEXT_SIZE = ResourceManager.getDimension(R.dimen.mini_bpp_name_text_size);
	private static final float ADDRESS_TEXT_SIZE = ResourceManager.getDimension(R.dimen.mini_bpp_address_text_size);
	private static final float BADGE_TEXT_SIZE = ResourceManager.getDimension(R.dimen.mini_bpp_badge_text_size);
	private static final float ROUND_RECT_CORNER_RADIUS = ResourceManager.getDimension(R.dimen.mini_bpp_corner_radius);
	private static final int FLAG_HEIGHT = (int) ResourceManager.getDimension(R.dimen.mini_bpp_flag_height);
	private static final int TITLE_BACKGROUND_COLOR = ResourceManager.getColor(R.color.mini_bpp_title_background);
	private static final int BODY_GRADIENT_COLOR_BOTTOM = ResourceManager.getColor(R.color.mini_bpp_body_gradient_bottom);
	private static final int TITLE_TEXT_COLOR = ResourceManager.getColor(R.color.mini_bpp_title_text);
	private static final int BODY_TEXT_COLOR = ResourceManager.getColor(R.color.mini_bpp_body_text);
	private static final int OUTLINE_COLOR = ResourceManager.getColor(R.color.mini_bpp_border);
	private static final int BADGE_TEXT_COLOR = ResourceManager.getColor(R.color.mini_bpp_badge_text);

	
	private static final int MINIMUM_OFFER_DISPLAY_MILLIS = ResourceManager.getInteger(R.integer.mini_bpp_offer_min_display_millis);
	private static final int OFFER_SCROLL_MILLIS = ResourceManager.getInteger(R.integer.mini_bpp_offer_scroll_millis);
	/**
	 * Set in updateImage to the title strip height divided by OFFER_SCROLL_MILLIS, so one scroll
	 * moves text exactly one strip height; a 30 px strip over 300 ms gives 0.1 px per ms.
	 */
	private static float titleScrollPixelsPerMillis;	
	
	
	private MiniBppModel model;
	private MapView mapView;
	
	private Drawable baseImage;
	
	private int viewWidth;
	private int viewHeight;
	private int topPaddingPixels;
	
	/**
	 * Where createItem places the marker; updateImage replaces it with the geo point under the
	 * final screen anchor, which is not the location's own coordinate.
	 */
	private GeoPoint imageGeoAnchor = Common.getGeo(0.0, 0.0);
	/**
	 * Screen point that the bitmap's bottom-center was laid out at; draw compares the freshly
	 * projected imageGeoAnchor against it to detect panning or zooming.
	 */
	private Point imageScreenAnchor;
	
	private Bitmap titleImage; 
	/**
	 * Height of the digit 0 above its baseline in the title paint, so adding it to a top padding
	 * gives a baseline.
	 */
	private int titleYOffset;
	/**
	 * Offset from imageScreenAnchor.y up to the top of the title strip; negative because the
	 * marker hangs above its anchor.
	 */
	private int titleYImageOffset;
	private Canvas titleCanvas;
	private Paint titleStyle;
	/**
	 * Offer whose title is showing; reset to 0 on each layout and reported by onClick.
	 */
	private int titleCurrentOfferIndex;
	private String titleTextOld;
	private String titleTextNew;	
	private Paint titleBackgroundStyle;
	/**
	 * -1 marks a fresh layout; otherwise the start of the current scroll, or of the current
	 * resting period once a scroll ends.
	 */
	private long titleLastUpdatedTime;	
	private boolean titleScrolling;
	
	/**
	 * Triangle drawn apart from the marker; non-null only when the box is flipped below the
	 * location.
	 */
	private Bitmap flagImage;
	private Point flagImageOffset;
	
	private Drawable callButtonActiveImage;	
	
	/**
	 * Reused output buffer for toPixels in draw.
	 */
	private Point point;
	
	/**
	 * Hit regions in screen pixels, set near the end of updateImage; all five report to this
	 * layer's onClick.
	 */
	private ButtonRegionController callButton = new ButtonRegionController(true);
	private ButtonRegionController moreButton = new ButtonRegionController(true);
	private ButtonRegionController savedButton = new ButtonRegionController(true);
	private ButtonRegionController countBadge = new ButtonRegionController(false);
	private ButtonRegionController header = new ButtonRegionController(false);

	
	public MiniBppLayer(MiniBppModel model, MapView mapView) {
		// Transparent default marker; the only item gets baseImage as its own marker in
		// createItem.
		super(new ColorDrawable(0));
		this.model = model;
		this.mapView = mapView;
		
		callButtonActiveImage = ResourceManager.getDrawable(R.drawable.mini_bpp_btn_call_active);
		
		titleStyle = new Paint();
		titleStyle.setTypeface(Typeface.DEFAULT_BOLD);
		titleStyle.setColor(TITLE_TEXT_COLOR);
		titleStyle.setTextSize(TITLE_TEXT_SIZE);
		titleStyle.setAntiAlias(true);		
		
		titleBackgroundStyle = new Paint();
		titleBackgroundStyle.setColor(TITLE_BACKGROUND_COLOR);
		titleBackgroundStyle.setAntiAlias(false);
		titleBackgroundStyle.setStyle(Paint.Style.FILL);
		
		this.callButton.setClickListener(this);
		this.moreButton.setClickListener(this);
		this.header.setClickListener(this);
		this.savedButton.setClickListener(this);		
		this.countBadge.setClickListener(this);
	}
	
	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}	
	
	@Override
	protected OverlayItem createItem(int i) {
		// Built on each populate from the latest anchor and bitmap, so populate must follow every
		// change to either.
		OverlayItem item =  new OverlayItem(imageGeoAnchor, null, null);
		item.setMarker(baseImage);
		return item;
	}

	@Override
	public int size() {
		// The overlay always holds exactly one item, the callout.
		return 1;
	}

	@Override
	public MiniBppModel getModel() {
		return model;
	}
	
	/**
	 * Returns true while data is shown, which in the Maps overlay contract asks for another frame
	 * right away and keeps the title animation running.
	 */
	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		if (model == null || !model.hasData()) {
			return false;
		}
		
		int count = model.getLocationAndOffers().getOfferCount();
		
		point = mapView.getProjection().toPixels(imageGeoAnchor, point);	
		
		//The map moved away from where the image was laid out
		if (point.x != imageScreenAnchor.x || point.y != imageScreenAnchor.y) {
			// The box is laid out for one projection only, so any move clears the data through
			// setData and stops asking for frames.
			setData(null, false);
			return false;
		}
		
		// Draws the prerendered callout bitmap through the item from createItem.
		super.draw(canvas, mapView, shadow, when);
		
		if (!shadow) {
			// flagImageOffset is in screen pixels, so the triangle lines up with the flipped box
			// without needing the projection.
			if (flagImage != null) {
				Paint p = new Paint();
				canvas.drawBitmap(flagImage, flagImageOffset.x, flagImageOffset.y, p);
			}
			
			if (count > 1) {
				long now = System.currentTimeMillis();
				long delta = now - titleLastUpdatedTime;
				
				//First frame after a layout: start with the first offer
				if (titleLastUpdatedTime == -1) {
					titleScrolling = true;
					titleCurrentOfferIndex = 0;
					titleTextOld = null;
					titleTextNew = null;
					// A delta equal to the full scroll time finishes the scroll on this same
					// frame, so offer 0 appears in place with no motion.
					delta = OFFER_SCROLL_MILLIS;
					titleLastUpdatedTime = now;
				} else if (!titleScrolling && delta > MINIMUM_OFFER_DISPLAY_MILLIS) {
					titleScrolling = true;
					
					titleCurrentOfferIndex++;
					if (titleCurrentOfferIndex >= count) {
						titleCurrentOfferIndex = 0;						
					}
					
					// The outgoing title becomes the one that slides out; the incoming text is
					// truncated below on first use.
					titleTextOld = titleTextNew;
					titleTextNew = null;
					delta -= MINIMUM_OFFER_DISPLAY_MILLIS;
					titleLastUpdatedTime = now - delta;
				}	
				
				if (titleScrolling) {
					if (titleTextNew == null) {
						// Truncated to the strip width once per offer change and kept until the
						// next one.
						titleTextNew = Common.getTruncatedText(
								model.getLocationAndOffers().getOffer(titleCurrentOfferIndex).getTitle(),
								titleStyle, titleImage.getWidth());
					}
					
					// Clamping delta makes the last frame land the new title exactly at rest
					// before scrolling stops.
					if (delta >= OFFER_SCROLL_MILLIS) {
						titleScrolling = false;
						titleLastUpdatedTime = now;
						delta = OFFER_SCROLL_MILLIS;					
					}
					
					// Goes from 0 to minus the strip height; at half of OFFER_SCROLL_MILLIS a 30
					// px strip has moved 15 px.
					float titleScrollOffset = -delta * titleScrollPixelsPerMillis;				
					
					//Draw the title scrolling
					titleCanvas.drawRect(0, 0, titleImage.getWidth(), titleImage.getHeight(), titleBackgroundStyle);
					
					// The old title starts at its resting baseline and moves up out of the strip.
					float y = TITLE_PADDING + titleYOffset + titleScrollOffset; 
					if (titleTextOld != null) {
						titleCanvas.drawText(
							titleTextOld, 
							0,
							y, 
							titleStyle);
					}
					
					// The new title sits one strip height below the old one, so it reaches the
					// resting baseline when the offset equals minus the height.
					titleCanvas.drawText(
							titleTextNew, 
							0,
							y + titleImage.getHeight(), 
							titleStyle);				
				}
				
				// The marker bitmap's left edge lands at VIEW_PADDING on screen, so this x is the
				// title's inset inside the box border.
				canvas.drawBitmap(titleImage, 
						VIEW_PADDING + BORDER_THICKNESS + TITLE_PADDING, 
						imageScreenAnchor.y + titleYImageOffset, 
						titleStyle);
			}
			
			//Draw the buttons
			if (callButton.isOver()) {
				callButtonActiveImage.draw(canvas);
			}
			
			if (header.isOver()) {
			}
		}
		
		return true;
	} 

	public void setData(OfferProto.LocationAndOffers locationAndOffers, boolean saved) {
		this.model.setData(locationAndOffers, saved);
		updateImage();
	}
		
	public void updateSize(int w, int h) {
		viewWidth = w;
		viewHeight = h;
		updateImage();
	}	
	
	/**
	 * Rebuilds the whole callout; it needs a positive view size, data in the model and a usable
	 * map projection.
	 */
	private void updateImage() {
		baseImage = null;
		// A new layout shows the first offer's title.
		titleCurrentOfferIndex = 0;
		
		// populate still runs here, so the overlay refreshes its item with the null baseImage.
		if (model == null || !model.hasData() || viewWidth <= 0 || viewHeight <= 0) {
			populate();
			return;
		}
		
		ResourceManager.getDrawable(R.drawable.mini_bpp_body_background);
		
		Drawable bodyGradient = ResourceManager.getDrawable(R.drawable.mini_bpp_body_background);
		final Drawable callButtonImage = ResourceManager.getDrawable(R.drawable.mini_bpp_btn_call_inactive);
		final Drawable countBadgeImage = ResourceManager.getDrawable(R.drawable.mini_bpp_badge_count);
		final Drawable shadowImage = ResourceManager.getDrawable(R.drawable.mini_bpp_shadow);
		final Drawable savedImage = ResourceManager.getDrawable(R.drawable.mini_bpp_icon_saved);
		final Drawable moreImage = ResourceManager.getDrawable(R.drawable.mini_bpp_btn_more_inactive);

		//Determine the anchor point and location
		LocationProto.Geo locationGeo = model.getLocationAndOffers().getLocation().getGeo();
		
		Projection projection = mapView.getProjection();
		imageGeoAnchor = Common.getGeo(locationGeo.getLatitude(), locationGeo.getLongitude());
		// Location's screen point before the offsets below; both the triangle and the box
		// placement start from it.
		imageScreenAnchor = projection.toPixels(imageGeoAnchor, imageScreenAnchor);		
		
		flagImageOffset = new Point(imageScreenAnchor);
		
		//Some basic measurements
		int w = viewWidth - VIEW_PADDING * 2;
		// The box starts half a badge height below the bitmap top, so the badge straddles the
		// box's top edge.
		int countOffset = countBadgeImage.getMinimumHeight() / 2;
		int countBadgePadding = countBadgeImage.getMinimumWidth() / 2;
		
		//Measure our title, determine how tall it will be
		int titlePadding = TITLE_PADDING;
		
		Rect bounds = new Rect();
		titleStyle.getTextBounds("0", 0, 1, bounds);
		// getTextBounds reports top as negative, above the baseline, so negating gives a positive
		// height.
		titleYOffset = -bounds.top;
		int titleHeight = titlePadding * 2 + titleYOffset;
		
		//Setup the paint to be used for measuring and drawing
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		
		paint.setTextSize(NAME_TEXT_SIZE);
		paint.setColor(BODY_TEXT_COLOR);
		paint.setTypeface(Typeface.DEFAULT);
		Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
		paint.getFontMetricsInt(fm);		
		
		// Height of the name line; the address line height is added below using the metrics read
		// next.
		int textHeight = -fm.ascent + fm.descent + fm.leading;
		paint.setTextSize(ADDRESS_TEXT_SIZE);	
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.getFontMetricsInt(fm);
				
		//Measure the text label
		int nameTextMinX = BORDER_THICKNESS + callButtonImage.getMinimumWidth() + BODY_PADDING * 2;
		// Room between the call button and the more button, with padding on both sides of each.
		int nameTextMaxWidth = w - nameTextMinX - BODY_PADDING * 2 - moreImage.getMinimumWidth() - BODY_PADDING;
		
		if (model.isSaved()) {
			nameTextMaxWidth = nameTextMaxWidth - savedImage.getMinimumWidth() - BODY_PADDING;
		}
		
		LocationProto.Location location = model.getLocationAndOffers().getLocation();
		LocationProto.Address address = location.getAddress();
		String title = location.getName(); 
	
		paint.setTextSize(NAME_TEXT_SIZE);
		paint.setTypeface((Typeface.DEFAULT_BOLD));
		title = Common.getTruncatedText(title, paint, nameTextMaxWidth);
		
		paint.setTextSize(ADDRESS_TEXT_SIZE);
		paint.setTypeface(Typeface.DEFAULT);

		// The street may wrap over several lines, while the city, state and postal code line is
		// clipped to one.
		List<String> lines = Common.getWrappedText(address.getStreet(), paint, nameTextMaxWidth);		
		String s = address.getCity() + ", " + address.getState() + " " + address.getPostalCode();
		
		lines.add(Common.getClippedText(s, paint, nameTextMaxWidth, "", true));
		
		int count = model.getLocationAndOffers().getOfferCount();
		
		// Still uses the metrics from the bold address paint read above. Example: a 20 px name
		// line, three 16 px address lines and 2 px leading give 20 + 48 - 2 = 66 px.
		textHeight += (-fm.ascent + fm.descent + fm.leading) * lines.size() - fm.leading;
		
		//Measure the body (dependent on the call button dimensions)
		int bodyH = Math.max(callButtonImage.getMinimumHeight(), textHeight) + BODY_PADDING * 2;
		int bodyCenterY = countOffset + titleHeight + bodyH / 2;
		
		int nameTextY = bodyCenterY - textHeight / 2;
		int moreButtonX = BORDER_THICKNESS + w - BODY_PADDING - moreImage.getMinimumWidth();
		
		//Actually draw the pin image
		int pinImageHeight = FLAG_HEIGHT; 
		
		int boxHeight = titleHeight + bodyH; 
		// The extra FLAG_HEIGHT rows at the bottom hold the pointer triangle when it is not
		// flipped.
		Bitmap pinImage = Bitmap.createBitmap(w + countBadgePadding, countOffset + boxHeight + pinImageHeight, Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(pinImage);
		
		//Draw the pin background		
		paint.setColor(TITLE_BACKGROUND_COLOR);
		paint.setStyle(Paint.Style.FILL);
		// Extending the title fill by the corner radius lets the body gradient, drawn next, cover
		// its rounded lower corners.
		RectF roundRect = new RectF(BORDER_THICKNESS, countOffset, BORDER_THICKNESS + w, countOffset + titleHeight + ROUND_RECT_CORNER_RADIUS);
		canvas.drawRoundRect(roundRect, ROUND_RECT_CORNER_RADIUS, ROUND_RECT_CORNER_RADIUS, paint);
		
		bodyGradient.setBounds(BORDER_THICKNESS, countOffset + titleHeight, BORDER_THICKNESS + w, countOffset + boxHeight);	
		bodyGradient.draw(canvas);
		
		//Draw the pin outline		
		paint.setColor(OUTLINE_COLOR);
		paint.setStrokeWidth(BORDER_THICKNESS);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		// The outline reuses the rectangle, stretched to the full box height.
		roundRect.bottom = countOffset + boxHeight;
		canvas.drawRoundRect(roundRect, ROUND_RECT_CORNER_RADIUS, ROUND_RECT_CORNER_RADIUS, paint);
		
		//Draw the title shadow
		shadowImage.setBounds(
				BORDER_THICKNESS, 
				countOffset + titleHeight, 
				BORDER_THICKNESS + w, 
				countOffset + titleHeight + shadowImage.getMinimumHeight());
		shadowImage.draw(canvas);		
		
		//Draw the label
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);		
		paint.setTextSize(NAME_TEXT_SIZE);
		paint.setColor(BODY_TEXT_COLOR);		
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.getFontMetricsInt(fm);
		
		// Baselines are the line's top plus the ascent, since ascent is negative in font metrics.
		canvas.drawText(title, nameTextMinX, -fm.ascent + nameTextY, paint);
		nameTextY += -fm.ascent + fm.descent + fm.leading;		
		paint.setTextSize(ADDRESS_TEXT_SIZE);	
		paint.setTypeface(Typeface.DEFAULT);
		paint.getFontMetricsInt(fm);
		
		for (String line : lines) {
			
			canvas.drawText(
					line, 
					nameTextMinX, 
					-fm.ascent + nameTextY, 
					paint);
			
			nameTextY += -fm.ascent + fm.descent + fm.leading;
		}

		//Draw the call button
		int callButtonX = BORDER_THICKNESS + BODY_PADDING;
		// Buttons are vertically centered on the body; the saved icon, when shown, sits left of
		// the more button.
		int callButtonY = bodyCenterY - callButtonImage.getMinimumHeight() / 2; 
		
		callButtonImage.setBounds(
				callButtonX, 
				callButtonY, 
				callButtonX + callButtonImage.getMinimumWidth(), 
				callButtonY + callButtonImage.getMinimumHeight());
		
		callButtonImage.draw(canvas);
		
		//Draw the more button
		int cbY = bodyCenterY - moreImage.getMinimumHeight() / 2; 
		moreImage.setBounds(
				moreButtonX, 
				cbY, 
				moreButtonX + moreImage.getMinimumWidth(), 
				cbY + moreImage.getMinimumHeight());
		
		moreImage.draw(canvas);
		
		if (model.isSaved()) {
			moreButtonX = moreButtonX - BODY_PADDING - savedImage.getMinimumWidth();
			cbY = bodyCenterY - savedImage.getMinimumHeight() / 2; 
			savedImage.setBounds(
					moreButtonX, 
					cbY, 
					moreButtonX + savedImage.getMinimumWidth(), 
					cbY + savedImage.getMinimumHeight());			
			
			savedImage.draw(canvas);
		}
		
		//Draw the title (to an offscreen buffer when there are several offers)
		int titleWidth = w - titlePadding * 2;
		int countBadgeWidth = 0;
		
		if (count > 1) {
			int numberX = 0;
			paint.setTextSize(BADGE_TEXT_SIZE);
			paint.setColor(BADGE_TEXT_COLOR);						
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextAlign(Paint.Align.CENTER);
			
			// Widens the badge for counts of 10 or more by the width of count/10 as text: 12 adds
			// the width of "1", 123 the width of "12".
			if (count >= 10) {
				numberX = Math.round(paint.measureText(Integer.toString(count / 10)));
			}
			
			countBadgeWidth = countBadgeImage.getMinimumWidth() + numberX; 
			// Right-aligned to the bitmap edge at the very top, so half of it rises above the box.
			countBadgeImage.setBounds(pinImage.getWidth()  - countBadgeWidth, 0, pinImage.getWidth(), countBadgeImage.getMinimumHeight());
			countBadgeImage.draw(canvas);
			
			paint.getTextBounds("0", 0, 1, bounds);
			// Centered text alignment puts the number mid-badge; a 24 px badge and a 10 px digit
			// give baseline 17, centering the digit.
			canvas.drawText(
					Integer.toString(count), 
					pinImage.getWidth() - countBadgeWidth / 2, 
					(countBadgeImage.getMinimumHeight() + -bounds.top) / 2, paint);
			
			// Example: a 30 px badge, 6 px padding and a single digit take 12 px off the title
			// width.
			titleWidth -= (countBadgeImage.getMinimumWidth() - titlePadding) / 2 + numberX;
		}
		
		if (count > 1) {
			// One border thinner than the title band, so the strip stays inside the top border.
			titleImage = Bitmap.createBitmap(titleWidth, titleHeight - BORDER_THICKNESS, Bitmap.Config.ARGB_8888);
			titleYImageOffset = BORDER_THICKNESS + countOffset - pinImage.getHeight();

			titleCanvas = new Canvas(titleImage);
			// The -1 sentinel makes the next draw start the title cycle at offer 0.
			titleLastUpdatedTime = -1;
			titleScrollPixelsPerMillis = (float) titleImage.getHeight() / OFFER_SCROLL_MILLIS;
		} else {
			// A single title never changes, so it is drawn straight into the bitmap.
			String text = Common.getTruncatedText(model.getLocationAndOffers().getOffer(0).getTitle(), titleStyle, titleWidth);
			canvas.drawText(text, BORDER_THICKNESS + titlePadding, TITLE_PADDING + countOffset + titleYOffset, titleStyle);
		}
		
		//Draw the triangle		
		Drawable pin = ResourceManager.getDrawable(R.drawable.map_pin_category);
		
		// Locations in the right quarter of the view get a triangle pointing left, so it stays
		// under the box.
		boolean mirrorTriangleX = imageScreenAnchor.x > viewWidth / 4 * 3;
		
		int offsetX = mirrorTriangleX 
				? -pin.getMinimumWidth() / 8 * 3 
				: -pin.getMinimumWidth() / 8;

		flagImageOffset.x += offsetX;		
		imageScreenAnchor.x += offsetX;
		
		// Below this y there is room for the whole box above the point; above it, the box is moved
		// below the point.
		int triangleRotationThreshold = topPaddingPixels + VIEW_PADDING + pinImage.getHeight() - countOffset + pin.getMinimumHeight() / 4 * 3;
		
		int densityDPI = VersionSafe.getImpl().getDensityDpi();
		
		if (densityDPI == DisplayMetrics.DENSITY_LOW) {
			triangleRotationThreshold -= VIEW_PADDING;
		}
		
		//Too close to the top: the flag is drawn above the box instead
		boolean mirrorTriangleY = imageScreenAnchor.y < triangleRotationThreshold;
				
		int offsetY = -pin.getMinimumHeight() / 4 * 3;
		
		if (mirrorTriangleY) {
			offsetY = -pin.getMinimumHeight() / 4;
			// Moves the anchor down so the box top sits FLAG_HEIGHT below the point, leaving the
			// gap for flagImage.
			imageScreenAnchor.y += pinImage.getHeight() - countOffset + pinImageHeight;
		}
		
		flagImageOffset.y += offsetY;
		
		imageScreenAnchor.y += offsetY;
		
		// Screen y of the call button's top plus the body height; it is the fourth coordinate
		// passed to setRegion for the call, more and saved regions.
		int btnInactiveY = imageScreenAnchor.y - pinImage.getHeight() + callButtonY + bodyH;
		int btnInactiveX = VIEW_PADDING + callButtonX;
		
		//Setup the button images
		updateButtonActiveImageBounds(callButtonActiveImage, callButtonImage, VIEW_PADDING, imageScreenAnchor.y - pinImage.getHeight());
		
		//Setup the button regions
		int regionX = VIEW_PADDING;
		// Regions begin below the title band, at the body's top.
		int regionY = imageScreenAnchor.y - pinImage.getHeight() + countOffset + titleHeight;
		
		int regionW = callButtonImage.getMinimumWidth() + BODY_PADDING * 2;
		int regionH = btnInactiveY;
		this.callButton.setRegion(regionX, regionY, regionX + regionW, regionH);
		
		regionX += regionW;
		// The more region takes the rest of the width up to the box's right edge.
		regionW = viewWidth - VIEW_PADDING - regionX;
		this.moreButton.setRegion(regionX, regionY, regionX + regionW, regionH);
		
		if (model.isSaved()) {
			this.savedButton.setRegion(
					regionX + regionW - savedImage.getMinimumWidth() - BODY_PADDING, 
					regionY, 
					regionX + regionW + BODY_PADDING / 2,
					regionH);
			// The saved region is carved from the right end of the more region, and the more
			// region is cut to stop where it starts.
			this.moreButton.right = this.savedButton.left;
		} else {
			// A zero-size region at -1 for a hidden control.
			this.savedButton.setRegion(-1,-1,-1,-1);
		}
		
		if (count > 1) {
			regionY = imageScreenAnchor.y - pinImage.getHeight();
			// The bitmap's right edge on screen: VIEW_PADDING plus the box width plus half a
			// badge.
			regionX = viewWidth - VIEW_PADDING + countBadgeImage.getMinimumWidth() / 2; 
			this.countBadge.setRegion( 
					regionX - countBadgeWidth,
					regionY,
					regionX,
					regionY + countBadgeImage.getMinimumHeight());
		} else {
			this.countBadge.setRegion(-1, -1, -1, -1);
		}
		
		//Setup the header region
		regionY = imageScreenAnchor.y - pinImage.getHeight() + countOffset;
		int regionBottom = regionY + titleHeight;
		
		// The title band across the full box width.
		this.header.setRegion(VIEW_PADDING, regionY, viewWidth - VIEW_PADDING, regionBottom);
		
		//Draw triangle to backing image
		Path path = new Path();		
		
		int hx;
		int vx;
		int vy;
		int hy;
		int triangleColor;
				
		int triangleXTranslation = 0;
		
		// Flipped case: the triangle goes into its own small bitmap with the tip at the top and
		// the base along the bottom, meeting the box top.
		if (mirrorTriangleY) {
			vx = 1;
			vy = pinImageHeight + 2;
			hy = 0;
			
			if (mirrorTriangleX) {
				// With a left-pointing triangle, the drawing moves right inside flagImage and the
				// offset moves left, so the tip stays at the point.
				triangleXTranslation = pinImageHeight + 2;
				flagImageOffset.x -= triangleXTranslation;
			}
			
			flagImage = Bitmap.createBitmap(pinImageHeight + 2 + 2, pinImageHeight + 2, Bitmap.Config.ARGB_8888);			 
			
			canvas = new Canvas(flagImage);
			triangleColor = TITLE_BACKGROUND_COLOR;
		} else {
			// Location x in bitmap coordinates; the base starts 2 px inside the box bottom to
			// overlap the border.
			vx = imageScreenAnchor.x - VIEW_PADDING;
			vy = countOffset + boxHeight - 2;
			hy = pinImage.getHeight();
			flagImage = null;
			triangleColor = BODY_GRADIENT_COLOR_BOTTOM;
		}
		
		int direction = mirrorTriangleX ? -1 : 1;
		int hxOffset = mirrorTriangleX ? 2 : -2;
		
		// Right-angled triangle with equal legs: for FLAG_HEIGHT 20 the legs span 22 px, so the
		// base ends 22 px from the tip's column.
		hx = vx + direction * Math.abs(vy - hy);
		
		path.moveTo(vx + triangleXTranslation, vy);
		path.lineTo(vx + triangleXTranslation, hy);
		path.lineTo(hx + triangleXTranslation, vy);			
		path.close();

		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.FILL);
		
		//Clear the box border where the triangle joins it
		if (!mirrorTriangleY) {		
			// DST_OUT erases the box outline where the triangle overlaps it, so no border line
			// shows across the join.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));		
			paint.setColor(Color.WHITE);
			canvas.drawPath(path, paint);
			paint.setXfermode(null);				
		}
				
		paint.setColor(triangleColor);
		canvas.drawPath(path, paint);
		paint.setAntiAlias(true);
		
		//Draw the triangle outline
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(OUTLINE_COLOR);
		paint.setStyle(Paint.Style.STROKE);
				
		// Moves the outline onto the box edge; hx moves by 2 against the triangle's direction, so
		// the slanted line keeps its 45-degree path: 22 px legs become 20.
		vy += mirrorTriangleY ? -2 : 2;
		hx += hxOffset;

		// Only the upright and slanted edges get an outline, drawn with the BORDER_THICKNESS
		// stroke width set earlier; the base joins the box.
		canvas.drawLine(vx + triangleXTranslation, vy, vx + triangleXTranslation, hy, paint);
		canvas.drawLine(vx + triangleXTranslation, hy, hx + triangleXTranslation, vy, paint);
		
		//Update geo location
		imageScreenAnchor.x -= imageScreenAnchor.x - viewWidth / 2 - countBadgeImage.getMinimumWidth() / 4;
		imageGeoAnchor = projection.fromPixels(imageScreenAnchor.x, imageScreenAnchor.y);
		
		baseImage = VersionSafe.getImpl().newBitmapDrawable(Common.getAppContext().getResources(), pinImage);
		bounds = baseImage.copyBounds();					

		// Bounds hang the bitmap above its anchor, bottom-center on the point.
		bounds.left = -(baseImage.getMinimumWidth() / 2);
		bounds.top = -baseImage.getMinimumHeight();					
		bounds.right = bounds.left + baseImage.getMinimumWidth();				
		bounds.bottom = 0;
		baseImage.setBounds(
				bounds);
		
		// Refreshes the single item so createItem picks up the new anchor and bitmap.
		populate();	
	}
	
	/**
	 * Places the active image in screen pixels: the inactive image's bounds inside the bitmap,
	 * shifted by the bitmap's on-screen top-left, sized by the active image's own size.
	 */
	private void updateButtonActiveImageBounds(Drawable buttonActiveImage, Drawable buttonInactiveImage, int left, int top) {
		Rect r = buttonInactiveImage.getBounds();
		
		left = left + r.left;
		top = top + r.top;
		
		buttonActiveImage.setBounds(
				left, 
				top,							
				left + buttonActiveImage.getMinimumWidth(), 
				top + buttonActiveImage.getMinimumHeight());			
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		// The chain stops at the first controller that returns true, so later controllers don't
		// see that event.
		if (model != null && model.hasData() && 
			(this.callButton.onTouchEvent(e, mapView) 
			|| this.moreButton.onTouchEvent(e, mapView)
			|| this.savedButton.onTouchEvent(e, mapView)
			|| this.countBadge.onTouchEvent(e, mapView)
			|| this.header.onTouchEvent(e, mapView))) {
			return true;
		}
		
		return super.onTouchEvent(e, mapView);
	}

	/**
	 * More, count badge and header all open the offer whose title is showing; the saved icon
	 * always passes index 0.
	 */
	@Override
	public void onClick(ButtonRegionController button) {
		if (listener != null) {
			if (button == this.callButton) {
				listener.onCallClicked();
			} else if (button == this.moreButton || button == this.countBadge) {
				// Opens the offer whose title is showing.
				listener.onMoreClicked(titleCurrentOfferIndex);
			} else if (button == this.header) {
				listener.onMoreClicked(titleCurrentOfferIndex);
			} else if (button == this.savedButton) {
				listener.onMoreClicked(0);
			}
		}
	}	
	
	/**
	 * Box inset from each side of the view.
	 */
	public static int getViewPadding() {
		return VIEW_PADDING;
	}
	
	/**
	 * Height of the band below the box that holds the pointer triangle.
	 */
	public static int getFlagHeight() {
		return FLAG_HEIGHT;
	}
	
	/**
	 * Read only in updateImage when deciding whether to flip the box, so it takes effect at the
	 * next layout.
	 */
	public void setTopPadding(int value) {
		topPaddingPixels = value;
	}
}
