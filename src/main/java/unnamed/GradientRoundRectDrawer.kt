package unnamed

import android.content.Context
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws a rounded background in a resource color, then a vertical gradient
 * covering the given fraction of the width on top of it.
 */
class GradientRoundRectDrawer(
    private val context: Context,
    private val colorResId: Int,
    private val colors: List<Color>,
    private val widthFraction: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val cornerRadius = 100.dp.toPx()
            // Drawn first across the whole area, so the gradient paints over it.
            drawRoundRect(
                Color(context.resources.getColor(colorResId, null)),
                cornerRadius = CornerRadius(cornerRadius)
            )
            val brush = Brush.verticalGradient(colors)
            // Starts at the left edge at full height, e.g. widthFraction 0.4 on a 500 px width
            // gives 200 px, with the same corner radius as the background.
            drawRoundRect(
                brush,
                size = Size(size.width * widthFraction, size.height),
                cornerRadius = CornerRadius(cornerRadius)
            )
        }
    }
}
