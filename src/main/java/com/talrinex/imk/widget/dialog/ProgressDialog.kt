/*
 * A dialog that shows only the dialog_progress layout in AppDialog's default centered,
 * wrap-content window.
 */
package com.talrinex.imk.widget.dialog

import android.content.Context
import com.talrinex.util.R

class ProgressDialog(context: Context) : AppDialog(context) {
    override val layout: Int
        get() = R.layout.dialog_progress
}
