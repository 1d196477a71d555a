/*
 * One click listener serves two roles, chosen by which constructor ran. In mode 0, the first click
 * walks from the view's context through each base context to find a public method with the given
 * name that takes a View. It caches that method and the context that owns it, then invokes it on
 * every click and wraps any failure in IllegalStateException. In mode 1, it updates the fragment's
 * crop ratio from the chosen option, resets the activity's crop view to the whole image with that
 * ratio, and relabels the ratio button.
 */
package app.crop

import android.content.Context
import android.content.ContextWrapper
import android.view.HapticFeedbackConstants
import android.view.View
import core.AppContextProvider
import app.ui.VideoCropFragment
import com.google.android.material.button.MaterialButton
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import me.pellerio.cutegif.R
import me.pellerio.cutegif.VideoToGifActivity

class CropRatioClickListener : View.OnClickListener{
    private var ratioOption: Any? = null
    private var handler: Any? = null
    private var view: Any? = null
    private var hapticFeedbackConstant: Int? = null
    private var resolvedMethod: Method? = null
    private var resolvedContext: Context? = null

    /**
     * 0 selects the reflective handler path and 1 the crop-ratio path; only the constructors set
     * it.
     */
    private var mode: Int = 0

    constructor(view: View, methodName: String) {
        mode = 0
        this.view = view
        this.handler = methodName
    }

    /**
     * Only the second element of ratioOption is read: a width and height pair, or null for no
     * fixed ratio.
     */
    constructor(view: View, fragment: VideoCropFragment, ratioOption: Pair<*, Pair<Int, Int>?>) {
        mode = 1
        this.view = view
        handler = fragment
        this.ratioOption = ratioOption
    }

    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // Resolve the android:onClick handler from the view's context chain once and cache it
                if (resolvedMethod == null) {
                    var context: Context? = (this.view as View).context

                    while (context != null) {
                        try {
                            // Restricted contexts are skipped. getMethod sees only public methods,
                            // so a non-public handler raises NoSuchMethodException and the walk
                            // moves on.
                            if (!context.isRestricted) {
                                val method: Method? = context.javaClass.getMethod(this.handler as String, View::class.java)
                                if (method != null) {
                                    resolvedMethod = method
                                    resolvedContext = context
                                    break
                                }
                            }
                        } catch (ignored: NoSuchMethodException) {
                        }

                        // Each ContextWrapper yields its base context, and the walk ends after the
                        // first context that is not a wrapper.
                        if (context is ContextWrapper) {
                            context = context.baseContext
                        } else {
                            context = null
                        }
                    }

                    // This is reached only when no context in the chain has the method. The
                    // message adds the view's resource entry name when the view has an id.
                    if (resolvedMethod == null) {
                        val id: Int = (view as View).id
                        val idText =
                            if (id == View.NO_ID) "" else " with id '" + (view as View).context.resources
                                .getResourceEntryName(id) + "'"
                        throw IllegalStateException(
                            "Could not find method " + this.handler
                                    + "(View) in a parent or ancestor Context for android:onClick "
                                    + "attribute defined on view " + (view as View).javaClass + idText
                        )
                    }
                }

                try {
                    // The method is invoked on the context where it was found, and it receives the
                    // clicked view rather than the stored one.
                    resolvedMethod!!.invoke(resolvedContext, v)
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(
                        "Could not execute non-public method for android:onClick",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    throw IllegalStateException(
                        "Could not execute method for android:onClick",
                        e
                    )
                }
            }
            1 -> {
                val fragment = (handler as VideoCropFragment)
                hapticFeedbackConstant?.let { (view as View).performHapticFeedback(it) }
                (view as MaterialButton).performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // For example, with cropRatio (16, 9), picking (16, 9) sets (9, 16) and picking
                // (4, 3) sets (4, 3). If cropRatio is null, the option is taken as it is. A null
                // option gives null through both paths.
                val aspectRatio = (ratioOption as Pair<*, *>).second as Pair<Int, Int>?
                // Selecting the current ratio again swaps its sides
                fragment.cropRatio = fragment.cropRatio?.let { init: Pair<Int, Int> ->
                    aspectRatio?.let { latest: Pair<Int, Int> ->
                        if (latest == init) {
                            Pair(latest.second, latest.first)
                        } else {
                            latest
                        }
                    } ?: run {
                        null
                    }
                } ?: aspectRatio

                val activity = fragment.activity as VideoToGifActivity
                val ratio = fragment.cropRatio
                val cropImageView = activity.binding().cropImageView
                cropImageView.clearAspectRatio()
                // Resetting to the whole image before applying the ratio makes each selection
                // start from the full frame.
                cropImageView.cropRect = cropImageView.wholeImageRect
                if (ratio != null) {
                    cropImageView.setAspectRatio(ratio.first, ratio.second)
                }
                // Because swapping (1, 1) leaves it unchanged, it always shows crop_square; any
                // other ratio shows as text such as "9:16".
                activity.binding().mbCropRatio.text = when {
                    ratio == null ->
                        AppContextProvider.getAppContext().getString(R.string.crop_ratio_, arrayOf<Any>())
                    ratio == Pair(1, 1) ->
                        AppContextProvider.getAppContext().getString(R.string.crop_square, arrayOf<Any>())
                    else -> "${ratio.first}:${ratio.second}"
                }
            }
        }
    }

}
