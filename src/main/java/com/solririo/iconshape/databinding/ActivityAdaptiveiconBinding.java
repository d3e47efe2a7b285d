/*
 * Binds the adaptive-icon settings layout to typed view references. A static table maps view ids
 * to slots in a 44-entry array, and ViewDataBinding.mapBindings fills that array from the inflated
 * view tree. The private constructor then casts each slot and hands it to the base class. The only
 * variable accepted is the settings activity, which is stored without scheduling a rebind. Because
 * executeBindings writes nothing to the views, binding state reduces to a dirty flag that each
 * pass clears.
 */
package com.solririo.iconshape.databinding;

import android.util.SparseIntArray;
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

public class ActivityAdaptiveiconBinding extends AdaptiveIconBindingBase {

    /**
     * Keys are view resource ids and values are array slots. Slot 0 is left for the root view, so
     * the entries use slots 1 through 43.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.model.s10.launcher.R.id.fragment_container, 1);
        sViewsWithIds.put(com.model.s10.launcher.R.id.back, 2);
        sViewsWithIds.put(com.model.s10.launcher.R.id.preview_icons, 3);
        sViewsWithIds.put(com.model.s10.launcher.R.id.legacy_icon, 4);
        // This entry uses an id from the androidx.preference R class, and the title and
        // widget_frame entries use platform ids from android.R. The layout's views must carry
        // exactly these ids to be found.
        sViewsWithIds.put(androidx.preference.R.id.content, 5);
        sViewsWithIds.put(com.model.s10.launcher.R.id.main_settings, 6);
        sViewsWithIds.put(com.model.s10.launcher.R.id.enable_icon_shape, 7);
        sViewsWithIds.put(android.R.id.title, 8);
        sViewsWithIds.put(android.R.id.widget_frame, 9);
        sViewsWithIds.put(com.model.s10.launcher.R.id.icon_theme_masking, 10);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_group, 11);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_none, 12);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_square_small_corners, 13);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_rounded_square, 14);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_squircle, 15);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_square, 16);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_circle, 17);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_teardrop, 18);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_hexagon, 19);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_4, 20);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_amber, 21);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_stamp, 22);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_octagon, 23);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_lemon, 24);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_hive, 25);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_round_pentagon, 26);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_round_rectangle, 27);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_heart, 28);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_star, 29);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_1, 30);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_2, 31);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_3, 32);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_5, 33);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_6, 34);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_7, 35);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_8, 36);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_9, 37);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_10, 38);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_11, 39);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_12, 40);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_13, 41);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_14, 42);
        sViewsWithIds.put(com.model.s10.launcher.R.id.shape_15, 43);
    }

    @NonNull
    private final LinearLayout mRootView;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings pass. The constructor's invalidateAll replaces it with 2 before then.
     */
    private long mDirtyFlags = -1L;

    public ActivityAdaptiveiconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 44 is one more than the highest slot in the table (43). A smaller size
        // would leave no room for the last mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, null, sViewsWithIds));
    }

    private ActivityAdaptiveiconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order follows the base constructor's parameters, not slot order. For
        // example, slot 30 is passed as the first RadioButton, and slot 20 comes after slot 32.
        // Reordering these casts would put views into the wrong fields.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (FrameLayout) bindings[5], (LinearLayout) bindings[7], (RelativeLayout) bindings[1], (SwitchCompat) bindings[10], (TextView) bindings[4], (ScrollView) bindings[6], (LinearLayout) bindings[3], (RadioButton) bindings[30], (RadioButton) bindings[38], (RadioButton) bindings[39], (RadioButton) bindings[40], (RadioButton) bindings[41], (RadioButton) bindings[42], (RadioButton) bindings[43], (RadioButton) bindings[31], (RadioButton) bindings[32], (RadioButton) bindings[20], (RadioButton) bindings[33], (RadioButton) bindings[34], (RadioButton) bindings[35], (RadioButton) bindings[36], (RadioButton) bindings[37], (RadioButton) bindings[21], (RadioButton) bindings[17], (GridLayout) bindings[11], (RadioButton) bindings[28], (RadioButton) bindings[19], (RadioButton) bindings[25], (RadioButton) bindings[24], (RadioButton) bindings[12], (RadioButton) bindings[23], (RadioButton) bindings[26], (RadioButton) bindings[27], (RadioButton) bindings[14], (RadioButton) bindings[16], (RadioButton) bindings[13], (RadioButton) bindings[15], (RadioButton) bindings[22], (RadioButton) bindings[29], (RadioButton) bindings[18], (TextView) bindings[8], (LinearLayout) bindings[9]);
        this.mRootView = (LinearLayout) bindings[0];
        // The layout tag on the root identifies which layout this binding belongs to, and
        // setRootTag attaches the binding to the root view.
        this.mRootView.setTag("layout/activity_adaptiveicon_0");
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so one executeBindings pass runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read and written under this lock, so it stays consistent with
        // hasPendingBindings and executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is accepted. Returning false for any other id tells the caller the
        // variable was not handled here.
        if (1 != variableId) {
            return false;
        }
        // Nothing in mDirtyFlags changes here, so assigning the activity does not schedule a
        // rebind.
        mActivity = (IconShapeSettingActivity) variable;
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no binding expressions to evaluate, so a pass only clears the flags. After
            // it, hasPendingBindings returns false until invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }
    }
}
