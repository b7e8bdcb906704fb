package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.core.utils.DateUtils

@Composable
fun MiningPrizePool(
	mining: Mining,
	modifier: Modifier = Modifier,
	enabled: Boolean = false,
) {
	Column(
		modifier = modifier
			.wrapContentSize(),
		verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// IntrinsicSize.Max sizes this column to its widest child's preferred width, at least
		// 200dp. The rows inside use fillMaxWidth, so both rows end up equally wide and their
		// edges line up as one card.
		Column(
			modifier = Modifier
				.width(IntrinsicSize.Max)
				.defaultMinSize(minWidth = 200.dp)
				.wrapContentSize(),
			verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// Only the top corners are rounded, so this header meets the body row below with no
			// gap or curve between them.
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.height(30.dp)
					.background(Color(0xFFEDEDEE), RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
					.padding(4.dp, 4.dp, 8.dp, 4.dp),
				horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
				verticalAlignment = Alignment.CenterVertically
			) {
				Image(
					painterResource(R.drawable.ic_stopwatch),
					null,
					modifier = Modifier
						.size(16.dp),
					colorFilter = ColorFilter.tint(colorResource(R.color.body_text_1))
				)
				// A fully mined pool shows the ended text. Otherwise the label is the time left
				// until endTimestamp.
				Text(
					text = if (mining.isFullyMined()) stringResource(R.string.text_ended)
						else DateUtils.getRemainingText(mining.endTimestamp, false),
					modifier = Modifier
						.align(Alignment.CenterVertically)
						.wrapContentSize(),
					style = getTextCaption2(),
					color = colorResource(R.color.body_text_1)
				)
			}
			val _mineBarBg = Color.White
			// Each RGB channel is scaled by 0.8 and alpha is kept. For white (1, 1, 1) this gives
			// (0.8, 0.8, 0.8), a light grey.
			val _mineBarShadow = _mineBarBg.copy(
				alpha = _mineBarBg.alpha,
				red = _mineBarBg.red * 0.8f,
				green = _mineBarBg.green * 0.8f,
				blue = _mineBarBg.blue * 0.8f
			)
			// Modifier order builds the lower edge. The grey shadow fills the whole 52dp box
			// first. Bottom padding of 2dp then shrinks the area, and the white fill draws only
			// inside it, so a 2dp grey strip stays visible along the bottom.
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.height(52.dp)
					.background(_mineBarShadow, RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp))
					.padding(bottom = 2.dp)
					.background(_mineBarBg, RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp))
					.padding(8.dp, 0.dp, 8.dp, 0.dp),
				horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
				verticalAlignment = Alignment.CenterVertically
			) {
				Image(
					rememberAsyncImagePainter(mining.currency.icon),
					null,
					modifier = Modifier
						.size(32.dp),
				)
				// The remaining pool, in micro-token units, is wrapped with its currency, and
				// getValue produces the shown text.
				Text(
					text = VirtualToken(mining.currency, mining.pool.remainingMicroToken).getValue(),
					modifier = Modifier
						.align(Alignment.CenterVertically)
						.wrapContentSize(),
					style = getTextHeadline2(),
					color = colorResource(R.color.dark_gunmetal)
				)
			}
		}

		// The credit row appears only when a partner is set, and the non-null assertion on its
		// name further down relies on this check.
		if (mining.partner != null) {
			Row(
				modifier = Modifier
					.wrapContentSize()
					.align(Alignment.CenterHorizontally),
				horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = stringResource(R.string.text_prize_pool_by),
					modifier = Modifier
						.align(Alignment.CenterVertically)
						.wrapContentSize(),
					style = getTextCaption2(),
					color = colorResource(R.color.primary)
				)
				// The partner image is loaded asynchronously from its URL.
				Image(
					rememberAsyncImagePainter(mining.partner?.imageUrl),
					null,
					modifier = Modifier
						.size(24.dp),
				)
				Text(
					text = mining.partner!!.name,
					modifier = Modifier
						.align(Alignment.CenterVertically)
						.wrapContentSize(),
					style = getTextCaption2(),
					color = colorResource(R.color.primary)
				)
			}
		}
	}
}
