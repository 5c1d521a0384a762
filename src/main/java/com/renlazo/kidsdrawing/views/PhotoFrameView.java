/*
 * Shows three picture frames in one view, each a clipped shape chosen by layoutType, and lets the
 * user place a picture in a frame and then drag, resize, rotate or remove it by touch.
 * buildFrameShapes turns the view size and frameGap into three Paths plus matching Regions. onDraw
 * clips to each Path, while onTouchEvent and onLayout use the Regions for hit tests and for sizing
 * pictures. setImagePaths only records a path, sets needsReload and requests layout; onLayout then
 * rebuilds the shapes before decoding, so region bounds are current when pictures are sized.
 * selectedFrameIndex is the shared cursor that touch handling, setImagePaths, setZoom and
 * setClickedFrameIndex read or write.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.renlazo.kidsdrawing.ScalableSticker;
import com.renlazo.kidsdrawing.listeners.ImagePickListener;
import com.renlazo.kidsdrawing.drawables.ImageUtils;

/**
 * Every per-frame structure shares one index: slot 0 pairs firstFramePath, firstFrameRegion,
 * frameImages[0] and imagePaths[0], and slots 1 and 2 pair the second and third ones the same way,
 * so any code that touches one slot must keep the others in step.
 */
public class PhotoFrameView extends View {

	/**
	 * Clip shapes for the three frames. buildFrameShapes replaces them with new Path objects on
	 * every run for layout types 0 to 25, and onDraw draws nothing unless all three are non-null.
	 */
	private Path firstFramePath, secondFramePath, thirdFramePath;
	/**
	 * frameGap is the pixel spacing kept between the view edge and the frames and between
	 * neighbouring frames. It stays 0 until setGap runs, which clamps it to maxFrameGap (40 dp
	 * converted in the constructor).
	 */
	private float frameGap, maxFrameGap;
	/**
	 * File path per frame slot. The constructor stores the caller's array itself, so writes made
	 * by setImagePaths land in that same array. The multi-image reload in onLayout walks it from
	 * index 0 and stops at the first null.
	 */
	private String[] imagePaths;
	/**
	 * Path decoded by the single-frame branch of onLayout; it is read only while needsReload is
	 * set.
	 */
	private String pendingImagePath;
	/**
	 * needsReload is raised by setImagePaths and lowered at the end of the reload in onLayout;
	 * useMultipleImages picks whether that reload fills every frame from imagePaths or only the
	 * selected frame from pendingImagePath.
	 */
	private boolean needsReload, useMultipleImages;
	/**
	 * Pixel-area copies of the three paths. Touch DOWN tests them in order to pick a frame, and
	 * onLayout uses their bounding boxes to place and size a newly loaded picture.
	 */
	private Region firstFrameRegion, secondFrameRegion, thirdFrameRegion;
	private ImagePickListener imagePickListener;
	/**
	 * Dashed stroke drawn along a frame's outline while that frame has no picture.
	 */
	private Paint boundaryPaint;
	/**
	 * Frame under the last DOWN (0, 1 or 2) or -1 when the touch missed every region; it starts at
	 * 0 from the field default, so a picture can be loaded into the first frame before any touch.
	 */
	private int selectedFrameIndex;
	/**
	 * Selects the branch in buildFrameShapes; only 0 to 25 build shapes, and any other value
	 * leaves the previous paths and regions as they were.
	 */
	private int layoutType;
	/**
	 * One sticker per frame slot; a null slot makes onDraw show the dashed outline, and an UP on
	 * the delete handle sets the slot back to null.
	 */
	private ScalableSticker frameImages[];
	private DisplayMetrics displayMetrics;
	/**
	 * touchX and touchY hold the latest pointer position; touchTolerance is the half-width, in raw
	 * pixels, of the square hit box around each handle.
	 */
	private float touchX, touchY, touchTolerance;
	/**
	 * Start of the current step: set on DOWN and moved to the previous pointer position after each
	 * MOVE, so dx and dy in MOVE are per-event increments rather than totals.
	 */
	private float downX, downY;
	/**
	 * DOWN position, held fixed for the whole gesture; rotate mode measures its angle from this
	 * point, so each MOVE sets an absolute rotation instead of adding to the last one.
	 */
	private float lastDownX, lastDownY;
	/**
	 * Delete-handle position captured on DOWN; scale mode keeps it as the fixed end of the
	 * diagonal while the finger drags the other end.
	 */
	private float anchorX, anchorY;
	/**
	 * Gesture modes chosen on DOWN from which handle box the touch fell in; MOVE checks scaleMode,
	 * then rotateMode, then handleHit, and falls back to dragging.
	 */
	private boolean scaleMode;
	private boolean rotateMode;
	private boolean handleHit;
	/**
	 * Sticker rotation in degrees at DOWN; scale and rotate math both start from it, and UP resets
	 * it to 0.
	 */
	private float startRotation;
	/**
	 * Fed every touch event before this view's own handling; its only override returns false for
	 * double taps.
	 */
	private GestureDetector gestureDetector;

	/**
	 * Sets the initial state; -1 in the touch and anchor fields marks that no touch has been seen
	 * yet. defaultPaths must have at least as many entries as the largest frame index that
	 * setImagePaths writes to, since that method stores straight into it.
	 */
	public PhotoFrameView(Context context, String[] defaultPaths) {
		super(context);
		this.touchTolerance = 4;
		this.touchX = -1.0f;
		this.touchY = -1.0f;
		this.anchorX = -1.0f;
		this.anchorY = -1.0f;
		this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return false;
			}
		});
		// Makes the view clickable, which View uses when deciding whether to handle touches.
		setClickable(true);
		this.displayMetrics = context.getResources().getDisplayMetrics();
		this.firstFramePath = new Path();
		this.secondFramePath = new Path();
		this.thirdFramePath = new Path();
		this.firstFrameRegion = new Region();
		this.secondFrameRegion = new Region();
		this.thirdFrameRegion = new Region();
		// Three slots, matching the three paths and regions; every index used elsewhere must stay
		// within 0 to 2.
		this.frameImages = new ScalableSticker[3];
		this.maxFrameGap = ImageUtils.dpToPx(40.0f, context);
		this.imagePaths = defaultPaths;
		this.boundaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.boundaryPaint.setStyle(Paint.Style.STROKE);
		this.boundaryPaint.setStrokeWidth(ImageUtils.dpToPx(8.0f, context));
		// Dash pattern of 11 px drawn and 4 px skipped, started 8 px into the pattern, giving the
		// empty-frame outline its broken look.
		this.boundaryPaint.setPathEffect(new DashPathEffect(new float[] { 11.0f, 4.0f }, 8.0f));
		this.boundaryPaint.setColor(Color.GRAY);
	}

	// Builds the three frame paths and their touch regions for the current layout type.
	public void buildFrameShapes() {
		// width and height are half of what remains after three gaps, for two frames side by side
		// or stacked; fwidth and fheight keep the whole remainder. With a 1000×800 view and
		// frameGap 20: width 470, height 370, fwidth 940, fheight 740.
		float width = (getWidth() - (this.frameGap*3.0F))/2;
		float height = (getHeight() - (this.frameGap*3.0F))/2;
		float fwidth = (getWidth() - (this.frameGap*3.0F));
		float fheight = (getHeight() - (this.frameGap*3.0F));
		// Scratch rectangle shared by every computeBounds call below; each call overwrites it
		// before its region is built, so no bounds leak from one frame to the next.
		RectF pathRect=new RectF();
		// Layout 0: two four-sided frames side by side over a triangle. Using the 1000×800, gap 20
		// numbers, the first frame runs (20,20), (490,20), (490,390), (20,760): its inner edge
		// stops at height while its outer edge reaches fheight, leaving a slanted lower edge that
		// the triangle (30,780), (500,410), (970,780) fits under.
		if(layoutType==0){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap + width, frameGap);
			firstFramePath.lineTo(frameGap + width, frameGap + height);
			firstFramePath.lineTo(frameGap, frameGap + fheight);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			// Region.setPath needs a clip region; the path's own bounding box, truncated to ints,
			// is used so the region covers exactly the path's filled pixels, which is what
			// contains() tests on DOWN.
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap*2 + width, frameGap);
			secondFramePath.lineTo(frameGap*2 + width*2, frameGap);
			secondFramePath.lineTo(frameGap*2 + width*2, frameGap + fheight);
			secondFramePath.lineTo(frameGap*2 + width, frameGap + height);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap+frameGap/2, frameGap*2+ fheight);
			thirdFramePath.lineTo(getWidth()/2, frameGap*2+height);
			thirdFramePath.lineTo(frameGap+frameGap/2 + fwidth, frameGap*2+fheight);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==1){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap*2);
			firstFramePath.lineTo(frameGap, frameGap*2+ fheight);
			firstFramePath.lineTo(frameGap+width , frameGap*2+ fheight);
			firstFramePath.lineTo(frameGap+width , frameGap*2+ height);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap*2+width*2, frameGap*2);
			secondFramePath.lineTo(frameGap*2+width*2 , frameGap*2+ fheight);
			secondFramePath.lineTo(frameGap*2+width , frameGap*2+ fheight);
			secondFramePath.lineTo(frameGap*2+width , frameGap*2+ height);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap+frameGap/2, frameGap);
			thirdFramePath.lineTo(getWidth()/2, frameGap+height);
			thirdFramePath.lineTo(frameGap+frameGap/2 + fwidth, frameGap);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==2){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap*2, frameGap);
			firstFramePath.lineTo(frameGap*2+ fwidth, frameGap);
			firstFramePath.lineTo(frameGap*2+ fwidth , frameGap+ height);
			firstFramePath.lineTo(frameGap*2+width , frameGap+ height);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap*2, frameGap*2+fheight);
			secondFramePath.lineTo(frameGap*2+fwidth , frameGap*2+ fheight);
			secondFramePath.lineTo(frameGap*2+fwidth , frameGap*2+ height);
			secondFramePath.lineTo(frameGap*2+width , frameGap*2+ height);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap, frameGap+frameGap/2);
			thirdFramePath.lineTo(frameGap, frameGap+frameGap/2+ fheight);
			thirdFramePath.lineTo(frameGap+width, (getHeight()>>1));
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==3){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap+ fwidth, frameGap );
			firstFramePath.lineTo(frameGap + width, frameGap + height);
			firstFramePath.lineTo(frameGap, frameGap +height);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap, frameGap*2+ height);
			secondFramePath.lineTo(frameGap+width , frameGap*2+ height );
			secondFramePath.lineTo(frameGap+fwidth, frameGap*2+ fheight );
			secondFramePath.lineTo(frameGap, frameGap*2+ fheight );
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap*2+fwidth, frameGap+frameGap/2);
			thirdFramePath.lineTo(frameGap*2+fwidth, frameGap+frameGap/2+ fheight);
			thirdFramePath.lineTo(frameGap*2+width, (getHeight()>>1));
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==4){

			float inset = (this.getWidth()-3*frameGap)*0.20f;
			float wid = (this.getWidth()-3*frameGap)/2;
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap+ wid, frameGap );
			firstFramePath.lineTo(wid+frameGap, frameGap+inset );
			firstFramePath.lineTo(frameGap+inset, frameGap+inset );
			firstFramePath.lineTo(frameGap+inset, this.getHeight()-(frameGap+inset) );
			firstFramePath.lineTo(wid+frameGap, this.getHeight()-(frameGap+inset) );
			firstFramePath.lineTo(wid+frameGap, this.getHeight()-frameGap );
			firstFramePath.lineTo(frameGap, this.getHeight() - frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo((frameGap*2+wid), frameGap );
			secondFramePath.lineTo(this.getWidth() -frameGap , frameGap );
			secondFramePath.lineTo(this.getWidth() - frameGap , this.getHeight()-frameGap );
			secondFramePath.lineTo(frameGap * 2 + wid, this.getHeight() - frameGap);
			secondFramePath.lineTo(frameGap*2+wid, this.getHeight() - (frameGap + inset));
			secondFramePath.lineTo(this.getWidth() - (frameGap + inset),this.getHeight()-(frameGap + inset) );
			secondFramePath.lineTo(this.getWidth() - ( frameGap + inset), frameGap+inset);
			secondFramePath.lineTo(frameGap*2+wid, frameGap+inset);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap*2+inset, frameGap*2+inset );
			thirdFramePath.lineTo(this.getWidth()-(frameGap*2+inset), frameGap*2+inset );
			thirdFramePath.lineTo(this.getWidth()-(frameGap*2+inset), this.getHeight()-(frameGap*2+inset));
			thirdFramePath.lineTo(frameGap*2+inset, this.getHeight()-(frameGap*2+inset) );
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==5){

			float inset = (this.getWidth()-3*frameGap)*0.20f;
			float hei = (this.getHeight()-3*frameGap)/2;
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(this.getWidth()-frameGap, frameGap);
			firstFramePath.lineTo(this.getWidth()-frameGap, frameGap+hei);
			firstFramePath.lineTo(this.getWidth()-(frameGap+inset), frameGap+hei);
			firstFramePath.lineTo(this.getWidth()-(frameGap+inset), frameGap+inset);
			firstFramePath.lineTo(frameGap+inset, frameGap+inset);
			firstFramePath.lineTo(frameGap+inset, frameGap+hei);
			firstFramePath.lineTo(frameGap, frameGap+hei);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap, frameGap*2+hei);
			secondFramePath.lineTo(frameGap+inset, frameGap*2+hei);
			secondFramePath.lineTo(frameGap+inset, this.getHeight()-(frameGap+inset));
			secondFramePath.lineTo(this.getWidth()-(frameGap+inset), this.getHeight()-(frameGap+inset));
			secondFramePath.lineTo(this.getWidth()-(frameGap+inset), frameGap*2+hei);
			secondFramePath.lineTo(this.getWidth()-frameGap, frameGap*2+hei);
			secondFramePath.lineTo(this.getWidth()-frameGap, this.getHeight()-frameGap);
			secondFramePath.lineTo(frameGap, this.getHeight()-frameGap);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap*2+inset, frameGap*2+inset );
			thirdFramePath.lineTo(this.getWidth()-(frameGap*2+inset), frameGap*2+inset );
			thirdFramePath.lineTo(this.getWidth()-(frameGap*2+inset), this.getHeight()-(frameGap*2+inset));
			thirdFramePath.lineTo(frameGap*2+inset, this.getHeight()-(frameGap*2+inset) );
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==6){

			float inset = (this.getWidth()-2*frameGap)*0.20f;
			float wid = (this.getWidth()-3*frameGap)/2;
			float arcHeight = this.getHeight()-(frameGap*2+inset*2);
			float arcHalfWidth = (this.getWidth()-(frameGap*2+inset*2))/2;
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap , this.getHeight()-frameGap);
			firstFramePath.lineTo(frameGap+wid , this.getHeight()-frameGap);
			firstFramePath.lineTo(frameGap+wid , this.getHeight()-(frameGap+inset));
			firstFramePath.arcTo(new RectF(frameGap+wid-arcHalfWidth, this.getHeight()-(frameGap+inset)-arcHeight, frameGap+wid+arcHalfWidth, this.getHeight()-(frameGap+inset)), 90, 180);
			firstFramePath.lineTo(frameGap+wid, frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap*2+wid, frameGap );
			secondFramePath.lineTo(frameGap*2+wid, frameGap+inset);
			// Starting at -90 (top) and sweeping 180 passes through the right-hand point, so this
			// bite bulges into the second frame, mirroring the first.
			secondFramePath.arcTo(new RectF(frameGap*2+wid-arcHalfWidth, frameGap+inset, frameGap*2+wid+arcHalfWidth, frameGap+inset+arcHeight), -90, 180);
			secondFramePath.lineTo(frameGap*2+wid, this.getHeight()-frameGap);
			secondFramePath.lineTo(this.getWidth() - frameGap, this.getHeight()-frameGap);
			secondFramePath.lineTo(this.getWidth() - frameGap, frameGap);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			// The centre oval is one gap plus inset in from each edge of the view on every side:
			// at 1000×800, gap 20, inset 192, it is 536×336 and centred at (500,400). The two half
			// sweeps make a full loop, and clipping and region filling treat it as closed without
			// close().
			thirdFramePath.moveTo(this.getWidth()/2, frameGap*2+inset );
			float ovalWidth = this.getWidth()-(frameGap*4+inset*2);
			float ovalHeight = this.getHeight()-(frameGap*4+inset*2);
			float ovalHalfWidth = ovalWidth/2;
			float ovalHalfHeight = ovalHeight/2;
			RectF rf = new RectF(this.getWidth()/2 - ovalHalfWidth,this.getHeight()/2 - ovalHalfHeight,this.getWidth()/2 + ovalHalfWidth,this.getHeight()/2 + ovalHalfHeight);
			thirdFramePath.arcTo(rf, -90, 180);
			thirdFramePath.arcTo(rf, 90, 180);
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==7){

			float inset = (this.getWidth()-2*frameGap)*0.20f;
			float hei = (this.getHeight()-3*frameGap)/2;
			float arcWidth = this.getWidth()-(frameGap*2+inset*2);
			float arcHalfHeight = (this.getHeight()-(frameGap*2+inset*2))/2;
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, frameGap+hei);
			firstFramePath.lineTo(frameGap+inset , frameGap+hei);
			firstFramePath.arcTo(new RectF(frameGap+inset, frameGap+hei-arcHalfHeight, frameGap+inset+arcWidth, frameGap+hei+arcHalfHeight), -180, 180);
			firstFramePath.lineTo(this.getWidth()-frameGap , frameGap+hei);
			firstFramePath.lineTo(this.getWidth()-frameGap , frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap, frameGap*2+hei);
			secondFramePath.lineTo(frameGap, this.getHeight()-(frameGap));
			secondFramePath.lineTo(this.getWidth()-(frameGap) , this.getHeight()-(frameGap));
			secondFramePath.lineTo(this.getWidth()-(frameGap) , frameGap*2+hei);
			secondFramePath.lineTo(this.getWidth()-(frameGap+inset) , frameGap*2+hei);
			secondFramePath.arcTo(new RectF(frameGap+inset, frameGap*2+hei-arcHalfHeight , frameGap+inset+arcWidth, frameGap*2+hei+arcHalfHeight) , 0, 180);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(this.getWidth()/2, frameGap*2+inset );
			float ovalWidth = this.getWidth()-(frameGap*4+inset*2);
			float ovalHeight = this.getHeight()-(frameGap*4+inset*2);
			float ovalHalfWidth = ovalWidth/2;
			float ovalHalfHeight = ovalHeight/2;
			RectF rf = new RectF(this.getWidth()/2 - ovalHalfWidth,this.getHeight()/2 - ovalHalfHeight,this.getWidth()/2 + ovalHalfWidth,this.getHeight()/2 + ovalHalfHeight);
			thirdFramePath.arcTo(rf, -90, 180);
			thirdFramePath.arcTo(rf, 90, 180);
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==8){
			float inset = (this.getWidth()-2*frameGap)*0.20f;
			float hei2 = this.getHeight()-2*frameGap;
			float wid = (this.getWidth()-3*frameGap)/2;
			float midY = this.getHeight()/2;
			float halfInset = inset/2;
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, this.getHeight()-frameGap);
			firstFramePath.lineTo(frameGap+wid, this.getHeight()-frameGap);
			firstFramePath.lineTo(frameGap+wid, this.getHeight()-(frameGap+inset));
			firstFramePath.lineTo(frameGap+halfInset, midY);
			firstFramePath.lineTo(frameGap+wid, frameGap+inset);
			firstFramePath.lineTo(frameGap+wid, frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap*2+wid, frameGap);
			secondFramePath.lineTo(this.getWidth()-frameGap, frameGap);
			secondFramePath.lineTo(this.getWidth()-frameGap, frameGap+hei2);
			secondFramePath.lineTo(frameGap*2+wid, frameGap+hei2);
			secondFramePath.lineTo(frameGap*2+wid, this.getHeight()-(frameGap+inset));
			secondFramePath.lineTo(this.getWidth()-(frameGap+halfInset), midY);
			secondFramePath.lineTo(frameGap*2+wid, frameGap+inset);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(this.getWidth()/2, frameGap*2+inset-frameGap/2);
			thirdFramePath.lineTo(this.getWidth()-(frameGap*2+halfInset), midY);
			thirdFramePath.lineTo(this.getWidth()/2, this.getHeight()-(frameGap*2+inset)+frameGap/2);
			thirdFramePath.lineTo(frameGap*2+halfInset, midY);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==9){
			float inset = (this.getWidth()-2*frameGap)*0.20f;
			float wid = this.getWidth()-2*frameGap;
			float hei = (this.getHeight()-3*frameGap)/2;
			float halfInset = inset/2;
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap+wid , frameGap);
			firstFramePath.lineTo(frameGap+wid , frameGap+hei);
			firstFramePath.lineTo(this.getWidth()-(frameGap+inset) , frameGap+hei);
			firstFramePath.lineTo(this.getWidth()/2 , frameGap+halfInset);
			firstFramePath.lineTo(frameGap+inset,frameGap+hei);
			firstFramePath.lineTo(frameGap, frameGap+hei);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap, frameGap*2+hei);
			secondFramePath.lineTo(frameGap , this.getHeight()-(frameGap));
			secondFramePath.lineTo(this.getWidth()-(frameGap) , this.getHeight()-(frameGap));
			secondFramePath.lineTo(this.getWidth()-(frameGap) , frameGap*2+hei);
			secondFramePath.lineTo(this.getWidth()-(frameGap+inset) , frameGap*2+hei);
			secondFramePath.lineTo(this.getWidth()/2 , this.getHeight()-(frameGap+halfInset));
			secondFramePath.lineTo(frameGap+inset , frameGap*2+hei);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(this.getWidth()/2 , frameGap*2+halfInset);
			thirdFramePath.lineTo(this.getWidth()-(frameGap*2+inset)+frameGap/2, getHeight()/2);
			thirdFramePath.lineTo(this.getWidth()/2, getHeight() - (frameGap*2+halfInset));
			thirdFramePath.lineTo(frameGap*2+inset-frameGap/2, getHeight()/2);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==10){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap + frameGap/2);
			firstFramePath.lineTo(frameGap, getHeight()-(frameGap+frameGap/2));
			firstFramePath.lineTo(frameGap + width, getHeight()/2);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap+frameGap/2, frameGap);
			secondFramePath.lineTo(getWidth()-(frameGap+frameGap/2), frameGap);
			secondFramePath.lineTo(getWidth()/2, frameGap+ height);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(getWidth()-frameGap, frameGap+frameGap/2);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-frameGap);
			thirdFramePath.lineTo(frameGap+frameGap/2, getHeight()-frameGap);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==11){
			float diagonalWidth = getWidth() - (frameGap*2 + frameGap/2);

			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap + frameGap/2);
			firstFramePath.lineTo(frameGap, getHeight() - frameGap);
			firstFramePath.lineTo(frameGap + diagonalWidth, getHeight() - frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap+frameGap/2, frameGap);
			secondFramePath.lineTo(getWidth()-(frameGap+frameGap/2), frameGap);
			secondFramePath.lineTo(getWidth()/2, frameGap+ height);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(getWidth()-frameGap, frameGap+frameGap/2);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-(frameGap+frameGap/2));
			thirdFramePath.lineTo(getWidth()-(frameGap+width), getHeight()/2);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==12){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, getHeight()-(frameGap+frameGap/2));
			firstFramePath.lineTo(getWidth()-(frameGap+frameGap/2), frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(getWidth()-frameGap, frameGap+frameGap/2);
			secondFramePath.lineTo(getWidth()-frameGap, getHeight()-(frameGap+frameGap/2));
			secondFramePath.lineTo(getWidth()-(frameGap+width), getHeight()/2);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap+frameGap/2, getHeight()-frameGap);
			thirdFramePath.lineTo(getWidth()-(frameGap+frameGap/2), getHeight()-frameGap);
			thirdFramePath.lineTo(getWidth()/2, getHeight()-(frameGap+height));
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==13){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap + frameGap/2);
			firstFramePath.lineTo(frameGap, getHeight()-(frameGap+frameGap/2));
			firstFramePath.lineTo(frameGap + width, getHeight()/2);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap+frameGap/2, frameGap);
			secondFramePath.lineTo(getWidth()-frameGap, frameGap);
			secondFramePath.lineTo(getWidth()-frameGap, getHeight()-(frameGap+frameGap/2));
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap+frameGap/2, getHeight()-frameGap);
			thirdFramePath.lineTo(getWidth()-(frameGap+frameGap/2), getHeight()-frameGap);
			thirdFramePath.lineTo(getWidth()/2, getHeight()-(frameGap+height));
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==14){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, getHeight()-(frameGap+frameGap/2));
			firstFramePath.lineTo(frameGap + width, getHeight()/2);
			firstFramePath.lineTo(frameGap + width, frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap*2 + width, frameGap);
			secondFramePath.lineTo(getWidth()-frameGap, frameGap);
			secondFramePath.lineTo(getWidth()-frameGap, frameGap + height);
			secondFramePath.lineTo(frameGap*2 + width, frameGap + height);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap+frameGap/2, getHeight()-frameGap);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-frameGap);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-(frameGap+height));
			thirdFramePath.lineTo(getWidth()/2, getHeight()-(frameGap+height));
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==15){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, frameGap+height);
			firstFramePath.lineTo(frameGap+width, frameGap+height);
			firstFramePath.lineTo(frameGap+width,frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap*2+width, frameGap );
			secondFramePath.lineTo(this.getWidth()-frameGap , frameGap );
			secondFramePath.lineTo(this.getWidth()-frameGap , this.getHeight()-(frameGap+frameGap/2) );
			secondFramePath.lineTo(frameGap*2+width , getHeight()/2 );
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap , frameGap*2+height);
			thirdFramePath.lineTo(getWidth()/2 , frameGap*2+height);
			thirdFramePath.lineTo(this.getWidth()-(frameGap+frameGap/2) , this.getHeight()-frameGap);
			thirdFramePath.lineTo(frameGap,this.getHeight() - frameGap);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==16){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, frameGap+height);
			firstFramePath.lineTo(getWidth()/2, frameGap+height);
			firstFramePath.lineTo(getWidth()-(frameGap+frameGap/2), frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap, frameGap*2 + height);
			secondFramePath.lineTo(frameGap+width, frameGap*2 + height);
			secondFramePath.lineTo(frameGap+width, getHeight()-frameGap);
			secondFramePath.lineTo(frameGap,getHeight()-frameGap);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect, true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(getWidth()-frameGap, frameGap+frameGap/2);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-frameGap);
			thirdFramePath.lineTo(frameGap*2+width, getHeight()-frameGap);
			thirdFramePath.lineTo(frameGap*2+width, getHeight()/2);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==17){
			float sideHeight = getHeight() - (frameGap + frameGap);

			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap + frameGap/2);
			firstFramePath.lineTo(frameGap, frameGap + sideHeight);
			firstFramePath.lineTo(frameGap + width, frameGap + sideHeight);
			firstFramePath.lineTo(frameGap + width, getHeight()/2);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap+frameGap/2, frameGap);
			secondFramePath.lineTo(getWidth()-frameGap, frameGap);
			secondFramePath.lineTo(getWidth()-frameGap, frameGap + height);
			secondFramePath.lineTo(getWidth()/2, frameGap + height);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap*2 + width, frameGap*2 + height);
			thirdFramePath.lineTo(getWidth()-frameGap, frameGap*2 + height);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-frameGap);
			thirdFramePath.lineTo(frameGap*2 + width, getHeight()-frameGap);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==18){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap + frameGap/2);
			firstFramePath.lineTo(frameGap, getHeight() - frameGap);
			firstFramePath.lineTo(frameGap + width, getHeight() - frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap+frameGap/2, frameGap);
			secondFramePath.lineTo(getWidth()-(frameGap+frameGap/2), frameGap);
			secondFramePath.lineTo(getWidth()/2, getHeight()-(frameGap+frameGap/2));
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(getWidth()-frameGap, frameGap+frameGap/2);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-frameGap);
			thirdFramePath.lineTo(frameGap*2+width, getHeight()-frameGap);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==19){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, getHeight()-(frameGap+frameGap/2));
			firstFramePath.lineTo(frameGap + width, frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(getWidth()/2, frameGap+frameGap/2);
			secondFramePath.lineTo(getWidth()-(frameGap+frameGap/2), getHeight()-frameGap);
			secondFramePath.lineTo(frameGap+frameGap/2, getHeight()-frameGap);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap*2+width, frameGap);
			thirdFramePath.lineTo(getWidth()-frameGap, frameGap);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-(frameGap+frameGap/2));
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==20){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, frameGap+height);
			firstFramePath.lineTo(frameGap+width, frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap*2+width, frameGap);
			secondFramePath.lineTo(getWidth()-frameGap, frameGap);
			secondFramePath.lineTo(getWidth()-frameGap, frameGap+height);
			secondFramePath.lineTo(frameGap+width, getHeight()-frameGap);
			secondFramePath.lineTo(frameGap, getHeight()-frameGap);
			secondFramePath.lineTo(frameGap, frameGap*2+height);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(getWidth()-frameGap, frameGap*2+height);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-frameGap);
			thirdFramePath.lineTo(frameGap*2+width, getHeight()-frameGap);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==21){
			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, frameGap+height);
			firstFramePath.lineTo(frameGap*2+width, getHeight()-frameGap);
			firstFramePath.lineTo(getWidth()-frameGap, getHeight()-frameGap);
			firstFramePath.lineTo(getWidth()-frameGap, getHeight()-(frameGap+height));
			firstFramePath.lineTo(frameGap+width, frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap, frameGap*2+height);
			secondFramePath.lineTo(frameGap, getHeight()-frameGap);
			secondFramePath.lineTo(frameGap+width, getHeight()-frameGap);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap*2+width, frameGap);
			thirdFramePath.lineTo(getWidth()-frameGap, frameGap);
			thirdFramePath.lineTo(getWidth()-frameGap, frameGap+height);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==22){
			float narrowWidth = (getWidth() - (frameGap*3 + frameGap/2))/2;

			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap, getHeight()-(frameGap+frameGap/2));
			firstFramePath.lineTo(frameGap+narrowWidth, frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap*2+narrowWidth, frameGap);
			secondFramePath.lineTo(getWidth()-(frameGap+frameGap/2), frameGap);
			secondFramePath.lineTo(frameGap+frameGap/2+narrowWidth, getHeight()-frameGap);
			secondFramePath.lineTo(frameGap+frameGap/2, getHeight()-frameGap);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(getWidth()-frameGap, frameGap+frameGap/2);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-frameGap);
			thirdFramePath.lineTo(getWidth()-(frameGap+narrowWidth), getHeight()-frameGap);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==23){
			float narrowWidth = (getWidth() - (frameGap*3 + frameGap/2))/2;

			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap+frameGap/2);
			firstFramePath.lineTo(frameGap, getHeight()-frameGap);
			firstFramePath.lineTo(frameGap+narrowWidth, getHeight()-frameGap);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap+frameGap/2, frameGap);
			secondFramePath.lineTo(frameGap+frameGap/2+narrowWidth, frameGap);
			secondFramePath.lineTo(getWidth()-(frameGap+frameGap/2), getHeight()-frameGap);
			secondFramePath.lineTo(frameGap*2+narrowWidth, getHeight()-frameGap);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap*2+frameGap/2+narrowWidth, frameGap);
			thirdFramePath.lineTo(getWidth()-frameGap, frameGap);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-(frameGap+frameGap/2));
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==24){
			float radius = (getWidth() - frameGap*2)*0.20f;

			firstFramePath = new Path();
			firstFramePath.moveTo(getWidth()-frameGap, frameGap);
			firstFramePath.lineTo(getWidth()-frameGap, frameGap+radius);
			firstFramePath.arcTo(new RectF(getWidth()-frameGap-radius, frameGap-radius, getWidth()-frameGap+radius, frameGap+radius), 90, 90);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			// Quarter disc in the bottom-left corner: the oval is centred on (gap, H-gap) and the
			// arc goes from its top point at -90 to its right point at 0.
			secondFramePath = new Path();
			secondFramePath.moveTo(frameGap, getHeight()-(frameGap+radius));
			secondFramePath.arcTo(new RectF(frameGap-radius, getHeight()-(frameGap+radius), frameGap+radius, getHeight()-frameGap+radius), -90, 90);
			secondFramePath.lineTo(frameGap, getHeight()-frameGap);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			// The third frame takes everything else, with curved cut-outs of radius gap+radius
			// around the two quarter discs so a one-gap strip separates them.
			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap, frameGap);
			thirdFramePath.lineTo(frameGap, getHeight()-(frameGap*2+radius));
			thirdFramePath.arcTo(new RectF(frameGap-(frameGap+radius), getHeight()-(frameGap*2+radius), frameGap*2+radius, getHeight()-frameGap+(frameGap+radius)), -90, 90);
			thirdFramePath.lineTo(getWidth()-frameGap, getHeight()-frameGap);
			thirdFramePath.lineTo(getWidth()-frameGap, frameGap*2+radius);
			thirdFramePath.arcTo(new RectF(getWidth()-(frameGap*2+radius), frameGap-(frameGap+radius), getWidth()-frameGap+(frameGap+radius), frameGap+(radius+frameGap)), 90, 90);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		else if(layoutType==25){
			float radius = (getWidth() - frameGap*2)*0.20f;

			firstFramePath = new Path();
			firstFramePath.moveTo(frameGap, frameGap);
			firstFramePath.lineTo(frameGap+radius, frameGap);
			firstFramePath.arcTo(new RectF(frameGap-radius, frameGap-radius, frameGap+radius, frameGap+radius), 0, 90);
			firstFramePath.close();
			firstFramePath.computeBounds(pathRect,true);
			firstFrameRegion.setPath(firstFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			secondFramePath = new Path();
			secondFramePath.moveTo(getWidth()-frameGap, getHeight()-frameGap);
			secondFramePath.lineTo(getWidth()-(frameGap+radius), getHeight()-frameGap);
			secondFramePath.arcTo(new RectF(getWidth()-(frameGap+radius), getHeight()-(frameGap+radius), getWidth()-frameGap+radius, getHeight()-frameGap+radius), 180, 90);
			secondFramePath.close();
			secondFramePath.computeBounds(pathRect,true);
			secondFrameRegion.setPath(secondFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));

			thirdFramePath = new Path();
			thirdFramePath.moveTo(frameGap*2+radius, frameGap);
			thirdFramePath.arcTo(new RectF(frameGap-(frameGap+radius), frameGap-(frameGap+radius), frameGap+(frameGap+radius), frameGap+(frameGap+radius)), 0, 90);
			thirdFramePath.lineTo(frameGap, getHeight()-frameGap);
			thirdFramePath.lineTo(getWidth()-(frameGap*2+radius), getHeight()-frameGap);
			thirdFramePath.arcTo(new RectF(getWidth()-(frameGap*2+radius), getHeight()-(frameGap*2+radius), getWidth()-frameGap+(frameGap+radius), getHeight()-frameGap+(radius+frameGap)), 180, 90);
			thirdFramePath.lineTo(getWidth()-frameGap, frameGap);
			thirdFramePath.close();
			thirdFramePath.computeBounds(pathRect,true);
			thirdFrameRegion.setPath(thirdFramePath,new Region((int)pathRect.left,(int)pathRect.top,(int)pathRect.right,(int)pathRect.bottom));
		}
		// Requests a redraw even when layoutType matched no branch, so the previous shapes are
		// simply redrawn.
		invalidate();
	}

	/**
	 * Records the picture to load and defers decoding: requestLayout causes onLayout to run, which
	 * rebuilds the shapes and then reads pendingImagePath or imagePaths. The write into imagePaths
	 * is skipped when no frame is selected (-1); selectedFrameIndex must not exceed the array's
	 * last index.
	 */
	public void setImagePaths(String filepath, boolean setToAllClipart) {
		useMultipleImages = setToAllClipart;
		pendingImagePath = filepath;
		needsReload = true;
		if (selectedFrameIndex >= 0) {
			imagePaths[selectedFrameIndex] = filepath;
		}
	    this.requestLayout();
	}

	/**
	 * Each frame is drawn inside its own save/clip/restore, so a picture larger than its frame is
	 * cut to the frame's shape, and one frame's clip never narrows the next; without restore the
	 * three clips would intersect and later frames would vanish. For an empty frame the outline
	 * stroke is centred on the path, so the clip leaves only its inner half visible.
	 */
	@Override
	protected void onDraw(Canvas cv) {
		if (firstFramePath != null && secondFramePath != null && thirdFramePath != null) {
			cv.save();
			cv.clipPath(firstFramePath);
			if (frameImages[0] != null) {
				frameImages[0].draw(cv, getContext());
			} else {
				cv.drawPath(firstFramePath, boundaryPaint);
			}
			cv.restore();
			
			cv.save();
			cv.clipPath(secondFramePath);
			if (frameImages[1] != null) {
				frameImages[1].draw(cv, getContext());
			} else {
				cv.drawPath(secondFramePath, boundaryPaint);
			}
			cv.restore();
			
			cv.save();
			cv.clipPath(thirdFramePath);
			if (frameImages[2] != null) {
				frameImages[2].draw(cv, getContext());
			} else {
				cv.drawPath(thirdFramePath, boundaryPaint);
			}
			cv.restore();
		}
	}

	/**
	 * Shapes are rebuilt on every layout pass from the current size and gap, and before any
	 * reload, because the new stickers are positioned and sized from the region bounds that
	 * buildFrameShapes has just set.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		buildFrameShapes();

		if (needsReload) {
			if (useMultipleImages) {
				// The loop stops at the array end or the first null, so paths after a gap are
				// never loaded; only ids 0 to 2 create stickers. Each picture is decoded at about
				// half the screen size in each direction to keep bitmaps small.
				for (int id = 0; id < imagePaths.length && imagePaths[id] != null; ++id) {
					Bitmap bitmap = ImageUtils.decodeSampledBitmap(imagePaths[id], (int)(displayMetrics.widthPixels * 0.5f), (int)(displayMetrics.heightPixels * 0.5f));

					if (id == 0) {
						// The sticker is placed at the top-left corner of the frame's bounding
						// box; any overflow from the cover-fit scale below extends right and down
						// and is clipped away in onDraw.
						ScalableSticker img = new ScalableSticker(getContext(), firstFrameRegion.getBounds().left, firstFrameRegion.getBounds().top, bitmap, false);
						// Cover fit: the larger of the two box-to-bitmap ratios makes the picture
						// at least as big as the box in both directions. A 470×740 box and a
						// 1000×1000 bitmap give ratios 0.47 and 0.74, so scale 0.74 and a 740×740
						// picture, 270 px wider than the box.
						float scale = Math.max(
								(float)(firstFrameRegion.getBounds().right - firstFrameRegion.getBounds().left) / bitmap.getWidth(),
								(float)(firstFrameRegion.getBounds().bottom - firstFrameRegion.getBounds().top) / bitmap.getHeight());
						// Initial and current sizes are set to the same scaled values, and
						// updateCorners runs only after both are set, so it works from the final
						// size.
						img.setInitialWidth(bitmap.getWidth() * scale);
						img.setInitialHeight(bitmap.getHeight() * scale);
						img.setWidth(bitmap.getWidth()*scale);
						img.setHeight(bitmap.getHeight()*scale);
						img.updateCorners();
						frameImages[id] = img;
					} else if (id == 1) {
						ScalableSticker img = new ScalableSticker(getContext(), secondFrameRegion.getBounds().left, secondFrameRegion.getBounds().top, bitmap, false);
						float scale = Math.max(
								(float)(secondFrameRegion.getBounds().right - secondFrameRegion.getBounds().left) / bitmap.getWidth(),
								(float)(secondFrameRegion.getBounds().bottom - secondFrameRegion.getBounds().top) / bitmap.getHeight());
						img.setInitialWidth(bitmap.getWidth() * scale);
						img.setInitialHeight(bitmap.getHeight() * scale);
						img.setWidth(bitmap.getWidth()*scale);
						img.setHeight(bitmap.getHeight()*scale);
						img.updateCorners();
						frameImages[id] = img;
					} else if (id == 2) {
						ScalableSticker img = new ScalableSticker(getContext(), thirdFrameRegion.getBounds().left, thirdFrameRegion.getBounds().top, bitmap, false);
						float scale = Math.max(
								(float)(thirdFrameRegion.getBounds().right - thirdFrameRegion.getBounds().left) / bitmap.getWidth(),
								(float)(thirdFrameRegion.getBounds().bottom - thirdFrameRegion.getBounds().top) / bitmap.getHeight());
						img.setInitialWidth(bitmap.getWidth() * scale);
						img.setInitialHeight(bitmap.getHeight() * scale);
						img.setWidth(bitmap.getWidth()*scale);
						img.setHeight(bitmap.getHeight()*scale);
						img.updateCorners();
						frameImages[id] = img;
					}
				}
			} else {
				// Single-frame mode loads pendingImagePath into the selected frame only; when
				// selectedFrameIndex is -1 the bitmap is decoded but no branch matches, so no
				// frame changes.
				Bitmap bitmap = ImageUtils.decodeSampledBitmap(pendingImagePath, (int)(displayMetrics.widthPixels * 0.5f), (int)(displayMetrics.heightPixels * 0.5f));
				if (selectedFrameIndex == 0) {
					ScalableSticker img = new ScalableSticker(getContext(), firstFrameRegion.getBounds().left, firstFrameRegion.getBounds().top, bitmap, false);
					float scale = Math.max(
							(float)(firstFrameRegion.getBounds().right - firstFrameRegion.getBounds().left) / bitmap.getWidth(),
							(float)(firstFrameRegion.getBounds().bottom - firstFrameRegion.getBounds().top) / bitmap.getHeight());
					img.setInitialWidth(bitmap.getWidth() * scale);
					img.setInitialHeight(bitmap.getHeight() * scale);
					img.setWidth(bitmap.getWidth()*scale);
					img.setHeight(bitmap.getHeight()*scale);
					img.updateCorners();
					frameImages[selectedFrameIndex] = img;
				} else if (selectedFrameIndex == 1) {
					ScalableSticker img = new ScalableSticker(getContext(), secondFrameRegion.getBounds().left, secondFrameRegion.getBounds().top, bitmap, false);
					float scale = Math.max(
							(float)(secondFrameRegion.getBounds().right - secondFrameRegion.getBounds().left) / bitmap.getWidth(),
							(float)(secondFrameRegion.getBounds().bottom - secondFrameRegion.getBounds().top) / bitmap.getHeight());
					img.setInitialWidth(bitmap.getWidth() * scale);
					img.setInitialHeight(bitmap.getHeight() * scale);
					img.setWidth(bitmap.getWidth()*scale);
					img.setHeight(bitmap.getHeight()*scale);
					img.updateCorners();
					frameImages[selectedFrameIndex] = img;
				} else if (selectedFrameIndex == 2) {
					ScalableSticker img = new ScalableSticker(getContext(), thirdFrameRegion.getBounds().left, thirdFrameRegion.getBounds().top, bitmap, false);
					float scale = Math.max(
							(float)(thirdFrameRegion.getBounds().right - thirdFrameRegion.getBounds().left) / bitmap.getWidth(),
							(float)(thirdFrameRegion.getBounds().bottom - thirdFrameRegion.getBounds().top) / bitmap.getHeight());
					img.setInitialWidth(bitmap.getWidth() * scale);
					img.setInitialHeight(bitmap.getHeight() * scale);
					img.setWidth(bitmap.getWidth()*scale);
					img.setHeight(bitmap.getHeight()*scale);
					img.updateCorners();
					frameImages[selectedFrameIndex] = img;
				}
			}
			// Cleared so later layout passes only rebuild shapes; otherwise every layout would
			// recreate the stickers and throw away the user's moves, scales and rotations.
			needsReload = false;
		}
	}

	/**
	 * Defers entirely to View's measuring, so the view takes whatever size the spec and parent
	 * give it.
	 */
	@Override
	protected void onMeasure(int wspec, int hspec) {
		super.onMeasure(wspec, hspec);
	}

	/**
	 * Runs the whole gesture: DOWN picks the frame and mode, MOVE applies drag, scale or rotate to
	 * that frame's sticker, and UP may delete it. Every exit returns true, so the view keeps
	 * receiving the rest of a gesture it saw start.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector and the sticker's own handleTouch see the event before this method updates
		// selectedFrameIndex, so on DOWN the sticker of the previously selected frame receives it.
		this.gestureDetector.onTouchEvent(event);
		
		touchX = event.getX();
		touchY = event.getY();

		if(selectedFrameIndex >= 0 && frameImages[selectedFrameIndex] != null) {
			frameImages[selectedFrameIndex].handleTouch(event);
		}
		// The DOWN position seeds both the incremental drag origin (downX/Y) and the fixed
		// rotation origin (lastDownX/Y).
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			lastDownX = downX;
			lastDownY = downY;

			// pick the frame under the finger
			if (this.firstFrameRegion.contains((int)event.getX() ,(int)event.getY()))
				selectedFrameIndex = 0;
			else if (this.secondFrameRegion.contains((int)event.getX(),(int)event.getY()))
				selectedFrameIndex = 1;
			else if(thirdFrameRegion.contains((int)event.getX(),(int)event.getY()))
				selectedFrameIndex = 2;
			else
				selectedFrameIndex = -1;

			// A touch outside every frame or on an empty frame ends here; returning true still
			// claims the gesture, and the MOVE and UP branches repeat the same guard.
			if (selectedFrameIndex < 0 || frameImages[selectedFrameIndex] == null)
				return true;

			// check if the image of the selected frame is hit
			if (frameImages[selectedFrameIndex].contains(downX, downY)) {
				// Hitting the picture selects it and records the anchor and start rotation that
				// scale and rotate mode measure from for the rest of this gesture.
				frameImages[selectedFrameIndex].setSelected(true);
				anchorX = frameImages[selectedFrameIndex].getDeleteHandleX();
				anchorY = frameImages[selectedFrameIndex].getDeleteHandleY();
				startRotation = frameImages[selectedFrameIndex].getRotation();

				// Each handle's hit box is a square of ±touchTolerance around the handle point: 4
				// raw pixels each way, 8 px across, not scaled by density. If boxes overlap,
				// several flags can be set at once. MOVE checks scaleMode first, then rotateMode,
				// then handleHit.
				if((downX <= frameImages[selectedFrameIndex].getDeleteHandleX()+touchTolerance) && downX >= frameImages[selectedFrameIndex].getDeleteHandleX()-touchTolerance &&
						(downY <= frameImages[selectedFrameIndex].getDeleteHandleY()+touchTolerance ) && downY >= frameImages[selectedFrameIndex].getDeleteHandleY()-touchTolerance){
					handleHit = true;
				}
				else{
					handleHit = false;
				}

				// A hit on the rotate handle sets rotateMode, which the MOVE branch uses to turn
				// the image.
				if((downX <= frameImages[selectedFrameIndex].getRotateHandleX()+touchTolerance) && downX >= frameImages[selectedFrameIndex].getRotateHandleX()-touchTolerance &&
						(downY <= frameImages[selectedFrameIndex].getRotateHandleY()+touchTolerance ) && downY >= frameImages[selectedFrameIndex].getRotateHandleY()-touchTolerance){
					rotateMode = true;

				}else{
					rotateMode = false;
				}

				// A hit on the resize handle sets scaleMode, which the MOVE branch uses to
				// stretch width and height.
				if((downX <= frameImages[selectedFrameIndex].getScaleHandleX()+touchTolerance) && downX >= frameImages[selectedFrameIndex].getScaleHandleX()-touchTolerance &&
						(downY <= frameImages[selectedFrameIndex].getScaleHandleY()+touchTolerance ) && downY >= frameImages[selectedFrameIndex].getScaleHandleY()-touchTolerance){
					scaleMode = true;
				}
				else{
					scaleMode = false;
				}

			} else {
				// A touch inside the frame but off the picture deselects it, so the MOVE branch
				// then leaves it untouched.
				frameImages[this.selectedFrameIndex].setSelected(false);
			}
		}
		if(event.getAction() == MotionEvent.ACTION_MOVE) {
			// Offsets from the previous event, not from DOWN: downX/Y are advanced at the end of
			// each MOVE, so summing them reproduces the total drag.
			float dx = touchX - downX;
			float dy = touchY - downY;

			// With no frame, an empty frame or a locked sticker, MOVE only redraws; downX/Y are
			// not advanced, so a sticker that becomes movable later would first receive the whole
			// offset since the last advance.
			if(selectedFrameIndex < 0 || frameImages[selectedFrameIndex] == null || frameImages[selectedFrameIndex].locked) {
				invalidate();
				return true;
			}

			// Only a picture selected on DOWN reacts; a DOWN off the picture cleared the
			// selection.
			if(frameImages[selectedFrameIndex].isSelected()) {
				if(scaleMode){
					// The anchor (delete handle at DOWN) and the finger are treated as opposite
					// ends of the picture's diagonal; their midpoint is the new centre, and
					// touchToMidPtDisatance is half the diagonal. Anchor (100,100) and finger
					// (300,300) give midpoint (200,200) and half-distance about 141.4.
					float midPtX = (anchorX + touchX)/2;
					float midPtY = (anchorY + touchY)/2;
					float touchToMidPtDisatance = (float)Math.sqrt(Math.pow(touchX - anchorX,2) + Math.pow(touchY - anchorY,2))/2.0f;
					//move midpoint to original position
					float originalMidPtX = midPtX - (float)(Math.sin(startRotation*-0.017453293) * touchToMidPtDisatance);
					float originalMidPtY = midPtY - (float)(Math.cos(startRotation*-0.017453293) * touchToMidPtDisatance);
					// The angle from ImageUtils.angleBetween, taken with the midpoint as third
					// argument, is converted to degrees and subtracted from 180; finalAngle then
					// adds it to startRotation plus 180 before rotating the same half-distance
					// around the midpoint.
					double rotationAngleToOriginalPosition = 180 - Math.toDegrees(ImageUtils.angleBetween(originalMidPtX, originalMidPtY,touchX,touchY,midPtX,midPtY));
					//move midpoint to final position
					double finalAngle = (startRotation+180.0f+rotationAngleToOriginalPosition)*-0.017453293;
					float finalMidPtX = midPtX - (float)(Math.sin(finalAngle) * touchToMidPtDisatance);
					float finalMidPtY = midPtY - (float)(Math.cos(finalAngle) * touchToMidPtDisatance);

					// atob and btoc are the anchor's and finger's distances to the rotated
					// midpoint point; they become the new height and width.
					float atob = (float)Math.sqrt(Math.pow(anchorX-finalMidPtX,2) + Math.pow(anchorY-finalMidPtY,2));
					float btoc = (float)Math.sqrt(Math.pow(touchX-finalMidPtX,2) + Math.pow(touchY-finalMidPtY,2));
					//adjust rotation offset
					double offsetAngle = -rotationAngleToOriginalPosition*-0.017453293;
					// The picture's new position is another point at the half-distance from the
					// midpoint, this time rotated by the negated angle to the original position.
					float finalAnchorPointX = midPtX - (float)(Math.sin(offsetAngle) * touchToMidPtDisatance);
					float finalAnchorPointY = midPtY - (float)(Math.cos(offsetAngle) * touchToMidPtDisatance);

					// Width and height are only replaced when the new value is larger, so dragging
					// the scale handle can grow the picture but never shrink it; position moves
					// only when a size changes.
					if (btoc>frameImages[selectedFrameIndex].getWidth()) {
						frameImages[selectedFrameIndex].setWidth(btoc);
						frameImages[selectedFrameIndex].setX(finalAnchorPointX);
						frameImages[selectedFrameIndex].setY(finalAnchorPointY);
					}
					if (atob>frameImages[selectedFrameIndex].getHeight()) {
						frameImages[selectedFrameIndex].setHeight(atob);
						frameImages[selectedFrameIndex].setX(finalAnchorPointX);
						frameImages[selectedFrameIndex].setY(finalAnchorPointY);
					}

				} else if(rotateMode){
					// Rotation is about the sticker's centre, taken from its position plus half
					// its size. Since lastDownX/Y and startRotation stay fixed during the gesture,
					// each MOVE sets the absolute angle and no rounding error builds up. Both
					// terms are cast to int, so rotation changes in whole degrees.
					int centerX = (int)(frameImages[selectedFrameIndex].getX()+frameImages[selectedFrameIndex].getWidth()/2.0f);
					int centerY = (int)(frameImages[selectedFrameIndex].getY()+frameImages[selectedFrameIndex].getHeight()/2.0f);
					double angleA = ImageUtils.angleBetween(lastDownX,lastDownY,touchX, touchY,centerX,centerY);
					frameImages[selectedFrameIndex].setRotation((int)startRotation + (int)(Math.toDegrees(angleA)));
				} else if (handleHit) {
					// While the finger stays inside the delete handle's box the flag stays set;
					// sliding off clears it for good, since no later MOVE can set it again, so
					// lifting elsewhere cancels the delete. The picture does not move in this
					// mode.
					if ((touchX <= frameImages[selectedFrameIndex].getDeleteHandleX()+touchTolerance) && touchX >= frameImages[selectedFrameIndex].getDeleteHandleX()-touchTolerance &&
							(touchY <= frameImages[selectedFrameIndex].getDeleteHandleY()+touchTolerance ) && touchY >= frameImages[selectedFrameIndex].getDeleteHandleY()-touchTolerance){
						handleHit = true;
					} else {
						handleHit = false;
					}
				} else {
					// Plain drag: adds the per-event offset. DOWN at (100,100) then MOVE to
					// (110,105) shifts the picture by (10,5); a further MOVE to (115,105) shifts
					// it by (5,0).
					frameImages[selectedFrameIndex].setX(frameImages[selectedFrameIndex].getX() + dx);
					frameImages[this.selectedFrameIndex].setY(frameImages[this.selectedFrameIndex].getY() + dy);
				}
			}
			// Advanced even when nothing moved, so the next MOVE measures only from this event.
			downX = touchX;
			downY = touchY;
		}
		if(event.getAction() == MotionEvent.ACTION_UP) {
			if (selectedFrameIndex < 0 || frameImages[selectedFrameIndex] == null)
				return true;

			// releasing on the delete handle removes the image
			if(handleHit){
				frameImages[selectedFrameIndex] = null;
			}
			// All gesture state is reset so the next DOWN starts clean; selectedFrameIndex is
			// kept, so setZoom and setImagePaths still target this frame.
			startRotation = 0.0f;
			handleHit = false;
			scaleMode = false;
			rotateMode = false;
		}

		// Redraws after every DOWN, MOVE and UP that got this far, since any of them may have
		// changed selection, size, position, rotation or removed a picture.
		invalidate();

		return true;
	}

	/**
	 * Recolours only the dashed outline of empty frames; the redraw shows it at once.
	 */
	public void setBoundaryColor(int color) {
		boundaryPaint.setColor(color);
		invalidate();
	}

	/**
	 * Sets the target frame for setImagePaths and setZoom without a touch. Pass -1, 0, 1 or 2; any
	 * larger value indexes past the three-slot frameImages array in setZoom and onTouchEvent.
	 */
	public void setClickedFrameIndex(int index) {
		selectedFrameIndex = index;
	}

	/**
	 * The requested gap is halved before conversion, so setGap(80) converts 40, the same input
	 * that produced maxFrameGap; any request whose converted half exceeds maxFrameGap is clamped
	 * to it. Shapes are rebuilt at once, but existing pictures keep their position and size.
	 */
	public void setGap(float gap) {
		this.frameGap = ImageUtils.dpToPx(gap/2, getContext());
		if(this.frameGap>this.maxFrameGap){
			this.frameGap = this.maxFrameGap;
		}

		buildFrameShapes();
	}

	public void setOnImagePickListener(ImagePickListener listener) {
		imagePickListener = listener;
	}

	/**
	 * Grows or shrinks the selected picture by zoomValue/200 of its current size, so calls
	 * compound: zoomValue 20 turns 400×300 into 440×330, and a second call gives 484×363. A
	 * negative value shrinks it. With no picture in the selected frame only a redraw happens.
	 */
	public void setZoom(float zoomValue) {
		if(selectedFrameIndex >= 0 && frameImages[selectedFrameIndex] != null) {

			frameImages[selectedFrameIndex].setWidth(frameImages[selectedFrameIndex].getWidth()+(frameImages[selectedFrameIndex].getWidth() *(zoomValue/200) ));
			frameImages[selectedFrameIndex].setHeight(frameImages[selectedFrameIndex].getHeight()+(frameImages[selectedFrameIndex].getHeight() *(zoomValue/200) ));
			// Called after both dimensions change so it works from the new width and height
			// together.
			frameImages[selectedFrameIndex].updateCorners();
		}
		invalidate();
	}
}
