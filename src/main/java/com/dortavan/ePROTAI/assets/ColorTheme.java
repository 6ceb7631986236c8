/*
 * Builds the seven named theme colors from a texture atlas. Each ThemeColor pairs an atlas region
 * with the pixel color sampled at that region's center, and the seven are exposed as public
 * fields. ThemeColor falls back to white and to a fresh 1x1 texture when given no color or no
 * region.
 */
package com.dortavan.ePROTAI.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.pelmenex.utilities.graphics.GraphicsUtils;

/**
 * Color theme. Contains colors and texture regions.
 */
public class ColorTheme {

    private ArrayMap<String, ThemeColor> themeColors;

    public ThemeColor black;
    public ThemeColor darkest;
    public ThemeColor dark;
    public ThemeColor normal;
    public ThemeColor light;
    public ThemeColor lightest;
    public ThemeColor white;

    public ColorTheme(TextureAtlas atlas) {

        themeColors = new ArrayMap<String, ThemeColor>(0);

        Array<TextureAtlas.AtlasRegion> colors = atlas.getRegions();

        // Only the total region count is checked, not the names below; a name with no region makes
        // findRegion return null and the next line fails.
        if (colors.size < 7)
            throw new IllegalArgumentException("Color theme should have at least 7 colors.");

        String[] themeColorNames = new String[]{"Black", "DarkestBlue", "DarkBlue", "Blue", "LightBlue", "LightestBlue", "White"};

        for (String color : themeColorNames) {

            TextureAtlas.AtlasRegion region = atlas.findRegion(color);
            // Integer division picks the center pixel, for example (2, 2) in a 4x4 region or (1,
            // 1) in a 3x3 one.
            themeColors.put(color, new ThemeColor(GraphicsUtils.getPixelColor(region, region.getRegionWidth() / 2,
                    region.getRegionHeight() / 2), region));

        }

        black = themeColors.get("Black");
        darkest = themeColors.get("DarkestBlue");
        dark = themeColors.get("DarkBlue");
        normal = themeColors.get("Blue");
        light = themeColors.get("LightBlue");
        lightest = themeColors.get("LightestBlue");
        white = themeColors.get("White");

    }

    /**
     * Holds nothing to release: the regions belong to the atlas passed in, which its owner
     * disposes.
     */
    public void dispose() {

    }

    /**
     * Theme color data.
     */
    public static class ThemeColor {

        public Color color;
        public TextureRegion region;

        public ThemeColor() {

            this(null, null);

        }

        public ThemeColor(Color color) {

            this(color, null);

        }

        public ThemeColor(TextureRegion region) {

            this(null, region);

        }

        public ThemeColor(Color color, TextureRegion region) {

            Color pixColor = color == null ? Color.WHITE : color;
            // With no region given, a 1x1 RGBA8888 texture is created so the region field is never
            // null.
            TextureRegion bgReg = region == null ? new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888))) : region;

            this.color = pixColor;
            this.region = bgReg;

        }

    }

}
