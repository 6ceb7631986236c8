/*
 * Shows a tappable side tab for a border content panel. The background image points left or right
 * to match the content's alignment, and the content's icon is drawn over it on that same side. A
 * tap, from the user or from click(), flags the screen content to cancel auto-complete, vibrates
 * and toggles the attached content. setBorderContent or updateIcon must run before the background
 * and icon reflect a content; until then the left background shows with no icon.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BorderContentIndicator extends SizeScalableImage {
    private TextureRegionDrawable backgroundLeft , backgroundRight;

    /**
     * Captured once at construction, so the icon size does not follow later changes to the
     * resolver's scale.
     */
    private float scale = Resources.texture.sizeResolver.getScale();

    private ClickListener clickListener;
    private TextureRegionDrawable icon;
    private BorderContent borderContent;
    private ScreenContent screenContent;

    public BorderContentIndicator(ScreenContent screenContent) {
        super(Resources.texture.borderIndicatorLeft);

        this.screenContent = screenContent;
        backgroundLeft = new TextureRegionDrawable(Resources.texture.borderIndicatorLeft);
        backgroundRight = new TextureRegionDrawable(Resources.texture.borderIndicatorRight);

        clickListener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                BorderContentIndicator.this.screenContent.setCancelAutoComplete(true);
                Resources.audio.vibrate(10);
                if (borderContent != null) {
                    borderContent.toggle();
                }

            }
        };
        addListener(clickListener);
    }

    /**
     * Runs the same handler as a real tap but with a null event, so that handler must not read its
     * event or coordinates.
     */
    public void click(){
        clickListener.clicked(null, 0, 0);
    }

    public void setBorderContent(BorderContent borderContent) {
        if (borderContent != null) {
            this.icon = borderContent.getIcon();
            setDrawable(borderContent.getAlign() == BorderContent.Align.Left ? backgroundLeft : backgroundRight);
            scaleSize();
        }
        else{
            this.icon = null;
        }
        this.borderContent = borderContent;
    }

    public TextureRegionDrawable getIcon() {
        return icon;
    }

    /**
     * Re-reads the icon and alignment from the content already attached, for when that content has
     * changed them; with no content it just clears the icon.
     */
    public void updateIcon() {
        if (borderContent != null) {
            this.icon = borderContent.getIcon();
            setDrawable(borderContent.getAlign() == BorderContent.Align.Left ? backgroundLeft : backgroundRight);
            scaleSize();
        }
        else{
            this.icon = null;
        }
    }

    public boolean hasIcon() {
        return icon != null;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (icon != null) {
            float x = getX();
            float y = getY();
            float width = getWidth();
            // Example: a 200-wide indicator, a 40-wide icon and scale 1.5 give iconWidth 60, drawn
            // at x + 140 when right-aligned; either way the icon sits on the bottom edge at y.
            float iconWidth = icon.getMinWidth() * scale;
            float iconHeight = icon.getMinHeight() * scale;

            // Icon sticks to the side the border content is aligned to
            if(borderContent.getAlign() == BorderContent.Align.Left){
                icon.draw(batch, x, y, iconWidth, iconHeight);
            }
            else{
                icon.draw(batch, x + width - iconWidth, y, iconWidth, iconHeight);
            }

        }
    }
}
