/*
 * Creates and holds the app's shared assets in static fields, and create must run before any of
 * them is read. The order matters: spacing comes first because font sizes derive from it, and
 * textures come before colors because the theme samples the texture atlas.
 */
package com.dortavan.ePROTAI.assets;

/**
 * Resource pack.
 */
public class Resources {

    public static Spaces space;
    public static FontPack font;
    public static TexturePack texture;
    public static ColorTheme color;
    public static volatile ValuePack values;
    public static Audio audio;

    public static void create() {

        space = new Spaces();

        // With space.small 25 and space.large 50, the sizes are 27, 31, 37 and 50.
        int[] fontSizes = new int[]{(int) (space.small * 1.1f), (int) (space.small * 1.25f), (int) (space.small * 1.5f), (int) (space.large)};

        font = new FontPack("data/Fonts/font.otf", fontSizes);

        texture = new TexturePack("ui.pack");
        color = new ColorTheme(texture.getAtlas());

        values = new ValuePack();

        audio = new Audio();

    }

    /**
     * Spaces and ValuePack hold no disposable resources.
     */
    public static void dispose() {

        font.dispose();
        texture.dispose();
        color.dispose();
        audio.dispose();

    }

}
