package com.zalranex.zhongjunchuang

import android.databinding.DataBindingUtil
import android.support.v7.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsavel.core.util.JsonParser
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.databinding.LoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every layout inflates to the binding class the mapper names for it, and a binding shows its data. */
@RunWith(RobolectricTestRunner::class)
class LayoutTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun everyLayoutInflatesToItsBinding() {
        val names = java.io.File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
        val known = R.layout::class.java.fields.filter { it.name in names }
        assertEquals(154, known.size)
        for (field in known) {
            val binding = DataBindingUtil.inflate<android.databinding.ViewDataBinding>(inflater, field.getInt(null), null, false)
            assertNotNull(field.name, binding)
        }
    }

    @Test
    fun bindingShowsItsData() {
        val binding = DataBindingUtil.inflate<LoginBinding>(inflater, R.layout.activity_sole_exchange, null, false)
        binding.setUser(JsonParser.instance.fromJson("""{"mobile":"13900000003","make_over_integral":175}""", LoginUser::class.java))
        binding.executePendingBindings()
        val texts = texts(binding.root)
        assertTrue(texts.containsAll(listOf("Account: 13900000003", "Exchangeable: 3")))
        assertFalse(binding.loginButton.isEnabled)
        binding.setAgreed(true)
        binding.executePendingBindings()
        assertTrue(binding.loginButton.isEnabled)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
