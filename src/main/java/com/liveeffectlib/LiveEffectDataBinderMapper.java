package com.liveeffectlib;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

/**
 * Data-binding mapper of the live effect module, which binds no layouts of its own.
 */
public class LiveEffectDataBinderMapper extends DataBinderMapperImpl {
}
