/*
 * Logs msg under a tag that defaults to the caller's simple class name, only when Config.DEBUG is
 * set and msg is non-null.
 */
package com.talrinex.common.util

import com.talrinex.common.Config

/**
 * Log Function
 */
fun Any.log(msg: String?, type: Int = 1, tag: String = javaClass.simpleName) {
    if (Config.DEBUG) msg?.let {
        // Types 0 to 4 each pick one Ll call; any other type goes to Ll.v.
        when (type) {
            0 -> Ll.d(tag, msg)
            1 -> Ll.i(tag, msg)
            2 -> Ll.w(tag, msg)
            3 -> Ll.e(tag, msg)
            4 -> Ll.a(tag, msg)
            else -> Ll.v(tag, msg)
        }
    }
}
