package com.lansadex.lib_base.adapter.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding

/** Binding adapter of a screen with feed ads (activity, ad tag); the ad stand-in shows none, so rows are only the data. */
abstract class BindingAdAdapter<T, VB : ViewBinding>(activity: Activity, tag: String) : BindingRvAdapter<T, VB>()
