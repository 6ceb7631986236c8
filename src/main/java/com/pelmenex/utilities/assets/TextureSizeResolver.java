/*
 * Chooses which of a set of reference resolutions best matches a screen, and builds asset paths
 * from that choice's folder name. The constructor scores each ResolutionType by the average of its
 * width and height ratios to the screen, keeps the one nearest 1, and caches its type and scale
 * for the getters.
 */
package com.pelmenex.utilities.assets;

import com.badlogic.gdx.Gdx;

public class TextureSizeResolver {

    private ResolutionType[] resolutionTypes;
    private ResolutionType type;
    private float scale;

    /**
     * Reads the current libGDX window size, so Gdx.graphics must be set up first.
     */
    public TextureSizeResolver(){
        this(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),null);
    }

    public TextureSizeResolver(int screenWidth, int screenHeight){
        this(screenWidth, screenHeight, null);
    }

    public TextureSizeResolver(int screenWidth, int screenHeight, ResolutionType[] types) {
        if (types == null) {
            resolutionTypes = new ResolutionType[]{
                    ResolutionType.LDPI,
                    ResolutionType.MDPI,
                    ResolutionType.HDPI,
                    ResolutionType.XHDPI
            };
        } else {
            resolutionTypes = types;
        }
        // Ties keep the earlier type, since the comparison is strict; an empty types array fails
        // at the index below. E.g. 720x1280 scores LDPI 2.46, MDPI 1.55, HDPI 1.0 and XHDPI 0.48,
        // so HDPI wins.
        int bestType = 0;
        for (int i = 1, n = resolutionTypes.length; i < n; i++) {
            if (Math.abs(resolutionTypes[i].getScale(screenWidth, screenHeight) - 1) <
                    Math.abs(resolutionTypes[bestType].getScale(screenWidth, screenHeight) - 1)) {
                bestType = i;
            }
        }
        scale = resolutionTypes[bestType].getScale(screenWidth,screenHeight);
        type = resolutionTypes[bestType];
    }

    public float getScale() {
        return scale;
    }

    public ResolutionType getType() {
        return type;
    }

    public String getName(){
        return type.getName();
    }

    public int getWidth(){
        return type.getWidth();
    }

    public int getHeight(){
        return type.getHeight();
    }

    public String resolvePath(String path, String asset) {
        // No separator is added, so path and asset must carry their own slashes, e.g. "tex/" +
        // "hdpi" + "/a.png".
        return new StringBuilder().append(path).append(getName()).append(asset).toString();
    }

    public static class ResolutionType {

        public static final ResolutionType LDPI = new ResolutionType(320, 480, "ldpi");
        public static final ResolutionType MDPI = new ResolutionType(480, 800, "mdpi");
        public static final ResolutionType HDPI = new ResolutionType(720, 1280, "hdpi");
        public static final ResolutionType XHDPI = new ResolutionType(1600, 2560, "xhdpi");

        private int width;
        private int height;
        private String name;

        private ResolutionType(int width, int height,String name) {
            this.width = width;
            this.height = height;
            this.name = name;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
        
        public float getScale(int screenWidth, int screenHeight) {
            // Mean of the two axis ratios, e.g. 480x800 on a 720x1280 screen gives (1.5 + 1.6) / 2
            // = 1.55.
            return ((float) screenWidth / width + (float) screenHeight / height) / 2;
        }
        
        public float getScaleX(int width){
            return (float)width / this.width;
        }

        public float getScaleY(int height){
            return (float)height / this.height;
        }

        public String getName() {
            return name;
        }

    }
}
