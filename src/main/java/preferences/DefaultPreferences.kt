/*
 * Opens, in private mode, the SharedPreferences file whose name is built from the package name.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

object DefaultPreferences {
    /**
     * The app's default SharedPreferences file, named after the package as Android names it.
     */
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
}
