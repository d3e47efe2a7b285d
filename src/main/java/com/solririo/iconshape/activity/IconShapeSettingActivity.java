package com.solririo.iconshape.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;
import com.solririo.iconshape.databinding.ActivityAdaptiveiconBinding;
import com.welrovan.theme.IconPickerDialog;

/**
 * Settings screen for the adaptive icon shape, bound to the activity_adaptiveicon layout. It
 * opens with the shape picker; tapping the preview opens it again.
 */
public class IconShapeSettingActivity extends AppCompatActivity implements IconPickerDialog.EventCallback {
    /** Id of the layout's activity variable. */
    private static final int VARIABLE_ACTIVITY = 1;

    private ActivityAdaptiveiconBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_adaptiveicon);
        mBinding.setVariable(VARIABLE_ACTIVITY, this);
        mBinding.back.setOnClickListener(v -> finish());
        mBinding.previewIcons.setOnClickListener(v -> showShapePicker());
        if (savedInstanceState == null) {
            showShapePicker();
        }
    }

    private void showShapePicker() {
        IconPickerDialog picker = new IconPickerDialog();
        picker.setType(2);
        picker.showIconPicker(this, this);
    }

    /** Saves the picked shape and shows it in the preview. */
    @Override
    public void event(int event, int arg1, int arg2, Object obj) {
        if (event == 196609) {
            IconPickerDialog.IconPackItem shape = (IconPickerDialog.IconPackItem) obj;
            SettingData.setIconShape(this, shape.getPackageName());
            mBinding.legacyIcon.setCompoundDrawablesWithIntrinsicBounds(null, shape.getIcon(), null, null);
        }
    }
}
