/*
 * Maps the single activity_adaptiveicon layout to its binding class for the data binding library;
 * every other layout id or tag yields null or 0.
 */
package com.solririo.iconshape;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;
import com.solririo.iconshape.databinding.ActivityAdaptiveiconBinding;

/**
 * Data-binding mapper of the icon shape module: binds the icon shape settings layout.
 */
public class IconShapeDataBinderMapper extends DataBinderMapper {
    private static final String TAG_ACTIVITY_ADAPTIVEICON = "layout/activity_adaptiveicon_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId != R.layout.activity_adaptiveicon) {
            return null;
        }
        Object tag = view.getTag();
        // The root view must carry the tag written for this layout; any other tag, including none,
        // throws instead of binding.
        if (!TAG_ACTIVITY_ADAPTIVEICON.equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_adaptiveicon is invalid. Received: " + tag);
        }
        return new ActivityAdaptiveiconBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Bindings spread over several root views are not provided; this returns null for every
        // id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_ACTIVITY_ADAPTIVEICON.equals(tag) ? R.layout.activity_adaptiveicon : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Id 1 is the activity variable, the same id IconShapeSettingActivity passes to
        // setVariable.
        return id == 1 ? "activity" : null;
    }
}
