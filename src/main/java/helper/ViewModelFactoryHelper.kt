package helper

import android.content.Context
import com.solveno.common.utils.ResourceHandler

/**
 * Resolves string resources for view models from the application context.
 */
class ViewModelFactoryHelper(private val context: Context) : ResourceHandler {
    override fun getString(resId: Int): String = context.getString(resId)

    override fun formatString(resId: Int, vararg args: Any): String = context.getString(resId, *args)
}
