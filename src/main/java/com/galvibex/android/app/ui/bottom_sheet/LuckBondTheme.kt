package com.galvibex.android.app.ui.bottom_sheet

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.galvibex.android.app.ui.theme.GameeColor
import com.galvibex.android.app.ui.theme.Typography

/**
 * The Material 3 theme of the app's Compose bottom sheets: the app's dark colours, or, with
 * [dynamicColor] on a device that has them (Android 12 and later), the wallpaper's dark colours.
 */
@Composable
fun LuckBondTheme(dynamicColor: Boolean = true, content: @Composable () -> Unit) {
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        dynamicDarkColorScheme(LocalContext.current)
    } else {
        darkColorScheme(
            background = GameeColor.Eerie_blacks,
            surface = GameeColor.LightBottomSheet,
            onSurface = GameeColor.Platinum,
            onBackground = GameeColor.Platinum,
        )
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = MaterialTheme.typography.copy(
            headlineSmall = Typography.headline5,
            bodyMedium = Typography.body2,
            labelLarge = Typography.Button,
        ),
        content = content,
    )
}
