/*
 * Provides the app's collapsible search field and the pieces around it. A SearchController, made
 * by rememberSearchController and shared through LocalSearchController, holds the text, the
 * focused flag and a focus requester; SearchField reads and writes those and shows its text field
 * only while focused is true. Opening and closing use the enterExpand and exitShrink transitions,
 * which fade and resize over one duration. Back and the keyboard's Done both clear focus, while
 * the trailing icon only hides the keyboard.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.util.SystemUtils

/**
 * Static local: a new value recomposes the whole subtree below, and there is no controller unless
 * one is provided.
 */
val LocalSearchController = staticCompositionLocalOf<SearchController?> { null }

/**
 * remember keeps one controller per call site across recompositions; a recreated activity gets a
 * new one with fresh state.
 */
@Composable
fun rememberSearchController(): SearchController = remember { SearchController() }

/**
 * Fade and expand share one duration so they finish together.
 */
fun EnterTransition.Companion.enterExpand(
    durationMillis: Int,
    expandFrom: Alignment.Vertical = Alignment.CenterVertically,
): EnterTransition = fadeIn(animationSpec = tween(durationMillis)) +
    expandVertically(animationSpec = tween(durationMillis), expandFrom = expandFrom)

/**
 * Fade and shrink share one duration so they finish together.
 */
fun ExitTransition.Companion.exitShrink(
    durationMillis: Int,
    shrinkTowards: Alignment.Vertical = Alignment.CenterVertically,
): ExitTransition = fadeOut(animationSpec = tween(durationMillis)) +
    shrinkVertically(animationSpec = tween(durationMillis), shrinkTowards = shrinkTowards)

/**
 * Only the look lives here; text, focus and visibility all belong to controller, so callers
 * sharing one controller see the same search.
 */
@Composable
fun SearchField(
    controller: SearchController,
    modifier: Modifier = Modifier,
    text: String = localizedString(R.string.search),
) {
    // Needed by SystemUtils.hideKeyboard in the trailing button.
    val context = LocalContext.current
    // clearFocus here clears focus wherever it is in this composition, not just in the field.
    val focusManager = LocalFocusManager.current
    // The content is composed only while focused is true. Until then the focus requester has no
    // target, so set focused before requesting focus.
    AnimatedVisibility(
        visible = controller.focused,
        enter = EnterTransition.enterExpand(200),
        exit = ExitTransition.exitShrink(200),
    ) {
        SelectionContainer {
            // TextDirection.Content lays text out by its first strong character, so a
            // right-to-left query aligns right even in a left-to-right layout. The field grows up
            // to five lines, then scrolls, and the keyboard still shows Done. Transparent
            // indicator colours and RectangleShape remove the underline in every state and square
            // the corners.
            TextField(
                value = controller.text,
                onValueChange = { controller.text = it },
                modifier = modifier
                    .fillMaxWidth()
                    .onPreviewKeyEvent {
                        // Back clears focus; the event is still passed on
                        if (it.key == Key.Back)
                            focusManager.clearFocus()
                        // Returning false leaves the event unconsumed, so Back keeps its normal
                        // effect after focus is cleared.
                        false
                    }
                    .focusRequester(controller.focusRequester),
                textStyle = LocalTextStyle.current.copy(textDirection = TextDirection.Content),
                placeholder = { Text(text, overflow = TextOverflow.Ellipsis, maxLines = 1) },
                trailingIcon = {
                    Row {
                        // This button only hides the keyboard and leaves focus alone, unlike Back
                        // and Done.
                        IconButton(onClick = { SystemUtils.hideKeyboard(context) }) {
                            // contentDescription is null, so the icon carries no accessibility
                            // label of its own.
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(autoCorrect = true, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                singleLine = false,
                maxLines = 5,
                shape = RectangleShape,
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
            )
        }
    }
}
