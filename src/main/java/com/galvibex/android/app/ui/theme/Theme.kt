package com.galvibex.android.app.ui.theme

import android.app.Activity
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's named colours, as the Compose sheets use them. */
object GameeColor {
    val Eerie_blacks = Color(0xFF1B1B1F)
    val Platinum = Color(0xFFE5E4E2)
    val LightBottomSheet = Color(0xFF3A3A44)
    val Spanish_Gray = Color(0xFF989898)
}

/** Text styles under the names the sheets read. */
object Typography {
    val headline5 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val body2 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
    val Button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

val ButtonShapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(20.dp),
)

/** Sheets round their top corners only. */
val BottomSheetShapes = Shapes(
    small = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    medium = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
    large = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
)

/** The bottom layer of a sheet: keeps its content above the navigation bar. */
fun Modifier.substratum(): Modifier = this.navigationBarsPadding()

/** The app's dark Material theme around a Compose screen of [activity]. */
@Composable
fun GameeTheme(activity: Activity, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            background = GameeColor.Eerie_blacks,
            surface = GameeColor.Eerie_blacks,
            onSurface = GameeColor.Platinum,
        ),
        content = content,
    )
}

// The call form of the draw sheet
/** The app's Material theme, dark or light by [isDarkTheme], around a Compose screen. */
@Composable
fun GameeTheme(isDarkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (isDarkTheme) {
            darkColorScheme(
                background = GameeColor.Eerie_blacks,
                surface = GameeColor.Eerie_blacks,
                onSurface = GameeColor.Platinum,
            )
        } else {
            androidx.compose.material3.lightColorScheme(
                background = GameeColor.Platinum,
                surface = GameeColor.Platinum,
                onSurface = GameeColor.Eerie_blacks,
            )
        },
        content = content,
    )
}
