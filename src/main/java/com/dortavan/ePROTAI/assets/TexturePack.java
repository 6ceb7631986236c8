/*
 * Loads texture atlases and merges every region into one name-keyed map, then refreshes the public
 * region fields from that map after each load. A later atlas replaces same-named regions from an
 * earlier one, and getAtlas returns the most recently loaded atlas. Extra regions can be added by
 * name, and dispose disposes every loaded atlas.
 */
package com.dortavan.ePROTAI.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.pelmenex.utilities.assets.TextureSizeResolver;

/**
 * Pack of textures.
 */
public class TexturePack {

    private Array<TextureAtlas> atlases;
    private ArrayMap<String, TextureRegion> textures;
    /**
     * Must exist before loadAtlas runs, because every atlas path is resolved through it.
     */
    public TextureSizeResolver sizeResolver;

    public TextureRegion gameAvatar, userAvatar, settingsIcon, loadingIcon, infoIcon, arrowLeft, arrowRight, invertedArrowLeft, invertedArrowRight, zoomInIcon, zoomOutIcon, statisticsIcon, timerIcon, closeIcon, exitIcon, invertedExitIcon, glow,
            borderIndicatorLeft, borderIndicatorRight, appLogo, appIcon, bannerFallback, adFallback, hog1, hog2, hog3, hog4, shadow, share;

    public TexturePack(String file) {

        atlases = new Array<TextureAtlas>(0);
        textures = new ArrayMap<String, TextureRegion>(0);

        if (file == null)
            throw new IllegalArgumentException("file cannot be null.");

        sizeResolver = new TextureSizeResolver();
        loadAtlas(file);

    }

    /**
     * Returns the most recently loaded atlas, which Resources hands to ColorTheme to sample colors
     * from.
     */
    public TextureAtlas getAtlas() {

        return atlases.get(atlases.size - 1);

    }

    public void loadAtlas(String file) {

        if (file == null)
            throw new IllegalArgumentException("file cannot be null.");

        // The path is built from the "data/UI/" folder and "/" plus the file name, then passed
        // through the resolver before loading.
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(sizeResolver.resolvePath("data/UI/", "/" + file)));

        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
        for (int i = 0, n = regions.size; i < n; i++) {

            TextureAtlas.AtlasRegion atlasRegion = regions.get(i);
            // put replaces any entry with the same name, so regions from a later atlas override
            // earlier ones.
            textures.put(atlasRegion.name, atlasRegion);

        }

        atlases.add(atlas);

        // All fields are reassigned on every load from the merged map; a name missing from the map
        // leaves its field null.
        settingsIcon = textures.get("SettingsIcon");
        loadingIcon = textures.get("LoadingIndicator");
        appIcon = textures.get("Icon");
        appLogo = textures.get("Logo");
        infoIcon = textures.get("InfoIcon");
        arrowRight = textures.get("ArrowRight");
        arrowLeft = textures.get("ArrowLeft");
        invertedArrowRight = textures.get("ArrowRightInverted");
        invertedArrowLeft = textures.get("ArrowLeftInverted");
        closeIcon = textures.get("CloseIcon");
        exitIcon = textures.get("ExitIcon");
        invertedExitIcon = textures.get("InvertedExitIcon");
        gameAvatar = textures.get("GameAvatar");
        userAvatar = textures.get("UserAvatar");
        timerIcon = textures.get("TimerIcon");
        zoomInIcon = textures.get("ZoomInIcon");
        zoomOutIcon = textures.get("ZoomOutIcon");
        statisticsIcon = textures.get("StatisticsIcon");
        glow = textures.get("Glow");
        borderIndicatorLeft = textures.get("BorderIndicator");
        // Flipping a copy keeps the shared region, and so borderIndicatorLeft, unmirrored.
        borderIndicatorRight = new TextureRegion(textures.get("BorderIndicator"));
        borderIndicatorRight.flip(true, false);
        bannerFallback = textures.get("BannerAdFallback");
        adFallback = textures.get("SponsorAdFallback");
        hog1 = textures.get("Hog1");
        hog2 = textures.get("Hog2");
        hog3 = textures.get("Hog3");
        hog4 = textures.get("Hog4");
        shadow = textures.get("Shadow");
        share = textures.get("ShareIcon");

    }

    /**
     * Only the map changes; a matching public field picks up the region at the next loadAtlas,
     * unless that atlas has a region with the same name.
     */
    public void addRegion(String name, TextureRegion region) {

        if (name == null)
            throw new IllegalArgumentException("name cannot be null.");

        if (region == null)
            throw new IllegalArgumentException("region cannot be null.");

        textures.put(name, region);

    }

    public TextureRegion getRegion(String name) {

        if (name == null)
            throw new IllegalArgumentException("name cannot be null.");

        return textures.get(name);

    }

    /**
     * Only the loaded atlases are disposed, not textures behind regions added through addRegion.
     */
    public void dispose() {

        for (TextureAtlas atlas : atlases) {

            atlas.dispose();

        }

    }

    /**
     * getLight(1) looks up "Hog1", the same region as hog1; a number with no matching region gives
     * null.
     */
    public TextureRegion getLight(int number) {

        return textures.get("Hog" + number);

    }

}
