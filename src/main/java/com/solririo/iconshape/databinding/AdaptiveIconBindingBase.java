/*
 * Holds typed references to the views of the icon shape settings layout and to the activity
 * variable bound to it. Each view arrives through the constructor already found in the root and is
 * stored in a final field, so the references stay fixed for the binding's life.
 * IconShapeSettingActivity uses back, previewIcons and legacyIcon directly and sets the activity
 * variable right after inflating the layout.
 */
package com.solririo.iconshape.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solririo.iconshape.activity.IconShapeSettingActivity;

/**
 * Views and the activity variable of the icon shape settings layout (activity_adaptiveicon).
 */
public abstract class AdaptiveIconBindingBase extends ViewDataBinding {
    /**
     * IconShapeSettingActivity gives it a click listener that finishes the screen.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final LinearLayout enableIconShape;

    @NonNull
    public final RelativeLayout fragmentContainer;

    @NonNull
    public final SwitchCompat iconThemeMasking;

    /**
     * Receives the picked shape's icon as its top compound drawable each time the picker reports a
     * choice.
     */
    @NonNull
    public final TextView legacyIcon;

    @NonNull
    public final ScrollView mainSettings;

    /**
     * Tapping it reopens the shape picker, the same dialog shown when the screen is first created.
     */
    @NonNull
    public final LinearLayout previewIcons;

    /**
     * The shape buttons sit inside shapeGroup, which is a GridLayout and not a RadioGroup, so
     * checking one button does not uncheck the others; any single-choice behaviour has to come
     * from code.
     */
    @NonNull
    public final RadioButton shape1;

    @NonNull
    public final RadioButton shape10;

    @NonNull
    public final RadioButton shape11;

    @NonNull
    public final RadioButton shape12;

    @NonNull
    public final RadioButton shape13;

    @NonNull
    public final RadioButton shape14;

    @NonNull
    public final RadioButton shape15;

    @NonNull
    public final RadioButton shape2;

    @NonNull
    public final RadioButton shape3;

    @NonNull
    public final RadioButton shape4;

    @NonNull
    public final RadioButton shape5;

    @NonNull
    public final RadioButton shape6;

    @NonNull
    public final RadioButton shape7;

    @NonNull
    public final RadioButton shape8;

    @NonNull
    public final RadioButton shape9;

    @NonNull
    public final RadioButton shapeAmber;

    @NonNull
    public final RadioButton shapeCircle;

    /**
     * Parent of the shape buttons; a GridLayout only arranges its children in rows and columns and
     * keeps no checked state.
     */
    @NonNull
    public final GridLayout shapeGroup;

    @NonNull
    public final RadioButton shapeHeart;

    @NonNull
    public final RadioButton shapeHexagon;

    @NonNull
    public final RadioButton shapeHive;

    @NonNull
    public final RadioButton shapeLemon;

    /**
     * The choice that leaves icons unmasked, matching the shape whose mask id is 0.
     */
    @NonNull
    public final RadioButton shapeNone;

    @NonNull
    public final RadioButton shapeOctagon;

    @NonNull
    public final RadioButton shapeRoundPentagon;

    @NonNull
    public final RadioButton shapeRoundRectangle;

    @NonNull
    public final RadioButton shapeRoundedSquare;

    @NonNull
    public final RadioButton shapeSquare;

    @NonNull
    public final RadioButton shapeSquareSmallCorners;

    @NonNull
    public final RadioButton shapeSquircle;

    @NonNull
    public final RadioButton shapeStamp;

    @NonNull
    public final RadioButton shapeStar;

    @NonNull
    public final RadioButton shapeTeardrop;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout widgetFrame;

    /**
     * Stays null until the activity passes itself through setVariable with id 1, so anything read
     * from it must allow for it being unset.
     */
    @Nullable
    protected IconShapeSettingActivity mActivity;

    /**
     * Parameters are positional and many share a type: swapping two RadioButton arguments, such as
     * shape10 and shape11, still compiles but wires the wrong views, so callers must pass them in
     * exactly this order.
     */
    protected AdaptiveIconBindingBase(@Nullable DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            ImageView back,
            FrameLayout content,
            LinearLayout enableIconShape,
            RelativeLayout fragmentContainer,
            SwitchCompat iconThemeMasking,
            TextView legacyIcon,
            ScrollView mainSettings,
            LinearLayout previewIcons,
            RadioButton shape1,
            RadioButton shape10,
            RadioButton shape11,
            RadioButton shape12,
            RadioButton shape13,
            RadioButton shape14,
            RadioButton shape15,
            RadioButton shape2,
            RadioButton shape3,
            RadioButton shape4,
            RadioButton shape5,
            RadioButton shape6,
            RadioButton shape7,
            RadioButton shape8,
            RadioButton shape9,
            RadioButton shapeAmber,
            RadioButton shapeCircle,
            GridLayout shapeGroup,
            RadioButton shapeHeart,
            RadioButton shapeHexagon,
            RadioButton shapeHive,
            RadioButton shapeLemon,
            RadioButton shapeNone,
            RadioButton shapeOctagon,
            RadioButton shapeRoundPentagon,
            RadioButton shapeRoundRectangle,
            RadioButton shapeRoundedSquare,
            RadioButton shapeSquare,
            RadioButton shapeSquareSmallCorners,
            RadioButton shapeSquircle,
            RadioButton shapeStamp,
            RadioButton shapeStar,
            RadioButton shapeTeardrop,
            TextView title,
            LinearLayout widgetFrame) {
        // The base class is built first; the assignments after it only store references and do no
        // view lookup.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.content = content;
        this.enableIconShape = enableIconShape;
        this.fragmentContainer = fragmentContainer;
        this.iconThemeMasking = iconThemeMasking;
        this.legacyIcon = legacyIcon;
        this.mainSettings = mainSettings;
        this.previewIcons = previewIcons;
        // The shape fields follow the parameters' sorted order, in which shape10 to shape15 come
        // before shape2.
        this.shape1 = shape1;
        this.shape10 = shape10;
        this.shape11 = shape11;
        this.shape12 = shape12;
        this.shape13 = shape13;
        this.shape14 = shape14;
        this.shape15 = shape15;
        this.shape2 = shape2;
        this.shape3 = shape3;
        this.shape4 = shape4;
        this.shape5 = shape5;
        this.shape6 = shape6;
        this.shape7 = shape7;
        this.shape8 = shape8;
        this.shape9 = shape9;
        this.shapeAmber = shapeAmber;
        this.shapeCircle = shapeCircle;
        this.shapeGroup = shapeGroup;
        this.shapeHeart = shapeHeart;
        this.shapeHexagon = shapeHexagon;
        this.shapeHive = shapeHive;
        this.shapeLemon = shapeLemon;
        this.shapeNone = shapeNone;
        this.shapeOctagon = shapeOctagon;
        this.shapeRoundPentagon = shapeRoundPentagon;
        this.shapeRoundRectangle = shapeRoundRectangle;
        this.shapeRoundedSquare = shapeRoundedSquare;
        this.shapeSquare = shapeSquare;
        this.shapeSquareSmallCorners = shapeSquareSmallCorners;
        this.shapeSquircle = shapeSquircle;
        this.shapeStamp = shapeStamp;
        this.shapeStar = shapeStar;
        this.shapeTeardrop = shapeTeardrop;
        this.title = title;
        this.widgetFrame = widgetFrame;
    }
}
