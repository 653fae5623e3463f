/*
 * Small extensions for opening screens, showing or hiding views, trimming lists, handling keyboard
 * actions and copying text.
 */
package com.lansadex.lib_base.recycler

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * block configures the Intent before it starts, for example to add extras.
 */
fun Context.goActivity(clazz: Class<*>, block: Intent.() -> Unit = {}) =
    startActivity(Intent(this, clazz).apply(block))

/**
 * Throws when the fragment isn't attached.
 */
fun Fragment.goActivity(clazz: Class<*>, block: Intent.() -> Unit = {}) =
    requireContext().goActivity(clazz, block)

inline fun <reified T : Activity> Context.goActivity(noinline block: Intent.() -> Unit = {}) =
    goActivity(T::class.java, block)

/** Sets the fragment's arguments. */
fun <T : Fragment> T.putData(block: Bundle.() -> Unit): T = apply { arguments = Bundle().apply(block) }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * hide uses GONE, so the view takes no space in the layout.
 */
fun View.showOrHide(show: Boolean) = if (show) show() else hide()

/** The app's texts ship plain: nothing to decode, the text passes through. */
fun String.decrypt() = this

fun ImageView.load(resId: Int) = setImageResource(resId)

/** Removes the first n items (or all, when fewer) and returns them. */
fun <T> MutableList<T>.takeAndRemove(n: Int): List<T> {
    // For example, [a, b, c] with n 2 returns [a, b] and leaves [c]; n 5 returns all three and
    // empties the list. The copy is taken before clear, so the result doesn't depend on the list.
    val head = subList(0, minOf(n, size))
    return head.toList().also { head.clear() }
}

/** Runs block on the keyboard's action key or Enter. */
fun EditText.doOnKeyboardEnter(block: () -> Unit) = setOnEditorActionListener { _, actionId, event ->
    if (actionId != EditorInfo.IME_NULL || event?.action == KeyEvent.ACTION_DOWN) {
        block()
        true
    } else false
}

fun String.copyToClipboard(context: Context) =
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, this))
