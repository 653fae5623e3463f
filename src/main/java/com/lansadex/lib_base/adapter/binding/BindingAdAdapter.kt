package com.lansadex.lib_base.adapter.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding

/** The ad stand-in shows no feed ads, so rows are only the data. */
abstract class BindingAdAdapter<T, VB : ViewBinding>(activity: Activity, tag: String) : BindingRvAdapter<T, VB>()
