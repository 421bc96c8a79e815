/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package com.elbevio.teacher.live;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
