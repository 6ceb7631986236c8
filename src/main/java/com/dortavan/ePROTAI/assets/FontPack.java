package com.dortavan.ePROTAI.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.pelmenex.utilities.debug.Log;

/**
 * Font pack with various sizes.
 */
public class FontPack {

    private Array<GeneratedBitmapFont> fonts;
    private IntArray fontSizes;
    private String fontFile;

    public GeneratedBitmapFont small;
    public GeneratedBitmapFont medium;

    /**
     * Word charset.
     */
    private static final String CHARSET = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM1234567890-_+=!@#$%^&*(){}[]\"'|\\:;<>,.?/„”“ĄąūŪųŲšŠįĮėĖęĘčČžŽ";

    /**
     * At least 3 sizes are needed. Fonts are stored smallest first, which every lookup below
     * relies on.
     */
    public FontPack(String fontFile, int... fontSizes) {

        fonts = new Array<GeneratedBitmapFont>(0);
        this.fontSizes = new IntArray(0);

        if (fontFile == null)
            throw new IllegalArgumentException("Font file can't be null.");

        if (fontSizes == null || fontSizes.length < 3)
            throw new IllegalArgumentException("Font pack should have at least 3 font sizes");

        this.fontFile = fontFile;

        // Only the first and last sizes are compared, e.g. 20,15,10 becomes 10,15,20. Middle order
        // is not checked, and equal ends are also reversed.
        boolean isFirstSmaller = fontSizes[0] < fontSizes[fontSizes.length - 1];

        if (!isFirstSmaller) {

            int[] reversed = new int[fontSizes.length];

            for (int i = 0; i < fontSizes.length; i++) {

                reversed[reversed.length - 1 - i] = fontSizes[i];

            }

            fontSizes = reversed;

        }

        // One generator serves every size and is disposed once all of them are generated.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(this.fontFile));

        for (int fontSize : fontSizes) {

            this.fontSizes.add(fontSize);
            GeneratedBitmapFont font = new GeneratedBitmapFont(generator.generateFont(fontSize, CHARSET, false), fontSize);
            this.fonts.add(font);
            // Linear filtering smooths the glyphs when the font is drawn scaled.
            font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        }

        generator.dispose();

        // The "medium" field holds the largest font in the pack.
        small = fonts.get(0);
        medium = fonts.get(fonts.size - 1);

        Log.trace(this,medium.size);
        Log.trace(this,small.size);

    }

    public IntArray getFontSizes() {

        return fontSizes;

    }

    public Array<GeneratedBitmapFont> getFonts() {

        return fonts;

    }

    public String getFontFile() {

        return fontFile;

    }

    public int getFontCount() {

        return fonts.size;

    }

    public int getMaxSize() {

        return fontSizes.get(fontSizes.size - 1);

    }

    public int getMinSize() {

        return fontSizes.get(0);

    }

    public GeneratedBitmapFont getSmallest() {

        return fonts.get(0);

    }

    public GeneratedBitmapFont getLargest() {

        return fonts.get(fonts.size - 1);

    }

    /**
     * Finds font that is just smaller than specified size.
     *
     * @param fontSize Largest bound.
     * @return Font with size less then upper bound.
     */
    public GeneratedBitmapFont getSmaller(int fontSize) {

        // Scans from the largest size down and returns the largest size strictly below fontSize.
        // Returns null when no size is smaller.
        for (int i = fontSizes.size - 1; i >= 0; i--) {

            if (fontSizes.get(i) < fontSize) {

                return fonts.get(i);

            }

        }


        return null;


    }

    /**
     * Finds font that has size nearest to found size.
     *
     * @param fontSize Font size.
     * @return The font which size in the pack is most near the one provided.
     */
    public GeneratedBitmapFont getNearest(int fontSize) {

        int nearest = Integer.MAX_VALUE;
        GeneratedBitmapFont found = null;

        // The strict comparison makes a tie go to the smaller font, e.g. sizes 10 and 20 with 15
        // give 10.
        for (int i = 0, n = fontSizes.size; i < n; i++) {

            int diff = Math.abs(fontSize - fontSizes.get(i));

            if (diff < nearest) {

                nearest = diff;
                found = fonts.get(i);

            }

        }

        return found;

    }

    public void dispose() {

        for (BitmapFont f : fonts) {

            f.dispose();

        }

    }

    /**
     * Gets a bigger font than the one with specified {@code size}, two places further in the pack.
     *
     * @param size Font size.
     * @return Bigger font, or the largest one.
     */
    public GeneratedBitmapFont getNextTo(int size) {

        // An absent size gives -1, so the result is index 1. With sizes 10,12,15,20, 12 gives 20,
        // and 15 goes to index 4 and is clamped to 20.
        int fontIndex = fontSizes.indexOf(size);
        fontIndex += 2;

        if (fontIndex >= fonts.size) {

            fontIndex = fonts.size - 1;

        }

        return fonts.get(fontIndex);

    }

    /**
     * Gets font from smallest.
     *
     * @param index Element index.
     * @return Font that is index + 1 places from smallest one, or the largest one.
     */
    public GeneratedBitmapFont getFromSmallest(int index) {

        // The result always falls in index 1 to size-1, never the smallest font, e.g. with 4 fonts
        // 0 gives index 1 and 9 gives index 3.
        int i = index >= fonts.size - 1 ? fonts.size - 2 : index;
        i += 1;

        return fonts.get(i);

    }


    /**
     * Generated bitmap font.
     */
    public static class GeneratedBitmapFont extends BitmapFont {

        /**
         * Font size.
         */
        private final int size;
        private BitmapFont original;

        /**
         * The wrapper shares the generated font's data and region and uses integer positions.
         */
        public GeneratedBitmapFont(BitmapFont font, int fontSize) {

            super(font.getData(), font.getRegion(), true);
            size = fontSize;
            original = font;

        }

        public final int getSize() {

            return size;

        }

        @Override
        public void dispose() {

            super.dispose();
            // The wrapper shares the original's texture, so the original must be disposed as well.
            original.dispose();

        }

    }

}
