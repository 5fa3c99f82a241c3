/*
 * Holds one step: a numeric id, a title and its composable column content.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

data class Step(val id:Int,val title:String, val content:@Composable ColumnScope.()->Unit)
