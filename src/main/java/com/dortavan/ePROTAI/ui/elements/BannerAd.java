/*
 * Group that shows one image ad, centred, at the height of its source image. The constructor loads
 * the chunk, clears the stored download-button flag, looks up the ad's image data and builds a
 * texture region from it. It then registers the banner as an application lifecycle listener before
 * adding the scaled image.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.game.AdData;
import com.dortavan.ePROTAI.game.ImageData;
import com.dortavan.ePROTAI.game.ImageManagerRegion;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelmenex.utilities.PsuGraphics;
import com.pelmenex.utilities.debug.Log;

public class BannerAd extends Group implements LifecycleListener {

    private Image banner;
    private TextureRegion adRegion;
    private AdData adData;
    private SizeScalableImage ad;

    public BannerAd(final AdData adData){

        Eprotai.app.loadChunk();

        Gdx.app.getPreferences("settings-center").putBoolean("isDownloadButtonVisible",false);
        Gdx.app.getPreferences("settings-center").flush();

        Log.trace(this,adData.imageId);
        ImageData data = Eprotai.chunk.getData(ImageData.class,adData.imageId);

        // Without non-power-of-two texture support, the region is built from the data alone;
        // otherwise the image file is loaded directly, from local storage when data.location is
        // set and from internal assets when it is not.
        if(!PsuGraphics.isNPOTSupported()){
            adRegion = new ImageManagerRegion(data);
        }else{
            FileHandle file;
            if(data.location!=null){
                file = Gdx.files.local("images/image-"+data.id+".dat");
            }else{
                file = Gdx.files.internal("images/image-"+data.id+".dat");
            }

            adRegion = new ImageManagerRegion(new TextureRegion(new Texture(file)),data);
        }

        this.adData = adData;

        Gdx.app.addLifecycleListener(this);

        //create and add main ad
        ad = new SizeScalableImage(adRegion);
        ad.scaleSize();
        // The factor passed is the screen width divided by the image's current width.
        ad.scaleSizeX(Gdx.graphics.getWidth() / ad.getWidth());
        this.addActor(ad);

        // The setHeight and setWidth overrides below reposition ad, so they can run only after ad
        // is assigned; this call also centres ad vertically.
        setHeight(adRegion.getRegionHeight()*Resources.texture.sizeResolver.getScale());
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        createBanner();
    }

    @Override
    public void dispose() {

    }

    private void createBanner() {
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        // Centres the ad horizontally: for width 480 and ad width 400, x becomes 40.
        ad.setX(width/2 - ad.getWidth()/2);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        ad.setY(height/2 - ad.getHeight()/2);
    }

    public Image getAd() {
        return ad;
    }

    public TextureRegion getAdRegion() {
        return adRegion;
    }
}
