package com.da.config;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

/**
 * Data-binding mapper of the config module, which binds no layouts of its own.
 */
public class ConfigDataBinderMapper extends DataBinderMapperImpl {
}
