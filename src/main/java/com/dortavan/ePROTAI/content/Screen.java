package com.dortavan.ePROTAI.content;

import com.dortavan.ePROTAI.Eprotai;

/**
 * Screens form an overlay chain. Lifecycle calls are passed down to the overlay before this
 * screen's own hook runs.
 */
public class Screen{
	
	private ContentBuilder builder;
	private Screen overlay;
	private Screen parent;
	private ScreenContent content = new ScreenContent();
	private boolean created=false;
	
	/**
	 * 
	 * @return the builder
	 */
	public ContentBuilder getBuilder() {
		return builder;
	}
	
	/**
	 * Sets builder
	 * @param builder the builder to set
	 */
	public void setBuilder(ContentBuilder builder) {
		this.builder = builder;
	}
	
	public ScreenContent getContent() {
		return content;
	}
	
	protected final void update(float delta){

		// Only the innermost screen acts and draws the stage, but onUpdate runs at every level.
		if(overlay!=null){
			overlay.update(delta);
		}else{
			Eprotai.stage.act(delta);
			Eprotai.stage.draw();
		}
		onUpdate(delta);
	}
	
	/**
	 * Volá se při první možnosti při zobrazení screenu.
	 */
	protected final void create(){
		if(overlay!=null)
			overlay.create();
		content.setWidth(Eprotai.app.getContent().getWidth());
		content.setHeight(Eprotai.app.getContent().getHeight());
		// Without a builder, created stays false and onCreate is never called.
		if(builder!=null){
			builder.build(this, content, content.getContent(), content.getTable());
			created=true;
			onCreate();
		}
	}
	
	/**
	 * Uvolní nastavení a zdroje screenu.
	 */
	protected final void dispose(){
		created=false;
		if(overlay!=null){
			overlay.dispose();
			overlay=null;
		}
		onDispose();
	}
	
	/**
	 * Volá se při uspání aplikace. <br>
	 * Screen si může zobrazit offline data nebo simulaci co má dělat.
	 * Pokud toto není vyžadováno screen nic nemusí udělat. <br>
	 * Měl by ukládat důležité informace!!
	 */
	protected final void suspend(){
		if(overlay!=null)
			overlay.suspend();
		content.quickClose();
		onSuspend();
	}
	
	/**
	 * Volá se při probuzení aplikace. <br>
	 * Screen počká na uživatele až pošle aplikaci do popředí aby začal zase fungovat. 
	 */
	protected final void wake(){
		if(overlay!=null)
			overlay.wake();
		onWake();
	}
	
	/**
	 * Jakmile je screen přidán na stage zavolá se tato metoda.
	 */
	protected final void show(){
		// This screen's content is added before the overlay's, so the overlay lies on top. hide
		// removes them in the reverse order.
		content.add();
		if(overlay!=null)
			overlay.show();
		onShow();
	}
	
	/**
	 * Jakmile je screen odstaven ze stage zavolá se tato metoda.<br>
	 * Tato metoda slouží zejména pro znovu uvedení do původního stavu.
	 */
	protected final void hide(){
		if(overlay!=null)
			overlay.hide();
		content.remove();
		onHide();
	}
	
	protected final void pause(){
		if(overlay!=null)
			overlay.pause();
		onPause();
	}
	
	protected final void resume(){
		if(overlay!=null)
			overlay.resume();
		onResume();
	}
	
	public void resize(){
		
	}
	
	protected final void back(){
		// Only the innermost screen handles back and menu.
		if(overlay!=null)
			overlay.back();
		else
			onBack();
		
	}
	
	protected final void menu(){
		if(overlay!=null)
			overlay.menu();
		else
			onMenu();
	}
	

	protected final void setOverlay(Screen overlay) {
		// A new overlay is appended at the end of the chain, and onOverlay fires at every level
		// passed.
		if(this.overlay!=null)
			this.overlay.setOverlay(overlay);
		else {
			this.overlay=overlay;
		}
		
		onOverlay(overlay);
	}
	
	public void onUpdate(float delta) {
		
	}
	
	public void onCreate() {}
	public void onWake() {}
	public void onSuspend() {}
	public void onShow() {}
	public void onHide() {}
	public void onDispose() {}
	public void onPause() {}
	public void onResume() {}
	public void onResize() {}
	public void onBack() {}
	public void onMenu() {}
	public void onOverlay(Screen overlay) {}
		
	/**
	 * Calls only the onHide hook; content stays on the stage.
	 */
	public void prepareHide(){
		onHide();
	}
	
	protected final void setParent(Screen parent) {
		this.parent = parent;
	}
	
	public final Screen getParent() {
		return parent;
	}
	
	public boolean isOverlay(){
		return parent!=null;
	}
	
	
	public Screen getOverlay() {
		return overlay;
	}
	
	protected final boolean isCreated() {
		return created;
	}
	
	/**
	 * 
	 * @return true pokud se může přepnout na dřívější screen, false pokud se přepínat nemůže.
	 */
	public final boolean removeOverlay() {
		// Removes only the deepest overlay. For A→B→C, calling A removes C and returns false. It
		// returns true only when this screen has no overlay.
		if(overlay!=null){
			if(overlay.removeOverlay()){
				overlay.hide();
				overlay.dispose();
				overlay=null;
			}
			return false;
		}
		return true;
	}
	
}
