/*
 * Read access to a wrapped ContentInfo and its clip, source and flags.
 */
package wrappers

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoImpl {
    fun getWrapped(): ContentInfo

    fun getClip(): ClipData?

    fun getSource(): Int

    fun getFlags(): Int
}
