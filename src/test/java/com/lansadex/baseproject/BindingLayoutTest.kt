/*
 * Inflates the generated binding for one baseproject layout with the application context and
 * checks that tvTextIoqvqv is the view with that id and a direct child of the root.
 */
package com.lansadex.baseproject

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.lansadex.baseproject.databinding.ComwenjiuyuwvcomWenjiuYuwvAmoswbb27ActivityJrxxdc2Binding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingLayoutTest {
    @Test
    fun inflatesLayoutAndFindsItsTextView() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        val binding = ComwenjiuyuwvcomWenjiuYuwvAmoswbb27ActivityJrxxdc2Binding.inflate(inflater)
        assertEquals(R.id.tv_text_ioqvqv, binding.tvTextIoqvqv.id)
        assertEquals(binding.root, binding.tvTextIoqvqv.parent)
    }
}
