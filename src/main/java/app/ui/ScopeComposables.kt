/*
 * Holds two shared ColumnScopeWrapper lambdas, and both draw nothing.
 */
package app.ui

import androidx.compose.runtime.Composable

internal object ScopeComposables {
    val scopeLambda1: @Composable ColumnScopeWrapper.() -> Unit = {}

    val scopeLambda2: @Composable ColumnScopeWrapper.() -> Unit = {}
}
