package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * A ring around a pill (the bubble's label): the border in [ringBorderColorRes], and the part of the
 * ring that [progress] (0..1) covers, from the top left clockwise, in a gradient from
 * [progressStartColorRes] to [progressEndColorRes].
 */
@Composable
fun progressRing(
    modifier: Modifier = Modifier,
    progress: Float,
    progressStartColorRes: Int,
    progressEndColorRes: Int,
    ringBorderColorRes: Int,
) {
    val border = colorResource(ringBorderColorRes)
    val brush = Brush.horizontalGradient(listOf(colorResource(progressStartColorRes), colorResource(progressEndColorRes)))
    Canvas(modifier) {
        val width = 2.dp.toPx()
        val ring = Path().apply {
            addRoundRect(RoundRect(width / 2, width / 2, size.width - width / 2, size.height - width / 2, CornerRadius(size.height / 2)))
        }
        drawPath(ring, border, style = Stroke(width))
        val measure = PathMeasure().apply { setPath(ring, false) }
        val done = Path()
        measure.getSegment(0f, measure.length * progress.coerceIn(0f, 1f), done, true)
        drawPath(done, brush, style = Stroke(width))
    }
}
