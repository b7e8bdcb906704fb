/*
 * Packs the arguments of two screens into one class. The kind field, fixed by the chosen
 * constructor, decides what invoke does. The eight-argument constructor stores an avatar part with
 * its callbacks and sets kind 1; invoke then lays out the part's detail: card, title, info panel,
 * and either a countdown chip or an action button. The other constructor sets kind 0 and reuses
 * the same untyped fields for labels and a role, which invoke casts back and hands, with the
 * receiver as a Modifier, to c. The casts are valid only because each constructor fills the fields
 * with the types its kind expects.
 */
package androidx.compose.foundation

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextFootnote1
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.view.cards.AvatarCardDetailMode
import com.galvibex.android.app.compose.view.cards.LargeAvatarCard
import com.galvibex.android.app.compose.view.common.GameeButton
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.Rarity
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

// Kind 0 builds a clickable modifier, any other kind renders the avatar part detail item.
class v {
	/**
	 * Set only by the constructors, to 1 for the avatar-part constructor and 0 for the label
	 * constructor, and invoke branches on it.
	 */
	@JvmField val kind: Int
	/**
	 * Holds the AvatarPart when kind is 1 and the first label string when kind is 0, so its type
	 * is Any? and invoke casts it per kind.
	 */
	@JvmField val part: Any?
	@JvmField val enabled: Boolean
	/**
	 * In kind 1 this is the action of the get-premium button; kind 0 passes it to c.
	 */
	@JvmField val onClick: () -> Unit
	/**
	 * Holds an AvatarCardDetailMode for kind 1 and the second label string for kind 0.
	 */
	@JvmField val mode: Any?
	@JvmField val isLoading: Boolean
	/**
	 * Kind 1 wires this only to the burn button, which shows a loading state while isLoading is
	 * true.
	 */
	@JvmField val onBurn: () -> Unit
	/**
	 * Holds a MutableLongState tick for kind 1 and a Role for kind 0, so the name fits only kind
	 * 1.
	 */
	@JvmField val animationDate: Any?
	@JvmField val onActivate: () -> Unit
	
	/**
	 * Builds the kind-1 instance that renders the detail of one avatar part.
	 */
	constructor(
		part: AvatarPart,
		enabled: Boolean,
		onClick: () -> Unit,
		mode: AvatarCardDetailMode,
		isLoading: Boolean,
		onBurn: () -> Unit,
		animationDate: MutableLongState,
		onActivate: () -> Unit
	) {
		kind = 1
		this.part = part
		this.enabled = enabled
		this.onClick = onClick
		this.mode = mode
		this.isLoading = isLoading
		this.onBurn = onBurn
		this.animationDate = animationDate
		this.onActivate = onActivate
	}
	
	/**
	 * Returns whatever c returns for kind 0; for every other kind it emits the detail layout and
	 * yields Unit. The receiver is used only in kind 0, where it must be a Modifier or the cast
	 * throws.
	 */
	@Composable
	operator fun invoke(receiver: Any?): Any? = when (kind) {
		// Arguments go to c in a different order from the kind-0 constructor: enabled, label,
		// role, second label, then the three callbacks with isLoading between them, and finally
		// the receiver.
		0 -> c(
			enabled,
			part as String?,
			animationDate as Role?,
			mode as String?,
			onClick,
			onBurn,
			isLoading,
			onActivate,
			receiver as Modifier
		)
		
		else -> {
			// These casts hold because kind is 1 only when the first constructor stored exactly
			// these types.
			val part = this.part as AvatarPart
			val mode = this.mode as AvatarCardDetailMode
			val animationDate = this.animationDate as MutableLongState
			// The 12dp spacing also applies around the 64dp top spacer and the 24dp bottom spacer,
			// so the visible gaps are larger than the spacers alone.
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.wrapContentHeight()
					.padding(horizontal = 32.dp),
				horizontalAlignment = Alignment.CenterHorizontally,
				verticalArrangement = Arrangement.spacedBy(12.dp)
			) {
				Spacer(modifier = Modifier.height(64.dp))
				
				Box(contentAlignment = Alignment.TopStart) {
					LargeAvatarCard(part = part)
					
					// The premium badge overlays the bottom centre of the card only when the part
					// needs premium and the user already has it.
					if (part.requiresPremium() && Utility.isPremiumUser()) {
						Image(
							painter = painterResource(R.drawable.premium_icon),
							modifier = Modifier
								.align(Alignment.BottomCenter)
								.size(48.dp),
							contentDescription = null
						)
					}
				}
				
				// Two identical texts are stacked: the first, black at 50% alpha and shifted 1dp
				// down, sits behind the gradient-filled second and reads as its drop shadow. Both
				// fall back to the trait type's name when the part has no name.
				Box(contentAlignment = Alignment.TopStart) {
					Text(
						modifier = Modifier.offset(y = 1.dp),
						text = part.name ?: part.avatarTraitType.name,
						color = Color.Black.copy(alpha = 0.5f),
						style = getTextHeadline3(),
						textAlign = TextAlign.Center
					)
					
					// The brush paints the glyphs with a top-to-bottom gradient between the two
					// gold shades, in place of a solid text color.
					Text(
						text = part.name ?: part.avatarTraitType.name,
						style = getTextHeadline3().copy(
							brush = Brush.verticalGradient(
								colors = listOf(
									Color(0xFFFFD702),
									Color(0xFFFFAA00)
								)
							)
						),
						textAlign = TextAlign.Center
					)
				}
				
				val shadowColor = Color.Black.copy(alpha = 0.16f)
				val cardColor = Color(0xFFF2E6A9)
				// The panel is drawn in three layers: a fill darkened to 90% of the card color,
				// then 2dp of bottom padding, a brightened fill, 1dp more padding, and the plain
				// card color on top. The result is a rounded card whose bottom shows a 1dp bright
				// strip over a 2dp dark edge.
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.shadow(
							elevation = 2.dp,
							shape = RoundedCornerShape(16.dp),
							ambientColor = shadowColor,
							spotColor = shadowColor,
						)
						.background(
							cardColor.copy(red = cardColor.red * 0.9f, green = cardColor.green * 0.9f, blue = cardColor.blue * 0.9f),
							RoundedCornerShape(16.dp)
						)
						.padding(bottom = 2.dp)
						.background(
							cardColor.copy(red = cardColor.red * 1.1f, green = cardColor.green * 1.1f, blue = cardColor.blue * 1.1f),
							RoundedCornerShape(16.dp)
						)
						.padding(bottom = 1.dp)
						.background(cardColor, RoundedCornerShape(16.dp))
						.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 9.dp),
					verticalArrangement = Arrangement.spacedBy(16.dp),
					horizontalAlignment = Alignment.Start
				) {
					// TextUtils.isEmpty is true for both null and an empty string, so the
					// description is skipped in either case; the elvis only satisfies the non-null
					// parameter type.
					if (!TextUtils.isEmpty(part.description))
						Text(
							text = part.description ?: "",
							color = colorResource(id = R.color.dark_gunmetal),
							style = getTextBody4(),
							textAlign = TextAlign.Start
						)
					
					Row(
						modifier = Modifier.fillMaxWidth(),
						verticalAlignment = Alignment.CenterVertically,
						horizontalArrangement = Arrangement.SpaceBetween
					) {
						Text(
							text = stringResource(R.string.text_type),
							style = getTextBody2(),
							color = colorResource(id = R.color.dark_gunmetal)
						)
						
						// Reversing and then taking last yields the first color of the original
						// list. For [A, B] the list becomes [B, A], the gradient runs from B at
						// the top to A at the bottom, and A also tints the darker and brighter
						// edge layers.
						val colors = part.getColorsByRarity().reversed()
						val edgeColor = colors.last()
						Box(
							modifier = Modifier
								.height(24.dp)
								.shadow(
									elevation = 2.dp,
									shape = RoundedCornerShape(16.dp),
									ambientColor = Color.Black.copy(alpha = 1f)
								)
								.background(
									edgeColor.copy(red = edgeColor.red * 0.9f, green = edgeColor.green * 0.9f, blue = edgeColor.blue * 0.9f),
									RoundedCornerShape(16.dp)
								)
								.padding(bottom = 2.dp)
								.background(
									edgeColor.copy(red = edgeColor.red * 1.1f, green = edgeColor.green * 1.1f, blue = edgeColor.blue * 1.1f),
									RoundedCornerShape(16.dp)
								)
								.padding(bottom = 1.dp)
								.background(
									brush = Brush.verticalGradient(colors),
									shape = RoundedCornerShape(16.dp)
								)
								.padding(horizontal = 8.dp),
							contentAlignment = Alignment.Center
						) {
							Text(
								modifier = Modifier,
								text = part.rarity.name,
								style = getTextCaption2(),
								color = if (part.rarity.type == Rarity.Type.EPIC)
									Color.White
								else
									Color.Black
							)
						}
					}
					
					Row(
						modifier = Modifier
							.fillMaxWidth(),
						verticalAlignment = Alignment.CenterVertically,
						horizontalArrangement = Arrangement.SpaceBetween
					) {
						Text(
							text = stringResource(R.string.text_score),
							style = getTextBody2(),
							color = colorResource(id = R.color.dark_gunmetal)
						)
						
						Row(
							verticalAlignment = Alignment.CenterVertically,
							horizontalArrangement = Arrangement.spacedBy(4.dp)
						) {
							Image(
								modifier = Modifier.size(24.dp),
								painter = painterResource(R.drawable.ic_arrow_down_icon),
								contentDescription = null
							)
							
							// The score is shown as Utility.formatScore renders it, not as the raw
							// value.
							Text(
								text = Utility.formatScore(part.score),
								style = getTextHeadline3(),
								color = colorResource(id = R.color.dark_gunmetal)
							)
						}
					}
				}
				
				// While timeUntil reports a positive amount for the activation end, the countdown
				// chip replaces all action buttons; otherwise one of the buttons below may appear.
				if (DateUtils.timeUntil(part.activation?.activatedUntil) > 0L) {
					Row(
						modifier = Modifier
							.wrapContentSize()
							.shadow(
								elevation = 2.dp,
								shape = RoundedCornerShape(16.dp),
								ambientColor = shadowColor,
								spotColor = shadowColor,
							)
							.background(
								cardColor.copy(red = cardColor.red * 0.9f, green = cardColor.green * 0.9f, blue = cardColor.blue * 0.9f),
								RoundedCornerShape(16.dp)
							)
							.padding(bottom = 2.dp)
							.background(
								cardColor.copy(red = cardColor.red * 1.1f, green = cardColor.green * 1.1f, blue = cardColor.blue * 1.1f),
								RoundedCornerShape(16.dp)
							)
							.padding(bottom = 1.dp)
							.background(cardColor, RoundedCornerShape(16.dp))
							.padding(start = 12.dp, top = 4.dp, end = 6.dp, bottom = 3.dp),
						verticalAlignment = Alignment.CenterVertically,
						horizontalArrangement = Arrangement.spacedBy(6.dp)
					) {
						Text(
							text = stringResource(R.string.text_active_until),
							style = getTextFootnote1(),
							color = colorResource(R.color.dark_gunmetal)
						)
						
						// The chip's edge layers use the first, darker green, while its face gets
						// a left-to-right gradient across both greens.
						val activeColors = listOf(Color(0xFF3FBF29), Color(0xFF54E03C))
						val chipColor = activeColors.first()
						Row(
							modifier = Modifier
								.wrapContentSize()
								.shadow(
									elevation = 2.dp,
									shape = RoundedCornerShape(16.dp),
									ambientColor = Color.Black.copy(alpha = 1f)
								)
								.background(
									chipColor.copy(red = chipColor.red * 0.9f, green = chipColor.green * 0.9f, blue = chipColor.blue * 0.9f),
									RoundedCornerShape(16.dp)
								)
								.padding(bottom = 2.dp)
								.background(
									chipColor.copy(red = chipColor.red * 1.1f, green = chipColor.green * 1.1f, blue = chipColor.blue * 1.1f),
									RoundedCornerShape(16.dp)
								)
								.padding(bottom = 1.dp)
								.background(
									brush = Brush.horizontalGradient(activeColors),
									shape = RoundedCornerShape(16.dp)
								)
								.padding(start = 4.dp, top = 3.dp, end = 6.dp, bottom = 2.dp),
							verticalAlignment = Alignment.CenterVertically,
							horizontalArrangement = Arrangement.spacedBy(2.dp)
						) {
							Image(
								modifier = Modifier.size(16.dp),
								painter = painterResource(R.drawable.ic_stopwatch),
								colorFilter = ColorFilter.tint(colorResource(id = R.color.dark_gunmetal)),
								contentDescription = null
							)
							
							// reading the tick state makes the remaining time recompose
							animationDate.longValue
							// The remaining time is computed again on each recomposition, which
							// the tick read above triggers.
							Text(
								text = DateUtils.formatRemaining(DateUtils.timeUntil(part.activation?.activatedUntil)),
								color = colorResource(id = R.color.dark_gunmetal),
								style = getTextCaption2()
							)
						}
					}
				} else {
					// A locked premium part takes precedence over the mode: when enabled is false,
					// the only button offered is get-premium, wired to onClick.
					if (part.requiresPremium() && !enabled) {
						GameeButton(
							modifier = Modifier.fillMaxWidth(),
							text = stringResource(id = R.string.button_get_premium),
							type = ButtonView.Type.GOLD,
							onClick = onClick
						)
					} else when (mode) {
						// In Burn mode a burn button appears if burn exists and is available.
						// Otherwise it falls back to the activate button, and shows nothing when
						// the part has no activation.
						AvatarCardDetailMode.Burn -> {
							if (part.burn != null && part.burn.available) {
								GameeButton(
									modifier = Modifier.fillMaxWidth(),
									text = stringResource(id = R.string.button_burn),
									type = ButtonView.Type.TRANSPARENT,
									state = if (isLoading) ButtonView.State.LOADING else ButtonView.State.DEFAULT,
									onClick = onBurn,
									textColor = R.color.cta_text_5,
									virtualToken = part.burn.virtualToken,
									hasBorder = true
								)
							} else part.activation?.let {
								GameeButton(
									modifier = Modifier.fillMaxWidth(),
									text = stringResource(id = R.string.button_activate),
									type = ButtonView.Type.GREEN,
									state = if (part.canActivate()) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
									onClick = onActivate,
									virtualToken = it.virtualToken
								)
							}
						}
						
						// Activate mode shows the activate button only when the part has
						// activation data, and canActivate decides whether it is enabled. Any mode
						// other than these two shows no button.
						AvatarCardDetailMode.Activate -> {
							part.activation?.let {
								GameeButton(
									modifier = Modifier.fillMaxWidth(),
									text = stringResource(id = R.string.button_activate),
									type = ButtonView.Type.GREEN,
									state = if (part.canActivate()) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
									onClick = onActivate,
									virtualToken = it.virtualToken
								)
							}
						}
					}
				}
				
				Spacer(modifier = Modifier.height(24.dp))
			}
		}
	}
	
	/**
	 * Builds the kind-0 instance. Label, role and secondLabel are stored in the part,
	 * animationDate and mode fields, which invoke reads back with casts for c.
	 */
	constructor(
		enabled: Boolean,
		label: String?,
		role: Role?,
		onClick: () -> Unit,
		onBurn: () -> Unit,
		onActivate: () -> Unit,
		secondLabel: String?,
		isLoading: Boolean
	) {
		kind = 0
		this.enabled = enabled
		this.part = label
		this.animationDate = role
		this.mode = secondLabel
		this.onClick = onClick
		this.onBurn = onBurn
		this.isLoading = isLoading
		this.onActivate = onActivate
	}
}
