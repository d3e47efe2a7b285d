/*
 * Keeps a fixed table of icon shapes, each pairing a string key with a mask drawable, built once
 * when the class loads. fromKey looks a key up in that table and falls back to NONE, so callers
 * always get a shape and never null. The constructor is private, so the table entries and NONE are
 * the only shapes that exist.
 */
package com.solririo.iconshape;

import androidx.annotation.DrawableRes;

import com.model.s10.launcher.R;

import java.util.HashMap;

/**
 * An adaptive icon shape, known by its key; its mask drawable gives the outline icons are cut to.
 * NONE leaves icons as they are.
 */
public final class IconShape {
    /**
     * Must be declared above the static block: static initializers run in source order, so placed
     * below it the map would still be null when add is first called.
     */
    private static final HashMap<String, IconShape> sShapes = new HashMap<>();

    /**
     * Not put in the map; fromKey("none") still returns it through the null fallback, and its mask
     * id 0 marks that no mask applies.
     */
    public static final IconShape NONE = new IconShape("none", 0);

    static {
        // Thirty shapes are registered here; a repeated key would silently replace the earlier
        // entry, since HashMap.put overwrites.
        add("square", R.drawable.ic_adaptive_shape_square);
        add("circle", R.drawable.ic_adaptive_shape_circle);
        add("squircle", R.drawable.ic_adaptive_shape_square_round);
        add("round_square", R.drawable.ic_adaptive_shape_round_square);
        add("teardrop", R.drawable.ic_adaptive_shape_teardrop);
        add("hexagon", R.drawable.ic_adaptive_shape_hexagon);
        add("shape4", R.drawable.ic_adaptive_shape_4);
        add("amber", R.drawable.ic_adaptive_shape_amber);
        add("stamp", R.drawable.ic_adaptive_shape_stamp);
        add("octagon", R.drawable.ic_adaptive_shape_octagon);
        add("lemon", R.drawable.ic_adaptive_shape_lemon);
        add("hive", R.drawable.ic_adaptive_shape_hive);
        add("round_pentagon", R.drawable.ic_adaptive_shape_round_pentagon);
        add("round_rectangle", R.drawable.ic_adaptive_shape_round_rectangle);
        add("heart", R.drawable.ic_adaptive_shape_heart);
        add("star", R.drawable.ic_adaptive_shape_star);
        add("shape1", R.drawable.ic_adaptive_shape_1);
        add("shape2", R.drawable.ic_adaptive_shape_2);
        add("shape3", R.drawable.ic_adaptive_shape_3);
        add("shape5", R.drawable.ic_adaptive_shape_5);
        add("shape6", R.drawable.ic_adaptive_shape_6);
        add("shape7", R.drawable.ic_adaptive_shape_7);
        add("shape8", R.drawable.ic_adaptive_shape_8);
        add("shape9", R.drawable.ic_adaptive_shape_9);
        add("shape10", R.drawable.ic_adaptive_shape_10);
        add("shape11", R.drawable.ic_adaptive_shape_11);
        add("shape12", R.drawable.ic_adaptive_shape_12);
        add("shape13", R.drawable.ic_adaptive_shape_13);
        add("shape14", R.drawable.ic_adaptive_shape_14);
        add("shape15", R.drawable.ic_adaptive_shape_15);
    }

    private final String mKey;
    @DrawableRes
    private final int mMaskRes;

    private IconShape(String key, @DrawableRes int maskRes) {
        mKey = key;
        mMaskRes = maskRes;
    }

    private static void add(String key, @DrawableRes int maskRes) {
        // Each shape stores the same key it is filed under, so getKey on a looked-up shape gives
        // back the lookup key.
        sShapes.put(key, new IconShape(key, maskRes));
    }

    /** Returns the shape with this key, NONE for an unknown key. */
    public static IconShape fromKey(String key) {
        IconShape shape = sShapes.get(key);
        // A null key lands here as well, because HashMap.get(null) returns null when no null key
        // is stored.
        return shape == null ? NONE : shape;
    }

    public String getKey() {
        return mKey;
    }

    /** The mask drawable; 0 for NONE. */
    @DrawableRes
    public int getMaskRes() {
        return mMaskRes;
    }
}
