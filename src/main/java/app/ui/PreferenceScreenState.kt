/*
 * Builds a preference screen from a builder lambda that configures a remembered state object
 * through PreferenceScreenScope setters, then draws a Scaffold with a title bar and a
 * PreferenceLayout of the supplied content. The title and the top-bar, back, icon and expanded
 * flags live in Compose mutable state, so setters called during composition feed straight into
 * what showScreen reads. After each composition the back flag is pushed into the search
 * controller.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.colorpref.PreferenceLayout
import app.colorpref.PreferenceScope
import app.layout.preferenceShape

@Composable
fun showPreferenceScreen(builder: @Composable PreferenceScreenScope.() -> Unit) {
    // remember keeps one state object per call site, so the builder reconfigures the same instance
    // on every recomposition instead of starting from defaults.
    val state = remember { PreferenceScreenState() }
    // The builder must run before showScreen so its setters are applied before the flags are read.
    state.builder()
    state.showScreen()
}

private class PreferenceScreenState : PreferenceScreenScope {
    private val title = mutableStateOf("")
    private val showTopBar = mutableStateOf(true)
    private val showBack = mutableStateOf(false)
    private val showIcon = mutableStateOf(true)
    // Held but never read.
    private val enabled = mutableStateOf(true)
    private val expanded = mutableStateOf(true)

    private var actions: @Composable RowScope.() -> Unit = ComposableSingletons.emptyActions
    private var bottomBar: @Composable () -> Unit = ComposableSingletons.emptyBottomBar
    private var content: @Composable PreferenceScope.() -> Unit = ComposableSingletons.emptyContent
    private var fabContent: @Composable () -> Unit = ComposableSingletons.emptyFab
    private var navigationIcon: @Composable () -> Unit = ComposableSingletons.navigateUpButtonLambda

    override fun setExpanded(value: Boolean) {
        this.expanded.value = value
    }

    override fun setTitle(value: String) {
        this.title.value = value
    }

    override fun setShowIcon(value: Boolean) {
        this.showIcon.value = value
    }

    override fun setShowTopBar(value: Boolean) {
        this.showTopBar.value = value
    }

    override fun setShowBack(value: Boolean) {
        this.showBack.value = value
    }

    override fun setContent(content: @Composable PreferenceScope.() -> Unit) {
        this.content = content
    }

    fun isExpanded() = expanded.value
    fun isShowTopBar() = showTopBar.value
    fun isShowBack() = showBack.value
    fun isShowIcon() = showIcon.value
    fun getTitle() = title.value

    @Composable
    fun showScreen() {
        val controller = LocalSearchController.current
        // SideEffect runs only after a composition succeeds, so the controller sees the back flag
        // of the screen that was actually applied.
        SideEffect {
            dispatchBackState(controller, this@PreferenceScreenState)
        }

        Scaffold(
            topBar = {
                showTitle(
                    title = getTitle(),
                    navigationIcon = if (!isShowTopBar()) null else navigationIcon,
                    actions = actions
                )
            },
            bottomBar = bottomBar,
            floatingActionButton = fabContent
        ) { innerPadding ->
            val contentModifier = if (isShowIcon()) {
                Modifier.decoratedContent()
            } else {
                Modifier
            }
            PreferenceLayout(
                shape = preferenceShape(),
                modifier = contentModifier.padding(innerPadding).fillMaxSize()
            ) {
                // The permission prompt sits above the supplied content, and only while the screen
                // is expanded, which is the default.
                if (isExpanded()) {
                    showPermissionPrompt()
                }
                content()
            }
        }
    }

    private fun dispatchBackState(controller: SearchController?, state: PreferenceScreenState) {
        controller?.focused = state.isShowBack()
    }
}
