/*
 * A base dialog that sizes and places its window through overridable hooks, inflates the
 * subclass's layout, then runs initView and initEvent. Subclasses must supply only the layout id;
 * by default the window is centered and wraps its content.
 */
package com.talrinex.imk.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.talrinex.util.R

abstract class AppDialog(context: Context, themeResId: Int = R.style.SimpleDialog) : Dialog(context, themeResId) {

    @get:LayoutRes
    protected abstract val layout: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window attributes are set before super.onCreate and setContentView. initView runs after
        // the layout is set, so lookups with findViewById can find its views.
        initFrame()
        super.onCreate(savedInstanceState)
        setContentView(layout)
        initView()
        initEvent()
    }

    /**
     * Init Window
     */
    private fun initFrame() {
        val attributes = window!!.attributes
        // When a hook returns true, that axis gets MATCH_PARENT; when it returns false, it gets
        // WRAP_CONTENT.
        attributes.width = if (fullWindowWidth()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = if (fullWindowHeight()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = dialogGravity()
        // Assigning the edited attributes back applies them to the window.
        window!!.attributes = attributes
    }

    /**
     * Simple class name of the hosting context
     */
    protected val contextTag: String
        get() = context.javaClass.simpleName!!

    open protected fun fullWindowWidth(): Boolean {
        return false
    }

    open protected fun fullWindowHeight(): Boolean {
        return false
    }

    open protected fun initView() {

    }

    open protected fun initEvent() {

    }

    open protected fun dialogGravity() = Gravity.CENTER

    /**
     * get string
     * @param stringId
     * @return String
     */
    protected fun getString(@StringRes stringId: Int): String = context.getString(stringId)

}
