/*
 * Provides a preference row that shows a stored ARGB colour as a circular swatch and edits it in a
 * dialog. The dialog's ColorPicker joins an HSV wheel, alpha and brightness sliders and a hex text
 * field through one shared picker controller, so editing any of them moves the others. Every
 * change reaches the row's pending colour state through onUpdate, and only the OK button writes
 * that state back to the preference. The swatch always reads the observed preference value, so it
 * shows what is stored, not what is being picked.
 */
package app.colorpref

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefstore.PrefProperty
import arrow.core.Option
import arrow.core.Some
import com.github.skydoves.colorpicker.compose.AlphaSlider
import com.github.skydoves.colorpicker.compose.AlphaTile
import com.github.skydoves.colorpicker.compose.BrightnessSlider
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.drawColorIndicator
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import prefs.observeAsState

/**
 * Zero to eight hex digits in either case, anchored at both ends; letters such as "G" or a leading
 * "#" fail it.
 */
private val HEX_PATTERN = Regex("^[0-9a-f]{0,8}$", RegexOption.IGNORE_CASE)

/**
 * A 32dp circle filled with color and outlined 1dp with darkened(color); content is drawn inside
 * it.
 */
@Composable
private fun ColorSwatch(
    modifier: Modifier = Modifier,
    color: Color,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier.size(32.dp),
        shape = CircleShape,
        color = color,
        border = BorderStroke(1.dp, darkened(color)),
        content = content,
    )
}

/**
 * Colour editor shown in the dialog; it reports every colour picked on the wheel or typed as valid
 * hex through onUpdate and never stores anything itself.
 */
@Composable
private fun ColorPicker(
    color: Color,
    onUpdate: (Color) -> Unit,
) {
    // One controller drives the wheel, both sliders and the alpha tile, so they always show the
    // same colour.
    val controller = rememberColorPickerController()
    // The dialog leaves composition when it closes, so this state is rebuilt from the stored
    // colour each time the dialog opens.
    var hexCode by remember { mutableStateOf(toHexString(color)) }
    // Set only while handling non-empty input of at most eight characters; clearing the field
    // leaves the flag as it was.
    var isError by remember { mutableStateOf(false) }
    Column {
        Box(Modifier.weight(8f)) {
            HsvColorPicker(
                modifier = Modifier.padding(10.dp),
                controller = controller,
                drawOnPosSelected = {
                    drawColorIndicator(controller.selectedPoint.value, controller.selectedColor.value)
                },
                onColorChanged = {
                    // Only changes made by the user on the wheel are written back to the text field
                    if (it.fromUser) {
                        hexCode = toHexString(it.color).uppercase()
                        onUpdate(it.color)
                    }
                },
                initialColor = color,
            )
        }
        // Both sliders start from the given colour and act on the shared controller rather than on
        // hexCode directly.
        AlphaSlider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .height(35.dp)
                .align(Alignment.CenterHorizontally),
            controller = controller,
            initialColor = color,
        )
        BrightnessSlider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .height(35.dp)
                .align(Alignment.CenterHorizontally),
            controller = controller,
            initialColor = color,
        )
        // Input longer than eight characters is dropped, so the field keeps its previous text;
        // pasting nine digits changes nothing.
        OutlinedTextField(
            value = hexCode,
            onValueChange = {
                if (it.isEmpty()) {
                    // An empty field is accepted without parsing, so the colour picked before
                    // stays in place.
                    hexCode = it
                } else if (it.length <= 8) {
                    hexCode = it
                    // Stays true for text with non-hex characters, such as "12GZ": the text is
                    // shown but flagged, and nothing is parsed.
                    var error = true
                    if (HEX_PATTERN.matches(it)) {
                        // parseColor only accepts six or eight hex digits (RRGGBB or AARRGGBB).
                        // Any other length throws, Option.catch turns that into None, and the
                        // field is flagged as an error. For example, "FFF" is an error, while
                        // "80FF0000" gives half-transparent red.
                        val parsed = Option.catch { Color(android.graphics.Color.parseColor("#$it")) }
                        if (parsed is Some) {
                            // Moves the wheel and sliders to the typed colour so they agree with
                            // the text.
                            controller.selectByColor(parsed.value, true)
                            onUpdate(parsed.value)
                        }
                        // False only when parsing worked, so six or eight valid digits clear the
                        // error.
                        error = parsed.isNone()
                    }
                    isError = error
                }
            },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            trailingIcon = {
                AlphaTile(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(6.dp)),
                    controller = controller,
                )
            },
            prefix = {
                Text("#")
            },
            isError = isError,
            singleLine = true,
        )
        // With the wheel's weight of 8, the wheel gets eight ninths of the leftover height and
        // this spacer gets the rest.
        Spacer(Modifier.weight(1f))
    }
}

// Alpha, red, green and blue as eight upper-case hex digits
private fun toHexString(color: Color): String {
    // Each channel is scaled to 0..255 and truncated. For example, alpha 1.0 gives "FF" and red
    // 0.5 gives 127, which is "7F".
    return "%02x%02x%02x%02x".format(
        (color.alpha * 255).toInt(),
        (color.red * 255).toInt(),
        (color.green * 255).toInt(),
        (color.blue * 255).toInt(),
    ).uppercase()
}

// Same colour at three quarters of its brightness, used for the swatch border
private fun darkened(
    color: Color
): Color {
    // 192/256 is 0.75, so red 1.0 becomes 0.75. Alpha is not passed, so the border is opaque even
    // for a translucent colour.
    return Color(
        color.red * 192f / 256f,
        color.green * 192f / 256f,
        color.blue * 192f / 256f,
    )
}

/**
 * A preference row for an ARGB int: tapping it opens the colour dialog, and OK saves the picked
 * colour with persist set to true.
 */
@Composable
fun PreferenceScope.ColorPreference(
    pref: PrefProperty<Int>,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    enabled: Boolean = this.enabled,
    title: String,
    summary: String? = null,
    enabledIf: @Composable ConditionScope.() -> Boolean = { true },
    visibleIf: @Composable ConditionScope.() -> Boolean = { true },
) {
    // Observed, so the swatch redraws whenever the preference changes.
    val current by pref.observeAsState()
    val conditionScope = ConditionScope.instance()
    // Held with remember, so an open dialog survives recomposition but not recreation of the
    // activity.
    var openAlertDialog by remember { mutableStateOf(false) }
    // This is what OK writes back. It is read from the preference each time the dialog opens and
    // afterwards changes only through the picker.
    var color by remember { mutableStateOf(Color(pref.get())) }
    // When the row is hidden, neither it nor its dialog is composed, so an open dialog disappears
    // with it.
    if (visible(conditionScope) && visibleIf(conditionScope)) {
        if (openAlertDialog) {
            // Only OK stores the colour, as an ARGB int. Cancel and dismissing outside the dialog
            // leave the preference unchanged.
            AlertDialog(
                onDismissRequest = {
                    openAlertDialog = false
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            pref.setValue(color.toArgb(), persist = true)
                            openAlertDialog = false
                        },
                    ) {
                        // System strings, so the buttons follow the device language without app
                        // resources.
                        Text(stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            openAlertDialog = false
                        }
                    ) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = {
                    Text(title)
                },
                text = {
                    ColorPicker(Color(current)) {
                        // Only the pending colour changes here; the preference is untouched until
                        // OK.
                        color = it
                    }
                },
            )
        }
        // The trailing lambda given last is the row's onClick; enabledIf and visibleIf pass
        // through, so the row repeats this block's visibility check.
        Preference(
            modifier,
            icon,
            enabled,
            title,
            summary,
            {
                // Reads current, so the swatch keeps the stored colour while a new one is being
                // picked and updates once OK stores it.
                ColorSwatch(
                    modifier = Modifier.size(32.dp),
                    color = Color(current),
                ) {}
            },
            enabledIf,
            visibleIf,
        ) {
            // Resetting the pending colour before opening discards an earlier cancelled pick. For
            // example, pick blue, cancel, then reopen: color is the stored value again, so OK
            // without touching the picker writes the stored value back unchanged.
            color = Color(current)
            openAlertDialog = true
        }
    }
}
