package com.solririo.iconshape.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.model.s10.launcher.R;
import com.solririo.iconshape.databinding.ActivityAdaptiveiconBinding;

/**
 * Settings screen for the adaptive icon shape, bound to the activity_adaptiveicon layout.
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    /** Id of the layout's activity variable. */
    private static final int VARIABLE_ACTIVITY = 1;

    private ActivityAdaptiveiconBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_adaptiveicon);
        mBinding.setVariable(VARIABLE_ACTIVITY, this);
        mBinding.back.setOnClickListener(v -> finish());
    }
}
