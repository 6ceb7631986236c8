/*
 * Decorative widget that draws an optional fill, then sixteen copies of one texture region
 * spinning around their centres at 0.2 of the actor's alpha. init lays the copies out once, act
 * advances a shared clock, and draw turns that clock into each copy's angle, starting a new spin
 * cycle when one ends. Before init, objectCount is 0, so draw shows only the fill.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.assets.Resources;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Background extends Widget{

    private TextureRegion region;
    /**
     * Parallel per-copy arrays indexed from 0 to objectCount-1: position, scale, alpha, and the
     * timing and rotation range of the current spin cycle.
     */
    private float[] xs,ys,alphas,scales,durations,starts,startRotations,endRotations;
    private int objectCount;
    private float stateTime;
    private Drawable backgroundFill;

    private float regionWidth, regionHeight, regionOriginX, regionOriginY;

    private boolean initialized=false;


    public void init(int current, int oldType, float width, float height){
        if(!initialized){
            initialized=true;

            objectCount=16;

            region = Resources.texture.hog1;

            xs = new float[objectCount];
            ys = new float[objectCount];
            durations = new float[objectCount];
            starts = new float[objectCount];
            scales = new float[objectCount];
            startRotations = new float[objectCount];
            endRotations = new float[objectCount];
            alphas = new float[objectCount];

            float scale = Resources.texture.sizeResolver.getScale();

            // Sizes are scaled to screen units; the origin is the region centre, so rotation and
            // scale pivot there.
            regionWidth = region.getRegionWidth()*scale;
            regionHeight = region.getRegionHeight()*scale;
            regionOriginX = regionWidth/2;
            regionOriginY = regionHeight/2;

            stateTime=0;

            for(int i=0, c=objectCount; i<c; i++){

                durations[i] = MathUtils.random(15f,25f);
                starts[i] = stateTime;
                scales[i] = MathUtils.random(1f,2f);
                startRotations[i] = MathUtils.random(0f,360f);
                // The first cycle turns from a random 0-360 to 600-720, so each copy turns between
                // 240 and 720 degrees in 15 to 25 seconds.
                endRotations[i] = MathUtils.random(600f,720f);
                alphas[i] = 0.2f;

                scales[i] = 1;
            }

            // Subtracting half the region size centres each copy on its point: copies 0-3 sit at
            // the corners with scale 2, copy 4 mid-screen at 1.3, and copies 5-8 on the edge
            // midpoints at the loop's scale of 1.
            scales[0] = 2; xs[0] = -regionWidth/2; ys[0] = -regionHeight/2;
            scales[1] = 2; xs[1] = width - regionWidth/2; ys[1] = -regionHeight/2;
            scales[2] = 2; xs[2] = -regionWidth/2; ys[2] = height - regionHeight/2;
            scales[3] = 2; xs[3] = width - regionWidth/2; ys[3] = height - regionHeight/2;

            scales[4] = 1.3f; xs[4] = width/2 - regionWidth/2; ys[4] = height/2 - regionHeight/2;
            xs[5] = -regionWidth/2; ys[5] = height/2 - regionHeight/2;
            xs[6] = width - regionWidth/2; ys[6] = height/2 - regionHeight/2;
            xs[7] = width/2 - regionWidth/2; ys[7] = -regionHeight/2;
            xs[8] = width/2 - regionWidth/2; ys[8] = height - regionHeight/2;


            // Copies 9-15 fill the quarter points at 0.7 or 0.8; for width 400, copy 11 is centred
            // at x 100.
            scales[9] = 0.7f; xs[9]=width/2 - regionWidth/2; ys[9]=height/4 - regionHeight/2;
            scales[10] = 0.7f; xs[10]=width/2 - regionWidth/2; ys[10]=height/4*3 - regionHeight/2;

            scales[11] = 0.8f; xs[11]=width/4 - regionWidth/2; ys[11]=height/4 - regionHeight/2;
            scales[12] = 0.8f; xs[12]=width/4*3 - regionWidth/2; ys[12]=height/4 - regionHeight/2;
            scales[13] = 0.8f; xs[13]=width/4 - regionWidth/2; ys[13]=height/4*3 - regionHeight/2;
            scales[14] = 0.8f; xs[14]=width/4*3 - regionWidth/2; ys[14]=height/4*3 - regionHeight/2;

            scales[15] = 0.8f; xs[15]=width/2 - regionWidth/2; ys[15]=height/2 - regionHeight/2;


            this.setWidth(width);
            this.setHeight(height);
        }
    }

    public void setBackgroundFill(Drawable backgroundFill) {
        this.backgroundFill = backgroundFill;
    }

    /**
     * Starts a new cycle from the previous end angle so the spin continues without a jump, adding
     * 600 to 720 more; the cycle clock restarts at stateTime, which drops any overshoot.
     */
    private void resetObject(int i){
        starts[i] = stateTime;
        startRotations[i] = endRotations[i];
        endRotations[i] = MathUtils.random(endRotations[i]+600,endRotations[i]+720);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime=stateTime + delta;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if(backgroundFill!=null){backgroundFill.draw(batch,this.getX(),this.getY(),this.getWidth(),this.getHeight());}
        Color c = getColor();

        float r=c.r,g=c.g,b=c.b,a=c.a*parentAlpha;

        batch.setColor(r,g,b,a);

        float delta;
        for(int i=0, cc=objectCount; i<cc; i++){
            // Cycles end only when drawn, so a widget that goes undrawn for a while resets just
            // once on its next draw.
            if(starts[i] + durations[i] < stateTime){
                resetObject(i);
            }

            // Fraction of the cycle elapsed: start 100, end 700, duration 20 and 5 seconds in give
            // 0.25 and an angle of 250.
            delta = (stateTime - starts[i]) / durations[i];

            float rotDelta = endRotations[i] - startRotations[i];

            batch.setColor(r,g,b,alphas[i]*a);
            batch.draw(region, xs[i],ys[i], regionOriginX, regionOriginY, regionWidth, regionHeight, scales[i], scales[i], rotDelta*delta+startRotations[i]);
        }
    }




}
