package com.bradavio.live;

import androidx.databinding.BindingBuildInfo;

/**
 * This class is for causing the trigger of the annotation processor for Data Binding
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
