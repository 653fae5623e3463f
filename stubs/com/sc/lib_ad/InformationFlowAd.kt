// Stand-in for the ad SDK's feed (information-flow) ad: it loads no ad and leaves the container empty.
package com.sc.lib_ad

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

fun loadInformationFlowAd(container: ViewGroup) = container.removeAllViews()

fun loadInformationFlowAd(owner: LifecycleOwner, container: ViewGroup) = loadInformationFlowAd(container)

fun destroyInformationFlowAd(owner: LifecycleOwner? = null) {}
