/*
 * Implements a side drawer: a clipped panel with a background whose width ranges from zero up to
 * maxWidth times its parent's width, anchored to the parent's left or right edge. Children go into
 * an inner ContentGroup that keeps the full open width and stays centred, so a narrower drawer
 * clips it instead of reflowing it. open, close, toggle, complete and fling animate or snap the
 * width. Every width change, animated ones included, passes through setWidth, which clamps it and
 * moves the optional controlled content next to the drawer's edge.
 */
package com.dortavan.ePROTAI.content;

import com.dortavan.ePROTAI.assets.Resources;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BorderContent extends Group{

	private TextureRegionDrawable background = new TextureRegionDrawable(Resources.color.white.region);
	/**
	 * Holds every child passed to addActor; its width is the fully open drawer width and its
	 * height follows setHeight.
	 */
	private ContentGroup content = new ContentGroup();
	private Group controlledContent;
	private TextureRegionDrawable icon;
	public static enum Align{Left, Right};
	private Align align;
	/**
	 * Fraction of the parent's width that the drawer reaches when fully open; 1 means the whole
	 * parent width.
	 */
	private float maxWidth = 1f;
	/**
	 * Fraction of the open width below which complete closes the drawer instead of opening it.
	 */
	private float completionWidth = .5f;
	/**
	 * Minimum fling length in inches; fling divides the pixel distance by the screen's horizontal
	 * PPI before comparing.
	 */
	private float flingSensitivity = 5f;
	/**
	 * State requested by the last open or close; the width may still be animating toward it.
	 */
	private boolean expanded;
	private Runnable openAction;	
	
	public BorderContent(Align align){
		super();
		this.align=align==null ? Align.Left : align;
		// super.addActor is used because this class's addActor redirects children into content.
		super.addActor(content);
	}
	
	public BorderContent(){
		this(Align.Left);
	}
	
	public TextureRegionDrawable getIcon() {
		return icon;
	}

	public void setIcon(TextureRegionDrawable icon) {
		this.icon = icon;
	}
	
	@Override
	public void addActor(Actor actor) {
		content.addActor(actor);
	}
	
	public Table getTable(){
		return content.getTable();
		
	}
	
	public void setAlign(Align align) {
		if(align==null)
			throw new IllegalArgumentException("align cannot be null.");
		this.align = align;
	}
	
	public Align getAlign() {
		return align;
	}
	
	public void setMaxWidth(float maxWidth){
		this.maxWidth=maxWidth;
		Group parent=getParent();
		if(parent!=null){
			content.setWidth(parent.getWidth()*maxWidth);
		}
	}
	
	@Override
	public void setParent(Group parent) {
		Group tmp = getParent();
		super.setParent(parent);
		// content is resized only when the drawer moves to a different parent; removal, where
		// parent is null, keeps the last width.
		if(parent!=null && tmp!=parent){
			content.setWidth(parent.getWidth()*maxWidth);
		}
	}
	
	public float getMaxWidth() {
		return maxWidth;
	}
	
	/**
	 * Nastaví citlivost potřebnou pro rozeběhnutí rozhraní v palcích.
	 */
	public void setFlingSensitivity(float flingSensitivity) {
		this.flingSensitivity = flingSensitivity;
	}
	
	public float getFlingSensitivity() {
		return flingSensitivity;
	}
	
	public void setOpenAction(Runnable action) {
		openAction = action;
	}
	
	public float getCompletionWidth() {
		return completionWidth;
	}
	
	public void setCompletionWidth(float completionWidth) {
		this.completionWidth = completionWidth;
	}
	
	public boolean isExpanded() {
		return expanded;
	}
	
	public Group getControlledContent() {
		return controlledContent;
	}
	
	public void setControlledContent(Group controlledContent) {
		this.controlledContent = controlledContent;
	}
	
	public void complete(){
		// Example: with a parent 400 wide, maxWidth 0.8 and completionWidth 0.5, the threshold is
		// 160, so a drawer at width 150 closes and one at 170 opens.
		if(getRealMaxWidth()*completionWidth>getWidth())
			close();
		else
			open();
	}
	
	public void close(){
		expanded = false;
		// Stopping any running size animation keeps two animations from fighting over the width.
		clearActions();
		addAction(Actions.sizeTo(0, getHeight(), .3f, Interpolation.circleOut));
	}
	
	public void quickClose(){
		expanded = false;
		clearActions();
		setWidth(0);
	}
	
	public void open(){
		Group parent = getParent();
		if(parent!=null){
			expanded = true;
			clearActions();
			// A no-op Runnable is stored when none was set, so the sequence always has an action
			// to run.
			if(openAction==null){
				openAction = new Runnable() { @Override public void run() {} };
			}
			addAction(Actions.sequence(
					Actions.sizeTo(parent.getWidth()*maxWidth, getHeight(), .3f, Interpolation.circleOut)
					,Actions.run(openAction)
					));
		}
	}
	
	public void quickOpen(){
		Group parent = getParent();
		if(parent!=null){
			expanded = true;
			clearActions();
			setWidth(parent.getWidth()*maxWidth);
			if(openAction==null){
				openAction = new Runnable() { @Override public void run() {} };
			}
			openAction.run();
		}
	}
	
	public void cancel(){
		// Animates back toward the state held in expanded, undoing any partial width change.
		if(expanded) 
			open();
		else 
			close();
	}
	
	public void toggle(){
		if(expanded) 
			close();
		else 
			open();
	}

	public boolean fling(float distance) {		
		// Example: 800 pixels at 160 PPI is 5 inches, which meets the default sensitivity of 5 and
		// toggles the drawer; direction is ignored.
		float distanceInches = Math.abs(distance)/Gdx.graphics.getPpiX();
		boolean flung;
		if(distanceInches>=flingSensitivity){
			toggle();
			flung=true;
		}else{
			flung=false;
		}		
		return flung;
	}

	@Override
	public void setWidth(float width) {
		// The width is clamped to 0 up to parent width times maxWidth; with no parent the limit is
		// 0, so the drawer cannot open before it is attached.
		float contentWidth = getRealMaxWidth();
		if(width>contentWidth)
			super.setWidth(contentWidth);
		else if(width<0)
			super.setWidth(0);
		else
			super.setWidth(width);
		
		float myWidth = getWidth();
		// A right drawer keeps its right edge on the parent's right edge with the controlled
		// content just left of it; a left drawer puts the controlled content at x equal to its own
		// width.
		if(align==Align.Right){
			Group parent = getParent();
			if(parent!=null)
				setX(parent.getWidth()-myWidth);
			if(controlledContent!=null)
				controlledContent.setX(getX()-controlledContent.getWidth());
		}else{
			if(controlledContent!=null)
				controlledContent.setX(myWidth);
		}
		content.setX(myWidth/2f-content.getWidth()/2f);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// clipBegin returns false for an empty clip area, so a fully closed drawer draws nothing.
		if(clipBegin()){
			float myX=getX();
			float myY=getY();
			float myWidth = getWidth();
			float myHeight = getHeight(); 
			background.draw(batch, myX, myY, myWidth, myHeight);
			super.draw(batch, parentAlpha);
			clipEnd();
		}
	}
	
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		content.setHeight(height);
	}
	
	private float getRealMaxWidth() {
		Group parent = getParent(); 
		return parent!=null ? parent.getWidth()*maxWidth : 0;   
	}
	
	@Override
	public void setSize(float width, float height) {
		setWidth(width); setHeight(height);
	}
	
	@Override
	public void size(float width, float height) {
		// The size deltas are added to the current size and still pass through the width clamp.
		setWidth(getWidth()+width); setHeight(getHeight()+height);
	}
	
	public void setBackground(TextureRegion region) {
		// A null region is ignored and the current background is kept.
		if(region!=null)
			background.setRegion(region);
	}
}
