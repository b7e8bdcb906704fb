/*
 * Feeds classifyHtml small pages made by page(), each a script setting one control button with a
 * style, a space-padded text and one action type, and checks which CreativeType comes back for
 * each combination.
 */
package com.drabenex.xmediator.mediation.applovin

import com.drabenex.xmediator.mediation.applovin.internal.AppLovinWebViewInjector
import com.drabenex.xmediator.mediation.applovin.internal.CreativeType
import com.drabenex.xmediator.mediation.applovin.internal.LogTags
import org.junit.Assert.assertEquals
import org.junit.Test

/** The shown creative's control button, read from its page: "Next" without a redirect, or a store button that redirects. */
class CreativeTypeTest {
    private fun page(style: String, text: String, action: String) =
        """<script>var ad = {"controlButton": {"style":"$style", "textDefinition": {"text": " $text "}, "actions": [{"type":"$action"}]}};</script>"""

    private fun classify(html: String) = AppLovinWebViewInjector.classifyHtml(html, LogTags.category, "zone")

    @Test
    fun twoArrowButtonsAreToldApartByTextAndAction() {
        assertEquals(CreativeType.NXT, classify(page("TwoArrows", "Next", "close")))
        assertEquals(CreativeType.CTA, classify(page("TwoArrows", "Google Play", "redirect")))
        // In these cases a redirect paired with the text Next, or a style other than TwoArrows,
        // gives UNKNOWN.
        assertEquals(CreativeType.UNKNOWN, classify(page("TwoArrows", "Next", "redirect")))
        assertEquals(CreativeType.UNKNOWN, classify(page("Single", "Google Play", "redirect")))
    }
}
